/*
 * Updates one time column of a workspec row identified by id, using a single prepared statement.
 * Mode 0 writes schedule_requested_at and returns the number of changed rows. Any other mode
 * writes last_enqueue_time and returns the unit result.
 */
package unnamed;

public final class SetWorkSpecTimes implements Callback1 {
    public final byte mode;
    public final long time;
    public final String id;

    public SetWorkSpecTimes(long time, String id, byte mode) {
        this.mode = mode;
        this.time = time;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            DbConnection db = (DbConnection) obj;
            switch (this.mode) {
                case 0:
                    db.getClass();
                    DbStatement stmt0 = db.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        stmt0.bindLong(1, this.time);
                        // bindText takes the value first and the index second, unlike bindLong.
                        // Index 2 is the id in the WHERE clause.
                        stmt0.bindText(id, 2);
                        stmt0.step();
                        // The changed-row count is read after step and before the finally block
                        // closes the statement.
                        return AppHelpersKt.getChangesCount(db);
                    } finally {
                        // The statement is closed even when binding or step throws.
                        stmt0.close();
                    }
                default:
                    db.getClass();
                    DbStatement stmt = db.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        stmt.bindLong(1, this.time);
                        stmt.bindText(id, 2);
                        stmt.step();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Writing it as a throw expression only satisfies the compiler,
            // and the original throwable, checked or not, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
