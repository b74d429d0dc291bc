package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.videomeetings.R;

/**
 * Asks before the user replies to a conversation of a call queue or an auto receptionist: replying takes the conversation, so the other members see that the user answers it.
 * The sheet is shown on the page's own fragment manager; the page hears the choice.
 */
public class PBXMessageReplyBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "PBXMessageReplyBottomSheet";
    private static final String ARG_LEVEL = "level";
    /** The extension level of a call queue; an auto receptionist is 3. */
    private static final int LEVEL_CALL_QUEUE = 2;

    /** The page that replies once the user confirms. */
    public interface ReplyActionListener {
        void onReplyConfirmed();
    }

    /** Shows the sheet for a conversation of an extension of this level (2 a call queue, 3 an auto receptionist). */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        PBXMessageReplyBottomSheet sheet = new PBXMessageReplyBottomSheet();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        sheet.setArguments(args);
        sheet.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int level = getArguments() == null ? 0 : getArguments().getInt(ARG_LEVEL);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(inflater.getContext());
        message.setText(level == LEVEL_CALL_QUEUE ? R.string.zm_pbx_sms_reply_sheet_call_queue_msg
                : R.string.zm_pbx_sms_reply_sheet_auto_receptionist_msg);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(R.string.zm_pbx_sms_reply_sheet_confirm);
        confirm.setOnClickListener(v -> {
            ReplyActionListener listener = findListener();
            if (listener != null) {
                listener.onReplyConfirmed();
            }
            dismiss();
        });
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.zm_btn_cancel);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(message);
        root.addView(confirm);
        root.addView(cancel);
        return root;
    }

    /** The page the sheet was shown for: the fragment that holds it, else its activity. */
    @Nullable
    private ReplyActionListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ReplyActionListener) {
            return (ReplyActionListener) parent;
        }
        return getActivity() instanceof ReplyActionListener ? (ReplyActionListener) getActivity() : null;
    }
}
