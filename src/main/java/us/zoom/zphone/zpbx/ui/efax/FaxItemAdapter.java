/*
 * Multi-type list adapter that renders PBXFaxAttachmentItem entries through FaxAttachmentAdapter
 * and keeps a context, a loading flag and three untyped callbacks for select, click and long
 * click; nothing in this class invokes the callbacks, it only stores and returns them.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter2;

public final class FaxItemAdapter extends MultipleTypeAdapter2 {

    private final Context context;
    private boolean loadingEnabled;
    private Function1 onItemSelect;
    private Function1 onItemClick;
    private Function1 onItemLongClick;

    public FaxItemAdapter(@NonNull Context context) {
        super();
        this.context = context;
        // Registered in the constructor, so attachment items can be rendered as soon as the
        // adapter is used.
        this.register(PBXFaxAttachmentItem.class, new FaxAttachmentAdapter());
    }

    public int indexOf(Object item) {
        // Matches with equals on the current item list, so attachment items are found by content;
        // returns -1 when the item is absent.
        return getItems().indexOf(item);
    }

    public void setOnItemClick(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    public Context getContext() {
        return this.context;
    }

    public Function1 getOnItemSelect() {
        return this.onItemSelect;
    }

    public Function1 getOnItemClick() {
        return this.onItemClick;
    }

    public Function1 getOnItemLongClick() {
        return this.onItemLongClick;
    }

    public boolean isLoadingEnabled() {
        return this.loadingEnabled;
    }

    public void setOnItemLongClick(Function1 onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public void setOnItemSelect(Function1 onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        // Only a real change calls notifyDataSetChanged, which rebinds every visible row; setting
        // the same value again does nothing.
        if (this.loadingEnabled != loadingEnabled)  {
            this.loadingEnabled = loadingEnabled;
            this.notifyDataSetChanged();
        }
    }
}
