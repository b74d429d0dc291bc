package us.zoom.videomeetings.richtext.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.richtext.toolbar.items.ToolbarItem;

/**
 * The rich text toolbar: a horizontally scrolling row of toolbar items (and plain views) that
 * format the text of one EditText. The items' stylers are built once both the item is added and
 * the EditText is set.
 */
public class ZMRichTextToolbar extends HorizontalScrollView {

    private final LinearLayout container;
    private final List<ToolbarItem> toolItems = new ArrayList<>();
    @Nullable
    private EditText editText;

    public ZMRichTextToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ZMRichTextToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMRichTextToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(android.view.Gravity.CENTER_VERTICAL);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    /** The EditText the items format; the items' stylers are built with it. */
    public void setEditText(@Nullable EditText editText) {
        this.editText = editText;
        if (editText != null) {
            for (ToolbarItem item : toolItems) {
                item.getStyle();
            }
        }
    }

    public void addToolItem(@NonNull ToolbarItem item) {
        item.setToolbar(this);
        toolItems.add(item);
        View view = item.createView(getContext());
        if (view != null) {
            view.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            container.addView(view);
        }
        if (editText != null) {
            item.getStyle();
        }
    }

    @NonNull
    public List<ToolbarItem> getToolItems() {
        return toolItems;
    }

    public void addToolView(@NonNull View view) {
        container.addView(view);
    }

    public void addToolView(@NonNull View view, @NonNull ViewGroup.LayoutParams params) {
        container.addView(view, params);
    }

    public void addToolViewAt(@NonNull View view, int index, @NonNull ViewGroup.LayoutParams params) {
        container.addView(view, index, params);
    }

    public void removeToolView(@NonNull View view) {
        container.removeView(view);
    }

    /** The selection of the EditText moved: each item shows the state of the text there. */
    public void onSelectionChanged(int start, int end) {
        for (ToolbarItem item : toolItems) {
            item.onSelectionChanged(start, end);
        }
    }

    /** All items back to unchecked. */
    public void reset() {
        for (ToolbarItem item : toolItems) {
            item.reset();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (ToolbarItem item : toolItems) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }
}
