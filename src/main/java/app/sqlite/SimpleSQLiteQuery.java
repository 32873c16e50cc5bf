package app.sqlite;

/**
 * A simple wrapper around the given SQL query. If you want to bind some arguments, you should use
 * this class or can implement your own {@link SupportSQLiteQuery} if arguments are not
 * positional.
 */
public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;

    // will be null if no bind args are given.
    private final Object[] bindArgs;

    /**
     * Creates a SimpleSQLiteQuery with the given query and no bind arguments.
     *
     * @param query SQL query to execute.
     */
    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }

    /**
     * Creates a SimpleSQLiteQuery with the given query and a bind argument list. When the query
     * is executed, bindArgs will be bound to the positional arguments in the query, starting at
     * index 1. A {@code byte[]} is bound as a blob; a {@link Float} or {@link Double} as a double;
     * a {@link Long}, {@link Integer}, {@link Short} or {@link Byte} as a long;
     * a {@code String} as a string; a {@link Boolean} as 1 or 0; null as null.
     * Any other type throws an {@link IllegalArgumentException}.
     *
     * @param query    SQL query to execute.
     * @param bindArgs The list of bind arguments.
     */
    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        this.sql = query;
        // The array is stored as given and not copied, so changes to it show up in the next
        // bindTo.
        this.bindArgs = bindArgs;
    }


    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // bindArgs is null after the one-argument constructor, so nothing is bound.
        bind(program, bindArgs);
    }
    /**
     * Maps one argument to the matching typed bind call. Null is tested first because instanceof
     * is false for null, so without it null would reach the throw.
     */
    private static void bindArgument(SupportSQLiteProgram program, int index, Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            // Float is widened to double, so 0.1f binds as 0.10000000149011612 rather than 0.1.
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            // Integer, Short and Byte are widened to long without loss, so 7 binds as 7L.
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // bound as a long: 1 for true, 0 for false.
            Boolean bool = (Boolean) arg;
            program.bindLong(index, bool ? 1 : 0);
        } else {
            // Any other type throws, such as Character, BigDecimal or a boxed array, and binding
            // stops at this index. Earlier indexes stay bound.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    /**
     * Public and static so callers can bind an array without building a query. A null or empty
     * array binds nothing.
     */
    public static void bind(SupportSQLiteProgram program, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        final int limit = bindArgs.length;
        for (int i = 0; i < limit; i++) {
            final Object arg = bindArgs[i];
            // SQL positions start at 1, so {"a", 5} binds "a" at 1 and 5L at 2.
            bindArgument(program, i + 1, arg);
        }
    }
}
