/*
 * Shows an advanced video settings screen with one toggle, hardware acceleration on receive, which
 * is stored through PTSettingHelper, plus back and close buttons. When the view is created, the
 * check box is loaded from the stored setting, and each tap on the option row flips both the box
 * and the stored value. A show_as_dialog argument hides back and shows close instead. On tablets
 * the title bar is restyled, and back closes the screen by sending a route action to a fragment
 * manager; on other devices back dismisses the dialog or finishes the activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;

import unnamed.RouteHelper;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MeetingVideoSettingAdvancedFragment extends ZMDialogFragment implements View.OnClickListener{
    public static final String SHOW_AS_DIALOG = "show_as_dialog";
    /**
     * Assigned in onCreateView; it stays null before that or if the layout lacks the view, which
     * toggleHardwareAcc checks for.
     */
    private CheckedTextView hardwareAccCheckBox;

    /**
     * Launches with empty arguments, so SHOW_AS_DIALOG reads false and the back button stays
     * visible.
     */
    public static void show(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, MeetingVideoSettingAdvancedFragment.class.getName(),
                args, 3, false, 1);
    }

    private void closeSelf() {
        // On tablets the screen is closed by a route action rather than by dismissing it or
        // finishing the activity.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            // If no fragment manager of that type exists, back does nothing on tablets.
            if (fragmentManager != null) {
                RouteHelper.sendRouteAction(fragmentManager,
                        "route_action",
                        "fragment_route_close",
                        "tablet_settings_fragment_route");
            }
        } else {
            if (getShowsDialog()) {
                dismiss();
                return;
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Used only by the close button, which ends the fragment through finishFragment(true) rather
     * than through the back path.
     */
    private void closeFragment() {
        finishFragment(true);
    }

    private void toggleHardwareAcc() {
        if (hardwareAccCheckBox != null) {
            // The box and the setting are updated from the same value, so they stay equal; for
            // example, a checked box becomes unchecked and false is stored.
            boolean isChecked = hardwareAccCheckBox.isChecked();
            hardwareAccCheckBox.setChecked(!isChecked);
            PTSettingHelper.setUseHardwareAccReceive(!isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // v is dereferenced without a null check.
        int id = v.getId();

        if (id == R.id.btnBack) {
            closeSelf();
        } else if (id == R.id.optionUseHardwareAccReceive) {
            toggleHardwareAcc();
        } else if (id == R.id.btnClose) {
            closeFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_meeting_setting_video_advanced, null);

        View btnBack = view.findViewById(R.id.btnBack);
        Button btnClose = view.findViewById(R.id.btnClose);
        hardwareAccCheckBox = view.findViewById(R.id.chkUseHardwareAccReceive);
        // The option row is checked for null before use, unlike btnBack and btnClose, which must
        // exist in the layout.
        View hardwareAccOption = (View) view.findViewById(R.id.optionUseHardwareAccReceive);

        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        if (hardwareAccOption != null) {
            hardwareAccOption.setOnClickListener(this);
        }

        boolean b;
        // The check box starts out matching the stored setting.
        b = PTSettingHelper.isUseHardwareAccReceive();
        if (hardwareAccCheckBox != null) {
            hardwareAccCheckBox.setChecked(b);
        }

        Bundle args = getArguments();
        if (args != null) {
            // getBoolean returns false when the key is absent, so only an explicit true swaps back
            // for close.
            boolean showAsDialog = args.getBoolean(SHOW_AS_DIALOG);
            if (showAsDialog) {
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
        }

        // The tablet styling changes the title bar, the title text and the back icon; the
        // ImageButton cast requires btnBack to be an ImageButton in that layout.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView)view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            ((ImageButton)btnBack).setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_back_tablet));
        }
        return view;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
