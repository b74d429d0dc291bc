package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's search, translation and other results of the
 * messenger's requests callback sink: the engine is not here, so init() marks the sink ready
 * without a native handle and no event ever arrives; the listeners that the code adds are kept and
 * can be read back.
 */
public class IMCallbackUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's request results events. */
    public interface IIMCallbackUIListener extends ListenerArrayProvider {
        /** The answer to a local contact search (SearchMgr.localSearchContact): the matching ids. */
        default void Indicate_LocalSearchContactResponse(String reqID, java.util.List<String> localResults) {
        }

        /**
         * The answer to a search of all contacts on the server (the request number, the key, the
         * next page's token, the matches and their JIDs); the stand-in has no server, so none comes.
         */
        default void Indicate_ExhaustiveSearchContactResponse(int requestId, String searchKey, String nextToken,
                java.util.List<String> result, java.util.List<String> jids) {
        }

        /** The answer to a search of sent messages (SearchMgr.searchSentMessages): {session id, message id} each, newest first. */
        default void Indicate_SearchSentMessagesResponse(String reqID, java.util.List<String[]> results) {
        }

        /** The answer to a search of a channel's members (SearchMgr.searchChannelMember): 0 for success. */
        default void Indicate_SearchChannelMemberResponse(String reqID, int result,
                com.belrozo.videobox.ptapp.IMProtos.ChannelMemberSearchResponse response) {
        }

        /** The server's answer to a channel search: the key, how many channels matched and the page. */
        default void Indicate_SearchChannelResponse(String reqID, int totalCount,
                com.belrozo.videobox.ptapp.IMProtos.ChannelSearchResponse response) {
        }

        /** The answer to a file search (SearchMgr.searchFiles): 0 for success, and one page of the matching files. */
        default void Indicate_SearchFileResponse(String reqID, int result,
                com.belrozo.videobox.ptapp.IMProtos.FileFilterSearchResults response) {
        }
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
    }

    public IMCallbackUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean initialized() {
        return ready;
    }

    public void addListener(IIMCallbackUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IIMCallbackUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    /** Hands the answer of a local contact search to the listeners, in the order they were added. */
    public void onLocalSearchContactResponse(String reqID, java.util.List<String> localResults) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_LocalSearchContactResponse(reqID, localResults);
        }
    }

    /** Hands the answer of a search of a channel's members to the listeners, in the order they were added. */
    public void onSearchChannelMemberResponse(String reqID, int result,
            com.belrozo.videobox.ptapp.IMProtos.ChannelMemberSearchResponse response) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchChannelMemberResponse(reqID, result, response);
        }
    }

    /** Hands the answer of a file search to the listeners, in the order they were added. */
    public void onSearchFileResponse(String reqID, int result,
            com.belrozo.videobox.ptapp.IMProtos.FileFilterSearchResults response) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchFileResponse(reqID, result, response);
        }
    }

    /** Hands the answer of a search of sent messages to the listeners, in the order they were added. */
    public void onSearchSentMessagesResponse(String reqID, java.util.List<String[]> results) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchSentMessagesResponse(reqID, results);
        }
    }
}
