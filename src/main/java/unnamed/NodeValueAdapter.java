/*
 * Adapts NodeValue items for BaseAdapter: values are read from a NodeSource, duplicated through a
 * NodeCopier and written through a coder obtained from an optional key config. Each write also
 * increments a counter on that config's options builder. Index moves are recorded in the shared
 * IntRangeIndex only when the index changes, and marks use the index alone. writeValue depends on
 * both fields, which are set only when keyConfig is non-null.
 */
package unnamed;

public class NodeValueAdapter extends BaseAdapter<NodeValue> {
  
  public Codec.OptionsBuilder keyType;
  public Config2.Coder fieldRef;
  
  public NodeValueAdapter(Config config, Config2 config2, Config2 keyConfig, IntRangeIndex intRangeIndex) {
    super(config, config2, intRangeIndex);
    this.keyType = null;
    this.fieldRef = null;
    if (keyConfig != null) {
      keyType = keyConfig.getCodec().optionsBuilder;
      // Needs keyType from the previous line, so these two assignments must stay in this order.
      fieldRef = keyConfig.getCoder(keyType);
    }
  }
  
  @Override
  public Codec.OptionsBuilder getOptionsBuilder(Config2 config2) {
    return config2.getCodec().optionsBuilder;
  }
  
  @Override
  public NodeValue readValue(NodeSource nodeSource) {
    return nodeSource.readNodeValue();
  }
  
  @Override
  public NodeValue copyValue(NodeCopier nodeCopier, NodeValue nodeValue) {
    return nodeCopier.copy(nodeValue);
  }
  
  @Override
  public int writeValue(NodeValue nodeValue) {
    // counts every value written through this adapter
    keyType.count++;
    return fieldRef.write(nodeValue);
  }
  
  @Override
  public void updateIndex(IntRangeIndex intRangeIndex, int oldIndex, int oldOffset, int newIndex, int newOffset) {
    // Offsets are ignored; for example 3→3 records nothing, while 3→5 calls addMapping(3, 5).
    if (oldIndex != newIndex) {
      intRangeIndex.addMapping(oldIndex, newIndex);
    }
  }
  
  @Override
  public void markIndex(IntRangeIndex intRangeIndex, int index, int offset) {
    // Only the index is marked; the offset argument is not used.
    intRangeIndex.mark(index);
  }
  
  
}
