/*
 * Inserts one entity through a shared Room statement: subclasses write the entity's columns in
 * bind, and insert acquires, binds, executes and releases the statement.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement statement = this.acquire();
        // release runs in finally, so the shared statement is handed back even when bind or
        // executeInsert throws.
        try {
            this.bind(statement, entity);
            statement.executeInsert();
        } finally {
            this.release(statement);
        }
    }
}
