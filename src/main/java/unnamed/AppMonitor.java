/*
 * Passes subscription changes to every PackageChangeListener registered through ListenerHub,
 * calling each one in turn on the caller's thread.
 */
package unnamed;

/**
 * Tells screens that the user's subscriptions changed.
 */
public class AppMonitor extends ListenerHub<AppMonitor.PackageChangeListener> {
    private static final AppMonitor INSTANCE = new AppMonitor();

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public interface PackageChangeListener {
        void increaseSubscribeCount(String packageName);

        void decreaseSubscribeCount(String packageName);

        void onLogout();
    }

    /**
     * Each event goes to a differently named callback: onSubscribed to increaseSubscribeCount,
     * removePackage to decreaseSubscribeCount, and refresh to onLogout.
     */
    public void onSubscribed(String packageName) {
        for (PackageChangeListener listener : listeners) {
            listener.increaseSubscribeCount(packageName);
        }
    }

    public void removePackage(String packageName) {
        for (PackageChangeListener listener : listeners) {
            listener.decreaseSubscribeCount(packageName);
        }
    }

    /**
     * The subscription list was reloaded or cleared.
     */
    public void refresh() {
        // Here onLogout stands for any reload or clear of the list, not only a sign-out.
        for (PackageChangeListener listener : listeners) {
            listener.onLogout();
        }
    }
}
