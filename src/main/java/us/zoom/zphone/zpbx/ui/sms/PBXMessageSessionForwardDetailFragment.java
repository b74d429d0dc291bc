package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * How an SMS conversation of a shared line reaches the user: the line (the extension the
 * conversation belongs to) and who has taken it to answer, when someone has.
 */
public class PBXMessageSessionForwardDetailFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";

    public static void show(@NonNull Fragment fragment, @Nullable String sessionId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        SimpleActivity.show(fragment, PBXMessageSessionForwardDetailFragment.class.getName(), args, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_session_forward_detail, container, false);
        SessionInfo session = SessionInfo.fromSessionId(getArguments() == null ? null : getArguments().getString(ARG_SESSION_ID));
        PhoneProtos.PBXExtension line = session == null ? null : session.getExtension();
        PhoneProtos.PBXSessionEngaged engaged = session == null ? null : session.getEngaged();
        TextView lineText = view.findViewById(R.id.txtForwardLine);
        TextView engagedText = view.findViewById(R.id.txtForwardEngaged);
        lineText.setText(getString(R.string.zm_pbx_sms_forward_line_smsinfo, line == null ? "" : line.getName()));
        if (engaged != null && engaged.hasExtension()) {
            engagedText.setText(getString(R.string.zm_pbx_sms_forward_engaged_smsinfo, engaged.getExtension().getName()));
        } else {
            engagedText.setText(R.string.zm_pbx_sms_forward_not_engaged_smsinfo);
        }
        return view;
    }
}
