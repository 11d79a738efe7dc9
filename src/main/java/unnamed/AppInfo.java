package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * Download slots and wait queue of the NOX_DOWNLOAD channel: at most MAX_SLOTS downloads run at
 * once, the others wait in order of arrival. DownloadManager2 releases a slot when a download
 * ends and starts the next queued task.
 */
public class AppInfo {
    public static final int MAX_SLOTS = 3;
    private static final AppInfo INSTANCE = new AppInfo();
    public int usedSlots;
    public final Set<String> active = new HashSet<>();
    public final LinkedList<DownloadTask> queue = new LinkedList<>();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * False when every slot is taken.
     */
    public synchronized boolean takeSlot(String packageName) {
        if (usedSlots >= MAX_SLOTS) {
            return false;
        }
        usedSlots++;
        active.add(packageName);
        return true;
    }

    public synchronized void releaseSlot() {
        if (usedSlots > 0) {
            usedSlots--;
        }
    }

    public synchronized void addQueued(DownloadTask task) {
        removeQueued(task.getPackageName());
        queue.add(task);
    }

    /**
     * Null when nothing waits.
     */
    public synchronized DownloadTask pollNext() {
        return queue.poll();
    }

    public synchronized void removeActive(String packageName) {
        active.remove(packageName);
    }

    public synchronized void removeQueued(String packageName) {
        Iterator<DownloadTask> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPackageName().equals(packageName)) {
                iterator.remove();
            }
        }
    }
}
