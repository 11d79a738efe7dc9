/*
 * Draws one download and install control whose look and click action both follow the
 * DownloadStatus held in state. Host code attaches an AppViewBean and a BindCallback with bindApp,
 * then pushes status changes through bindEvent and percentages through setDownloadProgress; each
 * of these invalidates, so onDraw repaints the matching frame, icon, progress arc or centred
 * label. onMeasure caches width and height and places the drawables by layoutMode, and drawing and
 * the layout animation both read those cached values. Touch events toggle the pressed flag for the
 * pressed look, and onClick sends the current state to one callback method, logging an analytics
 * event first when statId and statName are set. On INSTALL_FINISH a one-shot animation grows the
 * background from a height-wide shape to the full width, with clicks disabled while it runs.
 */
package com.telvovex.app.store.hd.ui.widget.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppItemView;
import unnamed.Analytics;
import unnamed.BindCallback;
import unnamed.DensityUtils;
import unnamed.DownloadStatus;
import com.blankj.utilcode.util.StringUtils;

/**
 * The class is its own click listener and its own animator listener, so onClick and the
 * onAnimation callbacks below are driven by the framework and by the AnimatorSet built in
 * startLayoutAnimation.
 */
public class DownloadButton extends AppCompatButton implements View.OnClickListener, Animator.AnimatorListener, AppItemView {

    //===================================================
    //资源
    //===================================================
    public Drawable frameDrawable;
    /**
     * Drawn in place of frameDrawable while pressed is true; onMeasure gives both the same bounds,
     * and icon placement reads only frameDrawable's bounds.
     */
    public Drawable pressedFrameDrawable;
    /**
     * Full-size background for the text states; startLayoutAnimation changes its bounds on every
     * frame, and onMeasure resets them to the whole view.
     */
    public Drawable normalBackground;
    public Drawable pressedBackground;
    /**
     * Background for the OUTLINE and SUBSCRIBED states, which draw no pressed variant.
     */
    public Drawable subscribedBackground;
    public Drawable installIcon;
    public Drawable pauseIcon;
    public Drawable upgradeIcon;
    /**
     * Shared by DOWNLOADING, CONNECTION, INSTALL_START and DOWNLOAD_WAIT, so those states differ
     * only in whether a progress arc is drawn over it.
     */
    public Drawable waitIcon;
    /**
     * Its colour is switched to emu_text_dialog_title by the text-mode INSTALL branch and is not
     * switched back, so once that branch has drawn, later text states use that colour too.
     */
    public Paint textPaint;
    /**
     * Draws the progress arc; onDraw flips its style to FILL in some branches, and every branch
     * that draws an arc sets it back to STROKE first.
     */
    public Paint strokePaint;

    //===================================================
    //参数
    //===================================================
    /**
     * 进度圆弧与边界的间距
     */
    public int strokeInset = 1;
    /**
     * 进度条宽度
     */
    public int strokeWidth = DensityUtils.dp2px(1.0F);
    /**
     * 进度条颜色
     */
    public int strokeColor = getResources().getColor(R.color.emu_color_green);
    /**
     * 动画时长
     */
    public int animDuration = 500;




    //===================================================
    //视图和数据
    //===================================================
    public AppViewBean appViewBean;
    /**
     * Starts as INSTALL, and bindEvent ignores a status equal to the current one, so a first
     * bindEvent(INSTALL) does not repaint.
     */
    public DownloadStatus state = DownloadStatus.INSTALL;
    /**
     * When null, onClick only reports the click to the auto-track helper and calls no action.
     */
    public BindCallback actionListener;

    /**
     * Kept so onClick can pass it to subscribeGame.
     */
    public Context context;
    /**
     * Taken from the measure spec sizes, not from the measured dimensions; zero until the first
     * onMeasure, so an animation started earlier leaves the background unchanged.
     */
    public int width;
    public int height;
    /**
     * Percentage from 0 to 100: setDownloadProgress clamps into this range and bindEvent sets it
     * to 0 or 100 for some states.
     */
    public int progress;
    /**
     * Set on touch down and cleared on up or cancel; onDraw uses it to pick the pressed drawables.
     */
    public boolean pressed;
    /**
     * 当前显示模式，ICON和TEXT两种
     */
    public int iconMode;
    /**
     * 带动画的布局
     */
    public static final int MODE_HORIZONTAL = 0x01;
    public static final int MODE_VERTICAL = 0x02;
    public static final int MODE_CIRCLE = 0x03;
    /**
     * Used when the XML attribute is absent or the one-argument constructor is used.
     */
    public int layoutMode = MODE_CIRCLE;


