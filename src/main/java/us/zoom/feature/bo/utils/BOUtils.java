package us.zoom.feature.bo.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.feature.newbo.NewBOUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The breakout rooms by bid: a room's bid is its id written out as a string.
 */
public class BOUtils {

    private BOUtils() {
    }

    /** The room id that a bid stands for, or -1 when the bid is empty or no number. */
    public static long getRoomIdByBid(@Nullable String bid) {
        if (StringUtils.isEmptyOrNull(bid)) {
            return -1;
        }
        try {
            return Long.parseLong(bid.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The name of the room of the given bid; "" when no room has it. */
    @NonNull
    public static String getBONameByBid(@Nullable String bid) {
        long roomId = getRoomIdByBid(bid);
        return roomId < 0 ? "" : NewBOUtils.getRoomNameById(roomId);
    }

    /** The name given to the sender of a request when none is known: the host. */
    @NonNull
    public static String getDefaultMasterName() {
        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_waiting_room_chat_title_host);
    }
}
