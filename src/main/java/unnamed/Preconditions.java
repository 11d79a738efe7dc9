/*
 * Static argument checks that throw with the caller-supplied name, null-tolerant equality,
 * overflow-free comparisons, and an RxJava BiPredicate wrapping that equality.
 */
package unnamed;

import io.reactivex.functions.BiPredicate;

/**
 * A static utility class with null checks, equality, equivalence,
 * positivity checks and comparisons.
 * */

public final class Preconditions {
    /**
     * One shared, stateless instance, handed out by equivalence() for any type.
     */
    public static final BiPredicate<Object, Object> DEFAULT_EQUIVALENCE = new EqualsEquivalence();

    public static <T> T requireNonNull(T val, String var) {
        if (val == null)
            throw new NullPointerException(var);
        return val;
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal. A null paired with a non-null is unequal without calling
        // equals.
        return a == b || (a != null && a.equals(b));
    }

    @SuppressWarnings(value = {"unchecked"})
    public static <T> BiPredicate<T, T> equivalence() {
        // The unchecked cast holds because the wrapped test accepts any Object.
        return (BiPredicate<T, T>) DEFAULT_EQUIVALENCE;
    }

    public static int checkPositive(int var, String val) {
        if (var <= 0) {
            // Zero is rejected too. For example, checkPositive(0, "count") throws "count > 0
            // required but it was 0".
            throw new IllegalArgumentException(val + " > 0 required but it was " + var);
        }
        return var;
    }
    
    public static long checkPositive(long var, String val) {
        if (var <= 0) {
            throw new IllegalArgumentException(val + " > 0 required but it was " + var);
        }
        return var;
    }

    public static int compareInts(int a, int b) {
        // Uses comparisons instead of a - b, so compareInts(Integer.MIN_VALUE, 1) returns -1
        // rather than overflowing to a positive value.
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static final class EqualsEquivalence implements BiPredicate<Object, Object> {
        @Override
        public boolean test(Object a, Object b) {
            return Preconditions.equal(a, b);
        }
    }

}
