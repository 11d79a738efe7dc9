/*
 * Cancels a notification by its id through the system notification manager, which it reaches
 * through the application context that Utils holds.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Removes a notification NotificationHelper posted.
 */
public class MessageDispatcher {
    public static void cancelNotification(int notificationId) {
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
