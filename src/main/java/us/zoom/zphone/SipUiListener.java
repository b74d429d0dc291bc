package us.zoom.zphone;

import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * What the dial keypad's contact search tells its page: the contacts that match the typed text, the
 * number of results of a directory search, and a change of the call's dial state.
 */
public interface SipUiListener {
    /** The contacts that match (the SIP phone list's filter result). */
    void showBuddyMetaInfo(List<ZmBuddyMetaInfo> list);

    void onSearchResultCount(int count);

    /** The call's dial state changed; speakerphoneOn tells whether the speaker is on. */
    void onDialStateChanged(int state, boolean speakerphoneOn);
}
