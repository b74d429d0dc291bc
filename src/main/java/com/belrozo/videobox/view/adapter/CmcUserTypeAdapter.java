package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;

import us.zoom.videomeetings.R;

/**
 * The continuous-meeting-chat user types, one row each with a check mark on the selected one.
 */
public class CmcUserTypeAdapter extends CheckMarkListAdapter<CmcUserTypeItem> {

    /** Told which row was tapped. */
    public interface Chain extends OnRowClickListener {
    }

    public CmcUserTypeAdapter(boolean accessibilityEnabled) {
        super(accessibilityEnabled, R.layout.zm_cmc_user_type_item, R.id.txtTypeName);
    }

    public void setmOnItemClickListener(@Nullable Chain listener) {
        setListener(listener);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getType();
    }

    @Override
    protected String getLabel(@NonNull CmcUserTypeItem item) {
        return item.getmTypeName();
    }

    @Override
    protected boolean isSelected(@NonNull CmcUserTypeItem item) {
        return item.isSelected();
    }
}
