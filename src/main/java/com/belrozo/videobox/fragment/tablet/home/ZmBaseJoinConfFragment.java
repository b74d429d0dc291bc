package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Joins a meeting by its number (layout zm_join_conf): the number comes filled from the
 * "hangoutNumber" argument, the name to join under from "screenName", else the signed-in user's
 * name. Join asks the engine to join; a refused join is told in a toast, else the page closes.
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
        if (number.isEmpty()) {
            return;
        }
        int result = ZoomMeetingSDKMeetingHelper.getInstance().joinMeeting(number,
                edtScreenName.getText().toString().trim(), null, false, false);
        if (result != ZoomMeetingSDKMeetingHelper.RESULT_OK) {
            Toast.makeText(requireContext(), R.string.zm_im_join_meeting_refused, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
    }
}
