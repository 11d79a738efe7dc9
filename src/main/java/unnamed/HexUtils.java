/*
 * Formats integers as fixed-width lowercase hex, filling each slot from the right with the low
 * four bits, so output is zero-padded and bits beyond the width are dropped.
 */
package unnamed;

public final class HexUtils {

    public static String toHex16(long val) {
        final char[] buf = new char[16];
        for (int i = 15; i >= 0; --i) {
            buf[i] = Character.forDigit((int) val & 0xF, 16);
            val >>= 4;
        }

        return new String(buf);
    }

    public static String toHex4(int val) {
        final char[] buf = new char[4];
        for (int i = 3; i >= 0; --i) {
            buf[i] = Character.forDigit(val & 0xF, 16);
            val >>= 4;
        }

        return new String(buf);
    }

    public static String toHexAuto(int val) {
        // Holds only for 0 to 65535. For example, 0x1234 gives "1234", while 0x10000 gives
        // "00010000" and -1 gives "ffffffff".
        if (val == (char) val)
            return toHex4(val);
        else
            return toHex8(val);
    }

    public static String toHex8(int val) {
        final char[] buf = new char[8];
        for (int i = 7; i >= 0; --i) {
            buf[i] = Character.forDigit(val & 0xF, 16);
            val >>= 4;
        }

        return new String(buf);
    }

    public static String toHexDigit(int val) {
        final char[] buf = {Character.forDigit(val & 0xF, 16)};
        return new String(buf);
    }

    /**
     * Writes a sign, then eight hex digits of the magnitude. For example, -26 gives "-0000001a"
     * and 26 gives "+0000001a".
     */
    public static String toSignedHex8(int val) {
        final char[] buf = new char[9];

        if (val < 0) {
            buf[0] = '-';
            val = -val;
        } else
            buf[0] = '+';

        for (int i = 8; i > 0; --i) {
            buf[i] = Character.forDigit(val & 0xF, 16);
            val >>= 4;
        }

        return new String(buf);
    }
}
