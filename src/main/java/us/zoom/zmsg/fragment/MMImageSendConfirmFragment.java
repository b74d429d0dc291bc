package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Shows a picked or captured image before it is sent: Send hands the image back to the opener (as the
 * activity's result, or as a tablet fragment result when shown as a dialog), Cancel drops it and, when
 * the image was made only for this message (deleteOriginFile), deletes its file.
 */
public class MMImageSendConfirmFragment extends ZMDialogFragment {

    public static final String ARG_IMAGE_URI = "imageUri";
    public static final String ARG_TRANS_PATH = "transPath";
    public static final String ARG_DELETE_ORIGIN_FILE = "deleteOriginFile";

    public static Bundle createArguments(String imageUri, String transPath, boolean deleteOriginFile) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_IMAGE_URI, imageUri);
        bundle.putString(ARG_TRANS_PATH, transPath);
        bundle.putBoolean(ARG_DELETE_ORIGIN_FILE, deleteOriginFile);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String imageUri = getArgString(ARG_IMAGE_URI);
        if (imageUri != null) {
            image.setImageURI(Uri.parse(imageUri));
        }
        content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.zm_btn_cancel);
        cancel.setOnClickListener(v -> onClickCancel());
        Button send = new Button(inflater.getContext());
        send.setText(R.string.zm_btn_chat_send);
        send.setOnClickListener(v -> onClickSend());
        buttons.addView(cancel);
        buttons.addView(send);
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    @Nullable
    private String getArgString(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getString(key);
    }

    private void onClickSend() {
        Bundle result = new Bundle();
        result.putString(ARG_IMAGE_URI, getArgString(ARG_IMAGE_URI));
        result.putString(ARG_TRANS_PATH, getArgString(ARG_TRANS_PATH));
        Bundle args = getArguments();
        result.putBoolean(ARG_DELETE_ORIGIN_FILE, args != null && args.getBoolean(ARG_DELETE_ORIGIN_FILE));
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
            }
        }
        finishFragment(true);
    }

    private void onClickCancel() {
        Bundle args = getArguments();
        String imageUri = getArgString(ARG_IMAGE_URI);
        if (args != null && args.getBoolean(ARG_DELETE_ORIGIN_FILE) && imageUri != null) {
            Uri uri = Uri.parse(imageUri);
            String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (path != null) {
                new File(path).delete();
            }
        }
        finishFragment(true);
    }
}
