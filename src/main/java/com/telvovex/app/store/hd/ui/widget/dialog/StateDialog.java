/*
 * Full-screen status dialog with an icon and a message, switched between loading, success and
 * error by refreshState. Loading spins the icon and cancels any pending auto-close. Success and
 * error stop the spin and close the dialog two seconds later through stateHandler. release stops
 * the animation and removes all pending messages before discarding the handler.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.telvovex.app.store.hd.R;

import unnamed.ActivityNavigator;

public class StateDialog extends AppCompatDialog implements View.OnClickListener {

    public final static String TAG = StateDialog.class.getSimpleName();

    public Context context;

    public View mView;
    public ImageView ivStateIcon;
    public TextView tvStateNotice;
    public RotateAnimation loadingRotateAnim;

    /**
     * Indexed by State.getValue(), so the array order has to match the enum: the loading icon at
     * 0, success at 1 and error at 2.
     */
    public int[] stateIcon = {R.drawable.dialog_state_loading, R.drawable.dialog_state_success, R.drawable.dialog_state_error};

    public enum State {
        LOADING(0), SUCCESS(1), ERROR(2);

        public final int value;

        State(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Message code that the handler turns into a dismiss call.
     */
    public final int DISMISS = 1;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the dialog, and the delayed dismiss runs on that thread.
     */
    public Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == DISMISS) {
                dismiss();
            }
        }
    };

    public StateDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_state, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            //去掉dialog默认的padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(mView);

        ivStateIcon = mView.findViewById(R.id.iv_state_icon);
        tvStateNotice = mView.findViewById(R.id.tv_state_notice);
    }

    @Override
    public void onClick(View v) {
        // A click on the bind-phone id opens phone binding and then closes the dialog; the cancel
        // id only closes it.
        switch (v.getId()) {
            case R.id.btn_bind_phone:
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

    public void refreshState(State state, String notice) {
        // For example, SUCCESS has value 1 and so selects dialog_state_success.
        ivStateIcon.setBackgroundResource(stateIcon[state.getValue()]);
        tvStateNotice.setText(notice);
        if (state == State.LOADING) {
            if (stateHandler != null) {
                stateHandler.removeMessages(DISMISS);
            }
            if (loadingRotateAnim == null) {
                // Built once and reused: one full turn about the icon's centre every 1500 ms at
                // constant speed, repeating until the animation is cleared.
                loadingRotateAnim = new RotateAnimation(0,360,
                        Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                loadingRotateAnim.setDuration(1500);
                loadingRotateAnim.setInterpolator(new LinearInterpolator());
                loadingRotateAnim.setRepeatCount(Animation.INFINITE);
            }
            ivStateIcon.startAnimation(loadingRotateAnim);
        } else {
            ivStateIcon.clearAnimation();
            // Success and error close the dialog after 2000 ms. Each such call queues another
            // dismiss; a later loading state removes any still pending.
            stateHandler.sendEmptyMessageDelayed(DISMISS, 2000);
        }
    }

    public void release() {
        if(ivStateIcon != null) {
            ivStateIcon.clearAnimation();
        }

        if(stateHandler != null) {
            // Passing null removes every pending message and callback, so no queued dismiss fires
            // after release.
            stateHandler.removeCallbacksAndMessages(null);
            stateHandler = null;
        }
    }
}
