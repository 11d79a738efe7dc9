/*
 * Bottom sheet that asks whether to take a new picture or pick one from the album. The constructor
 * stores the caller's callback before building the views. Each button calls the matching callback
 * method, and every click then dismisses the dialog. show applies the bottom placement each time
 * the dialog appears.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.telvovex.app.store.hd.R;

public class ObtainImageDialog extends AppCompatDialog implements View.OnClickListener {

    public static final String TAG = ObtainImageDialog.class.getSimpleName();

    public ObtainImageCallback obtainImageCallBack;
    public Button btnFromCamera;
    public Button btnFromAlbum;
    public View mView;

    /**
     * Receives the user's choice. The dialog does nothing else with it, so obtaining the image is
     * left to the implementer.
     */
    public interface ObtainImageCallback {
        void onAlbumSelected();

        void onCameraSelected();
    }

    public ObtainImageDialog(Context context, ObtainImageCallback callback) {
        super(context);
        obtainImageCallBack = callback;
        init(context);
    }

    private void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_obtain_image, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            //去掉dialog默认的padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置动画
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }

        setContentView(mView);

        btnFromCamera = mView.findViewById(R.id.btn_from_camera);
        btnFromAlbum = mView.findViewById(R.id.btn_from_album);

        btnFromCamera.setOnClickListener(this);
        btnFromAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null callback is skipped, so the dialog still closes on either button.
        switch (v.getId()) {
            case R.id.btn_from_camera:
                if (obtainImageCallBack != null) {
                    obtainImageCallBack.onCameraSelected();
                }
                break;
            case R.id.btn_from_album:
                if (obtainImageCallBack != null) {
                    obtainImageCallBack.onAlbumSelected();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        // The size and position attributes are set after super.show(), on the window as shown. The
        // sheet is pinned to the bottom at full width and content height, with no background
        // dimming. The decor padding is removed so the sheet reaches both screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
