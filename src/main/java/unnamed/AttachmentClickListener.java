package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.efax.FaxAttachmentAdapter;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxAttachmentItem;

/**
 * Click listener of a fax attachment row. kind 0 is a tap on the row (opens the attachment), kind 1
 * a tap on its delete icon.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    private final FaxAttachmentAdapter adapter;
    private final PBXFaxAttachmentItem item;
    private final byte kind;

    public AttachmentClickListener(FaxAttachmentAdapter adapter, PBXFaxAttachmentItem item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            FaxAttachmentAdapter.dispatchAttachmentClick(adapter, item, view);
        } else {
            FaxAttachmentAdapter.dispatchAttachmentSelect(adapter, item, view);
        }
    }
}
