/*
 * Holds one row of the merge-select list and the view holder that draws it. A row is keyed by a
 * line call id and has a mutable title, sub-title and caller count. The adapter binds each row
 * through PbxMergeSelectViewHolder.bind. bind fills in the text, shows the caller count only when
 * it is positive, marks the row selected or unselected from the adapter's selectedPosition, and
 * sets accessibility text. Row taps change the selection through the adapter, while taps on the
 * caller count go to the adapter's click callback. equals drives the diff callback's content
 * check.
 */
package us.zoom.zphone.zpbx.ui.merge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import unnamed.HashUtils;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public final class PbxMergeSelectItem {
    public static final int CALLER_LIST_LIMIT = 8;
    /**
     * Defaults to 0, which makes bind hide the caller count and its arrow.
     */
    private int callersNum;
    private final String lineCallId;
    private final int position;
    private String subTitleName;
    private String titleName;

    public static final class PbxMergeSelectViewHolder extends RecyclerView.ViewHolder {
        public static final int SPAN_COUNT = 8;
        /**
         * The adapter that created this holder; bind reads its selectedPosition and its current
         * list size.
         */
        private final PbxMergeSelectAdapter adapter;

        public PbxMergeSelectViewHolder(View view, PbxMergeSelectAdapter pbxMergeSelectAdapter) {
            super(view);
            view.getClass();
            pbxMergeSelectAdapter.getClass();
            this.adapter = pbxMergeSelectAdapter;
        }

        // Entry points used by the click listener classes.
        public static void performItemClick(PbxMergeSelectViewHolder pbxMergeSelectViewHolder, int i, PbxMergeSelectAdapter.SelectionListener selectionListener, PbxMergeSelectItem pbxMergeSelectItem, View view) {
            bind$lambda$2(pbxMergeSelectViewHolder, i, selectionListener, pbxMergeSelectItem, view);
        }

        public static void performCallersClick(Function2 function2, PbxMergeSelectItem pbxMergeSelectItem, int i, View view) {
            bind$lambda$3(function2, pbxMergeSelectItem, i, view);
        }

        public final PbxMergeSelectAdapter getAdapter() {
            return this.adapter;
        }

        /**
         * Row tap handler. It reads the old selection before overwriting it so both rows get
         * rebound. With row 0 selected, tapping row 2 sets selectedPosition to 2 and notifies rows
         * 0 and 2, which redraw with the unselected and selected icons. Tapping the row that is
         * already selected notifies it twice. The listener, if one is set, is told last.
         */
        private static final void bind$lambda$2(PbxMergeSelectViewHolder pbxMergeSelectViewHolder, int i, PbxMergeSelectAdapter.SelectionListener selectionListener, PbxMergeSelectItem pbxMergeSelectItem, View view) {
            pbxMergeSelectViewHolder.getClass();
            pbxMergeSelectItem.getClass();
            int selectedPosition = pbxMergeSelectViewHolder.adapter.getSelectedPosition();
            pbxMergeSelectViewHolder.adapter.setSelectedPosition(i);
            pbxMergeSelectViewHolder.adapter.notifyItemChanged(selectedPosition);
            pbxMergeSelectViewHolder.adapter.notifyItemChanged(i);
            if (selectionListener != null) {
                selectionListener.onItemSelected(pbxMergeSelectItem, i);
            }
        }

        /**
         * Caller count tap handler; boxes the position and hands it, together with the item, to
         * the callback.
         */
        private static final void bind$lambda$3(Function2 function2, PbxMergeSelectItem pbxMergeSelectItem, int i, View view) {
            function2.getClass();
            pbxMergeSelectItem.getClass();
            function2.invoke(pbxMergeSelectItem, Integer.valueOf(i));
        }

        /**
         * Looks up every child view on each bind; each getClass call throws NullPointerException
         * if the row layout lacks that id.
         */
        public final void bind(PbxMergeSelectItem item, int i, Function2 clickCallback, PbxMergeSelectAdapter.SelectionListener selectionListener) {
            item.getClass();
            clickCallback.getClass();
            View titleChild = this.itemView.findViewById(R.id.title);
            titleChild.getClass();
            TextView titleView = (TextView) titleChild;
            View subTitleChild = this.itemView.findViewById(R.id.subTitle);
            subTitleChild.getClass();
            TextView subTitleView = (TextView) subTitleChild;
            View callersChild = this.itemView.findViewById(R.id.callersDialog);
            callersChild.getClass();
            TextView callersView = (TextView) callersChild;
            View dividerView = this.itemView.findViewById(R.id.bottom_divider);
            dividerView.getClass();
            View selectChild = this.itemView.findViewById(R.id.selectBtn);
            selectChild.getClass();
            AppCompatImageView selectView = (AppCompatImageView) selectChild;
            View arrowChild = this.itemView.findViewById(R.id.arrow);
            arrowChild.getClass();
            AppCompatImageView arrowView = (AppCompatImageView) arrowChild;
            // A new listener replaces the one from the previous bind, so a recycled row captures
            // the position and item it currently shows.
            this.itemView.setOnClickListener(v -> bind$lambda$2(this, i, selectionListener, item, v));
            titleView.setText(item.getTitleName());
            subTitleView.setText(item.getSubTitleName());
            String str = null;
            // A count of 0 or less hides both the caller text and its arrow.
            if (item.getCallersNum() > 0) {
                callersView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                Context context = ZmBaseApplication.getAppContext();
                Resources resources;
                String quantityString;
                if (context != null && (resources = context.getResources()) != null) {
                    // The count picks the plural form and also fills the format argument, so 3
                    // callers selects the entry for 3 with 3 substituted.
                    quantityString = resources.getQuantityString(R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903, item.getCallersNum(), Integer.valueOf(item.getCallersNum()));
                } else {
                    quantityString = null;
                }
                // Null when no application context is available, which leaves the text view empty.
                callersView.setText(quantityString);
                Context descriptionContext = ZmBaseApplication.getAppContext();
                if (descriptionContext != null) {
                    // Reuses the same count text inside the accessibility label of the caller
                    // button.
                    str = descriptionContext.getString(R.string.zm_accessibility_button_99142, quantityString);
                }
                callersView.setContentDescription(str);
            } else {
                callersView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            }
            // Only the last row of the current list hides its divider, so with 4 rows only index 3
            // hides it.
            if (i == this.adapter.getCurrentList().size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // The selected icon follows the adapter's selectedPosition; the item itself carries no
            // selection flag.
            if (this.adapter.getSelectedPosition() == i) {
                selectView.setImageResource(R.drawable.pbx_merge_select_icon);
            } else {
                selectView.setImageResource(R.drawable.pbx_merge_unselect_icon);
            }
            callersView.setOnClickListener(v -> bind$lambda$3(clickCallback, item, i, v));
            if (this.adapter.getSelectedPosition() == i) {
                Context checkedContext = ZmBaseApplication.getAppContext();
                // The position in the spoken text counts from 1, so index 1 in a 4-row list reads
                // as item 2 of 4. The method then returns early so the unchecked text is not
                // applied over it.
                this.itemView.setContentDescription(checkedContext != null ? checkedContext.getString(R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_checked_745327, item.getTitleName(), item.getSubTitleName(), Integer.valueOf(i + 1), Integer.valueOf(this.adapter.getCurrentList().size())) : null);
                return;
            }
            Context uncheckedContext = ZmBaseApplication.getAppContext();
            View view = this.itemView;
            if (uncheckedContext != null) {
                str = uncheckedContext.getString(R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_unchecked_745327, item.getTitleName(), item.getSubTitleName(), Integer.valueOf(i + 1), Integer.valueOf(this.adapter.getCurrentList().size()));
            }
            view.setContentDescription(str);
        }
    }

    /**
     * Title and sub-title start as empty strings, and their setters reject null, so the getters
     * never return null.
     */
    public PbxMergeSelectItem(String lineCallId, int i) {
        lineCallId.getClass();
        this.lineCallId = lineCallId;
        this.position = i;
        this.titleName = "";
        this.subTitleName = "";
    }

    public final String component1() {
        return this.lineCallId;
    }

    public final int component2() {
        return this.position;
    }

    /**
     * Builds a new item from only the id and position; its title, sub-title and caller count start
     * at their defaults instead of being taken from this item.
     */
    public final PbxMergeSelectItem copy(String lineCallId, int i) {
        lineCallId.getClass();
        return new PbxMergeSelectItem(lineCallId, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or any other class gives false.
        if ((obj != null ? obj.getClass() : null) != PbxMergeSelectItem.class) {
            return false;
        }
        obj.getClass();
        PbxMergeSelectItem pbxMergeSelectItem = (PbxMergeSelectItem) obj;
        if (!Intrinsics.areEqual(this.lineCallId, pbxMergeSelectItem.lineCallId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleName, pbxMergeSelectItem.titleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTitleName, pbxMergeSelectItem.subTitleName)) {
            return false;
        }
        return this.callersNum == pbxMergeSelectItem.callersNum;
    }

    public final int getCallersNum() {
        return this.callersNum;
    }

    public final String getLineCallId() {
        return this.lineCallId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getSubTitleName() {
        return this.subTitleName;
    }

    public final String getTitleName() {
        return this.titleName;
    }

    @Override
    public int hashCode() {
        // Built from callersNum, lineCallId, titleName and subTitleName; position is left out, as
        // it is in equals.
        return Integer.valueOf(this.callersNum).hashCode() + HashUtils.combine(HashUtils.combine(this.lineCallId.hashCode() * 31, 31, this.titleName), 31, this.subTitleName);
    }

    /**
     * Changing the count changes equals, so the diff callback sees the row's contents as changed
     * and the row is rebound.
     */
    public final void setCallersNum(int i) {
        this.callersNum = i;
    }

    public final void setSubTitleName(String subTitleName) {
        subTitleName.getClass();
        this.subTitleName = subTitleName;
    }

    public final void setTitleName(String titleName) {
        titleName.getClass();
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        // position is not included in the text.
        String id = this.lineCallId;
        String title = this.titleName;
        String subTitle = this.subTitleName;
        int callers = this.callersNum;
        return MessageFormatter.newBuilder("PbxMergeSelectItem(lineCallId='", id, "', titleName='", title, "', subTitleName='").append(subTitle)
                .append("', callersNum=").append(callers).append(")").toString();
    }
}
