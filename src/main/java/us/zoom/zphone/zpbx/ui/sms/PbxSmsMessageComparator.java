package us.zoom.zphone.zpbx.ui.sms;

import java.util.Comparator;

/**
 * Orders the rows of an SMS conversation by time, oldest first; a prompt line sorts after a message of the same
 * time.
 */
public class PbxSmsMessageComparator implements Comparator<MessageGroup> {
    @Override
    public int compare(MessageGroup first, MessageGroup second) {
        int byTime = Long.compare(first.getTime(), second.getTime());
        return byTime != 0 ? byTime : Integer.compare(first.getItemType(), second.getItemType());
    }
}
