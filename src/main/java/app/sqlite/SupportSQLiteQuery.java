/*
 * Pairs SQL text with a step that binds its arguments onto a program.
 */
package app.sqlite;

public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram program);

}
