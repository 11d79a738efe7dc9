/*
 * Shows an update prompt whose close, remind-later, update and ignore controls all dismiss it. The
 * constructor builds the window and wires the listeners; setUpDateInfoViewBean then supplies the
 * bean, which fills the version, size and notes text and is kept for onClick. Update passes that
 * same bean and context to an UpdateLoadingDialog and shows it, and ignore records the bean's
 * version code in shared preferences. With no bean set, both of those only close the prompt.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.blankj.utilcode.util.SPUtils;

public class UpdateDialog extends AppCompatDialog implements View.OnClickListener {
    public Context context;
    public View mView;
    public AppCompatImageView ivClose;
    public AppCompatTextView tvVersion, tvSize, tvUpdateInfo;
    public AppCompatButton btnUpdate, btnIgnore, btnRemindLater;
    public UpdateInfoViewBean upDateInfoViewBean;

    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.mView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        // The title feature has to be requested before setContentView below, or the window rejects
        // the request with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background shape be the
            // visible dialog.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.UpdateDialogAnimation);
        }
        setContentView(mView);
        this.ivClose = mView.findViewById(R.id.iv_close);
        this.tvVersion = mView.findViewById(R.id.tv_version);
        this.tvSize = mView.findViewById(R.id.tv_size);
        this.tvUpdateInfo = mView.findViewById(R.id.tv_update_info);
        this.btnUpdate = mView.findViewById(R.id.btn_update);
        this.btnIgnore = mView.findViewById(R.id.btn_ignore);
        this.btnRemindLater = mView.findViewById(R.id.btn_remind_later);
        ivClose.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnIgnore.setOnClickListener(this);
        btnRemindLater.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.btn_remind_later:
                dismiss();
                break;
            case R.id.btn_update:
                if (null != upDateInfoViewBean) {
                    UpdateLoadingDialog loadingDialog = new UpdateLoadingDialog(context);
                    loadingDialog.setUpDateInfoViewBean(upDateInfoViewBean);
                    loadingDialog.show();
                }
                dismiss();
                break;
            case R.id.btn_ignore:
                if (null != upDateInfoViewBean) {
                    // Stored under "ignoreVersion" with the commit flag true, so the write
                    // finishes synchronously before the dialog goes away.
                    SPUtils.getInstance().put("ignoreVersion", upDateInfoViewBean.getVersionCode(), true);
                }
                dismiss();
                break;
        }
        // Runs after every branch, including ids that match no case, so each click is reported to
        // the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setUpDateInfoViewBean(UpdateInfoViewBean upDateInfoViewBean) {
        this.upDateInfoViewBean = upDateInfoViewBean;
        // A null bean is still stored, which turns update and ignore into plain dismissals, and
        // the text views keep whatever they showed before.
        if (upDateInfoViewBean != null) {
            this.tvVersion.setText(upDateInfoViewBean.getVersionName());
            this.tvSize.setText(upDateInfoViewBean.getSize());
            this.tvUpdateInfo.setText(upDateInfoViewBean.getUpdateInfo());
        }
    }
}
