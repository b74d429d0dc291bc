package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * The files (type 0) or pictures (type 1) sent in an SMS conversation, by name, newest last, from
 * the messages the SMS manager keeps; a note when there are none.
 */
public class PBXSessionContentsFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    private static final String ARG_TYPE = "ARG_TYPE";

    public static void show(@NonNull Fragment fragment, @Nullable String sessionId, int type, int requestCode) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putInt(ARG_TYPE, type);
        SimpleActivity.show(fragment, PBXSessionContentsFragment.class.getName(), args, requestCode);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_session_contents, container, false);
        Bundle args = getArguments();
        boolean images = args != null && args.getInt(ARG_TYPE) == 1;
        List<String> names = new ArrayList<>();
        for (MessageGroup message : CmmSIPMessageManager.getInstance()
                .getMessages(args == null ? null : args.getString(ARG_SESSION_ID), null, false)) {
            for (MessageEntry file : images ? message.getAttachments() : message.getOtherAttachments()) {
                names.add(file.getFileName());
            }
        }
        TextView title = view.findViewById(R.id.txtContentsTitle);
        title.setText(images ? R.string.zm_pbx_sms_info_images_smsinfo : R.string.zm_pbx_sms_info_files_smsinfo);
        ListView list = view.findViewById(R.id.contentsListView);
        list.setEmptyView(view.findViewById(R.id.txtContentsEmpty));
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        return view;
    }
}
