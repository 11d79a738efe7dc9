/*
 * Keeps one shared instance that forwards gift changes to the listeners held by its ListenerHub
 * base. refresh asks for a full reload, and markReceived reports a single gift.
 */
package unnamed;

/**
 * Tells screens that the user's gifts changed.
 */
public class GiftStateManager extends ListenerHub<GiftStateManager.OnGiftChangedListener> {
    private static final GiftStateManager INSTANCE = new GiftStateManager();

    public static GiftStateManager getInstance() {
        return INSTANCE;
    }

    public interface OnGiftChangedListener {
        void onReload();

        void onRefresh(int giftId);
    }

    /**
     * The gift list was reloaded or cleared.
     */
    public void refresh() {
        for (OnGiftChangedListener listener : listeners) {
            listener.onReload();
        }
    }

    /**
     * Each listener gets onRefresh with the given giftId.
     */
    public void markReceived(int giftId) {
        for (OnGiftChangedListener listener : listeners) {
            listener.onRefresh(giftId);
        }
    }
}
