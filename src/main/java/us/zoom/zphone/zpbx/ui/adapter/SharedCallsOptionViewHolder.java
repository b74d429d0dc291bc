package us.zoom.zphone.zpbx.ui.adapter;

import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * A checkable row of SharedCallsOptionAdapter: the check box, the name of the call queue, shared
 * line or group, and the call queue's opt-out code.
 */
public final class SharedCallsOptionViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    private final ZMCheckedTextView checkBox;
    private final TextView nameText;
    private final TextView codeText;

    public SharedCallsOptionViewHolder(View itemView) {
        super(itemView);
        this.checkBox = (ZMCheckedTextView) itemView.findViewById(R.id.chkReceiveCallsFromSpecificCallQueue);
        this.nameText = (TextView) itemView.findViewById(R.id.callQueueName);
        this.codeText = (TextView) itemView.findViewById(R.id.optOutReason);
    }

    public ZMCheckedTextView getCheckBox() {
        return this.checkBox;
    }

    public TextView getNameText() {
        return this.nameText;
    }

    public TextView getCodeText() {
        return this.codeText;
    }
}
