/*
 * Runs one statement per entity: it acquires the shared compiled statement, lets the subclass bind
 * the entity's values, executes it and returns what executeUpdateDelete reports. The statement is
 * released in a finally block, even when bind or execution throws.
 */
package androidx.core;

public abstract class StatementExecutor<T> extends SharedStatement {

	public StatementExecutor(Database db) {
        super(db);
    }

    public abstract void bind(CompiledStatement stmt, T entity);

    public final int execute(T entity) {
        CompiledStatement stmt = super.acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
