/*
 * Backs the fax history list. It pairs each item class with the renderer that draws it and relays
 * row clicks and long clicks from renderers to one OnItemEventListener. Five item kinds are
 * registered in the constructor: contacts, history entries, the phone-tab empty row, a load-more
 * row and the fax empty-state row. It also carries the view model and a multi-select flag for
 * other code to read; the adapter itself only stores the flag.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter2;
import us.zoom.zphone.zpbx.ui.phonetab.EmptyViewAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;

public final class PBXFaxHistoryAdapter extends MultipleTypeAdapter2 {
    public static final int $stable = 8;
    @Nullable
    private OnItemEventListener listener;
    private boolean multiSelectMode;
    @NotNull
    private final PBXFaxHistoryViewModel viewModel;

    /**
     * Two click forms exist, with and without a position; the adapter forwards each one unchanged.
     */
    public interface OnItemEventListener {
        void onItemClick(@NotNull View view, int i, @NotNull AbstractContact abstractContact);

        void onItemClick(@NotNull View view, @NotNull AbstractContact abstractContact);

        void onItemLongClick(@NotNull View view, int i, @NotNull AbstractContact abstractContact);
    }

    public PBXFaxHistoryAdapter(@NotNull Context context, @NotNull PBXFaxHistoryViewModel pBXFaxHistoryViewModel) {
        super();
        this.viewModel = pBXFaxHistoryViewModel;
        // Each item class is paired with the renderer that will draw items of that class.
        register(FaxContactItem.class, new FaxContactLoader(context));
        register(PBXFaxHistoryItem.class, new PBXFaxHistoryItemBinder(context));
        register(PhoneTabEmptyItem.class, new EmptyViewAdapter());
        register(LoadMoreItem.class, new LoadMoreAdapter());
        register(PBXFaxHistoryEmptyItem.class, new PBXFaxHistoryEmptyItemBinder());
    }

    /**
     * Does nothing until setListener has been called, and the same holds for the other dispatch
     * methods.
     */
    public final void dispatchItemClick(@NotNull View view, @NotNull AbstractContact abstractContact) {
        OnItemEventListener onItemEventListener = this.listener;
        if (onItemEventListener != null) {
            onItemEventListener.onItemClick(view, abstractContact);
        }
    }

    public final void dispatchItemClick(@NotNull View view, int i, @NotNull AbstractContact abstractContact) {
        OnItemEventListener onItemEventListener = this.listener;
        if (onItemEventListener != null) {
            onItemEventListener.onItemClick(view, i, abstractContact);
        }
    }

    public final boolean isMultiSelectMode() {
        return this.multiSelectMode;
    }

    @NotNull
    public final PBXFaxHistoryViewModel getViewModel() {
        return this.viewModel;
    }

    public final void setListener(@NotNull OnItemEventListener onItemEventListener) {
        this.listener = onItemEventListener;
    }

    @Nullable
    public final Object getItem(int i) {
        // Out-of-range positions, negative ones included, give null instead of throwing; position
        // 10 in a 3-item list returns null.
        return CollectionsKt.getOrNull(getItems(), i);
    }

    public final void dispatchItemLongClick(@NotNull View view, int i, @NotNull AbstractContact abstractContact) {
        OnItemEventListener onItemEventListener = this.listener;
        if (onItemEventListener != null) {
            onItemEventListener.onItemLongClick(view, i, abstractContact);
        }
    }

    public final void setMultiSelectMode(boolean z3) {
        this.multiSelectMode = z3;
    }
}
