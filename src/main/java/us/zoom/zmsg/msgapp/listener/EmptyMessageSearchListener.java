/*
 * No-op MessageSearchListener: each of its three search callbacks ignores its arguments, so a
 * subclass can override only the callbacks it needs.
 */
package us.zoom.zmsg.msgapp.listener;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

public class EmptyMessageSearchListener implements MessageSearchListener {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onMessageSearchResult(String reqId, IMProtos.MessageSearchResultList searchResult) {

    }

    @Override
    public void onMessageSearchPage(String reqId, boolean hasMore, int size, List<String> result) {

    }

    @Override
    public void onMessageSearchFiltered(String reqId, boolean result, List<String> resultSet) {

    }

}
