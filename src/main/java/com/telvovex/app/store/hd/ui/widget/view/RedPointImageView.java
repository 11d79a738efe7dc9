/*
 * DownloadManager2 status callbacks keep a set of package names whose download is under way.
 * Connection, wait and progress callbacks add the name. Pause, stop, finish, error and the install
 * and uninstall callbacks remove it, and the subscription and upgrade callbacks do nothing.
 * markActive asks for a redraw only when the set really changed, and onDraw paints the point while
 * the set holds at least one name.
 */
package com.telvovex.app.store.hd.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.AppStatusListener;
import unnamed.DownloadManager2;

/**
 * Image button (the top bar's download entry) that draws a red point at its top-right corner
 * while any download is connecting, waiting or running. It listens to DownloadManager2 from
 * creation until release() or clear().
 */
public class RedPointImageView extends AppCompatImageView implements AppStatusListener {

    /**
     * Copy-on-write set, so the callbacks and onDraw can use it from different threads without
     * locking; a name already present is not added a second time.
     */
    public final Set<String> activePackages = new CopyOnWriteArraySet<>();
    public Paint pointPaint;

    public RedPointImageView(Context context) {
        this(context, null);
    }

    public RedPointImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.RED);
        // Registering in the constructor means every instance, including ones inflated from XML,
        // starts listening at once; only release() or clear() removes it from the manager.
        DownloadManager2.getInstance().addListener(this);
    }

    /**
     * Stops listening; called when the screen is destroyed.
     */
    public void release() {
        DownloadManager2.getInstance().removeListener(this);
        activePackages.clear();
    }

    public void clear() {
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!activePackages.isEmpty()) {
            // The radius is a tenth of the shorter side, and the centre sits two radii in from the
            // right and top edges: a 100 by 80 view gives radius 8 centred at (84, 16).
            float radius = Math.min(getWidth(), getHeight()) / 10F;
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, pointPaint);
        }
    }

    public final void markActive(String packageName, boolean active) {
        // add and remove report whether the set changed, so repeated progress callbacks for a
        // package already marked, or a stop for one never marked, cause no redraw; postInvalidate
        // may be called from a thread other than the UI thread.
        boolean changed = active ? activePackages.add(packageName) : activePackages.remove(packageName);
        if (changed) {
            postInvalidate();
        }
    }

    @Override
    public void onConnection(String packageName) {
        markActive(packageName, true);
    }

    @Override
    public void onDownloadWait(String packageName) {
        markActive(packageName, true);
    }

    @Override
    public void onDownloading(String packageName, String speed, long downloadLength, long totalLength) {
        markActive(packageName, true);
    }

    @Override
    public void onDownloadPause(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onDownloadStop(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onDownloadFinish(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onError(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onInstall(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onInstallStart(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onInstallFinish(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onUninstallFinish(String packageName) {
        markActive(packageName, false);
    }

    @Override
    public void onSubscribe(String packageName) {
    }

    @Override
    public void onSubscribed(String packageName) {
    }

    @Override
    public void onUpgrade(String packageName) {
    }
}
