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
 * Asks before the user releases a conversation taken from a call queue or an auto receptionist: released, it goes back to the other members to answer.
 * The sheet is shown on the page's own fragment manager; the page hears the choice.
 */
public class PBXMessageReleaseBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "PBXMessageReleaseBottomSheet";
    private static final String ARG_LEVEL = "level";
    /** The extension level of a call queue; an auto receptionist is 3. */
    private static final int LEVEL_CALL_QUEUE = 2;

    /** The page that releases the conversation once the user confirms. */
    public interface ReleaseActionListener {
        void onActionRequested();
    }

    /** Shows the sheet for a conversation of an extension of this level (2 a call queue, 3 an auto receptionist). */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        PBXMessageReleaseBottomSheet sheet = new PBXMessageReleaseBottomSheet();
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
        message.setText(level == LEVEL_CALL_QUEUE ? R.string.zm_pbx_sms_release_sheet_call_queue_msg
                : R.string.zm_pbx_sms_release_sheet_auto_receptionist_msg);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(R.string.zm_pbx_sms_release_sheet_confirm);
        confirm.setOnClickListener(v -> {
            ReleaseActionListener listener = findListener();
            if (listener != null) {
                listener.onActionRequested();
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
    private ReleaseActionListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ReleaseActionListener) {
            return (ReleaseActionListener) parent;
        }
        return getActivity() instanceof ReleaseActionListener ? (ReleaseActionListener) getActivity() : null;
    }
}
