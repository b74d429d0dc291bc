/*
 * Tells RecyclerView's diffing which scheduled-message items are the same entry and which need
 * rebinding. The Object overrides cast their arguments and forward them to the typed methods, so
 * any other element type throws ClassCastException.
 */
package us.zoom.zphone.zpbx.ui.sms;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.StringUtils;

public final class DiffCallback extends DiffUtil.ItemCallback {
    public boolean areContentsTheSame(SmsScheduleMessageItem item, SmsScheduleMessageItem item2) {
        item.getClass();
        item2.getClass();
        // Images are compared only by count, so replacing one image with another while keeping the
        // same count counts as unchanged and the row is not rebound.
        return StringUtils.isSameString(item.getExtraInfo(), item2.getExtraInfo()) &&
                item.getImageList().size() == item2.getImageList().size() &&
                item.getErrorCode() == item2.getErrorCode() &&
                item.getScheduledTime() == item2.getScheduledTime() &&
                Intrinsics.areEqual(item.getReceiverTimeZone(), item2.getReceiverTimeZone()) &&
                StringUtils.isSameString(item.getTitle(), item2.getTitle());
    }

    public boolean areItemsTheSame(SmsScheduleMessageItem item, SmsScheduleMessageItem item2) {
        item.getClass();
        item2.getClass();
        // Identity is the id string alone, so two items with equal ids are treated as one entry
        // that was moved or updated.
        return StringUtils.isSameString(item.getId(), item2.getId());
    }

    @Override
    public boolean areItemsTheSame(Object item, Object item2) {
        return areItemsTheSame((SmsScheduleMessageItem) item, (SmsScheduleMessageItem) item2);
    }

    @Override
    public boolean areContentsTheSame(Object item, Object item2) {
        return areContentsTheSame((SmsScheduleMessageItem) item, (SmsScheduleMessageItem) item2);
    }
}
