package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastHelper {
  
  public static void showToast(String message) {
    try {
      Toast toast = new Toast(Utils.d());
      toast.setGravity(Gravity.CENTER, 0, 0);
      View toastView = LayoutInflater.from(Utils.d()).inflate(R.layout.home_toast_base_view, null);
      ((TextView) toastView.findViewById(R.id.message)).setText(message);
      toast.setView(toastView);
      toast.show();
    } catch (Exception e) {
      ToastFallback.show(message);
    }
  }
  
}
