package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import us.zoom.videomeetings.R;

/**
 * The data center regions, one row each with a check mark on the selected ones (several may be).
 */
public class DataRegionsAdapter extends CheckMarkListAdapter<CustomDCInfo> {

    /** Told which row was tapped. */
    public interface OnItemClickListener extends OnRowClickListener {
    }

    public DataRegionsAdapter(boolean screenReaderMode) {
        super(screenReaderMode, R.layout.zm_data_region_item, R.id.txtRegionName);
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        setListener(listener);
    }

    @Override
    protected String getLabel(@NonNull CustomDCInfo item) {
        return item.getName();
    }

    @Override
    protected boolean isSelected(@NonNull CustomDCInfo item) {
        return item.isSelect();
    }
}
