package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;

/**
 * The phone tab's page of the cloud PBX. Of its pager's pages (PhonePbxPagerAdapter: history,
 * voicemail, lines, SMS, push-to-talk) only the push-to-talk page is in the build, so it hosts that
 * one, on the same condition as the pager: push-to-talk is available to the account. Above the
 * page, the keypad button opens the dial keypad, as the pages' own keypad buttons do.
 */
public class PhonePBXTabFragment extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button btnKeyboard = new Button(inflater.getContext());
        btnKeyboard.setText(R.string.zm_sip_keypad_btn);
        btnKeyboard.setOnClickListener(v -> showDialKeyboard());
        root.addView(btnKeyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.phonePbxTabContent);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child fragment manager restores the page itself.
        if (savedInstanceState == null && CmmSIPCallManager.getInstance().isPttAvailable()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.phonePbxTabContent, new PhonePbxPTTFragment(), PhonePbxPTTFragment.TAG)
                    .commit();
        }
    }

    /**
     * The dial keypad: phones open it in its own activity; on tablets it belongs to the phone tab's
     * host and is asked for through the host's keyboard result key, as the host's pages do.
     */
    public void showDialKeyboard() {
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.showAsActivity(this, 0);
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString("tablet_phone_action", "action_show_keyboard");
        fragmentManager.setFragmentResult("tablet_phone_fragment_keyboard", result);
    }
}
