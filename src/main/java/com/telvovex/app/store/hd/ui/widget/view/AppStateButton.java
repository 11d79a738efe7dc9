/*
 * Draws a download-state button whose background and label follow the current DownloadStatus, and
 * turns clicks into download actions on the bound BindCallback. Callers bind the app and callback
 * with bindApp, optionally add analytics context with setStatInfo, and push state through
 * bindEvent, which redraws only when the state changes. onDraw paints a drawable chosen by the
 * state and by the pressed flag that onTouchEvent keeps current, then draws a centred label from
 * labels, sized from onMeasure. Clicks dispatch on the state's ordinal, and most branches first
 * send an analytics event when page and module are set.
 */
package com.telvovex.app.store.hd.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.Analytics;
import unnamed.AppItemView;
import unnamed.BindCallback;
import unnamed.DownloadStatus;
import com.blankj.utilcode.util.StringUtils;

public class AppStateButton extends AppCompatButton implements View.OnClickListener, AppItemView {

    public BindCallback actionListener;

    public Drawable normalDrawable;//普通状态下矩形背景
    public Drawable pressedDrawable;//点击后的矩形背景

    public Drawable installNormalDrawable;//普通状态下矩形背景
    public Drawable installPressedDrawable;//点击后的矩形背景
    public Drawable finishDrawable;
    /**
     * Starts as DOWNLOAD_PAUSE, so an unbound button draws the first label until bindEvent changes
     * the state.
     */
    public DownloadStatus state = DownloadStatus.DOWNLOAD_PAUSE;
    /**
     * Set by onTouchEvent and read by onDraw to choose the pressed drawable.
     */
    public boolean pressed;
    /**
     * Indexed by onDraw: 0 for pause, 1 for connecting or downloading, 2 for install start or
     * download finished, 3 for installed, 4 for waiting, and 5 for upgrade.
     */
    public String[] labels = new String[]{"继续", "暂停", "安装中","打开","等待中","更新"};
    public AppViewBean appViewBean;
    public Paint textPaint;//文字笔
    /**
     * Set in onMeasure from the measure specs and used for drawable bounds and text centring. Both
     * stay 0 until the first measure.
     */
    public int viewWidth;
    public int viewHeight;
    public Context context;

    /**
     * statModule holds the value passed as pos. Events are sent only when page and module are
     * non-empty; source may be empty.
     */
    public String statPage, statModule, statSource;

    public AppStateButton(Context context) {
        super(context);
        initResources(context);

    }

