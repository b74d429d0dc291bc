package us.zoom.zphone.zpbx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CallControlPreference;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.ui.adapter.CallControlInfoAdapter;

/**
 * The call control settings: the apps allowed to place and control calls on the user's line, each
 * with its grant's state, between the list's header and the tooltip footer. Opened in SimpleActivity
 * on phones; the tablet dialog extends it.
 */
public class PhoneSettingCallControlFragment extends ZMDialogFragment {

    @Nullable
    private CallControlInfoAdapter adapter;

    public static void show(@NonNull Fragment parent) {
        SimpleActivity.show(parent, PhoneSettingCallControlFragment.class.getName(), new Bundle(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_call_control, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_sip_call_control_setting_title_phone5));
            if (getShowsDialog()) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    close();
                }

                @Override
                public void onCancel() {
                    close();
                }
            });
        }

        RecyclerView list = view.findViewById(R.id.rvCallControls);
        if (list != null) {
            adapter = new CallControlInfoAdapter(view.getContext());
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            list.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume: a grant's state follows the clock (it expires).
        refresh();
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        ISIPCallControlAPI api = PhoneServerUtil.getCallControlAPI();
        List<CallControlPreference> callControls = api != null ? api.getCallControls() : null;
        adapter.setData(callControls);
    }

    private void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            finishFragment(true);
        }
    }
}
