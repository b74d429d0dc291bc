package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The custom emoji settings a chat opens: adding one starts from an image the user picks;
 * subclasses open their context's preview of the picked image.
 */
public abstract class CustomEmojiPickerFragment extends ZMDialogFragment {

    private static final int REQUEST_PICK_IMAGE = 100;

    /** The user picked the image of a new custom emoji. */
    public abstract void onImagePicked(@NonNull Uri imageUri);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_custom_emoji_506846)
            .setMessage(R.string.zm_custom_emoji_add_hint)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_add_33300, null)
            .create();
        // The dialog stays open while the image is picked, so that the pick comes back to it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> pickImage()));
        return dialog;
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.zm_custom_emoji_506846)), REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && imageUri != null) {
            onImagePicked(imageUri);
            dismiss();
        }
    }
}