    public AppStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public AppStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * 绘制需要的东西
     */
    public final void initResources(Context context) {
        this.context = context;
        normalDrawable = context.getResources().getDrawable(R.drawable.app_state_bg_normal);
        pressedDrawable = context.getResources().getDrawable(R.drawable.app_state_bg_pressed);
        installNormalDrawable = context.getResources().getDrawable(R.drawable.app_state_bg_install_normal);
        finishDrawable = context.getResources().getDrawable(R.drawable.app_state_bg_finish);
        installPressedDrawable = context.getResources().getDrawable(R.drawable.app_state_bg_install_pressed);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.app_state_text_normal));
        // The text size is copied only once here, so later changes to the button's text size don't
        // reach the drawn label.
        textPaint.setTextSize(getTextSize());
        //取消焦点
        setFocusable(false);
        // The button listens to its own clicks, so an outside setOnClickListener would replace
        // this dispatch.
        setOnClickListener(this);
    }

    @Override
    public void bindApp(AppViewBean appViewBean, BindCallback actionListener) {
        this.appViewBean = appViewBean;
        this.actionListener = actionListener;
    }

    public void setStatInfo(String page, String pos, String source) {
        this.statPage = page;
        this.statModule = pos;
        this.statSource = source;
    }

    @Override
    public AppViewBean getAppViewBean() {
        return appViewBean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a bound callback there is nothing to dispatch, so only the analytics SDK hears
        // about the click.
        if (actionListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 按下载状态的序号分派点击动作
        switch (state.ordinal()) {
            // The cases name ordinals, not constants, so reordering or inserting DownloadStatus
            // values changes which action each state triggers. Ordinals with no case do nothing.
            case 4:
                if (!StringUtils.isEmpty(statPage) && !StringUtils.isEmpty(statModule)) {
                    Analytics.ClickEvent stat = new Analytics.ClickEvent();
                    stat.setPage(statPage);
                    stat.setPos(statModule);
                    stat.setEle(statSource);
                    // appViewBean is dereferenced here and in the branches below, so bindApp must
                    // have supplied a bean along with the callback.
                    stat.setPackageName(appViewBean.getPackageName());
                    stat.setAppName(appViewBean.getName());
                    stat.setAction("action_pause");
                    stat.track();
                }
                actionListener.dispatchBean(appViewBean);
                break;
            case 7:
                if (!StringUtils.isEmpty(statPage) && !StringUtils.isEmpty(statModule)) {
                    Analytics.ClickEvent stat = new Analytics.ClickEvent();
                    stat.setPage(statPage);
                    stat.setPos(statModule);
                    stat.setEle(statSource);
                    stat.setPackageName(appViewBean.getPackageName());
                    stat.setAppName(appViewBean.getName());
                    stat.setAction("action_wait");
                    stat.track();
                }
                actionListener.cancelDownload(appViewBean.getPackageName());
                break;
            // This branch sends no analytics event before deleting.
            case 1:
                actionListener.deleteDownload(appViewBean.getPackageName());
                break;
            case 2:
                if (!StringUtils.isEmpty(statPage) && !StringUtils.isEmpty(statModule)) {
                    Analytics.ClickEvent stat = new Analytics.ClickEvent();
                    stat.setPage(statPage);
                    stat.setPos(statModule);
                    stat.setEle(statSource);
                    stat.setPackageName(appViewBean.getPackageName());
                    stat.setAppName(appViewBean.getName());
                    stat.setAction("action_downloading");
                    stat.track();
                }
                actionListener.pauseDownload(appViewBean.getPackageName());
                break;
            case 9:
                // This branch reports an OpenAppEvent, with no action string, before calling
                // handleRetry.
                if (!StringUtils.isEmpty(statPage) && !StringUtils.isEmpty(statModule)) {
                    Analytics.OpenAppEvent stat = new Analytics.OpenAppEvent();
                    stat.setPage(statPage);
                    stat.setPos(statModule);
                    stat.setEle(statSource);
                    stat.setPackageName(appViewBean.getPackageName());
                    stat.setAppName(appViewBean.getName());
                    stat.track();
                }
                actionListener.handleRetry(appViewBean.getPackageName());
                break;
            case 11:
                if (!StringUtils.isEmpty(statPage) && !StringUtils.isEmpty(statModule)) {
                    Analytics.ClickEvent stat = new Analytics.ClickEvent();
                    stat.setPage(statPage);
                    stat.setPos(statModule);
                    stat.setEle(statSource);
                    stat.setPackageName(appViewBean.getPackageName());
                    stat.setAppName(appViewBean.getName());
                    stat.setAction("action_upgrade");
                    stat.track();
                }
                actionListener.startDownload(appViewBean.getPackageName());

                break;
            // Passes the whole bean, as the first case does, rather than the package name.
            case 6:
                actionListener.dispatchInstallBean(appViewBean);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void setDownloadProgress(int progress) {

    }

    @Override
    public void bindEvent(DownloadStatus state) {
        // Equal states return early, so repeated updates with the same status skip invalidate.
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // States not listed fall to the default and show only what the base button drew.
        switch (state) {
            case DOWNLOAD_PAUSE:
                // The bounds are reset on every draw because the size can change between frames.
                pressedDrawable.setBounds(0, 0, viewWidth, viewHeight);
                normalDrawable.setBounds(0, 0, viewWidth, viewHeight);
                if (pressed) {
                    pressedDrawable.draw(canvas);
                } else {
                    normalDrawable.draw(canvas);
                }

                Paint.FontMetrics fm2 = textPaint.getFontMetrics();
                // The colour is set per state because every state reuses the one textPaint: normal
                // text goes on the plain backgrounds, light text on the finish and install
                // backgrounds.
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_normal));
                // Centring: x = (width - text width) / 2, and baseline y = (height - text height)
                // / 2 - fm.top. With height 40, top -30 and bottom 8, the text height is 38, so y
                // = 1 + 30 = 31.
                canvas.drawText(labels[0], (viewWidth - textPaint.measureText(labels[0])) / 2, (viewHeight - Math.abs(fm2.top - fm2.bottom)) / 2 - fm2.top, textPaint);
                break;
            case CONNECTION:
            case DOWNLOADING:
                normalDrawable.setBounds(0, 0, viewWidth, viewHeight);
                pressedDrawable.setBounds(0, 0, viewWidth, viewHeight);
                if (pressed) {
                    pressedDrawable.draw(canvas);
                } else {
                    normalDrawable.draw(canvas);
                }
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_normal));
                canvas.drawText(labels[1], (viewWidth - textPaint.measureText(labels[1])) / 2, (viewHeight - Math.abs(fm.top - fm.bottom)) / 2 - fm.top, textPaint);
                break;
            case INSTALL_START:
            case DOWNLOAD_FINISH:
                // These two states have no pressed look; the finish drawable is drawn whatever the
                // value of pressed.
                finishDrawable.setBounds(0, 0, viewWidth, viewHeight);
                finishDrawable.draw(canvas);
                Paint.FontMetrics fm3 = textPaint.getFontMetrics();
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_light));
                canvas.drawText(labels[2], (viewWidth - textPaint.measureText(labels[2])) / 2, (viewHeight - Math.abs(fm3.top - fm3.bottom)) / 2 - fm3.top, textPaint);
                break;
            case INSTALL_FINISH:
                installNormalDrawable.setBounds(0, 0, viewWidth, viewHeight);
                installPressedDrawable.setBounds(0, 0, viewWidth, viewHeight);
                if (pressed) {
                    installPressedDrawable.draw(canvas);
                } else {
                    installNormalDrawable.draw(canvas);
                }
                Paint.FontMetrics fm4 = textPaint.getFontMetrics();
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_light));
                canvas.drawText(labels[3], (viewWidth - textPaint.measureText(labels[3])) / 2, (viewHeight - Math.abs(fm4.top - fm4.bottom)) / 2 - fm4.top, textPaint);
                break;

            case DOWNLOAD_WAIT:
                normalDrawable.setBounds(0, 0, viewWidth, viewHeight);
                pressedDrawable.setBounds(0, 0, viewWidth, viewHeight);
                if (pressed) {
                    pressedDrawable.draw(canvas);
                } else {
                    normalDrawable.draw(canvas);
                }
                Paint.FontMetrics fm5 = textPaint.getFontMetrics();
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_normal));
                canvas.drawText(labels[4], (viewWidth - textPaint.measureText(labels[4])) / 2, (viewHeight - Math.abs(fm5.top - fm5.bottom)) / 2 - fm5.top, textPaint);
                break;
            case UPGRADE:
                installNormalDrawable.setBounds(0, 0, viewWidth, viewHeight);
                installPressedDrawable.setBounds(0, 0, viewWidth, viewHeight);
                if (pressed) {
                    installPressedDrawable.draw(canvas);
                } else {
                    installNormalDrawable.draw(canvas);
                }
                Paint.FontMetrics fm6 = textPaint.getFontMetrics();
                textPaint.setColor(context.getResources().getColor(R.color.app_state_text_light));
                canvas.drawText(labels[5], (viewWidth - textPaint.measureText(labels[5])) / 2, (viewHeight - Math.abs(fm6.top - fm6.bottom)) / 2 - fm6.top, textPaint);

                break;
            default:
                break;
        }


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the sizes offered by the parent's specs after the base measure. onDraw uses these
        // values instead of getWidth and getHeight.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Redraws on press and on release so the pressed drawable appears and disappears
                // at once.
                pressed = true;
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                this.invalidate();
        }
        // Passing the event on keeps the base click handling, so onClick still fires after
        // ACTION_UP.
        return super.onTouchEvent(event);
    }


}
