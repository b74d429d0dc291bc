package us.zoom.zimmsg.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The new channel page: the user names the channel, and Next opens the contact picker; the channel is
 * made of the contacts picked and the user, under that name, and opens. The page then closes with the
 * new channel's id ("groupId") for its opener.
 */
public class MMCreateGroupFragment extends ZMDialogFragment {

    public static final String RESULT_GROUP_ID = "groupId";

    private static final int REQUEST_PICK_MEMBERS = 1002;

    /** The channel options the team chat makes its channels with (as IMCreateGroupViewModel). */
    private static final long GROUP_OPTIONS = 80L;

    @Nullable
    private EditText nameInput;

    /** Opens the page over fragment's activity; its result comes back under requestCode. */
    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, MMCreateGroupFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_one_column_page, container, false);
        TextView title = view.findViewById(R.id.txtChatPageTitle);
        title.setText(R.string.zm_btn_new_group_59554);
        EditText input = view.findViewById(R.id.edtChatPageInput);
        input.setVisibility(View.VISIBLE);
        input.setSingleLine(true);
        input.setHint(R.string.zm_mm_hint_channel_name);
        Button next = view.findViewById(R.id.btnChatPageAction);
        next.setVisibility(View.VISIBLE);
        next.setText(R.string.zm_btn_next);
        next.setOnClickListener(v -> onClickNext());
        nameInput = input;
        return view;
    }

    /** Opens the contact picker for the channel named so far; an empty name opens nothing. */
    private void onClickNext() {
        String name = getChannelName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = name;
        parameter.btnOkText = getString(R.string.zm_btn_create);
        parameter.minSelectCount = 1;
        parameter.isCreateMUC = true;
        ChatUtils.showSelectContacts(this, parameter, null, getFragmentResultTargetId(), REQUEST_PICK_MEMBERS);
    }

    @NonNull
    private String getChannelName() {
        return nameInput == null ? "" : nameInput.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_MEMBERS && resultCode == Activity.RESULT_OK && data != null) {
            makeChannel(data.getStringArrayListExtra(MMSelectContactsFragment.RESULT_SELECTED_CONTACTS));
        }
    }

    /**
     * Makes the channel of the picked members and the user; a disconnected messenger or a refused
     * request shows why and leaves the page open.
     */
    private void makeChannel(@Nullable ArrayList<String> picked) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        if (myself == null || picked == null || picked.isEmpty()) {
            return;
        }
        if (!messenger.isConnectionGood()) {
            ToastUtils.show(getString(R.string.zm_msg_disconnected_try_again), 1);
            return;
        }
        ArrayList<String> members = new ArrayList<>(picked);
        if (!members.contains(myself.getJid())) {
            members.add(myself.getJid());
        }
        PTAppProtos.MakeGroupResult result = messenger.makeGroup(members, getChannelName(), GROUP_OPTIONS, null, null, null);
        if (result == null || !result.getResult()) {
            ToastUtils.show(getString(R.string.zm_mm_msg_make_group_failed_59554, 1), 1);
            return;
        }
        // A request the engine answers later (not valid yet) makes the channel without opening it.
        String groupId = result.getValid() ? result.getReusableGroupId() : null;
        if (!TextUtils.isEmpty(groupId)) {
            ChatNavigationHelper.openChat(this, groupId, null, false);
        }
        onChannelMade(new Intent().putExtra(RESULT_GROUP_ID, groupId));
    }

    /** The channel is made: the page closes, handing its id to its opener. */
    protected void onChannelMade(@NonNull Intent data) {
        finishFragment(Activity.RESULT_OK, data);
    }
}
