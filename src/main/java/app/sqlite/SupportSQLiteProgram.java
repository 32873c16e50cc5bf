/*
 * Receives positional bind values for a compiled SQL program; SimpleSQLiteQuery.bind calls these
 * methods with indexes starting at 1.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {

    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);
}
