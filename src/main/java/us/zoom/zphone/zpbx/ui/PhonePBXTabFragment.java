package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;

/**
 * The phone tab's page of the cloud PBX. Of its pager's pages (PhonePbxPagerAdapter: history,
 * voicemail, lines, SMS, push-to-talk) only the push-to-talk page is in the build, so it hosts that
 * one, on the same condition as the pager: push-to-talk is available to the account.
 */
public class PhonePBXTabFragment extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.phonePbxTabContent);
        return content;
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
     * The dial keypad belongs to the phone tab's host: it is asked for through the host's keyboard
     * result key, as the host's pages do.
     */
    public void showDialKeyboard() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString("tablet_phone_action", "action_show_keyboard");
        fragmentManager.setFragmentResult("tablet_phone_fragment_keyboard", result);
    }
}
