/*
 * Hosts an inflated talk bar made of a VoiceWaveView and a LinearLayout container, and tints the
 * container once at construction. onMeasure records the widest width spec it has seen, and
 * setWidthRatio uses that as the upper bound when it widens the container, so width requests are
 * ignored until a measure pass has run. Visibility drives the wave: becoming visible restarts it,
 * and any other visibility stops it. setVolume and setStatus pass amplitude and color on to the
 * same wave view.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class VoiceTalkingView extends LinearLayout {
    /**
     * Largest width spec size seen so far. It only grows, and it stays 0 until the first measure.
     */
    private int maxWidth = 0;

    public enum STATUS{
        NORMAL,
        CANCEL
    }

    private STATUS status = STATUS.NORMAL;

    /**
     * Container width at ratio 0. setWidthRatio does nothing unless maxWidth is larger than this.
     */
    private static final int BASE_WIDTH = UiUtils.dpToPx(180f);

    private LinearLayout talkLayout;

    private VoiceWaveView waveView;

    public VoiceTalkingView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceTalkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceTalkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VoiceTalkingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.zm_mm_voice_talking, this);

        waveView = findViewById(R.id.talkWave);
        talkLayout = findViewById(R.id.talkLinear);

        if (talkLayout != null) {
            talkLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.zm_btn_touch_mode_audio_talking_bg_color));
        }
    }

    /**
     * set layout width rate
     */
    public void setWidthRatio(float ratio) {
        if (talkLayout == null || ratio < 0 || maxWidth <= 0 || maxWidth <= BASE_WIDTH) {
            return;
        }
        ViewGroup.LayoutParams lp = talkLayout.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Interpolates from BASE_WIDTH toward maxWidth. With BASE_WIDTH 540 px and maxWidth 1080
        // px, ratio 0.5 gives (1080 - 540) * 0.5 + 540 = 810 px.
        lp.width = (int) ((maxWidth - BASE_WIDTH) * ratio + BASE_WIDTH);
        talkLayout.setLayoutParams(lp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taking the max keeps a narrower later spec from shrinking the bound used by
        // setWidthRatio.
        maxWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec), maxWidth);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // The wave view is reached only through these guards, so a layout without talkWave
            // leaves it null and the calls are skipped.
            startWave();
        } else {
            stopWave();
        }
    }

    private void startWave() {
        if (waveView != null) {
            waveView.startWave();
        }

    }

    private void stopWave() {
        if (waveView != null) {
            waveView.stopWave();
        }
    }

    public void setVolume(float amplitude) {
        if (waveView != null) {
            waveView.setVolume(amplitude);
        }
    }

    public void setStatus(STATUS status) {
        // Calls with the current status do nothing, so pressed state and wave color change only on
        // a real transition between NORMAL and CANCEL.
        if (this.status != status) {
            this.status = status;
            if (status == STATUS.NORMAL) {
                setPressed(false);
                if (waveView != null) {
                    waveView.setWaveColor(getContext().getColor(R.color.fill_fill_primary));
                }
            } else {
                setPressed(true);
                if (waveView != null) {
                    waveView.setWaveColor(getContext().getColor(R.color.fill_fill_default));
                }
            }
        }

    }
}
