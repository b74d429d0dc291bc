/*
 * Shows a dialog that hosts a fragment named by class, sizes its window from the screen, and
 * relays dismissal to an optional listener. showContainer stores the target class and the
 * config-change flag in the arguments, and onCreate then adds a pixel width and height to those
 * same arguments.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;

public class PhoneContainerDialogFragment extends ZmContainerDialogFragment {

    @Nullable
    private DialogInterface.OnDismissListener mDismissListener;

    @Nullable
    public static PhoneContainerDialogFragment showContainer(@Nullable FragmentManager fragmentManager, @Nullable String targetFragmentClassname, @Nullable Bundle extras, boolean dismissIfConfigChanged) {
        // The base container class name is the tag for both the shouldShow check and the commit,
        // so PhoneTabFragment finds this dialog under that name; null is returned when shouldShow
        // declines.
        String tag = ZmContainerDialogFragment.class.getName();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return null;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        PhoneContainerDialogFragment dialog = new PhoneContainerDialogFragment();

        extras.putString("arg_target_fragment_class", targetFragmentClassname);
        extras.putBoolean("arg_dismiss_if_config_changed", dismissIfConfigChanged);
        dialog.setArguments(extras);
        dialog.showNow(fragmentManager, tag);
        return dialog;
    }

    private void updateWindowSize() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        BaseBundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        Resources resources = context.getResources();

        int width;
        int height;
        // In landscape the width is 80% of the screen width and the height 90% of the smallest
        // width, and portrait swaps the roles; for example, a 1280x800 dp landscape screen gives
        // 1024 by 720 dp before conversion to pixels.
        if (UiUtils.isLandscape(context)) {
            width = UiUtils.dpToPxWithContext(context, resources.getConfiguration().screenWidthDp * 0.8f);
            height = UiUtils.dpToPxWithContext(context, resources.getConfiguration().smallestScreenWidthDp * 0.9f);
        } else {
            width = UiUtils.dpToPxWithContext(context, resources.getConfiguration().smallestScreenWidthDp * 0.9f);
            height = UiUtils.dpToPxWithContext(context, resources.getConfiguration().screenHeightDp * 0.8f);
        }

        float keyWidth = resources.getDimensionPixelSize(R.dimen.zm_dialpad_key_width);

        // Both sides are capped by the dialpad key size: a 60 px key limits the window to 390 by
        // 510 px.
        width = Math.min((int)(keyWidth * 6.5f), width);
        height = Math.min((int)(keyWidth * 8.5f), (int)height);

        arguments.putInt("arg_window_width", width);
        arguments.putInt("arg_window_height", height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after rotation, so the stored size follows
        // the current orientation.
        updateWindowSize();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }
}
