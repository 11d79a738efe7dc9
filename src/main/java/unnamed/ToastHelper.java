/*
 * Shows a message in a centered toast that uses a custom inflated layout on the application
 * context. If any step throws, it shows the same text with ToastUtils.showShort instead.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.telvovex.app.store.hd.R;

public class ToastHelper {
  
  public static void showToast(String message) {
    try {
      Toast toast = new Toast(Utils.getApp());
      toast.setGravity(Gravity.CENTER, 0, 0);
      // Inflated with no parent, then attached to the toast through setView.
      View toastView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.home_toast_base_view, null);
      ((TextView) toastView.findViewById(R.id.message)).setText(message);
      toast.setView(toastView);
      toast.show();
    } catch (Exception e) {
      ToastUtils.showShort(message);
    }
  }
  
}
