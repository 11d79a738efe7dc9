/*
 * Full-screen notice dialog with a single acknowledgement button that dismisses it.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.telvovex.app.store.hd.R;

public class SubscribeSuccessDialog extends AppCompatDialog implements View.OnClickListener {

    public static final String TAG = SubscribeSuccessDialog.class.getSimpleName();

    public View mView;
    public Context context;
    public Button btnOk;

    public SubscribeSuccessDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe_success, null);
        // Requested before setContentView, because a window refuses feature requests once its
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            //去掉dialog默认的padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(mView);

        btnOk = mView.findViewById(R.id.btn_i_know);
        // The dialog registers itself as the only click listener, so onClick sees just this
        // button; any other view falls through to the default branch.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_i_know:
                dismiss();
                break;
            default:
                break;
        }
    }
}
