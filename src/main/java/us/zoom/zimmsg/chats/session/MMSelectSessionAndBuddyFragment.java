package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatUtils;

/**
 * The share (forward) screen: the recent chats and contacts to pick, above the compose area
 * (MMShareInputView) that previews the message or file and takes a note. Its arguments are the
 * extras the chat pages open the chat picker with ("forward_session_id", "forward_message_id",
 * "share_file_id") and the title. Share hands the picked chats back to the page that opened it as
 * the contact picker does: under the contacts service's result key, the note as
 * ChatUtils.EXTRA_FORWARD_COMMENT, with the extras it was opened with.
 */
public class MMSelectSessionAndBuddyFragment extends ZMDialogFragment
        implements MMShareInputView.ShareInputListener, SimpleActivity.Listener {

    public static final String ARG_TITLE = "title";
    public static final String ARG_SESSION_ID = "forward_session_id";
    public static final String ARG_MESSAGE_ID = "forward_message_id";
    public static final String ARG_FILE_ID = "share_file_id";

    @Nullable
    private MMSelectSessionAndBuddyListView sessionsListView;
    @Nullable
    private MMShareInputView shareInputView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_mm_select_session_and_buddy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.txtTitle)).setText(args.getString(ARG_TITLE));
        sessionsListView = view.findViewById(R.id.sessionsListView);
        shareInputView = view.findViewById(R.id.shareInputView);
        shareInputView.setFragment(this);
        shareInputView.setSessionsListView(sessionsListView);
        shareInputView.setShareInputListener(this);
        shareInputView.updateNotePreview(args.getString(ARG_SESSION_ID), args.getString(ARG_MESSAGE_ID),
                args.getString(ARG_FILE_ID));
        sessionsListView.setOnSelectionChangedListener(this::updateButtons);
        sessionsListView.reloadData();
        ((EditText) view.findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (sessionsListView != null) {
                    sessionsListView.filter(s.toString());
                }
            }
        });
        updateButtons();
    }

    /**
     * The share button follows the picks: its words (forward, or share for a file) and, as share
     * needs a chat, enabled only with one picked.
     */
    private void updateButtons() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (shareInputView == null) {
            return;
        }
        boolean isShare = TextUtils.isEmpty(args.getString(ARG_MESSAGE_ID)) && !TextUtils.isEmpty(args.getString(ARG_FILE_ID));
        shareInputView.updateShareButtonText(args.getString(ARG_SESSION_ID), isShare);
        shareInputView.updateButtonStates();
    }

    @Override
    public void onShare(ArrayList<String> sessionList, Editable note) {
        Activity activity = getActivity();
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (activity == null || contactsService == null) {
            return;
        }
        Intent data = new Intent();
        if (getArguments() != null) {
            data.putExtras(getArguments());
        }
        data.putStringArrayListExtra(contactsService.getSelectedItemsResultArg(), sessionList);
        if (!TextUtils.isEmpty(note)) {
            data.putExtra(ChatUtils.EXTRA_FORWARD_COMMENT, (CharSequence) note.toString());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Back first closes the compose area's emoji panel, when it is open. */
    @Override
    public boolean onBackPressed() {
        return shareInputView != null && shareInputView.handleBackPressed();
    }

    /** The compose area hides the keyboard itself when its note loses the focus. */
    @Override
    public void onFocusLost() {
    }
}
