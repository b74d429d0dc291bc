/*
 * One Runnable class that stands in for many deferred calls. The kind byte picks a case from 0 to
 * 14 or the default, and that case casts the three untyped slots to the types it expects before
 * delegating. A mismatched slot therefore fails only when run() executes. The three constructors
 * fill the slots in different orders, so the arguments must follow the order the chosen case
 * reads, not the order the constructor takes them in.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Size;
import android.widget.Button;

import androidx.compose.runtime.MutableState;
import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;

import com.pelteza.app.ui.ZoomMeetingActivity;
import com.belrozo.videobox.fragment.settings.SendLogHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import us.zoom.android.navigation.ZmNavigationContext;
import us.zoom.android.navigation.ZmNavigationContext$postOnMainThread$observer$1;
import us.zoom.component.features.webwhiteboard.web.MeetingWebWbJsInterfaceImpl;
import us.zoom.internal.impl.InMeetingServiceImpl;
import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;
import us.zoom.prism.coachmark.ZMPrismCoachMark;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unifywebview.UnifyWebView$setupJsInterface$1$1;
import us.zoom.unifywebview.internal.view.NestedScrollableWebView;
import us.zoom.zapp.fragment.ZappUIComponent;
import us.zoom.zapp.view.ZappContainerLayout;
import us.zoom.zmsg.livedata.RemindersLivedata;
import us.zoom.zmsg.message.handler.impl.opt.CommReactionHandler;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.SessionBriefInfoBinder;
import us.zoom.zphone.ui.ListDialog;

public final class DispatchRunnable4 implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final byte kind;

    /**
     * Fixes the kind at 11 and puts the dialog in the third slot, which is where case 11 reads it.
     */
    public DispatchRunnable4(ListDialog dialog, String first, String second) {
        this.kind = 11;
        this.thirdArg = dialog;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The livedata object comes from the third slot but is passed as the last
                // argument, after the two strings.
                RemindersLivedata.postReminderUpdate(
                        (String) firstArg,
                        (String) secondArg,
                        (RemindersLivedata) thirdArg
                );
                break;
            }
            case 1: {
                RequestMonitor monitor = (RequestMonitor) firstArg;
                RequestListener request = (RequestListener) secondArg;
                CompleterFuture callback = (CompleterFuture) thirdArg;
                Log.d("RequestMonitor", "RequestListener " + request + " done " + monitor);
                // Only the callback future is removed from the monitor's active listeners. The
                // request listener appears only in the log message.
                monitor.activeListeners.remove(callback);
                break;
            }
            case 2: {
                Context context = (Context) firstArg;
                SendLogHelper instance = (SendLogHelper) secondArg;
                SendLogHelper.ReportResponse response = (SendLogHelper.ReportResponse) thirdArg;
                SendLogHelper.runSendLog(context, instance, response);
                break;
            }
            case 3: {
                EntryChannel channel = (EntryChannel) firstArg;
                ChannelEndpoint offerable = (ChannelEndpoint) secondArg;
                Map.Entry entry = (Map.Entry) thirdArg;
                channel.offer(offerable, entry);
                break;
            }
            case 4: {
                SurfaceViewPreview component = (SurfaceViewPreview) firstArg;
                PendingSurfaceRequest request = (PendingSurfaceRequest) secondArg;
                TaggedHandler method = (TaggedHandler) thirdArg;
                SurfaceCallback callback = component.callback;
                // The previous request is cancelled before the new one is looked at, so at most
                // one request is ever pending on the callback.
                callback.cancelPreviousRequest();
                // If the surface was invalidated, the flag is cleared, the request is told no
                // surface will come, and its completion is finished with null. The new request is
                // therefore never stored.
                if (callback.surfaceInvalidated) {
                    callback.surfaceInvalidated = false;
                    request.willNotProvideSurface();
                    request.completion.complete(null);
                } else {
                    // Stores the request, its listener and its resolution as the target size, and
                    // resets surfaceProvided. tryToComplete then checks whether the current
                    // surface can already satisfy the request.
                    callback.pendingRequest = request;
                    callback.pendingListener = method;
                    Size resolution = request.resolution;
                    callback.targetSize = resolution;
                    callback.surfaceProvided = false;
                    if (!callback.tryToComplete()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        // When the request cannot be completed yet, the holder is given a fixed
                        // size equal to the requested resolution, and the request stays pending
                        // until a new surface appears.
                        callback.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                break;
            }
            case 5: {
                String args = (String) firstArg;
                UnifyWebView current = (UnifyWebView) secondArg;
                NestedScrollableWebView view = (NestedScrollableWebView) thirdArg;
                // The message string is the first slot but the second argument, with the web view
                // passed last.
                UnifyWebView$setupJsInterface$1$1.notifyMessage(current, args, view);
                break;
            }
            case 6: {
                WorkLauncherImpl component = (WorkLauncherImpl) firstArg;
                StartStopToken id = (StartStopToken) secondArg;
                WorkerParameters.RuntimeExtras runtimeExtras = (WorkerParameters.RuntimeExtras) thirdArg;
                // Starts the work item for the given token with its runtime extras on the work
                // launcher.
                WorkLauncherImpl.a(component, id, runtimeExtras);
                break;
            }
            case 7: {
                String msgContext = (String) firstArg;
                ZappUIComponent current = (ZappUIComponent) secondArg;
                ZappContainerLayout zappContainerLayout = (ZappContainerLayout) thirdArg;
                ZappUIComponent.postContainerMessage(current, msgContext, zappContainerLayout);
                break;
            }
            case 8: {
                Runnable args = (Runnable) firstArg;
                LifecycleSource navContext = (LifecycleSource) secondArg;
                ZmNavigationContext$postOnMainThread$observer$1 observer = (ZmNavigationContext$postOnMainThread$observer$1) thirdArg;
                // The runnable, the lifecycle source and the observer are passed in slot order.
                ZmNavigationContext.runOnMainThread(args, navContext, observer);
                break;
            }
            case 9: {
                ZMPrismCoachMark zMPrismCoachMark = (ZMPrismCoachMark) firstArg;
                MutableState mutableState = (MutableState) secondArg;
                MutableState mutableState2 = (MutableState) thirdArg;
                // Passes the coach mark and both state holders in slot order to the top-bar helper
                // that dismisses the active coach mark.
                ZmTopBarElementUIKt.dismissActiveCoachMark(zMPrismCoachMark, mutableState, mutableState2);
                break;
            }
            case 10: {
                ZoomMeetingActivity component = (ZoomMeetingActivity) firstArg;
                Button instance = (Button) secondArg;
                ResultHolder param = (ResultHolder) thirdArg;
                WeakReference weakReference = ZoomMeetingActivity.mainActivityRef;
                // Focus moves to the button only when all three hold: the activity can take focus,
                // the static overlay flag is set, and the button is attached to a parent. The
                // button is recorded in the result holder only in that case.
                if (component.canFocus()) {
                    if (ZoomMeetingActivity.overlayActive && instance.getParent() != null) {
                        param.view = instance;
                        instance.requestFocus();
                    }
                }
                break;
            }
            case 11: {
                ListDialog current = (ListDialog) thirdArg;
                String args = (String) firstArg;
                String params = (String) secondArg;
                // The dialog comes from the third slot, matching how the dialog constructor stored
                // it.
                ListDialog.dispatchSubtitle(current, args, params);
                break;
            }
            case 12: {
                MeetingWebWbJsInterfaceImpl component = (MeetingWebWbJsInterfaceImpl) firstArg;
                boolean[] flags = (boolean[]) secondArg;
                CountDownLatch latch = (CountDownLatch) thirdArg;
                // The flag array and latch are passed straight through to the URL check with the
                // interface object.
                MeetingWebWbJsInterfaceImpl.runUrlCheck(component, flags, latch);
                break;
            }
            case 13: {
                CommReactionHandler component = (CommReactionHandler) firstArg;
                MessageItem msg = (MessageItem) secondArg;
                List reactionEmojis = (List) thirdArg;
                // Hands the message and its reaction emoji list to the reaction handler's
                // context-menu routine.
                CommReactionHandler.handleContextMenuRequest(component, msg, reactionEmojis);
                break;
            }
            case 14: {
                String msgId = (String) firstArg;
                InMeetingServiceImpl component = (InMeetingServiceImpl) secondArg;
                ChatMessageDeleteType type = (ChatMessageDeleteType) thirdArg;
                // The message id comes first in the slots but second in the call, after the
                // service.
                InMeetingServiceImpl.dispatchChatMessageDelete(component, msgId, type);
                break;
            }
            // Taken for kind 15 and for any other value not matched above.
            default: {
                ZmSessionBriefInfoTitleView component = (ZmSessionBriefInfoTitleView) firstArg;
                ZMSimpleEmojiTextView param = (ZMSimpleEmojiTextView) secondArg;
                ZMCommonTextView textView = (ZMCommonTextView) thirdArg;
                SessionBriefInfoBinder.bindSessionInfo(component, param, textView);
            }
        }
    }

    public DispatchRunnable4(Object selector, Object instance, Object block, byte kind) {
        this.firstArg = selector;
        this.secondArg = instance;
        this.thirdArg = block;
        this.kind = kind;
    }

    /**
     * Unlike the general constructor, the name goes to the first slot, the state to the second and
     * the selector to the third.
     */
    public DispatchRunnable4(byte kind, Object state, Object selector, String name) {
        this.kind = kind;
        this.secondArg = state;
        this.firstArg = name;
        this.thirdArg = selector;
    }
}
