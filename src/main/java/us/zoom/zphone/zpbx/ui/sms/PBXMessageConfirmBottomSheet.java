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
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.videomeetings.R;

/**
 * The sheet that the SMS conversation page shows before the user replies to or releases a conversation of a call
 * queue or an auto receptionist: the level's message, a confirm button that tells the page, and Cancel.
 * Shown on the page's own fragment manager; the page (the fragment that holds the sheet, else its activity) hears
 * the choice.
 */
abstract class PBXMessageConfirmBottomSheet extends BottomSheetDialogFragment {
    private static final String ARG_LEVEL = "level";
    /** The extension level of a call queue; an auto receptionist is 3. */
    private static final int LEVEL_CALL_QUEUE = 2;

    static void show(@Nullable FragmentManager fragmentManager, @NonNull PBXMessageConfirmBottomSheet sheet,
                     @NonNull String tag, int level) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        sheet.setArguments(args);
        sheet.show(fragmentManager, tag);
    }

    @StringRes
    abstract int getMessage(boolean callQueue);

    @StringRes
    abstract int getConfirmText();

    /** Tells {@code page} if it is the page that listens; false if it isn't. */
    abstract boolean onConfirmed(@Nullable Object page);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int level = getArguments() == null ? 0 : getArguments().getInt(ARG_LEVEL);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(inflater.getContext());
        message.setText(getMessage(level == LEVEL_CALL_QUEUE));
        Button confirm = new Button(inflater.getContext());
        confirm.setText(getConfirmText());
        confirm.setOnClickListener(v -> {
            if (!onConfirmed(getParentFragment())) {
                onConfirmed(getActivity());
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
}
