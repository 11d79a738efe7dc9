/*
 * Full-screen, title-less dialog that offers to bind a phone number. The bind button opens the
 * phone-binding screen through ActivityNavigator and closes the dialog, while cancel only closes
 * it.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.telvovex.app.store.hd.R;

import unnamed.ActivityNavigator;

public class BindPhoneDialog extends AppCompatDialog implements View.OnClickListener {

    public static final String TAG = BindPhoneDialog.class.getSimpleName();

    public View mView;
    public Context context;
    public Button btnBindPhone;
    public Button btnCancel;

    public BindPhoneDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_bind_phone, null);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            //去掉dialog默认的padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(mView);

        btnBindPhone = mView.findViewById(R.id.btn_bind_phone);
        btnCancel = mView.findViewById(R.id.btn_cancel);

        btnBindPhone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_phone:
                // Navigation starts from the context given to the constructor and runs before the
                // dialog is dismissed.
                ActivityNavigator.openBindPhone(context);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
