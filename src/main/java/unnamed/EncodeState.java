/*
 * Adapts BaseAdapter to Node items. Nodes are read from a NodeSource, copied through a NodeCopier,
 * and encoded with the coder built for the target header's options, and each encode is counted on
 * those options.
 */
package unnamed;

public class EncodeState extends BaseAdapter<Node> {
    public Codec.OptionsBuilder table = null;
    public Config2.Coder encoder = null;

    public EncodeState(Config config, Config2 source, Config2 target, IntRangeIndex index) {
        super(config, source, index);
        if (target != null) {
            Codec.OptionsBuilder builder = target.getHeader().optionsBuilder;
            this.table = builder;
            this.encoder = target.getCoder(builder);
        }
    }

    @Override
    public Codec.OptionsBuilder getOptionsBuilder(Config2 config) {
        return config.getHeader().optionsBuilder;
    }

    @Override
    public Node readItem(NodeSource source) {
        return source.readNode();
    }

    @Override
    public Node copyItem(NodeCopier copier, Node node) {
        return copier.copy(node);
    }

    /**
     * table and encoder are set only when the constructor got a non-null target, so encoding
     * relies on one; useCount is raised before the node is encoded.
     */
    @Override
    public int encodeItem(Node node) {
        this.table.useCount++;
        return this.encoder.encode(node);
    }

    @Override
    public void mapRange(IntRangeIndex index, int start, int end, int newStart, int newEnd) {
        // Only a moved start is recorded; the end positions are not passed to the index.
        if (start != newStart) {
            index.addMapping(start, newStart);
        }
    }

    @Override
    public void markItem(IntRangeIndex index, int position, int count) {
        index.markEntry(position);
    }
}
