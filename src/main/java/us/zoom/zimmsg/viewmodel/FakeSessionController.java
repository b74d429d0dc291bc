/*
 * Implements the prompt actions for one session id given at construction. openSession checks its
 * arguments, the connection and the id, then asks the group opener whether the session can be
 * opened. On success it shows a waiting dialog, loads the session and navigates to the group chat.
 * A failed check, a completed navigation and clearAndRun each remove the session from
 * ChatSessionUtils and then run the caller's callback, ignoring any exception it throws. The text
 * getters return empty strings when no context is given.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.ChatSessionUtils;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.deeplink.DeepLinkChatInfo;
import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.bridge.ServiceBridge;

public class FakeSessionController implements FakeSessionActions {

    /**
     * Tag for the waiting dialog, so the show in openSessionAfterCheck and the dismiss in
     * openGroupChat target the same dialog.
     */
    public static final String TAG = "IMFakeSessionFragment";
    final String sessionDetail;
    final String sessionId;
    final String sessionTitle;

    public FakeSessionController(String sessionId, String sessionTitle, String sessionDetail) {
        // Null arguments become empty strings, so the fields are never null when passed to
        // ChatSessionUtils.
        if (sessionId == null) {
            sessionId = "";
        }
        this.sessionId = sessionId;
        if (sessionTitle == null) {
            sessionTitle = "";
        }
        this.sessionTitle = sessionTitle;
        if (sessionDetail == null) {
            sessionDetail = "";
        }
        this.sessionDetail = sessionDetail;
    }

    private final void openGroupChat(FragmentActivity fragmentActivity, FragmentManager fragmentManager, Callable<?> callable, DeepLinkChatInfo chatInfo, CallbackResult callbackResult) {
        // Any other activity type skips navigation, dialog dismissal, session removal and the
        // callback.
        if (fragmentActivity instanceof ZMActivity) {
            // Tablets open the chat through IMainService from ServiceBridge, if that service is
            // registered; other devices use ChatNavigationHelper.
            if (ZmDeviceUtils.isTabletNew()) {
                IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.startGroupChatForTablet(fragmentActivity, this.sessionId);
                }
            } else {
                ChatNavigationHelper.openGroupChat((ZMActivity) fragmentActivity, this.sessionId, null, false, false);
            }
            // Runs after navigation has been started, closing the waiting dialog shown before the
            // session load.
            WaitingDialogUtils.dismiss(fragmentManager, TAG);
            ChatSessionUtils.INSTANCE.removeSession(this.sessionId);
            try {
                callable.call();
            } catch (Exception unused) {
            }
        }
    }

    // A result code of 0 means the session exists and can be opened.
    private final void openSessionAfterCheck(FragmentManager fragmentManager, NavContext navContext, LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity, Callable<?> callable, Integer code, Integer subCode, CallbackResult callbackResult) {
        if (code != null && code.intValue() == 0) {
            WaitingDialogUtils.show(fragmentManager, R.string.zm_msg_waiting, TAG);
            // The waiting dialog stays up until the loader's callback reaches openGroupChat.
            navContext.getChatNavigation().sessionLoader.load(lifecycleOwner, this.sessionId, (chatInfo, result) -> openGroupChat(fragmentActivity, fragmentManager, callable, chatInfo, result));
            return;
        }
        // Any other code, including null, reports that the chat is unavailable, drops the session
        // and still runs the callback.
        ToastUtils.show(R.string.zm_deeplink_error_no_chat_356146, 1);
        ChatSessionUtils.INSTANCE.removeSession(this.sessionId);
        try {
            callable.call();
        } catch (Exception unused) {
        }
    }

    @Override
    public void openSession(MessengerInstance messengerInstance, NavContext navContext, Context context, LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity, FragmentManager fragmentManager, Callable<?> callable) {
        // Any null argument ends the call without a message and without running the callback.
        if (messengerInstance == null || navContext == null || fragmentActivity == null || fragmentManager == null || context == null || lifecycleOwner == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(this.sessionId)) {
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            // Without a messenger or a good connection, only a toast is shown and the callback is
            // not run.
            if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
                ToastUtils.show(R.string.zm_msg_disconnected_try_again, 1);
                return;
            }
            // The result arrives later in openSessionAfterCheck, whose code decides between
            // opening and failing.
            navContext.getChatNavigation().groupOpener.openGroup(this.sessionId, null, 2, false, (code, subCode, callbackResult) -> openSessionAfterCheck(fragmentManager, navContext, lifecycleOwner, fragmentActivity, callable, code, subCode, callbackResult));
            return;
        }
        // An empty session id skips the check, shows a message and runs the callback directly.
        ToastUtils.show(context.getString(R.string.zm_cmc_deeplink_title_552125));
        try {
            callable.call();
        } catch (Exception unused) {
        }
    }

    @Override
    public String getNegativeButtonText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_negative_btn_552125);
    }

    @Override
    public String getTitleText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_title_589880);
    }

    @Override
    public String getPositiveButtonText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_positive_btn_552125);
    }

    @Override
    public void clearSession() {
        // Records the id, title and detail through markSession rather than removing the session.
        ChatSessionUtils.INSTANCE.markSession(this.sessionId, this.sessionTitle, this.sessionDetail);
    }

    @Override
    public String getHintText(MessengerInstance messengerInstance, Context context) {
        if (context == null || messengerInstance == null) {
            return "";
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // Example: with the trust-other-org switch on, the hint is the base hint followed directly
        // by the extra string, with no separator added.
        if (zoomMessenger == null || !zoomMessenger.isEnableExternalUserTrustOtherOrg()) {
            return context.getString(R.string.zm_fake_session_hint_552125);
        }
        return context.getString(R.string.zm_fake_session_hint_552125) + context.getString(R.string.zm_fake_session_no_hint_again_608156);
    }

    @Override
    public void clearAndRun(MessengerInstance messengerInstance, Callable<?> callable) {
        // Removal comes first, so the session is already gone when the callback runs.
        ChatSessionUtils.INSTANCE.removeSession(this.sessionId);
        try {
            callable.call();
        } catch (Exception unused) {
        }
    }
}
