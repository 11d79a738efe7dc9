/*
 * Adapter over CacheNode values that reads nodes from a source, copies them through a copier,
 * encodes them with a coder taken from the secondary config, and records index remappings in an
 * IntRangeIndex.
 */
package unnamed;

public class NodeTraverser
extends BaseAdapter<CacheNode> {
    public Codec.OptionsBuilder pool = null;
    public Config2.Coder store = null;

    public NodeTraverser(Config config, Config2 primaryConfig, Config2 secondaryConfig, IntRangeIndex intRangeIndex) {
        super(config, primaryConfig, intRangeIndex);
        // pool and store stay null without a secondary config, so encodeNode needs one to have
        // been passed here.
        if (secondaryConfig != null) {
            this.pool = secondaryConfig.getCodec().options;
            this.store = secondaryConfig.getCoder(this.pool);
        }
    }

    @Override
    public Codec.OptionsBuilder getOptions(Config2 config) {
        return config.getCodec().options;
    }

    @Override
    public CacheNode readNode(NodeSource nodeSource) {
        return nodeSource.getNode();
    }

    @Override
    public CacheNode copyNode(NodeCopier nodeCopier, CacheNode cacheNode) {
        return nodeCopier.copy(cacheNode);
    }

    @Override
    public int encodeNode(CacheNode cacheNode) {
        // Counts each encoded node on the shared options object before delegating to store.
        this.pool.counter++;
        return this.store.encode(cacheNode);
    }

    @Override
    public void onIndexChanged(IntRangeIndex intRangeIndex, int oldPosition, int oldIndex, int newPosition, int newIndex) {
        // Equal old and new indexes add no mapping; positions play no part.
        if (oldIndex != newIndex) {
            intRangeIndex.addMapping(oldIndex, newIndex);
        }
    }

    @Override
    public void onIndexMarked(IntRangeIndex intRangeIndex, int position, int index) {
        intRangeIndex.markIndex(index);
    }
}
