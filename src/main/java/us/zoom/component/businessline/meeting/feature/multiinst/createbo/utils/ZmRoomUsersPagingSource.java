/*
 * Pages the users of one BO room for the Paging library, chosen by assignFlag and roomId. Each
 * load records the requested page in currentPage, fetches that page's bytes from the meeting SDK's
 * BO helper and decodes them with ZmBOProtoUtils.decodeRoomUserList.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem;
import us.zoom.core.helper.LogHelper;

public final class ZmRoomUsersPagingSource extends PagingSource<Integer, ZmRoomUserItem> {
    public static final int DEFAULT_PAGE_SIZE = 8;
    /**
     * Set before the fetch on every load, so it holds the last page requested even when the helper
     * returns null.
     */
    private int currentPage = 1;
    private final boolean assignFlag;
    private final int roomId;

    public ZmRoomUsersPagingSource(boolean assignFlag, int roomId) {
        this.assignFlag = assignFlag;
        this.roomId = roomId;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Uses the page key of the page closest to the anchor position as the refresh key, or null
     * when the state has none.
     */
    @Override // androidx.paging.PagingSource
    public Integer getRefreshKey(PagingState<Integer, ZmRoomUserItem> state) {
        return ZmRoomPagingSource.refreshKeyNear(state);
    }

    public Object load(PagingSource.LoadParams<Integer> loadParams, Continuation<? super PagingSource.LoadResult<Integer, ZmRoomUserItem>> continuation) {
        List list;
        int intValue;
        Integer key = loadParams.getKey();
        if (key != null) {
            intValue = key.intValue();
        } else {
            intValue = 1;
        }
        this.currentPage = intValue;
        // Each request asks for 15 users per page, a fixed value that is not taken from any field.
        byte[] roomUsersArray = MeetingManager.instance.getDiContainer().getSdkApi().getServiceContainer().getBo().getBoJavaHelper().getBoRoomUsersList(this.assignFlag, this.roomId, intValue, 15);
        if (roomUsersArray != null) {
            LogHelper.log("ZmBoRoomUsersPagingSource", ",load page=" + intValue + " assign=" + this.assignFlag + " roomId=" + this.roomId, new Object[0]);
            // Decoding drops users with empty names, so a page can hold fewer items than the
            // helper sent, and a page whose users all lack names ends paging as if it were the
            // last.
            list = ZmBOProtoUtils.INSTANCE.decodeRoomUserList(roomUsersArray);
        } else {
            list = EmptyList.INSTANCE;
        }
        try {
            return new PagingSource.LoadResult.Page(list, intValue > 1 ? Integer.valueOf(intValue - 1) : null, !list.isEmpty() ? Integer.valueOf(intValue + 1) : null);
        } catch (Exception e) {
            return new PagingSource.LoadResult.Error(e);
        }
    }
}
