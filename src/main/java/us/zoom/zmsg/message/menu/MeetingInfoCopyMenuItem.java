/*
 * Copies the meeting number of a message carrying meeting info to the clipboard, formatted by
 * StringUtils.formatMeetingNumber.
 */
package us.zoom.zmsg.message.menu;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that copies the meeting number of a meeting message.
 */
public class MeetingInfoCopyMenuItem extends MMFragmentModule implements MessageViewCallback {
   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // Both a context and the hasMeetingInfo flag are required, and the meetingInfo object is
      // checked separately below; if any is missing nothing is copied.
      if (this.getContext() != null && message.hasMeetingInfo) {
         IMProtos.MeetingInfoForMessage meetingInfo = message.meetingInfo;
         if (meetingInfo != null) {
            long meetingNumber = meetingInfo.getMeetingNumber();
            ZmMimeTypeUtils.copyText(this.getContext(), (CharSequence)StringUtils.formatMeetingNumber(meetingNumber));
         }
      }
   }

   @Override
   public int getViewType() {
      return 12;
   }
}
