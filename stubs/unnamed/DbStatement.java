/*
 * A small stand-in for the androidx.sqlite driver's statement, over android.database.sqlite.
 * Arguments are bound 1-based and kept until `step`. A statement whose first keyword is SELECT,
 * PRAGMA, WITH or EXPLAIN is a query: its first `step` opens a cursor with the arguments bound by
 * type (longs stay integers) and each `step` moves to the next row. Any other statement is run by
 * `step`, which returns false because it has no row. `close` may be called more than once.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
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
     * Binds text; the value comes first and the 1-based index second.
     */
    public void bindText(String value, int index) {
        bind(index, value);
    }

    /**
     * A query moves to its next row and says whether there is one; any other statement runs and
     * returns false.
     */
    public boolean step() {
        checkOpen();
        if (!query) {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (int index = 1; index <= args.length; index++) {
                    Object value = args[index - 1];
                    if (value instanceof Long) {
                        statement.bindLong(index, (Long) value);
                    } else if (value instanceof String) {
                        statement.bindString(index, (String) value);
                    } else {
                        statement.bindNull(index);
                    }
                }
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            return false;
        }
        if (cursor == null) {
            Object[] bound = args.clone();
            cursor = database.rawQueryWithFactory((db, driver, editTable, program) -> {
                for (int index = 1; index <= bound.length; index++) {
                    Object value = bound[index - 1];
                    if (value instanceof Long) {
                        program.bindLong(index, (Long) value);
                    } else if (value instanceof String) {
                        program.bindString(index, (String) value);
                    } else {
                        program.bindNull(index);
                    }
                }
                return new SQLiteCursor(driver, editTable, program);
            }, sql, null, null);
        }
        hasRow = cursor.moveToNext();
        return hasRow;
    }

    /**
     * Column `column` (0-based) of the current row as a long.
     */
    public long getLong(int column) {
        checkRow();
        return cursor.getLong(column);
    }

    /**
     * Column `column` (0-based) of the current row as text, or null.
     */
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
