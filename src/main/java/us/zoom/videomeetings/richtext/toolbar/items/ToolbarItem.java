package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;

/**
 * One button of the rich text toolbar: its view, the styler it switches, and its state at the
 * selection of the toolbar's EditText.
 */
public interface ToolbarItem {

    /** The button's view, built once; null when it has none. */
    View createView(Context context);

    /** The styler the button switches, built on first call with the toolbar's EditText. */
    BaseStyler<?> getStyle();

    /** A second styler the button drives, or null. */
    BaseStyler<?> getSecondaryStyle();

    ZMRichTextToolbar getToolbar();

    void setToolbar(ZMRichTextToolbar toolbar);

    boolean isVisible();

    void setVisible(boolean visible);

    /** The selection of the EditText moved to [start, end): the button shows the style found there. */
    void onSelectionChanged(int start, int end);

    /** Back to unchecked. */
    void reset();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
