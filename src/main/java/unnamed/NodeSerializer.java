/*
 * Adapter for Node2 values that reads nodes from a NodeSource, copies them with a NodeCopier, and
 * encodes them with a coder built from a root Config2's options builder. Each encode also bumps a
 * count on that builder. Index maintenance is passed on to IntRangeIndex.
 */
package unnamed;

public class NodeSerializer extends BaseAdapter<Node2> {
    public Options.OptionsBuilder rootType = null;
    public Config2.Coder rootSerializer = null;

    @Override
    public Options.OptionsBuilder resolveRootType(Config2 config) {
        return config.getOptions().builder;
    }

    @Override
    public Node2 readValue(NodeSource source) {
        return source.nextNode();
    }

    @Override
    public Node2 readNode(NodeCopier copier, Node2 node) {
        return copier.copy(node);
    }

    @Override
    public int serializeNode(Node2 node) {
        // Both fields are set only when the constructor got a non-null root, so this method relies
        // on that; the count is raised before encoding.
        rootType.count++;
        return rootSerializer.encode(node);
    }

    @Override
    public void updateIndexIfChanged(IntRangeIndex rangeIndex, int index, int i, int newValue, int i1) {
        if (i != i1) {
            rangeIndex.update(i, i1);
        }
    }

    @Override
    public void resetIndex(IntRangeIndex index, int length, int value) {
        index.reset(value);
    }

    public NodeSerializer(Config config, Config2 self, Config2 root, IntRangeIndex index) {
        super(config, self, index);
        if (root != null) {
            rootType = root.getOptions().builder;
            rootSerializer = root.createCoder(rootType);
        }
    }
}
