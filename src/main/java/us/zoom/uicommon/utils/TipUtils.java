package us.zoom.uicommon.utils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.view.tips.TipDialogHelper;

import us.zoom.business.TipConstants;

/**
 * Shows a text tip on a screen. The text keeps its spans, and its links can be tapped.
 */
public class TipUtils {

    private TipUtils() {
    }

    public static void showTip(@Nullable FragmentActivity activity, @Nullable CharSequence text) {
        if (activity == null) {
            return;
        }
        TipDialogHelper.show(activity.getSupportFragmentManager(), false, text, true,
            TipConstants.DEFAULT_DURATION);
    }
}
