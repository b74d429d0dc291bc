package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListAdapter;

/**
 * The clicks of a scheduled-SMS row: kind 0 is the row (the item is opened), kind 1 its dialog
 * button (the item's actions, as a long press gives).
 */
public final class ScheduleItemClickListener implements View.OnClickListener {
    private final SmsScheduleMsgListAdapter.ViewHolder holder;
    private final SmsScheduleMessageItem item;
    private final byte kind;

    public ScheduleItemClickListener(SmsScheduleMsgListAdapter.ViewHolder holder, SmsScheduleMessageItem item, byte kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            SmsScheduleMsgListAdapter.ViewHolder.notifyItemClick(holder, item, view);
        } else {
            SmsScheduleMsgListAdapter.ViewHolder.notifyItemLongClick(holder, item, view);
        }
    }
}
