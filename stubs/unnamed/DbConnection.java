/*
 * A small stand-in for the androidx.sqlite driver's connection, over android.database.sqlite.
 * SQLiteDatabase. Write-ahead logging is turned off, so the framework's pool keeps a single native
 * connection: `SELECT changes()` then counts the rows changed by this connection's last statement,
 * not another connection's. Statements from other threads can still come in between, so a caller
 * that pairs a change with its count runs both inside `transaction`.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DbConnection {
    public final SQLiteDatabase database;

    public DbConnection(SQLiteDatabase database) {
        this.database = database;
        database.disableWriteAheadLogging();
    }

    /**
     * A statement for `sql`; nothing runs until `step`.
     */
    public DbStatement prepare(String sql) {
        return new DbStatement(database, sql);
    }

    /**
     * Runs `block` with this connection inside one transaction, which holds the native connection
     * for the calling thread; it commits when the block returns and rolls back when it throws.
     */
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