    /**
     * Instance fields rather than constants; they are initialised before the constructor body
     * runs, so readAttributes can already use MODE_ICON as its default.
     */
    public int MODE_ICON = 0x01;
    public int MODE_TEXT = 0x02;
    /**
     * 状态文字列表
     */
    public String[] labels = new String[]{"安装", "打开", "预约", "已预约","已下架"};


    /**
     * Analytics context; onClick logs events only when statId and statName are both non-empty,
     * while statSource may be empty.
     */
    public String statId;
    public String statName;
    public String statSource;


    /**
     * Only stores the values; they are read at click time, so calling this after bindApp still
     * takes effect on the next click.
     */
    public void setStatInfo(String statId,String statName,String statSource){
        this.statId = statId;
        this.statName = statName;
        this.statSource = statSource;

    }


    /**
     * Skips readAttributes, so layoutMode keeps MODE_CIRCLE and iconMode stays 0.
     */
    public DownloadButton(Context context) {
        super(context);
        initResources(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initResources(context);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initResources(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Reads the layout and icon modes from the DownloadButtonView styleable, falling back to
        // MODE_CIRCLE and MODE_ICON.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DownloadButtonView);
        layoutMode = typedArray.getInteger(R.styleable.DownloadButtonView_layout_mode, MODE_CIRCLE);
        iconMode = typedArray.getInteger(R.styleable.DownloadButtonView_icon_mode, MODE_ICON);
        // Returns the TypedArray to the framework once both values have been read.
        typedArray.recycle();
    }

    /**
     * Loads every drawable and builds both paints; the drawables get bounds only in onMeasure, so
     * anything drawn before the first measure has empty bounds.
     */
    public final void initResources(Context context) {
        this.context = context;
        frameDrawable = context.getResources().getDrawable(R.drawable.circle_shape);
        pressedFrameDrawable = context.getResources().getDrawable(R.drawable.circle_shape_pressed);
        normalBackground = context.getResources().getDrawable(R.drawable.round_rect_shape);
        pressedBackground = context.getResources().getDrawable(R.drawable.round_rect_shape_pressed);
        subscribedBackground = context.getResources().getDrawable(R.drawable.round_rect_subscribe_shape);
        installIcon = context.getResources().getDrawable(R.mipmap.emu_ic_download_install);
        pauseIcon = context.getResources().getDrawable(R.mipmap.emu_ic_downloads_resume);
        upgradeIcon = context.getResources().getDrawable(R.mipmap.emu_ic_download_upgrade);
        waitIcon = context.getResources().getDrawable(R.mipmap.emu_ic_downloads_pause);


        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.emu_text_dialog_content));
        // Copies the button's current text size once; later setTextSize calls do not reach
        // textPaint.
        textPaint.setTextSize(getTextSize());

        setFocusable(false);
        // Registers the view as its own click listener; a View holds one click listener, so an
        // outside setOnClickListener would replace this handling.
        setOnClickListener(this);
    }

    @Override
    public AppViewBean getAppViewBean() {
        return appViewBean;
    }

    @Override
    public void bindApp(AppViewBean appViewBean, BindCallback actionListener) {
        this.appViewBean = appViewBean;
        this.actionListener = actionListener;
    }

    @Override
    public void bindEvent(DownloadStatus status) {
        if (this.state == status) {
            return;
        }
        this.state = status;

        switch (state) {
            case DOWNLOADING:
            case DOWNLOAD_PAUSE:
            case DOWNLOAD_WAIT:
            case CONNECTION:
                invalidate();
                break;
            // Clearing progress means a later DOWNLOADING state starts its arc empty instead of at
            // the old value.
            case DOWNLOAD_STOP:
            case UNINSTALL_FINISH:
                this.progress = 0;
                invalidate();
                break;
            case INSTALL_START:
                // A full circle: 360 * 100 / 100 draws 360 degrees around the wait icon.
                this.progress = 100;
                invalidate();
                break;
            case INSTALL_FINISH:
                // No invalidate here; each animation frame invalidates, and if no animator is
                // built nothing is redrawn.
                startLayoutAnimation();
                break;
            default:
                invalidate();
        }
    }


