package us.zoom.zimmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A public channel's preview: its name and member count, with Join. Join hands the channel to the
 * opener as a fragment result on the same fragment manager (the request key; "room": the
 * channel, "requestCode": the code it was opened with) and closes the sheet; closed without a
 * choice, it hands back an empty result.
 */
public class ZMChannelPreviewSheetFragment extends ZMDialogFragment {
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_REQUEST_KEY = "requestKey";
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_GROUP_NAME = "groupName";

    public static void show(@NonNull FragmentManager fragmentManager, String groupId, String requestKey, int requestCode) {
        show(fragmentManager, groupId, null, requestKey, requestCode);
    }

    /** The same, with the channel's name as its preview gives it (null: the messenger's). */
    public static void show(@NonNull FragmentManager fragmentManager, String groupId, String groupName, String requestKey,
            int requestCode) {
        ZMChannelPreviewSheetFragment sheet = new ZMChannelPreviewSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putString(ARG_GROUP_NAME, groupName);
        args.putString(ARG_REQUEST_KEY, requestKey);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        sheet.setArguments(args);
        sheet.show(fragmentManager, ZMChannelPreviewSheetFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String groupId = args.getString(ARG_GROUP_ID);
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        String name = args.getString(ARG_GROUP_NAME) != null && !args.getString(ARG_GROUP_NAME).isEmpty()
                ? args.getString(ARG_GROUP_NAME) : group == null ? groupId : group.getGroupDisplayName(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(name);
        content.addView(title);
        if (group != null) {
            TextView members = new TextView(requireContext());
            members.setText(getString(R.string.zm_mm_lbl_channel_members_chatsearch, group.getBuddyCount()));
            content.addView(members);
        }
        Button join = new Button(requireContext());
        join.setText(R.string.zm_btn_join);
        join.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putSerializable("room", new MMZoomXMPPRoom(groupId, name));
            result.putInt(ARG_REQUEST_CODE, args.getInt(ARG_REQUEST_CODE));
            joined = true;
            getParentFragmentManager().setFragmentResult(args.getString(ARG_REQUEST_KEY, ""), result);
            dismiss();
        });
        content.addView(join);
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(content);
        return dialog;
    }

    private boolean joined;

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (!joined && isAdded()) {
            getParentFragmentManager().setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY, ""), new Bundle());
        }
    }
}
