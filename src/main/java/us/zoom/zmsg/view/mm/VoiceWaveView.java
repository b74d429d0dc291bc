/*
 * Draws a scrolling row of rounded vertical bars, one per recent volume sample, centred on the
 * drawing area's mid-height. setVolume only stores the latest level. A WaveHandler tick, repeated
 * every delayTime ms while the wave runs, appends that level to the sample list, drops the oldest
 * samples so the list fits the width, and invalidates. startWave resets the list to one seed
 * sample and schedules the first tick, while stopWave empties the list and cancels pending ticks.
 * Sizes that depend on layout are computed on the first onDraw only.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class VoiceWaveView extends View {
    private final Handler handler;
    private static final String LOG_TAG = "VoiceWaveView";
    private final Paint paint;
    private int waveColor;
    /* 横线的宽度 */
    private int lineWidth;
    /* 横线的高度 */
    private int lineHeight;
    /* 横线之间的空白宽度 */
    private int spaceWidth;
    /* 变化的时间 */
    private static int maxTime = 1000;
    /**
     * 绘制区域高度
     */
    private int waveHeight;
    private int leftPadding;
    /**
     * 绘制相对值的集合
     */
    private final ArrayList<Float> volumes;
    /**
     * 整体需要绘制的个数
     */
    private int totalDrawNumber;
    /**
     * 每次值向左偏移的距离
     */
    private int stepWidth;
    /**
     * 刷新时间
     */
    private int delayTime;

    /**
     * 临时的音量值
     */
    private float currentVolume;

    private boolean needsInit = true;
    /**
     * Multiplier setVolume applies to louder amplitudes.
     */
    private int ratio = 3;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handler = new WaveHandler(this);

        Context appContext = ZmBaseApplication.getAppContext();
        //默认值 线宽度:3dp 横线高度:33dp 横线之间的空白宽度:3dp
        try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView)) {
            waveColor = typedArray.getColor(R.styleable.VoiceWaveView_zm_waveColor, getResources().getColor(R.color.fill_fill_primary));
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveLineWidth, UiUtils.dpToPxWithContext(appContext, 3f));
            lineHeight = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveLineHeight, UiUtils.dpToPxWithContext(appContext, 33f));
            spaceWidth = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveSpaceWidth, UiUtils.dpToPxWithContext(appContext, 3f));
            maxTime = typedArray.getInt(R.styleable.VoiceWaveView_zm_waveMaxTime, 1000);
            ratio = typedArray.getInt(R.styleable.VoiceWaveView_zm_waveRatio, 3);
        } catch (Exception e) {
            // On failure only color and the three sizes are reset. maxTime and ratio keep the
            // values they already held, and because maxTime is static it may have been set by
            // another instance.
            waveColor = getResources().getColor(R.color.fill_fill_primary);
            lineWidth = UiUtils.dpToPxWithContext(appContext, 3f);
            lineHeight = UiUtils.dpToPxWithContext(appContext, 33f);
            spaceWidth = UiUtils.dpToPxWithContext(appContext, 3f);
        }

        // Distance from one bar's left edge to the next.
        stepWidth = spaceWidth + lineWidth;

        volumes = new ArrayList<>();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //线头形式
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void updateDrawParams() {
        int width = getWidth();
        int height = getHeight();
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        waveHeight = height - getPaddingTop() - getPaddingBottom();
        leftPadding = getPaddingLeft();
        totalDrawNumber = realWidth / stepWidth;
        // With realWidth 540 px and stepWidth 18 px, 30 bars fit, and delayTime is 1000 / 30 = 33
        // ms, so a sample scrolls across the row in about maxTime ms. When no bar fits, delayTime
        // is 0.
        delayTime = totalDrawNumber > 0 ? maxTime / totalDrawNumber : 0;

        LogHelper.log(
                LOG_TAG,
                "mRealWidth:%d, mTotalDrawNumber: %d, mDelayTime:%d",
                new Object[]{realWidth, totalDrawNumber, delayTime});

    }

    public void startWave() {

        if (volumes == null) {
            return;
        }
        // Clearing first makes a restart begin from a single seed bar instead of extending the old
        // trace.
        stopWave();

        //初始值
        currentVolume = 0.1f;
        volumes.add(currentVolume);
        // Before the first draw delayTime is still 0, so this first tick is sent without delay.
        handler.sendEmptyMessageDelayed(1, delayTime);
        invalidate();
    }

    public void stopWave() {
        if (volumes == null) {
            return;
        }
        volumes.clear();
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        if (paint == null) {
            return;
        }

        if (volumes == null) {
            return;
        }

        // Bar count and delay come from the first draw only. Later size changes do not recompute
        // them.
        if (needsInit) {
            updateDrawParams();
            needsInit = false;
        }

        paint.setColor(waveColor);
        paint.setStrokeWidth(lineWidth);

        // This overwrites the field, so bar height stays capped at the drawing area's height from
        // then on.
        if (lineHeight > waveHeight) lineHeight = waveHeight;
        int top = (waveHeight / 2);
        for (int i = 0; i < volumes.size(); i++) {
            float left = i * stepWidth + leftPadding; // 绘制的位置坐标
            // A sample of 1 spans the full lineHeight and a sample of 0.5 spans half of it, both
            // centred on top.
            float top1 = top - lineHeight / 2f * volumes.get(i);
            float right = left + lineWidth;
            float bottom = top + lineHeight / 2f * volumes.get(i);
            float rx = lineWidth / 2f;
            float ry = lineWidth / 2f;

            canvas.drawRoundRect(left, top1, right, bottom, rx, ry, paint);
        }
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
    }

    public void setVolume(float amplitude) {
        LogHelper.log(LOG_TAG, "volume:%f", new Object[]{amplitude});
        if (volumes != null) {
            // Quiet input is scaled by 50 and louder input by ratio. Amplitude 0.005 gives 0.25,
            // amplitude 0.02 gives 0.02 * 3 = 0.06, and 0.0005 gives 0.025, which is raised to the
            // 0.05 floor so a bar stays visible.
            float v = amplitude * 50f;
            if (v < 0.4) {
                currentVolume = v;
            } else {
                v = amplitude * ratio;
                currentVolume = v;
            }
            //设置第一个最小高度
            if (v < 0.05) {
                currentVolume = 0.05f;
            }
        }

    }

    private static class WaveHandler extends Handler {
        private static final int MSG_UPDATE = 1;
        /**
         * 避免内部类持有外部类，所有采用弱引用
         */
        private final WeakReference<VoiceWaveView> viewRef;

        private WaveHandler(VoiceWaveView view) {
            viewRef = new WeakReference<>(view);
        }


        private void pushVolume() {
            VoiceWaveView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (view.volumes == null) {
                return;
            }

            // A view too narrow for even one bar stops the wave instead of rescheduling.
            if (view.totalDrawNumber <= 0) {
                view.stopWave();
                return;
            }
            //移除了头部第一个
            while (view.volumes.size() >= view.totalDrawNumber) {
                view.volumes.remove(0);
            }

            view.volumes.add(view.currentVolume);

            // Dropping pending messages keeps a single chain of ticks even if startWave has
            // already queued one.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(1, view.delayTime);

            view.invalidate();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE: {
                    pushVolume();
                }
                default:
                    break;
            }
        }
    }

}
