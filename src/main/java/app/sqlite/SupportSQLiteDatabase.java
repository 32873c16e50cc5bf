package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * A database that runs SQL, compiles statements, handles transactions and answers queries.
 */
public interface SupportSQLiteDatabase extends Closeable {
    /**
     * Compiles an SQL statement into a statement object.
     *
     * @param sql The statement to compile
     * @return The statement object for the compiled SQL statement
     */
    SupportSQLiteStatement compileStatement(String sql);

    /**
     * Transaction control is split over begin, success and end calls, so callers must pair them.
     */
    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction ();

    boolean isOpen();
    /**
     * Unlike execSQL below, this takes an argument array alongside the SQL text.
     */
    void execSQLWithArgs(String s, Object[] args) throws SQLException;
    String getPath ();
    void execSQL(String s) throws SQLException;
    Cursor rawQuery (String sql) ;
    /**
     * Same shape as query, plus an Android CancellationSignal the caller can trigger to cancel the
     * query.
     */
    Cursor queryWithSignal(SupportSQLiteQuery requery, CancellationSignal cancellationSignal);
    Cursor query(SupportSQLiteQuery requery);
    List<Pair<String, String>> getAttachedDbs();
}
