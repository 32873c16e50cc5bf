/*
 * Holds SQL text together with bound arguments for later replay and reuses instances from a static
 * pool keyed by capacity. A caller takes one with obtain, records values with the bind methods,
 * and passes it to a query that calls bindTo on a real program, then hands it back with release.
 * Values are stored by 1-based index in typed arrays, and bindTypes records which array holds the
 * value for each index.
 */
package app.storage;

import app.sqlite.SupportSQLiteProgram;
import app.sqlite.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledSqlStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * The pool is shared across threads and guarded by synchronizing on itself. Its keys are
     * capacities, so releasing a second statement of equal capacity replaces the first in the map.
     */
    static final TreeMap<Integer, PooledSqlStatement> POOL = new TreeMap<Integer, PooledSqlStatement>();
    final double[] doubleValues;
    final long[] longValues;
    final String[] stringValues;
    final byte[][] blobValues;
    private final int[] bindTypes;
    final int capacity;
    private volatile String sql;
    int bindCount;

    private PooledSqlStatement(int capacity) {
        this.capacity = capacity;
        // The arrays get one extra slot because bind indices start at 1 and slot 0 is never used;
        // capacity 3 gives arrays of length 4.
        int valueCount = capacity + 1;
        this.bindTypes = new int[valueCount];
        this.longValues = new long[valueCount];
        this.doubleValues = new double[valueCount];
        this.stringValues = new String[valueCount];
        this.blobValues = new byte[valueCount][];
    }

    public static PooledSqlStatement obtain(String sql, int bindArgsCount) {
        TreeMap<Integer, PooledSqlStatement> pool = PooledSqlStatement.POOL;
        synchronized (pool) {
            // ceilingEntry takes the smallest pooled statement whose capacity is at least
            // bindArgsCount. With capacities 3 and 8 pooled, a request for 5 gets the 8.
            Map.Entry<Integer, PooledSqlStatement> ceiling = pool.ceilingEntry(bindArgsCount);
            if (ceiling != null) {
                pool.remove(ceiling.getKey());
                PooledSqlStatement result = ceiling.getValue();
                result.init(sql, bindArgsCount);
                return result;
            }
        }
        // Built outside the lock when no pooled statement is large enough.
        PooledSqlStatement statement = new PooledSqlStatement(bindArgsCount);
        statement.init(sql, bindArgsCount);
        return statement;
    }

    private static void trimPool() {
        TreeMap<Integer, PooledSqlStatement> pool = POOL;
        int size = pool.size();
        // Once more than 15 entries are pooled, the largest capacities are dropped until 10
        // remain, so 16 entries lose the top 6. This runs only from release, while the pool lock
        // is held.
        if (size > 15) {
            int toRemove = size - 10;
            Iterator<Integer> keys = pool.descendingKeySet().iterator();
            while (toRemove-- > 0) {
                keys.next();
                keys.remove();
            }
        }
    }

    @Override
    public void bindNull(int index) {
        this.bindTypes[index] = 1;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void close() {
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Replays indices 1 through bindCount in order, dispatching on the stored code: 1 is null,
        // 2 long, 3 double, 4 string and 5 blob.
        for (int i = 1; i <= this.bindCount; i++) {
            int bindType = this.bindTypes[i];
            switch (bindType) {
                case 1:
                    statement.bindNull(i);
                    break;
                case 2:
                    statement.bindLong(i, this.longValues[i]);
                    break;
                case 3:
                    statement.bindDouble(i, this.doubleValues[i]);
                    break;
                case 4:
                    statement.bindString(i, this.stringValues[i]);
                    break;
                case 5:
                    statement.bindBlob(i, this.blobValues[i]);
            }
        }
    }

    @Override
    public void bindString(int index, String value) {
        this.bindTypes[index] = 4;
        this.stringValues[index] = value;
    }

    /**
     * obtain calls this for both newly built and pooled instances.
     */
    void init(String sql, int bindArgsCount) {
        this.sql = sql;
        this.bindCount = bindArgsCount;
    }

    /**
     * After release, obtain may hand this instance to another caller, so the code that released it
     * must stop using it.
     */
    public void release() {
        TreeMap<Integer, PooledSqlStatement> pool = POOL;
        synchronized (pool) {
            pool.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longValues[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleValues[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobValues[index] = value;
    }
}
