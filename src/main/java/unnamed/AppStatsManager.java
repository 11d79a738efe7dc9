/*
 * Passes collection changes to each registered Listener, calling them in turn on the caller's
 * thread; it keeps no state of its own beyond the listeners it inherits.
 */
package unnamed;

/**
 * Tells screens that the user's collection changed.
 */
public class AppStatsManager extends ListenerHub<AppStatsManager.Listener> {
    private static final AppStatsManager INSTANCE = new AppStatsManager();

    public static AppStatsManager getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onRefresh();

        void onCollectionAdded(String packageName);

        void onCollectionRemoved(String packageName);
    }

    public void addCollection(String packageName) {
        for (Listener listener : listeners) {
            listener.onCollectionAdded(packageName);
        }
    }

    public void removeCollection(String packageName) {
        for (Listener listener : listeners) {
            listener.onCollectionRemoved(packageName);
        }
    }

    /**
     * The collection list was reloaded.
     */
    public void refresh() {
        // A reload sends only onRefresh, with no added or removed call for each package.
        for (Listener listener : listeners) {
            listener.onRefresh();
        }
    }
}
