/*
 * A compiled statement that accepts bind values and then runs as an insert, update or delete.
 */
package app.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    long executeInsert();

    int executeUpdateDelete();
}
