package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Adding a custom emoji: the picked image (argument "image_uri") with a name; OK adds it to the
 * account's custom emojis. Subclasses give the messaging context.
 */
public abstract class CustomEmojiPreviewFragment extends ZMDialogFragment {

    public static final String ARG_IMAGE_URI = "image_uri";

    protected abstract MessengerInstance getMessengerInst();

    protected static Bundle buildArguments(@NonNull Uri imageUri) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_URI, imageUri);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Uri imageUri = getArguments() == null ? null : getArguments().getParcelable(ARG_IMAGE_URI);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        image.setImageURI(imageUri);
        content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText nameInput = new EditText(requireContext());
        nameInput.setHint(R.string.zm_custom_emoji_name_hint);
        nameInput.setSingleLine(true);
        content.addView(nameInput);
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_custom_emoji_506846)
            .setView(content)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> addEmoji(imageUri, nameInput.getText().toString().trim()))
            .create();
    }

    /**
     * Hands the image and its name to the messenger's custom emoji manager, as the user's own
     * emoji; nothing without an image, a name or a messenger.
     */
    private void addEmoji(@Nullable Uri imageUri, String name) {
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        CustomEmojiMgr customEmojiMgr = messengerInst == null ? null : messengerInst.getCustomEmojiMgr();
        if (imageUri == null || TextUtils.isEmpty(name) || zoomMessenger == null || customEmojiMgr == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        ZMsgProtos.ZCustomEmojiInfo.Builder info = ZMsgProtos.ZCustomEmojiInfo.newBuilder()
            .setFileId(imageUri.toString())
            .setName(name);
        if (myself != null && myself.getJid() != null) {
            info.setOwnerId(myself.getJid());
        }
        customEmojiMgr.addCustomEmoji(info.build());
    }
}
