/*
 * A small stand-in for the androidx.sqlite driver's statement over android.database.sqlite.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.Locale;

public final class DbStatement implements AutoCloseable {
    private final SQLiteDatabase database;
    private final String sql;
    private final boolean query;
    private Object[] args = new Object[0];
    private Cursor cursor;
    private boolean hasRow;
    private boolean closed;

    DbStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        String trimmed = sql.trim();
        int end = 0;
        while (end < trimmed.length() && Character.isLetter(trimmed.charAt(end))) {
            end++;
        }
        String keyword = trimmed.substring(0, end).toUpperCase(Locale.ROOT);
        this.query = keyword.equals("SELECT") || keyword.equals("PRAGMA")
                || keyword.equals("WITH") || keyword.equals("EXPLAIN");
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    /**
     * Takes the value before the index, the reverse of androidx.sqlite's bindText(index, value).
     */
    public void bindText(String value, int index) {
        bind(index, value);
    }

    public boolean step() {
        checkOpen();
        if (!query) {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bindAll(statement, args);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            return false;
        }
        if (cursor == null) {
            Object[] bound = args.clone();
            cursor = database.rawQueryWithFactory((db, driver, editTable, program) -> {
                bindAll(program, bound);
                return new SQLiteCursor(driver, editTable, program);
            }, sql, null, null);
        }
        hasRow = cursor.moveToNext();
        return hasRow;
    }

    public long getLong(int column) {
        checkRow();
        return cursor.getLong(column);
    }

    public String getText(int column) {
        checkRow();
        return cursor.getString(column);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    private static void bindAll(SQLiteProgram program, Object[] values) {
        for (int index = 1; index <= values.length; index++) {
            Object value = values[index - 1];
            if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else if (value instanceof String) {
                program.bindString(index, (String) value);
            } else {
                program.bindNull(index);
            }
        }
    }

    private void bind(int index, Object value) {
        checkOpen();
        if (index < 1) {
            throw new IllegalArgumentException("bind index starts at 1: " + index);
        }
        if (index > args.length) {
            args = Arrays.copyOf(args, index);
        }
        args[index - 1] = value;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("statement is closed");
        }
    }

    private void checkRow() {
        checkOpen();
        if (!hasRow) {
            throw new IllegalStateException("no current row");
        }
    }
}
