package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

import us.zoom.videomeetings.R;

/**
 * The preset values of a tracking field, one row each with a check mark on the chosen one.
 */
public class TrackValueAdapter extends CheckMarkListAdapter<TrackValueItem> {

    /** Told which row was tapped. */
    public interface OnItemClickListener extends OnRowClickListener {
    }

    public TrackValueAdapter(boolean accessibilityEnabled) {
        super(accessibilityEnabled, R.layout.zm_track_value_item, R.id.txtTrackValue);
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        setListener(listener);
    }

    @Override
    protected String getLabel(@NonNull TrackValueItem item) {
        return item.getmTrackValue();
    }

    @Override
    protected boolean isSelected(@NonNull TrackValueItem item) {
        return item.ismSelect();
    }
}
