/*
 * Builds a schedule-meeting system message: after the system defaults set the server time, the
 * type becomes 78 and the text is a summary built from the message's schedule info and that time.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ScheduleMeetingModel extends SystemMessageModel {

    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context,
                                       @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                                       @NonNull MessageItem.Builder builder) {

        super.fillMessageInfo(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
        IMProtos.ScheduleMeetingInfo scheduleMeetingInfo = zoomMessage.getScheduleMeetingInfo();
        item.messageType = 78;
        // Uses serverSideTime set by the parent call above, so the super call must come first.
        item.messageText = BuddyAvatarHelper.getSummaryText(context, scheduleMeetingInfo, item.serverSideTime);
        // An empty or null summary returns null instead of the item.
        return StringUtils.isEmptyOrNull(item.messageText) ? null : item;
    }
}
