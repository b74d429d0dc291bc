package unnamed;

import android.view.MotionEvent;
import android.view.View;

import us.zoom.zphone.zpbx.ui.efax.FaxAttachmentAdapter;

/**
 * Touch listener of a fax attachment row: a press starts dragging the row (kind 1, the only kind).
 */
public final class AttachmentTouchListener implements View.OnTouchListener {
    private final FaxAttachmentAdapter adapter;
    private final FaxAttachmentAdapter.AttachmentViewHolder holder;
    private final byte kind;

    public AttachmentTouchListener(FaxAttachmentAdapter adapter, FaxAttachmentAdapter.AttachmentViewHolder holder,
            byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return FaxAttachmentAdapter.dispatchAttachmentTouch(adapter, holder, view, event);
    }
}
