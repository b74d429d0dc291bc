/*
 * Base dialog fragment that, when enabled, slides in from the bottom when entering and slides out
 * toward the bottom when exiting, for fragment open and close transitions. Animation stays off
 * until setAnimationEnabled(true) is called.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class AnimationDialogFragment extends ZMDialogFragment {

    public static final int VISIBILITY_GONE = View.GONE;
    private boolean animationEnabled = false;

    public final void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public final boolean isAnimationEnabled() {
        return animationEnabled;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When disabled, or for any transit other than open or close, null is returned, so no
        // Animation is supplied from here. Open and close use the same pair, chosen only by enter.
        if (!animationEnabled) {
            return null;
        }
        switch (transit) {
            case FragmentTransaction.TRANSIT_FRAGMENT_OPEN:
                if (enter) {
                    return AnimationUtils.loadAnimation(getContext(), R.anim.zm_slide_in_bottom);
                } else {
                    return AnimationUtils.loadAnimation(getContext(), R.anim.zm_slide_out_bottom);
                }
            case FragmentTransaction.TRANSIT_FRAGMENT_CLOSE:
                if (enter) {
                    return AnimationUtils.loadAnimation(getContext(), R.anim.zm_slide_in_bottom);
                } else {
                    return AnimationUtils.loadAnimation(getContext(), R.anim.zm_slide_out_bottom);
                }
        }
        return null;
    }

}