    /**
     * Animates the left and right edges of normalBackground from a height-wide shape to the full
     * width. With width 200 and height 60: horizontal runs the offset 140 to 0, so the right edge
     * goes 60 to 200; vertical moves the left edge 140 to 0; circle runs 70 to 0, giving bounds
     * (70,0,130,60) growing to (0,0,200,60).
     */
    public final void startLayoutAnimation() {
        ValueAnimator animator = null;
        switch (layoutMode) {
            case MODE_HORIZONTAL:
                int distance = width - height;
                animator = ValueAnimator.ofInt(distance, 0);//距离
                animator.setDuration(animDuration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int offset = (Integer) animation.getAnimatedValue();
                        normalBackground.setBounds(0, 0, width - offset, height);
                        invalidate();
                    }
                });
                break;
            case MODE_VERTICAL:
                animator = ValueAnimator.ofInt(width - height, 0);//距离
                animator.setDuration(animDuration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int offset = (Integer) animation.getAnimatedValue();
                        normalBackground.setBounds(offset, 0, width, height);
                        invalidate();
                    }
                });
                break;
            case MODE_CIRCLE:
                animator = ValueAnimator.ofInt((width - height) / 2, 0);//距离
                animator.setDuration(animDuration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int offset = (Integer) animation.getAnimatedValue();
                        normalBackground.setBounds(offset, 0, width - offset, height);
                        invalidate();
                    }
                });
                break;
        }

        // The animator stays null only when layoutMode is not one of the three modes, and then no
        // animation runs.
        if (animator != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(animDuration);
            animatorSet.play(animator);
            // Registering this class makes onAnimationStart and onAnimationEnd turn clicking off
            // and back on around the animation.
            animatorSet.addListener(this);
            animatorSet.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int dimens = Math.min(width, height);

        switch (layoutMode) {
            case MODE_HORIZONTAL:
                pressedFrameDrawable.setBounds(0, 0, dimens, height);
                frameDrawable.setBounds(0, 0, dimens, height);
                break;
            case MODE_VERTICAL:
                pressedFrameDrawable.setBounds(width - dimens, 0, width, height);
                frameDrawable.setBounds(width - dimens, 0, width, height);
                break;
            case MODE_CIRCLE:
                pressedFrameDrawable.setBounds((width - dimens) / 2, (height - dimens) / 2, (width - dimens) / 2 + dimens, (height - dimens) / 2 + dimens);
                frameDrawable.setBounds((width - dimens) / 2, (height - dimens) / 2, (width - dimens) / 2 + dimens, (height - dimens) / 2 + dimens);
                break;
        }

        // Resets all full-size backgrounds on each measure, including normalBackground while it is
        // being animated; the next animation frame sets it again.
        normalBackground.setBounds(0, 0, width, height);
        pressedBackground.setBounds(0, 0, width, height);
        subscribedBackground.setBounds(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (state) {
            case UPGRADE: {
                if (pressed) {
                    pressedFrameDrawable.draw(canvas);
                } else {
                    frameDrawable.draw(canvas);
                }

                // Bounds are read from frameDrawable even when the pressed frame was drawn, which
                // works because onMeasure gives both the same bounds.
                Rect rect = frameDrawable.getBounds();
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                upgradeIcon.setBounds(left + (right - left) / 4, (bottom - top) / 4, left + 3 * (right - left) / 4, 3 * (bottom - top) / 4);
                upgradeIcon.draw(canvas);
                break;
            }
            case INSTALL:
            case DOWNLOAD_STOP:
            case UNINSTALL_FINISH:
            case ERROR: {
                if (iconMode == MODE_ICON) {
                    if (pressed) {
                        pressedFrameDrawable.draw(canvas);
                    } else {
                        frameDrawable.draw(canvas);
                    }
                    Rect rect = frameDrawable.getBounds();
                    int left = rect.left;
                    int top = rect.top;
                    int right = rect.right;
                    int bottom = rect.bottom;

                    installIcon.setBounds(left + (right - left) / 4, (bottom - top) / 4, left + 3 * (right - left) / 4, 3 * (bottom - top) / 4);
                    installIcon.draw(canvas);
                } else if (iconMode == MODE_TEXT) {
                    if (pressed) {
                        pressedBackground.draw(canvas);
                    } else {
                        normalBackground.draw(canvas);
                    }
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    textPaint.setColor(getResources().getColor(R.color.emu_text_dialog_title));
                    // Centres the label: x is half the leftover width, and the baseline is half
                    // the leftover height minus fontMetrics.top, which is negative. With height
                    // 60, top -20 and bottom 5 this gives 17.5 + 20 = 37.5.
                    canvas.drawText(labels[0], (width - textPaint.measureText(labels[0])) / 2, (height - Math.abs(fontMetrics.top - fontMetrics.bottom)) / 2 - fontMetrics.top, textPaint);
                }
                break;
            }
            case DOWNLOADING:
            case CONNECTION:
            case INSTALL_START: {
                if (pressed) {
                    pressedFrameDrawable.draw(canvas);
                } else {
                    frameDrawable.draw(canvas);
                }


                Rect rect = frameDrawable.getBounds();
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                strokePaint.setStyle(Paint.Style.FILL);

                waitIcon.setBounds(left + (right - left) / 4, (bottom - top) / 4, left + 3 * (right - left) / 4, 3 * (bottom - top) / 4);
                waitIcon.draw(canvas);

                strokePaint.setStyle(Paint.Style.STROKE);
                // The arc starts at -90 degrees, the top, and sweeps clockwise; the sweep uses
                // integer math, so progress 33 gives 11880 / 100 = 118 degrees.
                canvas.drawArc(new RectF(left + strokeInset, top + strokeInset, right - strokeInset, bottom - strokeInset), -90, 360 * progress / 100, false, strokePaint);
                break;
            }
            case DOWNLOAD_PAUSE: {
                if (pressed) {
                    pressedFrameDrawable.draw(canvas);
                } else {
                    frameDrawable.draw(canvas);
                }

                Rect rect = frameDrawable.getBounds();
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                pauseIcon.setBounds(left + (right - left) / 4, (bottom - top) / 4, left + 3 * (right - left) / 4, 3 * (bottom - top) / 4);
                pauseIcon.draw(canvas);

                // Same arc as the downloading case, drawn around the pause icon instead of the
                // wait icon.
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(new RectF(left + strokeInset, top + strokeInset, right - strokeInset, bottom - strokeInset), -90, 360 * progress / 100, false, strokePaint);
                break;
            }
            case DOWNLOAD_WAIT: {
                if (pressed) {
                    pressedFrameDrawable.draw(canvas);
                } else {
                    frameDrawable.draw(canvas);
                }
                Rect rect = frameDrawable.getBounds();
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                // No arc is drawn in this state, so the wait icon appears without any progress.
                strokePaint.setStyle(Paint.Style.FILL);

                waitIcon.setBounds(left + (right - left) / 4, (bottom - top) / 4, left + 3 * (right - left) / 4, 3 * (bottom - top) / 4);
                waitIcon.draw(canvas);
                break;
            }
            case INSTALL_FINISH:
                if (pressed) {
                    // Bounds are set on every pressed draw, while the unpressed branch keeps
                    // whatever bounds the layout animation last gave normalBackground.
                    pressedBackground.setBounds(0, 0, width, height);
                    pressedBackground.draw(canvas);
                } else {
                    normalBackground.draw(canvas);
                }
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                canvas.drawText(labels[1], (width - textPaint.measureText(labels[1])) / 2, (height - Math.abs(fontMetrics.top - fontMetrics.bottom)) / 2 - fontMetrics.top, textPaint);
                break;
            case SUBSCRIBE: {
                if (pressed) {
                    pressedBackground.setBounds(0, 0, width, height);
                    pressedBackground.draw(canvas);
                } else {
                    normalBackground.draw(canvas);
                }
                Paint.FontMetrics fontMetrics2 = textPaint.getFontMetrics();
                canvas.drawText(labels[2], (width - textPaint.measureText(labels[2])) / 2, (height - Math.abs(fontMetrics2.top - fontMetrics2.bottom)) / 2 - fontMetrics2.top, textPaint);
                break;
            }
            case OUTLINE: {
                // No pressed variant: these states look the same whether or not they are touched.
                subscribedBackground.draw(canvas);
                Paint.FontMetrics subscribed = textPaint.getFontMetrics();
                canvas.drawText(labels[4], (width - textPaint.measureText(labels[4])) / 2, (height - Math.abs(subscribed.top - subscribed.bottom)) / 2 - subscribed.top, textPaint);
                break;
            }
            case SUBSCRIBED: {
                subscribedBackground.draw(canvas);
                Paint.FontMetrics subscribed = textPaint.getFontMetrics();
                canvas.drawText(labels[3], (width - textPaint.measureText(labels[3])) / 2, (height - Math.abs(subscribed.top - subscribed.bottom)) / 2 - subscribed.top, textPaint);
                break;
            }
            // Any other status draws only what the superclass draws.
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (actionListener == null) {
            // The click is still reported to the auto-track helper even though no action runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (state) {
            case INSTALL:
            case DOWNLOAD_STOP:
            case UNINSTALL_FINISH:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)){

                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    // Reads appViewBean here and in the callback below, so a listener bound
                    // without an app bean would fail on the first click.
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.setAction("action_download");
                    clickEvent.track();
                }
                actionListener.dispatchInstallBean(appViewBean);
                break;
            case DOWNLOADING:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)){

                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.setAction("action_downloading");
                    clickEvent.track();
                }
                actionListener.pauseDownload(appViewBean.getPackageName());
                break;
            case DOWNLOAD_PAUSE:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)){

                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.setAction("action_pause");
                    clickEvent.track();

                }
                actionListener.dispatchBean(appViewBean);
                break;
            case DOWNLOAD_WAIT:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)){

                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.setAction("action_wait");
                    clickEvent.track();
                }
                actionListener.cancelDownload(appViewBean.getPackageName());
                break;
            case CONNECTION:
                actionListener.deleteDownload(appViewBean.getPackageName());
                break;
            case INSTALL_FINISH:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)){
                    // Uses an open-app event instead of a click event, and sets no action name.
                    Analytics.OpenAppEvent openAppEvent = new Analytics.OpenAppEvent();
                    openAppEvent.setPage(statId);
                    openAppEvent.setPos(statName);
                    openAppEvent.setEle(statSource);
                    openAppEvent.setPackageName(appViewBean.getPackageName());
                    openAppEvent.setAppName(appViewBean.getName());
                    openAppEvent.track();
                }
                actionListener.handleRetry(appViewBean.getPackageName());
                break;
            case SUBSCRIBE:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)) {
                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    // Marks the event with a game type instead of an action name; SUBSCRIBED below
                    // does the same with its own value.
                    clickEvent.setGameType("subscribe");
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.track();
                }
                actionListener.subscribeGame(context, appViewBean,statId,statName,statSource);
                break;
            case SUBSCRIBED:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)) {
                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    clickEvent.setGameType("subscribed");
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.track();
                }
                actionListener.noopSubscribe(appViewBean,statId,statName,statSource);
                break;
            case ERROR:
                actionListener.dispatchSubscribeBean(appViewBean);
                break;
            case UPGRADE:
                if(!StringUtils.isEmpty(statId) && !StringUtils.isEmpty(statName)) {
                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage(statId);
                    clickEvent.setPos(statName);
                    clickEvent.setEle(statSource);
                    clickEvent.setPackageName(appViewBean.getPackageName());
                    clickEvent.setAppName(appViewBean.getName());
                    clickEvent.setAction("action_upgrade");
                    clickEvent.track();

                }
                actionListener.startDownload(appViewBean.getPackageName());
                break;
            default:
                break;
        }
        // Every path that reaches the switch reports the click here, matching the early-return
        // path above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setDownloadProgress(int progress) {
        if (this.progress == progress) {
            return;
        }
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Blocks clicks while the background is growing, so the INSTALL_FINISH action cannot run
        // during the animation.
        setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel() also calls onAnimationEnd, so clicks come back on after a cancelled
        // animation as well.
        setClickable(true);
        clearAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
