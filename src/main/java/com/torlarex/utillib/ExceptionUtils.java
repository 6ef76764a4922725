package com.torlarex.utillib;

public class ExceptionUtils {

    /**
     * Throws the given exception as is, without wrapping it, even if it is a checked exception
     * that the caller does not declare
     *
     * @param e The exception to throw
     */
    public static void sneakyThrow(Exception e) {
        // E is inferred as RuntimeException, so no throws clause is required. The cast is erased
        // and the original exception propagates unchanged.
        ExceptionUtils.<RuntimeException>throwUnchecked(e);
    }

    // The unchecked cast lets the compiler treat any throwable as the unchecked type E
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable e) throws E {
        throw (E) e;
    }
}
