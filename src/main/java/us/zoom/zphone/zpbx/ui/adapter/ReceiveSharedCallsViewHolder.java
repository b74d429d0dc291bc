package us.zoom.zphone.zpbx.ui.adapter;

import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * A row of PhoneSettingReceiveSharedCallsAdapter: the shared-calls type's title and its summary.
 */
public final class ReceiveSharedCallsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    private final TextView mTitleText;
    private final TextView mSubText;

    public ReceiveSharedCallsViewHolder(View itemView) {
        super(itemView);
        this.mTitleText = (TextView) itemView.findViewById(R.id.tvSettingName);
        this.mSubText = (TextView) itemView.findViewById(R.id.tvSettingInfo);
    }

    public TextView getMTitleText() {
        return this.mTitleText;
    }

    public TextView getMSubText() {
        return this.mSubText;
    }
}
