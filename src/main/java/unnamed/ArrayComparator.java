/*
 * Provides comparisons for primitives and arrays; the primitive versions return -1, 0 or 1, bytes
 * and shorts are treated as unsigned, and arrays are ordered by length first and then element by
 * element.
 */
package unnamed;

public final class ArrayComparator {
    public static  int compare(byte left, byte right) {
        if (left == right) {
            return 0;
        }
        // Masking with 255 reads bytes as unsigned, so (byte) -1 counts as 255 and compare((byte)
        // -1, (byte) 1) returns 1, though -1 is smaller when signed.
        return (left & 255) < (right & 255) ? -1 : 1;
    }

    public static  int compare(short left, short right) {
        if (left == right) {
            return 0;
        }
        // The same applies to shorts with 65535: (short) -32768 is read as 32768 and ranks above
        // 1.
        return (left & 65535) < (right & 65535) ? -1 : 1;
    }

    public static  int compare(int left, int right) {
        if (left == right) {
            return 0;
        }
        return left < right ? -1 : 1;
    }

    /**
     * The long mask 4294967295L widens each int to its unsigned value, so -1 compares as
     * 4294967295 and is greater than any non-negative int.
     */
    public static  int compareUnsigned(int left, int right) {
        if (left == right) {
            return 0;
        }
        return (left & 4294967295L) < (right & 4294967295L) ? -1 : 1;
    }

    /**
     * A shorter array is always less, whatever its contents: {9} against {1, 2} returns -1. Arrays
     * of equal length fall through to the first differing element. A null array throws
     * NullPointerException when its length is read.
     */
    public static  int compare(byte[] left, byte[] right) {
        int length = left.length;
        int length2 = right.length;
        if (length < length2) {
            return -1;
        }
        if (length > length2) {
            return 1;
        }
        for (int i = 0; i < length; i++) {
            int compare = compare(left[i], right[i]);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static  int compareUnsigned(int[] left, int[] right) {
        int length = left.length;
        int length2 = right.length;
        if (length < length2) {
            return -1;
        }
        if (length > length2) {
            return 1;
        }
        for (int i = 0; i < length; i++) {
            int compareUnsigned = compareUnsigned(left[i], right[i]);
            if (compareUnsigned != 0) {
                return compareUnsigned;
            }
        }
        return 0;
    }

    public static  int compare(short[] left, short[] right) {
        int length = left.length;
        int length2 = right.length;
        if (length < length2) {
            return -1;
        }
        if (length > length2) {
            return 1;
        }
        for (int i = 0; i < length; i++) {
            int compare = compare(left[i], right[i]);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static  int compare(int[] left, int[] right) {
        int length = left.length;
        int length2 = right.length;
        if (length < length2) {
            return -1;
        }
        if (length > length2) {
            return 1;
        }
        for (int i = 0; i < length; i++) {
            int compare = compare(left[i], right[i]);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    /**
     * Unlike the primitive versions, this returns the element's compareTo result unchanged, so the
     * value is not limited to -1, 0 and 1; a null element in left throws NullPointerException.
     */
    public static  <T extends Comparable<T>> int compare(T[] left, T[] right) {
        int length = left.length;
        int length2 = right.length;
        if (length < length2) {
            return -1;
        }
        if (length > length2) {
            return 1;
        }
        for (int i = 0; i < length; i++) {
            int compareTo = left[i].compareTo(right[i]);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        return 0;
    }
}
