/*
 * A small stand-in for the androidx.sqlite driver's connection over android.database.sqlite.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DbConnection {
    public final SQLiteDatabase database;

    public DbConnection(SQLiteDatabase database) {
        this.database = database;
        // One native connection, so `SELECT changes()` counts this connection's last statement;
        // other threads can still interleave, so pair a change with its count inside `transaction`.
        database.disableWriteAheadLogging();
    }

    public DbStatement prepare(String sql) {
        return new DbStatement(database, sql);
    }

    public Object transaction(Callback1 block) {
        database.beginTransaction();
        try {
            Object result = block.invoke(this);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
