/*
 * An entry for Codec.OptionsBuilder that carries a level byte and a SortKey; entries are ordered
 * by key alone, so level has no effect on compareTo.
 */
package unnamed;

public final class RankedItem extends Codec.OptionsBuilder.Entry<RankedItem> {
    public byte level;
    public SortKey key;

    public RankedItem(int i, byte b, SortKey sortKey) {
        super(i);
        this.level = b;
        this.key = sortKey;
    }

    public SegmentWriter toWriter() {
        return new SegmentWriter(this.key, 29);
    }

    @Override
    public int compareTo(RankedItem rankedItem) {
        return this.key.compareTo(rankedItem.key);
    }
}
