/*
 * Process-wide singleton that sends each package install or removal event, naming the package, to
 * every registered listener. The listeners live in the inherited copy-on-write list, so each loop
 * walks a snapshot even if listeners join or leave during a dispatch.
 */
package unnamed;

/**
 * Passes package installs and removals, reported by AppCenterCNBroadCast, to its listeners.
 */
public class PackageWatcher extends ListenerHub<PackageWatcher.PackageStateListener> {
    private static final PackageWatcher INSTANCE = new PackageWatcher();

    public static PackageWatcher getInstance() {
        return INSTANCE;
    }

    public interface PackageStateListener {
        void onInstallFinish(String packageName);

        void onUninstallFinish(String packageName);
    }

    public void onPackageAdded(String packageName) {
        for (PackageStateListener listener : listeners) {
            listener.onInstallFinish(packageName);
        }
    }

    public void onPackageRemoved(String packageName) {
        for (PackageStateListener listener : listeners) {
            listener.onUninstallFinish(packageName);
        }
    }
}
