package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;

/**
 * The rows of a phone item's "more" menu (a fax's, on its details page), each by its label, as a
 * SimpleContextMenuDialog lists them. The page adds the rows; itemId names the item the menu is
 * for, whose rows they are.
 */
public class CallIdFormatDialog extends ListAdapter2<BaseListItem> {

    public CallIdFormatDialog(Context context, @Nullable String itemId) {
        super(context);
    }
}
