package us.zoom.zimmsg.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.ArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder;

/**
 * The new folder page: the user names a personal folder of chats, and Next opens the picker of chats,
 * which makes the folder of the chats picked under that name (the chat the page was opened for is
 * picked already). Once the folder is made, the page closes with the picker's result.
 */
public class MMFolderCreateFragment extends ZMDialogFragment {

    public static final String ARG_SESSION_ID = "sessionId";

    private static final int REQUEST_PICK_CHATS = 1001;

    @Nullable
    private EditText nameInput;

    /**
     * Opens the page over fragment's activity for a new folder (targetType 0, the only kind it makes),
     * with the chat sessionId picked already when given; the result comes back under requestCode.
     */
    public static void open(@NonNull Fragment fragment, int requestCode, @Nullable String sessionId, int targetType) {
        SimpleActivity.show(fragment, MMFolderCreateFragment.class.getName(), newArgs(sessionId), requestCode);
    }

    @NonNull
    static Bundle newArgs(@Nullable String sessionId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_one_column_page, container, false);
        TextView title = view.findViewById(R.id.txtChatPageTitle);
        title.setText(R.string.zm_btn_new_folder_923197);
        final EditText input = view.findViewById(R.id.edtChatPageInput);
        input.setVisibility(View.VISIBLE);
        input.setSingleLine(true);
        input.setHint(R.string.zm_mm_hint_folder_name);
        final Button next = view.findViewById(R.id.btnChatPageAction);
        next.setVisibility(View.VISIBLE);
        next.setText(R.string.zm_btn_next);
        next.setEnabled(false);
        next.setOnClickListener(v -> onClickNext());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                next.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        nameInput = input;
        return view;
    }

    /** Opens the picker of chats for the folder named so far; nothing opens without the contacts module. */
    private void onClickNext() {
        String name = nameInput == null ? "" : nameInput.getText().toString().trim();
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (TextUtils.isEmpty(name) || contactsService == null) {
            return;
        }
        SelectRecentSessionParameter parameter = new SelectRecentSessionParameter();
        parameter.isCreateFolder = true;
        parameter.createFolderName = name;
        RecentSessionPickerBuilder builder = new RecentSessionPickerBuilder(this)
                .setParameter(parameter)
                .setTitle(name)
                .setMinSelectCount(1)
                .setRequestCode(REQUEST_PICK_CHATS);
        Bundle args = getArguments();
        String sessionId = args == null ? null : args.getString(ARG_SESSION_ID);
        if (!TextUtils.isEmpty(sessionId)) {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(sessionId);
            builder.setPreSelectedItems(picked);
        }
        contactsService.showSelectRecentSessionAndBuddy(this, getFragmentResultTargetId(), builder, 1,
                ZmDeviceUtils.isTabletNew(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_CHATS && resultCode == Activity.RESULT_OK) {
            onFolderMade(data);
        }
    }

    /** The folder is made: the page closes, handing the picker's result to its opener. */
    protected void onFolderMade(@Nullable Intent data) {
        finishFragment(Activity.RESULT_OK, data);
    }
}
