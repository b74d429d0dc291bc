/*
 * Drives the call history list by registering one renderer per row class (trash prompt, call item,
 * empty view and footer), so rows of mixed types share one list. handleItemClick routes row clicks
 * to the view model for selection and action data, or to an optional listener. Selection state is
 * not kept here; isSelectMode and isItemSelected read it from the view model. Position lookups
 * scan the full mixed list, so the indexes they return count non-call rows too.
 */
package us.zoom.zphone.zpbx.ui.history;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.history.CallHistoryItem;
import us.zoom.zphone.zpbx.ui.phonetab.EmptyViewAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTrashPromptBinder;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTrashPromptItem;

public final class PhonePBXHistoryNewAdapter extends MultipleTypeAdapter2 {
    public static final int VERSION = 8;
    private final PhonePBXHistoryNewViewModel viewModel;
    private long userId;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CallHistoryItem callLogItem);
    }

    public PhonePBXHistoryNewAdapter(Context context, PhonePBXHistoryNewViewModel viewModel) {
        super();

        this.viewModel = viewModel;
        // userId starts as the value from PhoneServerUtil.getTrashRetentionPeriod() and can be
        // replaced through setUserId.
        this.userId = PhoneServerUtil.getTrashRetentionPeriod();
        register(PhoneTabTrashPromptItem.class, new PhoneTabTrashPromptBinder());
        register(CallHistoryItem.class, new PhonePBXHistoryNewRenderer(context));
        register(PhoneTabEmptyItem.class, new EmptyViewAdapter());
        register(LoadMoreState.class, new LoadMoreBinder());
    }

    public final void handleItemClick(View view, CallHistoryItem item) {
        // indexOf gives -1 when the item is not in the current list; that value is passed on
        // unchanged.
        int position = getItems().indexOf(item);

        int id = view.getId();
        if (id == R.id.checkSelectItem) {
            if (view instanceof CompoundButton) {
                // A checkbox click writes its checked state into the view model by item id. A view
                // that is not a CompoundButton is ignored, but handling still ends here.
                viewModel.setSelected(item.getId(), ((CompoundButton) view).isChecked());
            }
            return;
        }

        if (id == R.id.showDialog) {
            viewModel.generateCallActionsData(position, item, null);
            return;
        }

        // Forwards the click to the registered listener.
        final class HandleOutEvent extends Lambda implements Function0 {
            final View view;
            final int position;
            final CallHistoryItem item;

            HandleOutEvent(View view, int position, CallHistoryItem item) {
                super(0);
                this.view = view;
                this.position = position;
                this.item = item;
            }

            public final void invokeOnClick() {
                // The listener is read when the lambda runs; a null listener makes the click a
                // no-op.
                OnItemClickListener listener = PhonePBXHistoryNewAdapter.getItemClickListener(PhonePBXHistoryNewAdapter.this);
                if (listener != null) {
                    listener.onItemClick(view, position, item);
                }
            }

            @Override
            public Object invoke() {
                invokeOnClick();
                return Unit.INSTANCE;
            }
        }
        Function0 function0 = new HandleOutEvent(view, position, item);

        // In select mode a row tap clicks the row's checkbox, falling back to the listener only
        // when the row has none. Outside select mode, items pending deletion ignore taps.
        if (isSelectMode()) {
            CompoundButton compoundButton = (CompoundButton) view.findViewById(R.id.checkSelectItem);
            if (compoundButton != null) {
                compoundButton.performClick();
            } else {
                function0.invoke();
            }
        } else if (!item.isDeletePending()) {
            function0.invoke();
        }
    }

    public final CallHistoryItem getItemAt(int position) {
        // Returns null for non-call rows such as the footer or empty view; the position must lie
        // inside the item list.
        return (CallHistoryItem) (getItems().get(position) instanceof CallHistoryItem ? (CallHistoryItem) getItems().get(position) : null);
    }

    public final boolean isPhoneFeatureEnabled() {
        return PhoneConfig.isOnDemandRecordingEnabled();
    }

    public final boolean isPhoneSectionVisible() {
        return PhoneConfig.isAutomaticRecordingEnabled();
    }

    public final long getUserId() {
        return this.userId;
    }

    public final PhonePBXHistoryNewViewModel getViewModel() {
        return this.viewModel;
    }

    public final boolean isSelectMode() {
        return this.viewModel.isSelectMode();
    }

    public final boolean isItemSelected(String str) {
        return this.viewModel.isSelected(str);
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static final OnItemClickListener getItemClickListener(PhonePBXHistoryNewAdapter phonePBXHistoryNewAdapter) {
        return phonePBXHistoryNewAdapter.itemClickListener;
    }

    /**
     * Linear scan over all rows, counting non-call rows too, so the result is an adapter position.
     * Example: for items [prompt, A, B], B's id gives 2, and an unknown id gives -1.
     */
    public final int indexOfItemById(String id) {
        Iterator iterator = getItems().iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            Object next = iterator.next();
            if ((next instanceof CallHistoryItem) && Intrinsics.areEqual(((CallHistoryItem) next).getId(), id)) {
                break;
            }
            i++;
        }
        return i;
    }
}
