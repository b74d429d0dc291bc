/*
 * Callback contract for message search results, delivered as a full result list, as pages of ids,
 * or as a filtered id set, each tagged with its request id.
 */
package us.zoom.zmsg.msgapp.listener;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.core.interfaces.ListenerArrayProvider;

public interface MessageSearchListener extends ListenerArrayProvider {
    void onMessageSearchResult(String reqId, IMProtos.MessageSearchResultList searchResult);

    void onMessageSearchPage(String reqId, boolean hasMore, int size, List<String> result);

    void onMessageSearchFiltered(String reqId, boolean result, List<String> resultSet);
}
