/*
 * Draws a compact play/pause/loading control: a vertical, centered LinearLayout holding a small
 * ProgressBar above an ImageButton, with only one of the two visible at a time. Two fields hold
 * the state. The progress bar's visibility means loading, and isPaused means the pause icon is
 * shown. showLoading, showPlay and showPause move between these states and set or clear isPaused
 * as they go. The inner button takes no clicks or focus, so the container itself is the touch and
 * accessibility target. Screen readers get their text from getAnnounceText, which a
 * ContentDescriptionProvider can override, and each state change re-sends a focus event while the
 * control holds accessibility focus.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;

public class AudioPlayerControllerButton extends LinearLayout {

    private ImageButton imageButton;
    private final ProgressBar progressBar;
    /**
     * True only after showPause; showLoading and showPlay reset it, so it is never true while the
     * progress bar is showing.
     */
    private boolean isPaused = false;

    @DrawableRes
    private int playDrawableRes = R.drawable.zm_sip_audio_play;
    @DrawableRes
    private int pauseDrawableRes = R.drawable.zm_sip_pause;
    @DrawableRes
    private int loadingDrawableRes = R.drawable.zm_sip_player_loading;

    /**
     * All four constructors create the progress bar the same way and then call init, which reads
     * and adds it.
     */
    public AudioPlayerControllerButton(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        init();
    }

    public AudioPlayerControllerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        init();
    }

    public AudioPlayerControllerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        init();
    }

    public AudioPlayerControllerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        init();
    }


    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        // Uses the loading resource as it stands at construction; setLoadingDrawableRes replaces
        // it later.
        progressBar.setIndeterminateDrawable(getResources().getDrawable(loadingDrawableRes));
        progressBar.setIndeterminate(false);
        // A freshly added ProgressBar is visible, so isLoading is true at this point, which is
        // what lets the showPlay call below pass its guard and switch to the play icon.
        addView(progressBar);

        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.ZmBackButton);
        imageButton = new ImageButton(contextThemeWrapper, null, 0);
        // The button mirrors the container's pressed and focused state but takes no clicks or
        // focus itself, so touches and focus land on the container while a background set through
        // setClickBackground still shows feedback.
        imageButton.setDuplicateParentStateEnabled(true);
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setPadding(0, 0, 0, 0);
        imageButton.setClickable(false);
        imageButton.setFocusable(false);
        addView(imageButton);
        showPlay();

        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Rebuilt each time the node is initialized, so the spoken text follows the
                // current state.
                info.setText(getAnnounceText());
            }
        });
    }

    /**
     * Priority is loading, then paused, then play, matching the visible icon; each branch uses the
     * provider's text when one is set, else a built-in string.
     */
    private CharSequence getAnnounceText() {
        if (isLoading()) {
            if (contentDescriptionProvider != null) {
                return contentDescriptionProvider.getLoadingDescription();
            }
            return getResources().getString(R.string.zm_lbl_pull_down_refresh_list_loading);
        }
        if (isPausedState()) {
            if (contentDescriptionProvider != null) {
                return contentDescriptionProvider.getPauseDescription();
            }
            return getResources().getString(R.string.zm_accessibility_sip_pause_voicemail_button_290287);
        }
        if (contentDescriptionProvider != null) {
            return contentDescriptionProvider.getPlayDescription();
        }
        return getResources().getString(R.string.zm_accessibility_sip_play_voicemail_button_290287);
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    public boolean isPausedState() {
        return isPaused;
    }

    /**
     * No-op when already loading. Clearing isPaused lets a later showPlay pass its guard through
     * isLoading and a later showPause pass through !isPaused.
     */
    public void showLoading() {
        if (!isLoading()) {
            imageButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            isPaused = false;

            // Re-sending the focus event makes an active screen reader read the new state text.
            if (isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEventIfEnabled(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    public void showPlay() {
        // Runs only when leaving pause or loading; calling it while already in play state changes
        // nothing, not even the icon.
        if (isPausedState() || isLoading()) {
            progressBar.setVisibility(View.GONE);
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(playDrawableRes);
            setBackgroundResource(R.color.zm_transparent);
            isPaused = false;

            if (isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEventIfEnabled(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    /**
     * Guarded only on isPaused, so it also works straight from loading.
     */
    public void showPause() {
        if (!isPausedState()) {
            progressBar.setVisibility(View.GONE);
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(pauseDrawableRes);
            setBackgroundResource(R.color.zm_transparent);
            isPaused = true;

            if (isAccessibilityFocused()) {
                AccessibilityUtils.sendAccessibilityEventIfEnabled(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    public void setClickBackground(Drawable background) {
        imageButton.setBackground(background);
    }

    public interface ContentDescriptionProvider {
        CharSequence getPlayDescription();
        CharSequence getPauseDescription();
        CharSequence getLoadingDescription();
    }

    /**
     * Null means getAnnounceText falls back to its built-in strings.
     */
    private ContentDescriptionProvider contentDescriptionProvider = null;

    public void setContentDescriptionProvider(final ContentDescriptionProvider provider) {
        this.contentDescriptionProvider = provider;
    }

    public void setImageSize(final int imageSize) {
        // The layout params are the defaults LinearLayout assigned in addView during init, so they
        // are non-null here; both children get the same square size so switching states doesn't
        // shift the layout.
        final ViewGroup.LayoutParams imageLayoutParams = imageButton.getLayoutParams();
        imageLayoutParams.height = imageSize;
        imageLayoutParams.width = imageSize;
        imageButton.setLayoutParams(imageLayoutParams);

        final ViewGroup.LayoutParams progressSize = progressBar.getLayoutParams();
        progressSize.height = imageSize;
        progressSize.width = imageSize;
        progressBar.setLayoutParams(progressSize);
    }

    public void setLoadingDrawableRes(@DrawableRes final int loadingDrawableRes) {
        this.loadingDrawableRes = loadingDrawableRes;
        progressBar.setIndeterminateDrawable(getResources().getDrawable(loadingDrawableRes));
    }

    public void setPauseDrawableRes(@DrawableRes final int pauseDrawableRes) {
        this.pauseDrawableRes = pauseDrawableRes;
        // Only the visible icon is swapped; if not paused, the new resource appears on the next
        // showPause.
        if (isPaused) {
            imageButton.setImageResource(pauseDrawableRes);
        }
    }

    public void setPlayDrawableRes(@DrawableRes final int playDrawableRes) {
        this.playDrawableRes = playDrawableRes;
        // Also applied while loading, when the image is hidden; showPlay sets the play resource
        // again in any case.
        if (!isPaused) {
            imageButton.setImageResource(playDrawableRes);
        }
    }

    public void setTint(final ColorStateList colorStateList) {
        // SRC_IN keeps each drawable's shape and alpha but replaces its colors with the tint, so
        // the icon and the spinner share one color.
        imageButton.setImageTintMode(PorterDuff.Mode.SRC_IN);
        imageButton.setImageTintList(colorStateList);

        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        progressBar.setIndeterminateTintList(colorStateList);
    }
}
