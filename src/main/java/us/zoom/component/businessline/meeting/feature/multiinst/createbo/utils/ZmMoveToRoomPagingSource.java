/*
 * Pages the rooms a user can move to, for the Paging library. Each load asks the meeting SDK's BO
 * helper for one page of bytes for the user's join index and current room, decodes them with
 * ZmBOProtoUtils and returns them with keys for the neighbouring pages. Refresh keys come from
 * ZmRoomPagingSource.refreshKeyNear.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;
import unnamed.MessageFormatter;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem;
import us.zoom.core.helper.LogHelper;

public final class ZmMoveToRoomPagingSource extends PagingSource<Integer, ZmMoveToRoomItem> {
    public static final int INITIAL_PAGE = 0;
    private final int pageSize;
    private final long userJoinIndex;
    private final int currentInRoomId;

    public ZmMoveToRoomPagingSource(int pageSize, long userJoinIndex, int currentInRoomId) {
        this.pageSize = pageSize;
        this.userJoinIndex = userJoinIndex;
        this.currentInRoomId = currentInRoomId;
    }

    /**
     * Uses the page number of the page closest to the anchor position as the refresh key, or null
     * when the state has none.
     */
    @Override // androidx.paging.PagingSource
    public Integer getRefreshKey(PagingState<Integer, ZmMoveToRoomItem> state) {
        return ZmRoomPagingSource.refreshKeyNear(state);
    }

    public Object load(PagingSource.LoadParams<Integer> loadParams, Continuation<? super PagingSource.LoadResult<Integer, ZmMoveToRoomItem>> continuation) {
        List list;
        int intValue;
        // A null key marks the first load, which starts at page 1; page 1 is the lowest page the
        // keys below ever point to.
        Integer key = loadParams.getKey();
        if (key != null) {
            intValue = key.intValue();
        } else {
            intValue = 1;
        }
        int pageSize = this.pageSize;
        byte[] roomsArray = MeetingManager.instance.getDiContainer().getSdkApi().getServiceContainer().getBo().getBoJavaHelper().getBoMoveToRoomList(this.userJoinIndex, this.currentInRoomId, intValue, pageSize);
        // When the helper returns null the page is empty, and an empty page also ends paging.
        if (roomsArray != null) {
            int currentInRoomId = this.currentInRoomId;
            long userJoinIndex = this.userJoinIndex;
            LogHelper.log("ZmBoMoveToRoomPagingSource", MessageFormatter.joinInts(intValue, pageSize, ",load page=", "  pageSize=", "  currentInRoomId=").append(currentInRoomId).append(" userJoinIndex=").append(userJoinIndex).toString(), new Object[0]);
            list = ZmBOProtoUtils.INSTANCE.decodeMoveToRoomList(roomsArray);
        } else {
            list = EmptyList.INSTANCE;
        }
        try {
            // The previous key is null on page 1, and the next key is null once a page comes back
            // empty. So page 3 with items gives keys 2 and 4, while an empty page 3 gives 2 and
            // null.
            return new PagingSource.LoadResult.Page(list, intValue > 1 ? Integer.valueOf(intValue - 1) : null, !list.isEmpty() ? Integer.valueOf(intValue + 1) : null);
        } catch (Exception e) {
            return new PagingSource.LoadResult.Error(e);
        }
    }
}
