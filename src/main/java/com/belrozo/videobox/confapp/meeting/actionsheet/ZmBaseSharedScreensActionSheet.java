package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ShareSourceItem;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;

import java.util.ArrayList;

import us.zoom.uicommon.adapter.ActionSheetAdapter;
import us.zoom.uicommon.model.ActionItem;
import us.zoom.videomeetings.R;

/**
 * The sheet listing what is being shared in the meeting (screens, whiteboards, documents), one row per share: "name's
 * screen", "name's whiteboard", "name's document". The row of the share shown now is selected. Subclasses make the
 * rows (their ShareSourceItem under extra 158) and act on a tap.
 */
public abstract class ZmBaseSharedScreensActionSheet extends ZmBaseClientActionSheet {

    /** The extra of a row that holds its ShareSourceItem. */
    protected static final int EXTRA_SHARE_SOURCE_ITEM = 158;

    /** The rows, made anew on each refresh. */
    @NonNull
    public abstract ArrayList<ActionItem> createZmMeetingContentItemList();

    /** The colour of a row's text. */
    public static int getDefaultTextColor() {
        return ContextCompat.getColor(VideoBoxApplication.getNonNullInstance(), R.color.zm_v2_txt_primary);
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mMenuAdapter = new SharedScreensAdapter(context);
        setData(context);
    }

    @Override
    public void setData(@NonNull Context context) {
        if (mMenuAdapter instanceof SharedScreensAdapter) {
            ((SharedScreensAdapter) mMenuAdapter).setData(createZmMeetingContentItemList());
        }
    }

    /** The shares changed: the rows are made again. */
    public void refresh() {
        Context context = getContext();
        if (context != null) {
            setData(context);
        }
    }

    /** The rows: the share's label, selected for the share shown now. */
    private static class SharedScreensAdapter extends ActionSheetAdapter<ActionItem> {

        SharedScreensAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getAction(@NonNull ActionItem item) {
            return item.getAction();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_normal);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActionItem item = items.get(position);
            TextView textView = (TextView) holder.itemView;
            Object extra = item.getExtra(EXTRA_SHARE_SOURCE_ITEM);
            ShareSourceItem source = extra instanceof ShareSourceItem ? (ShareSourceItem) extra : null;
            String label = source == null ? item.getText() : getLabel(source);
            boolean selected = source != null && source.isSelected();
            textView.setText(label);
            textView.setTextColor(item.getTextColor());
            textView.setSelected(selected);
            textView.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            textView.setContentDescription(context.getString(selected
                    ? R.string.zm_accessibility_multi_share_selected_item_705928
                    : R.string.zm_accessibility_multi_share_unselected_item_705928, label, position + 1, items.size()));
            textView.setOnClickListener(v -> onItemClicked(holder.getBindingAdapterPosition()));
        }

        @NonNull
        private String getLabel(@NonNull ShareSourceItem source) {
            IConfInst confInst = ConfInstMgr.getInstance().getConfInst(source.getInstanceType());
            CmmUser presenter = confInst == null ? null : confInst.getUserById(source.getPresenterNodeId());
            String name = presenter == null || presenter.getScreenName() == null ? "" : presenter.getScreenName();
            switch (source.getShareSourceType()) {
                case WHITE_BOARD:
                    return context.getString(R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133, name);
                case ZOOM_DOCS:
                    return context.getString(R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757, name);
                default:
                    return context.getString(R.string.zm_content_choose_multi_share_action_sheet_315033, name);
            }
        }
    }
}
