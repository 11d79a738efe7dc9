/*
 * Growable buffer of 16-bit values, appended at the cursor position kept by BaseCursor. Ints,
 * longs and byte arrays are split into shorts with the low half first, and toArray returns the
 * written prefix.
 */
package unnamed;

public final class ShortArrayBuffer extends BaseCursor {

    public short[] data;

    public ShortArrayBuffer(int initSize){
        if(initSize < 0){
            throw new IllegalArgumentException("initSize < 0");
        }else {
            this.data = new short[initSize];
        }
    }

    public void put(short value) {
        this.ensureCapacity(1);
        this.data[this.position()] = value;
        this.advance(1);
    }

    /**
     * Grows to one and a half times the current length, or exactly to position plus length when
     * that is larger. An empty array receiving one put grows to 1, and a full array of length 4
     * grows to 6.
     */
    public final void ensureCapacity(int length) {
        int size = this.position();
        if (this.data.length - size < length) {
            int newLength = this.data.length + (this.data.length >> 1);
            // small arrays do not grow by half, so grow at least to the required size
            if (newLength < size + length) {
                newLength = size + length;
            }
            short[] newData = new short[newLength];
            System.arraycopy(this.data, 0, newData, 0, size);
            this.data = newData;
        }

    }

    /**
     * Writes the low 16 bits and then the high 16 bits; 0x00012345 becomes 0x2345 followed by
     * 0x0001.
     */
    public void putInt(int v) {
        this.put((short)v);
        this.put((short)(v >> 16));
    }

    /**
     * Returns the backing array itself when it is exactly full and a trimmed copy otherwise, so
     * callers cannot count on receiving a fresh array.
     */
    public short[] toArray() {
        int size = this.position();
        if (size == this.data.length) {
            return this.data;
        } else {
            short[] result = new short[size];
            System.arraycopy(this.data, 0, result, 0, size);
            return result;
        }
    }

    public void put(short a, short b) {
        this.put(a);
        this.put(b);
    }

    public void put(short a, short b, short c) {
        this.put(a);
        this.put(b);
        this.put(c);
    }

    public void put(short a, short b, short c, short d, short e) {
        this.put(a);
        this.put(b);
        this.put(c);
        this.put(d);
        this.put(e);
    }

    /**
     * Writes four shorts, from the least significant 16 bits to the most significant.
     */
    public void putLong(long v) {
        this.put((short)((int)v));
        this.put((short)((int)(v >> 16)));
        this.put((short)((int)(v >> 32)));
        this.put((short)((int)(v >> 48)));
    }

    /**
     * Packs bytes in pairs with the first byte as the low half; the & 255 mask stops a negative
     * low byte from sign-extending. A trailing odd byte is written alone with a zero high half, so
     * {1, 2, 3} gives 0x0201 and then 0x0003.
     */
    public void putBytes(byte[] value) {
        boolean odd = true;
        int temp = 0;
        byte[] bytes = value;
        int length = value.length;

        for(int index = 0; index < length; ++index) {
            byte element = bytes[index];
            if (odd) {
                temp = element & 255;
                odd = false;
            } else {
                temp |= element << 8;
                this.put((short)temp);
                odd = true;
            }
        }

        if (!odd) {
            this.put((short)temp);
        }

    }

    public void putShorts(short[] values) {
        short[] shorts = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            short value = shorts[index];
            this.put(value);
        }

    }

    public void putInts(int[] values) {
        int[] ints = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            int value = ints[index];
            this.putInt(value);
        }

    }

    public void putLongs(long[] values) {
        long[] longs = values;
        int size = values.length;

        for(int index = 0; index < size; ++index) {
            long value = longs[index];
            this.putLong(value);
        }

    }

}
