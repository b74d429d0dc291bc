package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Joins a meeting by its number (layout zm_join_conf): the number comes filled from the
 * "hangoutNumber" argument, the name to join under from "screenName", else the signed-in user's
 * name. Join joins under the name typed as IMMyMeetingsFragment does (the main service, which opens the
 * meeting screen), an empty name is asked for; a refused join is told in a toast, else the page closes.
 */
public class ZmBaseJoinConfFragment extends ZMDialogFragment {

    @Nullable
    private EditText edtConfNumber;
    @Nullable
    private EditText edtScreenName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_join_conf, container, false);
        edtConfNumber = view.findViewById(R.id.edtConfNumber);
        edtScreenName = view.findViewById(R.id.edtScreenName);
        Bundle args = getArguments();
        String number = args == null ? null : args.getString("hangoutNumber");
        String name = args == null ? null : args.getString("screenName");
        if (name == null) {
            PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            name = profile == null ? null : profile.getUserName();
        }
        edtConfNumber.setText(number);
        edtScreenName.setText(name);
        view.findViewById(R.id.btnJoin).setOnClickListener(v -> onClickJoin());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void onClickJoin() {
        if (edtConfNumber == null || edtScreenName == null) {
            return;
        }
        String number = edtConfNumber.getText().toString().replace(" ", "");
        String name = edtScreenName.getText().toString().trim();
        if (number.isEmpty()) {
            return;
        }
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), R.string.zm_title_need_input_screen_name_694917, Toast.LENGTH_SHORT).show();
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (!TextUtils.isDigitsOnly(number) || number.length() > 18 || mainService == null
                || !(getActivity() instanceof ZMActivity)) {
            Toast.makeText(requireContext(), R.string.zm_im_join_meeting_refused, Toast.LENGTH_SHORT).show();
            return;
        }
        mainService.checkExistingCall((ZMActivity) getActivity(), Long.parseLong(number), null, name, null);
        dismiss();
    }
}
