package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared listener list of the observer hubs (PackageWatcher, AppMonitor, AppStatsManager,
 * GiftStateManager). A listener is kept once; events may be sent while listeners change.
 */
public class ListenerHub<L> {
    public final List<L> listeners = new CopyOnWriteArrayList<>();

    public void addListener(L listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }
}
