package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that reports only the Enter key: onEnter runs once per press (on key down) and the
 * key up is consumed too. Other keys pass through.
 */
public abstract class OnKeyListener implements View.OnKeyListener {

    public abstract boolean onEnter(View view);

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return event.getAction() != KeyEvent.ACTION_DOWN || onEnter(v);
    }
}
