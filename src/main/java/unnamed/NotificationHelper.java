/*
 * Posts custom-layout Android notifications through one shared instance, obtained from
 * getInstance. Both notify methods take the next id from a shared counter. That id serves as the
 * notification id, the PendingIntent request code and a broadcast extra. Three seconds later, the
 * same id is sent to the handler, which passes it to MessageDispatcher.cancelNotification. Any
 * exception inside either method is caught and ignored, so a failure posts nothing and reports
 * nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.telvovex.app.store.hd.R;

/**
 * 通知工具。
 *
 */
public class NotificationHelper {
  
  
  /**
   * Receives delayed messages whose what field is a notification id.
   */
  public Handler handler;
  /**
   * Pre-incremented before use, so the first id handed out is 1 and each later call gets a new
   * value.
   */
  public int notificationCount = 0;
  
  
  /**
   * The JVM initializes this holder on the first getInstance call, so the instance and its Handler
   * are created then, on the calling thread's Looper.
   */
  public static class InstanceHolder {
    public static NotificationHelper instance = new NotificationHelper();
  }
  
  public static NotificationHelper getInstance() {
    return InstanceHolder.instance;
  }
  
  public NotificationHelper() {
    handler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
        MessageDispatcher.cancelNotification(msg.what);
      }
    };
  }
  
  
  public void notifyInstallComplete(Context context, String packageName) {
    try {
      AppUtils.AppInfo localApp = AppUtils.getAppInfo(packageName);
      // If no app info is found for the package, the method returns without posting anything.
      if (localApp == null) {
        return;
      }
      
      // A distinct request code per notification stops FLAG_UPDATE_CURRENT from replacing the
      // extras of an earlier notification's PendingIntent.
      int notificationId = ++notificationCount;
    
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // The package name is passed as the notification channel id.
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, packageName);
      RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view_package_installed);
      notificationView.setTextViewText(R.id.notification_title, localApp.getName() + "安装完成");
      // Corner radius of 8 dp is converted to pixels before the icon bitmap is rounded.
      notificationView.setImageViewBitmap(R.id.notification_icon, ImageUtils.toRoundCorner(ImageUtils.drawable2Bitmap(localApp.getIcon()), DensityUtils.dp2px(8f)));
  
      // The broadcast carries the package name and notification id, so its receiver knows which
      // app to open and which notification it came from.
      Intent intent = new Intent("com.telvovex.app.store.hd.openApp");
      intent.putExtra("packageName", packageName);
      intent.putExtra("notificationId", notificationId);
      // The same PendingIntent serves as the click action on the launch view and as the
      // full-screen intent.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      notificationView.setOnClickPendingIntent(R.id.launch, pendingIntent);
      notificationBuilder.setContent(notificationView)
        .setTicker(localApp.getName() + "安装完成")
        .setAutoCancel(true)
        .setFullScreenIntent(pendingIntent, true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSmallIcon(R.drawable.ic_small);
      Notification notification = notificationBuilder.build();
      
      notificationManager.notify(notificationId, notification);
      
      // After 3000 ms the handler receives a message whose what field is this notification's id.
      handler.sendEmptyMessageDelayed(notificationId, 3000);
    } catch (Exception e) {
      
    }
  }
  
  
  public void notifyGameReserved(Context context, int gameId, String packageName, String appName, Bitmap appIconBitmap) {
    try {
      
      int notificationId = ++notificationCount;
    
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Unlike notifyInstallComplete, this builder is created without a channel id.
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
      RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view_game_reserve_published);
      notificationView.setTextViewText(R.id.notification_title, "你预约的游戏" + appName + "已经上线");
      // The caller supplies the icon bitmap, so no app lookup happens here.
      notificationView.setImageViewBitmap(R.id.notification_icon, ImageUtils.toRoundCorner(appIconBitmap, DensityUtils.dp2px(8f)));
  
      Intent intent = new Intent("com.telvovex.app.store.hd.openAppDetail");
      intent.putExtra("gameId", gameId);
      intent.putExtra("packageName", packageName);
      intent.putExtra("appName", appName);
      intent.putExtra("notificationId", notificationId);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      notificationView.setOnClickPendingIntent(R.id.launch, pendingIntent);
      notificationBuilder.setContent(notificationView)
        .setTicker("你预约的游戏" + appName + "已经上线")
        .setAutoCancel(true)
        .setFullScreenIntent(pendingIntent, true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSmallIcon(R.drawable.ic_small);
      Notification notification = notificationBuilder.build();
      
      notificationManager.notify(notificationId, notification);
  
      // As in notifyInstallComplete, after 3000 ms the notification id is handed to MessageDispatcher.
      handler.sendEmptyMessageDelayed(notificationId, 3000);
    } catch (Exception e) {
      
    }
  }
  
  
}
