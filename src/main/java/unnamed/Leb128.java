/*
 * Encodes and decodes 32-bit ints as LEB128: seven payload bits per byte, low group first, high
 * bit set on every byte but the last. Readers pull bytes from a ByteSource and stop after at most
 * five; writers push to a ByteWriter and return the bytes written. The Plus1/Minus1 pair shifts
 * values by one so -1 encodes as one zero byte.
 */
package unnamed;

public final class Leb128 {
    public static int readSignedLeb128(ByteSource byteSource) {
        int result = 0;
        int cur;
        int count = 0;
        // Shifted left seven bits per byte, so signBits >> 1 masks the top payload bit read; a
        // lone byte 0x7f gives result 0x7f, the mask hits bit 6, and result becomes -1.
        int signBits = -1;

        do {
            cur = byteSource.readByte() & 0xff;
            result |= (cur & 0x7f) << (count * 7);
            signBits <<= 7;
            count++;
        } while (((cur & 0x80) == 0x80) && count < 5);

        if ((cur & 0x80) == 0x80) {
            throw new Leb128Exception("invalid LEB128 sequence");
        }

        // Sign extend if appropriate
        if (((signBits >> 1) & result) != 0 ) {
            result |= signBits;
        }

        return result;
    }

    public static int readUnsignedLeb128(ByteSource byteSource) {
        int result = 0;
        int cur;
        int count = 0;

        do {
            cur = byteSource.readByte() & 0xff;
            result |= (cur & 0x7f) << (count * 7);
            count++;
        } while (((cur & 0x80) == 0x80) && count < 5);

        if ((cur & 0x80) == 0x80) {
            throw new Leb128Exception("invalid LEB128 sequence");
        }

        return result;
    }

    public static int readUnsignedLeb128Minus1(ByteSource byteSource) {
        return readUnsignedLeb128(byteSource) - 1;
    }

    public static int writeUnsignedLeb128Plus1(ByteWriter byteWriter, int value) {
        return writeUnsignedLeb128(byteWriter, value + 1);
    }

    public static int writeSignedLeb128(ByteWriter byteWriter, int value) {
        int remaining = value >> 7;
        boolean hasMore = true;
        boolean end = (value & Integer.MIN_VALUE) == 0 ? false : true;
        int count = 0;

        while (hasMore) {
            // Stops once the rest is pure sign bits and bit 6 of this byte matches them; 64 writes
            // 0xC0, then 0x00.
            hasMore = (remaining != (end ? -1 : 0))
                    || ((remaining & 1) != ((value >> 6) & 1));

            byteWriter.writeByte((byte) ((value & 0x7f)
                    | (hasMore ? 0x80 : 0)));
            count++;
            value = remaining;
            remaining = remaining >> 7;
        }
        return count;
    }

    public static int writeUnsignedLeb128(ByteWriter byteWriter, int value) {
        // Unsigned shift: 300 writes 0xAC then 0x02, and any negative value takes five bytes.
        int remaining = value >>> 7;
        int count = 0;

        while (remaining != 0) {
            byteWriter.writeByte((byte) ((value & 0x7f) | 0x80));
            count++;
            value = remaining;
            remaining >>>= 7;
        }

        byteWriter.writeByte((byte) (value & 0x7f));
        count++;
        return count;
    }

}
