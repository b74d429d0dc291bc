package us.zoom.module.api.pbx;

import us.zoom.bridge.template.IZmService;

/**
 * The phone module's service, looked up through the service bridge: push-to-talk channels opened
 * for a web page's request (its JS request id and the channel id).
 */
public interface IPBXService extends IZmService {

    /** Starts the push-to-talk channel once the page's permissions are granted. */
    void startPttChannel(String jsReqId, String channelId);

    void openChannel(String jsReqId, String channelId);

    /** The phone module holds SIP calls (ringing, in progress or on hold). */
    boolean hasSipCallsInCache();

    /** The user is in call queues whose opt-out the account asks about before a sign-out. */
    boolean needConfirmCQOptBeforeLogout();

    /** Fetches the previews of the phone's files in a page of a file search (results of other sources than the chat's). */
    void downloadImgPreview(com.belrozo.videobox.ptapp.IMProtos.FileFilterSearchResults results);

    /** Asks (over activity) whether to opt out of the call queues, then runs afterwards. */
    void checkAutoOptOutCQBeforeLogout(android.app.Activity activity, Runnable afterwards);
}
