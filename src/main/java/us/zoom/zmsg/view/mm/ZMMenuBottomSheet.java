package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ActionItem;

/**
 * A bottom sheet of menu rows (a Builder describes it): a tapped row performs its action and
 * closes the sheet. The messaging contexts make it through MMNavigationHelper.createBottomSheetDialog.
 */
public class ZMMenuBottomSheet extends BottomSheetDialogFragment {

    @Nullable
    private BottomSheetConfig config;

    public void setConfig(@Nullable BottomSheetConfig config) {
        this.config = config;
    }

    @Nullable
    public BottomSheetConfig getConfig() {
        return config;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (config == null) {
            // Restored without its config (it is not kept across a recreation): nothing to show.
            dismissAllowingStateLoss();
            return content;
        }
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        if (config.getTitle() != null) {
            TextView title = new TextView(inflater.getContext());
            title.setText(config.getTitle());
            title.setPadding(padding, padding, padding, padding);
            content.addView(title);
        }
        for (ActionItem item : config.getItems()) {
            TextView row = new TextView(inflater.getContext());
            row.setText(item.getText());
            row.setPadding(padding, padding, padding, padding);
            row.setSelected(item.isSelected());
            row.setOnClickListener(v -> {
                item.performAction(this);
                dismiss();
            });
            content.addView(row);
        }
        return content;
    }

    /** Describes a menu bottom sheet. */
    public static class Builder {
        @Nullable
        private CharSequence title;
        @NonNull
        private final List<ActionItem> items = new ArrayList<>();
        private boolean cancelable = true;

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItem(@NonNull ActionItem item) {
            items.add(item);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public BottomSheetConfig build() {
            return new BottomSheetConfig(title, items, cancelable);
        }
    }
}
