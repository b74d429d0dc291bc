/*
 * Shared base for rich-text toolbar entries. It owns the lazily built icon view, a styler slot
 * that subclasses fill in getStyle, a visibility flag and a link to the owning ZMRichTextToolbar,
 * through which getEditText reaches the editor. setToolbar and createView must both run before a
 * subclass builds its styler, or the styler is bound to a null editor or icon. reset clears the
 * icon's selected state and the styler's checked flag. Helpers test span presence or coverage over
 * a text range for subclasses.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;

public abstract class BaseToolbarItem implements ToolbarItem {

    /**
     * Callback that subclasses fire when their styler reports a change, passing the item itself.
     */
    public interface ItemListener {
        public void onItemUpdate(BaseToolbarItem item);
    }

    protected ImageView iconView;
    protected BaseStyler<?> style;
    protected Context context;
    /**
     * Edge length in dp of the square icon, converted to pixels with the given context in
     * createView.
     */
    private int iconSize = 40;
    private ItemListener listener;
    private ZMRichTextToolbar toolbar;
    private boolean visible = true;

    public BaseToolbarItem() {}

    public abstract int getIconRes();

    public abstract CharSequence getTitle();

    @Override
    public View createView(Context context) {
        // Returns the cached view on later calls; with a null context the cached view is returned,
        // which is null if none was built yet.
        ImageView iconView2 = this.iconView;
        if (context == null) {
            return iconView2;
        }
        if (iconView2 == null) {
            ImageView iconView = new ImageView(context);
            int w = UiUtils.dpToPxWithContext(context, iconSize);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            iconView.setImageResource(getIconRes());
            iconView.bringToFront();
            iconView.setBackgroundResource(R.drawable.zm_v2_rich_text_menu_bg);
            // The content description and the tag both come from getTitle(), so an item with a
            // null title gets a null tag.
            iconView.setContentDescription(
                    context.getString(R.string.zm_richtext_menu_not_pressed_268214, getTitle()));
            iconView.setTag(getTitle());
            this.iconView = iconView;
            iconView2 = iconView;
        }
        return iconView2;
    }

    @Override
    public BaseStyler<?> getSecondaryStyle() {
        return null;
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ZMRichTextToolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    public void setToolbar(ZMRichTextToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Only a view that already exists is updated; createView does not read this flag, so a
        // view built later starts visible.
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True when any QuoteLeadingMarginSpan touches start..end; a null editable counts as none.
     * Subclasses may override this, as the bold and italic items do.
     */
    public boolean hasSpansInRange(Editable editable, int start, int end) {
        if (editable == null) {
            return false;
        }
        boolean hasSpans = false;
        QuoteLeadingMarginSpan[] quoteSpans =
                editable.getSpans(start, end, QuoteLeadingMarginSpan.class);
        if (quoteSpans != null && quoteSpans.length > 0) {
            hasSpans = true;
        }
        return hasSpans;
    }

    /**
     * True when a span of spanClass covers the whole range; a caret (start == end) is checked on
     * the character before it, and at position 0 on the empty range 0..0.
     */
    protected boolean isRangeCoveredBy(Editable text, int start, int end, Class<?> spanClass) {
        // E.g. a caret at 4 becomes the range 3..4: a span 0..4 covers it, a span 4..8 fails the
        // start check.
        if (start > 0 && start == end) {
            start = start - 1;
        }
        for (Object span : text.getSpans(start, end, spanClass)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // Each step is skipped for a part that has not been created yet.
        if (iconView != null) {
            iconView.setSelected(false);
        }
        if (style != null) {
            style.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public EditText getEditText() {
        // Null until setToolbar has been called.
        return toolbar != null ? toolbar.getEditText() : null;
    }

    public <T> void visitSpans(Class<T> clazz) {
        TextView textView = getEditText();
        if (textView != null) {
            Editable text = textView.getEditableText();
            int tlen = text.length();
            Object[] spans = text.getSpans(0, tlen, clazz);
            for (int i = 0; i < spans.length; i++) {
                int start = text.getSpanStart(spans[i]);
                int end = text.getSpanEnd(spans[i]);
            }
        }
    }
}
