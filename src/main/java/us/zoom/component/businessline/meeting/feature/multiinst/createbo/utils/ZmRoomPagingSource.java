/*
 * Pages the BO room list for the Paging library, and hosts refreshKeyNear, the refresh-key rule
 * that the move-to-room and room-users sources also use. Each load fetches one page of bytes from
 * the meeting SDK's BO helper, decodes them into ZmRoomLabelItem values and records the page
 * number in currentPage.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;
import unnamed.MessageFormatter;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem;
import us.zoom.core.helper.LogHelper;

public final class ZmRoomPagingSource extends PagingSource<Integer, ZmRoomLabelItem> {
    /**
     * Nothing here reads this constant; load uses the pageSize passed to the constructor.
     */
    public static final int PAGE_SIZE = 8;
    /**
     * Starts at 0 and changes only when a load gets non-null bytes back, so it holds the last page
     * the helper answered.
     */
    private int currentPage;
    private final int pageSize;

    public ZmRoomPagingSource(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Uses the page key of the page closest to the anchor position as the refresh key, or null
     * when there is none.
     */
    @Override // androidx.paging.PagingSource
    public Integer getRefreshKey(PagingState<Integer, ZmRoomLabelItem> state) {
        return refreshKeyNear(state);
    }

    /**
     * The refresh key of all three room pagers: the page key of the page closest to the anchor
     * position, or null when there is none.
     */
    static <T> Integer refreshKeyNear(PagingState<Integer, T> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        PagingSource.LoadResult.Page<Integer, T> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }
        // A page whose previous key is 2 is page 3; without a previous key, a next key of 4 also
        // gives page 3.
        if (anchorPage.getPrevKey() != null) {
            return anchorPage.getPrevKey() + 1;
        }
        if (anchorPage.getNextKey() != null) {
            return anchorPage.getNextKey() - 1;
        }
        return null;
    }

    public Object load(PagingSource.LoadParams<Integer> loadParams, Continuation<? super PagingSource.LoadResult<Integer, ZmRoomLabelItem>> continuation) {
        List list;
        int intValue;
        Integer key = loadParams.getKey();
        if (key != null) {
            intValue = key.intValue();
        } else {
            // A null key means the first load, which asks for page 1.
            intValue = 1;
        }
        int pageSize = this.pageSize;
        byte[] roomsArray = MeetingManager.instance.getDiContainer().getSdkApi().getServiceContainer().getBo().getBoJavaHelper().getBoRoomList(intValue, pageSize);
        if (roomsArray != null) {
            this.currentPage = intValue;
            LogHelper.log("ZmBoRoomPagingSource", MessageFormatter.joinInts(intValue, intValue, ",load page=", " currentPage=", " pageSize=").append(pageSize).toString(), new Object[0]);
            list = ZmBOProtoUtils.INSTANCE.decodeRoomLabelList(roomsArray);
        } else {
            list = EmptyList.INSTANCE;
        }
        try {
            // Keys follow the same rule as the other two sources: there is no previous key on page
            // 1, and there is no next key after an empty page, which is what stops loading.
            return new PagingSource.LoadResult.Page(list, intValue > 1 ? Integer.valueOf(intValue - 1) : null, !list.isEmpty() ? Integer.valueOf(intValue + 1) : null);
        } catch (Exception e) {
            return new PagingSource.LoadResult.Error(e);
        }
    }
}
