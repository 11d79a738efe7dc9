/*
 * Specializes BaseAdapter for Value items, reading each value from a NodeSource and copying it
 * through a NodeCopier when merging. The constructor takes an options builder from the settings of
 * sourceAndListener and creates a coder from it. countAndGetIndex bumps that builder's count and
 * asks the coder for the index.
 */
package unnamed;

public class GiftDownloadHelper extends BaseAdapter<Value> {

    public Codec.OptionsBuilder callbackListener = null;
    public Config2.Coder sourceListener = null;

    @Override
    public Codec.OptionsBuilder getCallbackType(Config2 callbackAndListener) {
        return callbackAndListener.getSettings().optionsBuilder;
    }

    @Override
    public Value getSourceValue(NodeSource sourceAndListener) {
        return sourceAndListener.getValue();
    }

    @Override
    public Value mergeValue(NodeCopier nodeCopier, Value value) {
        return nodeCopier.copy(value);
    }

    @Override
    public int countAndGetIndex(Value value) {
        // Requires a non-null sourceAndListener at construction; otherwise callbackListener is
        // null here.
        callbackListener.count++;
        return sourceListener.getIndex(value);
    }

    @Override
    public void notifyRangeChanged(
            IntRangeIndex index, int start,
            int positionStart, int itemCount, int accumulateCount) {
        // A mapping is added only when the positions differ: 3 and 3 add nothing, 3 and 5 map 3 to
        // 5.
        if (positionStart != accumulateCount) index.addMapping(positionStart, accumulateCount);
    }

    @Override
    public void notifySingleChanged(
            IntRangeIndex index,
            int itemCount, int accumulateCount) {
        index.mark(accumulateCount);
    }

    public GiftDownloadHelper(Config config, Config2 baseConfig, Config2 sourceAndListener, IntRangeIndex source) {
        super(config, baseConfig, source);
        if (sourceAndListener == null) {
            callbackListener = null;
            sourceListener = null;
        } else {
            // The coder is created from the same builder whose count countAndGetIndex increments.
            callbackListener = sourceAndListener.getSettings().optionsBuilder;
            sourceListener = sourceAndListener.createCoder(callbackListener);
        }
    }
}
