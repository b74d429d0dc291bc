package us.zoom.feature.bo;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.bo.utils.BOUtils;
import us.zoom.feature.newbo.BOControl;
import us.zoom.libtools.lifecycle.LiveDataCompat;

/**
 * The breakout rooms known by their bid (a room's id, written out as a string) for one conference
 * activity: the start-request dialog refreshes its text when its room is in the list posted here,
 * and joins its room through here.
 */
public class ZmBOViewModel extends ViewModel {

    private static final String TAG = "ZmBOViewModel";

    private final LiveDataCompat<List<String>> boList = new LiveDataCompat<>();

    /** The bids of the rooms whose details (such as the name) changed. */
    public MutableLiveData<List<String>> getBOListLiveData() {
        return boList;
    }

    /** Joins the room of the given bid; false when the bid names no room or the join is refused. */
    public boolean joinBO(@Nullable String bid) {
        long roomId = BOUtils.getRoomIdByBid(bid);
        LogHelper.log(TAG, "joinBO: bid " + bid + " roomId " + roomId);
        return roomId >= 0 && BOControl.getInstance().joinBO2(roomId);
    }
}
