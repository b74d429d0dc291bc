package us.zoom.component.sdk.annotatedef;

import android.graphics.Bitmap;

/**
 * One page of a multi-page annotation: its id, the last snapshot taken of it (null until one is
 * taken) and whether the user picked it for saving.
 */
public final class AnnoPageItem {
    private final long pageId;
    private Bitmap snapshot;
    private boolean checked;

    public AnnoPageItem(long pageId, Bitmap snapshot, boolean checked) {
        this.pageId = pageId;
        this.snapshot = snapshot;
        this.checked = checked;
    }

    public long getPageId() {
        return pageId;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Bitmap snapshot) {
        this.snapshot = snapshot;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
