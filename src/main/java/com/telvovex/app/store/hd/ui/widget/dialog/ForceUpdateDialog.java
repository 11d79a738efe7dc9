/*
 * Update prompt in which back press, the close icon and the exit button each end the whole process
 * with System.exit(0) instead of closing the dialog. The update button hands the stored update
 * info to an UpdateLoadingDialog and closes this one. Callers construct the dialog and then pass
 * the info through setUpDateInfoViewBean, which fills in the version, size and notes text.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;

public class ForceUpdateDialog extends AppCompatDialog implements View.OnClickListener {

    public View mView;
    public Context context;

    public AppCompatImageView ivClose;
    public AppCompatTextView tvVersion;
    public AppCompatTextView tvSize;
    public AppCompatTextView tvUpdateInfo;
    public AppCompatButton btnUpdate;
    public AppCompatButton btnExit;
    public UpdateInfoViewBean upDateInfoViewBean;

    public ForceUpdateDialog(Context context) {
        super(context, R.style.FullWidthDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_force_update, null);
        // Requested before setContentView, since the window rejects feature requests once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            //去掉dialog默认的padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置动画
            window.setWindowAnimations(R.style.PopupAnimation);
        }

        setContentView(mView);

        ivClose = mView.findViewById(R.id.iv_close);
        tvVersion = mView.findViewById(R.id.tv_app_version);
        tvSize = mView.findViewById(R.id.tv_app_size);
        tvUpdateInfo = mView.findViewById(R.id.tv_update_info);
        btnUpdate = mView.findViewById(R.id.btn_update_app);
        btnExit = mView.findViewById(R.id.btn_exit_launcher);

        ivClose.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                System.exit(0);
                break;
            case R.id.btn_update_app:
                // Without update info no loading dialog is shown, and the button only dismisses
                // this dialog.
                if (upDateInfoViewBean != null) {
                    UpdateLoadingDialog updateLoadingDialog = new UpdateLoadingDialog(context);
                    updateLoadingDialog.setUpDateInfoViewBean(upDateInfoViewBean);
                    updateLoadingDialog.show();
                }
                dismiss();
                break;
            case R.id.btn_exit_launcher:
                System.exit(0);
                break;
            default:
                break;
        }
    }

    /**
     * Needs the views the constructor created, so it works any time after construction. Passing
     * null clears the stored info but leaves the text already shown unchanged.
     */
    public void setUpDateInfoViewBean(UpdateInfoViewBean upDateInfoViewBean) {
        this.upDateInfoViewBean = upDateInfoViewBean;
        if (upDateInfoViewBean != null) {
            tvVersion.setText(upDateInfoViewBean.getVersionName());
            tvSize.setText(upDateInfoViewBean.getSize());
            tvUpdateInfo.setText(upDateInfoViewBean.getUpdateInfo());
        }
    }
}
