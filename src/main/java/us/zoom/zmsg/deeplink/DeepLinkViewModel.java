package us.zoom.zmsg.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.Pair;
import us.zoom.zmsg.model.ConsumableEvent;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the screens do with links to chats (deep links) in one messaging context.
 */
public class DeepLinkViewModel extends ViewModel {
    @NonNull
    private final DeepLinkHelper deepLinkHelper;
    @NonNull
    private final MessengerInstance messengerInstance;

    public DeepLinkViewModel(@NonNull DeepLinkHelper deepLinkHelper, @NonNull MessengerInstance messengerInstance) {
        this.deepLinkHelper = deepLinkHelper;
        this.messengerInstance = messengerInstance;
    }

    /** Whether this messaging context offers deep links. */
    public boolean isDeepLinkEnabled() {
        return deepLinkHelper.isDeepLinkEnabled();
    }

    /**
     * Asks to join the channel of a shared link: through the link (its id as the invite code)
     * when there is one, else a plain join request. The privilege type, the account's trust and
     * the user's consent were settled by the screen before it asks; nothing is sent without a
     * channel, a messenger or deep links.
     */
    public void requestJoin(@Nullable String sessionId, @Nullable String linkId, int privilegeType,
            boolean accountTrusted, boolean consented) {
        if (StringUtils.isEmptyOrNull(sessionId) || !consented || !deepLinkHelper.isDeepLinkEnabled()) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        DeepLinkV2Manager deepLinkManager = zoomMessenger == null ? null : zoomMessenger.getDeepLinkManager();
        if (deepLinkManager == null) {
            return;
        }
        String requestId;
        if (StringUtils.isEmptyOrNull(linkId)) {
            requestId = deepLinkManager.sendJoinRequest(sessionId);
        } else {
            requestId = deepLinkManager.sendJoinRequestV2(sessionId, linkId, 0, false);
        }
        if (requestId != null) {
            joinRequests.setValue(new ConsumableEvent<>(sessionId));
        }
    }

    @NonNull
    private final MutableLiveData<ConsumableEvent<String>> joinRequests = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Pair<ShareLinkRequest, IMProtos.PrevewGroupInfo>> shareLinkPreview = new MutableLiveData<>();

    /** Each channel (its session id) that a join request was sent for. */
    @NonNull
    public LiveData<ConsumableEvent<String>> getJoinRequests() {
        return joinRequests;
    }

    /**
     * The shared channel links the user opened, each with the engine's preview of its channel (null
     * when the engine has none), for the page in front to offer the join.
     */
    @NonNull
    public LiveData<Pair<ShareLinkRequest, IMProtos.PrevewGroupInfo>> getShareLinkPreview() {
        return shareLinkPreview;
    }

    @NonNull
    private final MutableLiveData<ConsumableEvent<Boolean>> messageLinkHandled = new MutableLiveData<>();

    /** Each time a message's link was handed on (shared) from a menu, for the page to follow up. */
    @NonNull
    public LiveData<ConsumableEvent<Boolean>> getMessageLinkHandled() {
        return messageLinkHandled;
    }

    /** A menu handed on the link to a message. */
    public void onMessageLinkHandled() {
        messageLinkHandled.setValue(new ConsumableEvent<>(Boolean.TRUE));
    }

    /** The page in front that shows what links ask (null while no page of this view model is resumed). */
    @Nullable
    private java.lang.ref.WeakReference<android.app.Activity> resumedActivity;

    public void onResume(@NonNull android.app.Activity activity) {
        resumedActivity = new java.lang.ref.WeakReference<>(activity);
    }

    public void onPause() {
        resumedActivity = null;
    }

    @Nullable
    public android.app.Activity getResumedActivity() {
        return resumedActivity == null ? null : resumedActivity.get();
    }
}
