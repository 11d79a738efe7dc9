/*
 * Sort key of three ints plus an index passed to the base entry, ordered by first, then second,
 * then third, with the first two compared by compareUnsigned and the third by compare.
 */
package unnamed;

public final class TripleKey
extends Codec.OptionsBuilder.Entry<TripleKey> {
    public int first;
    public int second;
    public int third;

    public TripleKey(int index, int first, int second, int third) {
        super(index);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int compareTo(TripleKey tripleKey) {
        int result = ArrayComparator.compareUnsigned(this.first, tripleKey.first);
        if (result != 0) {
            return result;
        }
        result = ArrayComparator.compareUnsigned(this.second, tripleKey.second);
        if (result != 0) {
            return result;
        }
        return ArrayComparator.compare(this.third, tripleKey.third);
    }
}
