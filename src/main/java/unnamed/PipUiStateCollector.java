/*
 * Applies UI state emitted from flows to a floating picture-in-picture window, with stateType
 * choosing how each emitted value is read. Type 0 treats the value as a global layer state and
 * toggles layer visibility. Type 1 treats it as an action panel state and refreshes the audio and
 * video buttons and the hint text. Any other type reads it as a Boolean that dismisses the window
 * when true. Every branch returns Unit without suspending and logs under the PipWindow tag.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;
import kotlin.Unit;

public final class PipUiStateCollector implements FlowCollector<Object> {
    /**
     * Fixed at construction. It must match the type of value the collector receives, since emit
     * casts without checking and a mismatch throws ClassCastException.
     */
    public final byte stateType;
    public final FloatingWindowOwner pipWindow;

    public PipUiStateCollector(FloatingWindowOwner pipWindow, byte stateType) {
        this.stateType = stateType;
        this.pipWindow = pipWindow;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        byte stateType = this.stateType;
        Unit result = Unit.INSTANCE;
        switch (stateType) {
            case 0 : {
                FloatingWindowOwner pipWindow = this.pipWindow;
                PipGlobalLayerUiState uiState = (PipGlobalLayerUiState) value;
                LogHelper.log("PipWindow", "globalLayerUIStateFlow=" + uiState, new Object[0]);
                View backgroundView = pipWindow.controlsLayer;
                if (backgroundView != null) {
                    backgroundView.setVisibility(View.VISIBLE);
                }
                View actionLayer = pipWindow.controlsLayer;
                if (actionLayer != null) {
                    // The action layer is shown only when showActionLayer is set, and in that case
                    // the window's visibility scheduler is started too. The surface and avatar
                    // layouts are always hidden in this branch.
                    actionLayer.setVisibility(uiState.showActionLayer ? View.VISIBLE : View.GONE);
                }
                if (uiState.showActionLayer) {
                    pipWindow.visibilityScheduler.schedule();
                }
                View zoomLayout = pipWindow.hintText;
                if (zoomLayout != null) {
                    zoomLayout.setVisibility(View.VISIBLE);
                }
                View surfaceLayout = pipWindow.surfaceLayout;
                if (surfaceLayout != null) {
                    surfaceLayout.setVisibility(View.GONE);
                }
                View avatarLayout = pipWindow.avatarLayout;
                if (avatarLayout != null) {
                    avatarLayout.setVisibility(View.GONE);
                }
                return result;
            }
            case 1 : {
                FloatingWindowOwner pipWindow = this.pipWindow;
                ActionPanelUiState uiState = (ActionPanelUiState) value;
                LogHelper.log("PipWindow", "actionPanelUiState=" + uiState, new Object[0]);
                AppCompatImageButton audioButton = pipWindow.audioButton;
                if (audioButton != null) {
                    audioButton.setVisibility(View.VISIBLE);
                }
                AppCompatImageButton videoButton = pipWindow.videoButton;
                if (videoButton != null) {
                    videoButton.setVisibility(View.VISIBLE);
                }
                // Both buttons were made visible above; now their icons and content descriptions
                // follow the current state. With audio on the button offers mute and with audio
                // off it offers unmute, and the video button likewise offers stop or start.
                boolean isAudioOn = uiState.isAudioOn;
                boolean isVideoOn = uiState.isVideoOn;
                LogHelper.log("PipWindow", BuilderFlagHelper.concat("refreshAudioUI, isAudioOn=", isAudioOn), new Object[0]);
                AppCompatImageButton audioButton2 = pipWindow.audioButton;
                if (audioButton2 != null) {
                    if (isAudioOn) {
                        audioButton2.setImageResource(R.drawable.ic_pip_mute);
                        audioButton2.setContentDescription("mute audio");
                    } else {
                        audioButton2.setImageResource(R.drawable.ic_pip_unmute);
                        audioButton2.setContentDescription("unmute audio");
                    }
                }
                LogHelper.log("PipWindow", BuilderFlagHelper.concat("refreshVideoUI, isVideoOn=", isVideoOn), new Object[0]);
                AppCompatImageButton videoButton2 = pipWindow.videoButton;
                if (videoButton2 != null) {
                    if (isVideoOn) {
                        videoButton2.setImageResource(R.drawable.ic_pip_stop_video);
                        videoButton2.setContentDescription("stop video");
                    } else {
                        videoButton2.setImageResource(R.drawable.ic_pip_start_video);
                        videoButton2.setContentDescription("start video");
                    }
                }
                FloatingWindowOwner pipWindow2 = pipWindow;
                // Boxed copies of the same two flags read above, passed to the hint logging and
                // text building.
                Boolean isAudioOn2 = uiState.isAudioOn;
                Boolean isVideoOn2 = isVideoOn;
                LogHelper.log("PipWindow", AppHelper.withFlags("refreshHintUI() called, isAudioOn=", "", isAudioOn2.booleanValue(), isVideoOn2.booleanValue()), new Object[0]);
                TextView hintText = pipWindow2.hintText;
                if (hintText != null) {
                    LogHelper.log("PipWindow", AppHelper.withFlags("getHintText() called, isAudioOn=", "", isAudioOn2.booleanValue(), isVideoOn2.booleanValue()), new Object[0]);
                    // Builds two lines, one for audio and one for video. After each label the
                    // status text is appended, then colored and scaled to 1.2 times by spans that
                    // run from the recorded start to the new length. When a flag is true the
                    // appended text is empty, so its spans cover a zero-length range.
                    SpannableStringBuilder spanHint = new SpannableStringBuilder();
                    spanHint.append("Your audio is ");
                    int start = spanHint.length();
                    spanHint.append(isAudioOn2.booleanValue() ? "" : "OFF");
                    spanHint.setSpan(new ForegroundColorSpan(-65536), start, spanHint.length(), 33);
                    spanHint.setSpan(new RelativeSizeSpan(1.2f), start, spanHint.length(), 33);
                    spanHint.append("\n");
                    spanHint.append("Your video is ");
                    int startvideo = spanHint.length();
                    spanHint.append(isVideoOn2.booleanValue() ? "" : "OFF");
                    spanHint.setSpan(new ForegroundColorSpan(-65536), startvideo, spanHint.length(), 33);
                    spanHint.setSpan(new RelativeSizeSpan(1.2f), startvideo, spanHint.length(), 33);
                    hintText.setText(spanHint);
                }
                return result;
            }
            default : {
                // Reached for any stateType other than 0 or 1. False leaves the window alone and
                // true dismisses it.
                if (!((Boolean) value).booleanValue()) {
                    return result;
                }
                this.pipWindow.dismiss();
                return result;
            }
        }
    }
}
