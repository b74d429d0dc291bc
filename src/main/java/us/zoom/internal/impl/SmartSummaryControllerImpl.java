/*
 * Provides smart-summary controls and passes summary events on to the registered listeners.
 * Permission checks, request, start and stop call the smart-summary helper directly, convert its
 * int result with SdkResultHelper, and log any failure. The constructor registers an inner
 * conference-UI listener with SDKConfUIEventHandler. That listener's callbacks post Runnables to
 * the main-thread handler, which then call each registered listener. A successful local start, or
 * an accepted start request, records in shared storage that this client started the summary.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.sdk.MainThreadPoster;

import unnamed.BundleFactory;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.PrivilegeCallback;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

public class SmartSummaryControllerImpl implements InMeetingSmartSummaryController {

    private static final String TAG = "InMeetingSmartSummaryControllerImpl";

    /**
     * addListener accepts only InMeetingSmartSummaryListener, which lets the notifiers cast each
     * entry from getAll to that type.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * The listener is an inner object, so it holds a reference to this controller and its listener
     * registry.
     */
    private final SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SmartSummaryConfListener();

    class SmartSummaryConfListener extends SDKConfUIEventHandler.SimpleSDKConfUIListener {

        /**
         * The notifier keeps the requester id and the request id, so a handler can later answer
         * that exact request.
         */
        class StartRequestNotifier implements Runnable {
            final String requesterId;
            final long requestId;

            class StartRequestHandler implements InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler {

                @Override
                public MobileRTCSDKError accept() {
                    // Passing true accepts the stored request. On success, the summary is also
                    // marked in shared storage as started by this client, as startSmartSummary
                    // does.
                    int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartRequest(requesterId, requestId, true);
                    if (SdkResultHelper.isSuccess(ret)) {
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
                        LogHelper.warn(SmartSummaryControllerImpl.TAG, "ISmartSummaryStartRequestHandler agree ret: " + ret);
                    }
                    return SdkResultHelper.toSdkError(ret);
                }

                @Override
                public MobileRTCSDKError decline() {
                    // Passing false declines the request. Shared storage is left unchanged, and
                    // the log line is written only when the call succeeds.
                    int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartRequest(requesterId, requestId, false);
                    if (SdkResultHelper.isSuccess(ret)) {
                        LogHelper.warn(SmartSummaryControllerImpl.TAG, BundleFactory.concat(ret, "ISmartSummaryStartRequestHandler decline ret: "));
                    }
                    return SdkResultHelper.toSdkError(ret);
                }

                /**
                 * Nothing is sent to the helper, so the request gets no answer from this handler.
                 */
                @Override
                public void ignore() {
                }
            }

            public StartRequestNotifier(String requesterId, long requestId) {
                this.requesterId = requesterId;
                this.requestId = requestId;
            }

            @Override // java.lang.Runnable
            public void run() {
                for (ListenerArrayProvider l : listeners.getAll()) {
                    // A new callback and handler are made for each listener, and every handler
                    // answers the same requesterId and requestId.
                    PrivilegeCallback callback = new PrivilegeCallback(new StartRequestHandler());
                    ((InMeetingSmartSummaryController.InMeetingSmartSummaryListener) l).onSmartSummaryPrivilegeRequested(requestId, callback);
                }
            }
        }

        class StartResponseNotifier implements Runnable {
            final boolean accepted;
            final boolean requestValid;

            public StartResponseNotifier(boolean accepted, boolean requestValid) {
                this.accepted = accepted;
                this.requestValid = requestValid;
            }

            @Override // java.lang.Runnable
            public void run() {
                for (ListenerArrayProvider l : listeners.getAll()) {
                    ((InMeetingSmartSummaryController.InMeetingSmartSummaryListener) l).onSmartSummaryStartReqResponse(accepted, requestValid);
                }
            }
        }

        /**
         * This notifier is posted to the main-thread handler, and its run posts a
         * StatusChangeDispatcher to that same handler. As a result, listeners are called one
         * handler turn later than with the other notifiers.
         */
        class StatusChangeNotifier implements Runnable {
            final boolean started;

            class StatusChangeDispatcher implements Runnable {
                public StatusChangeDispatcher() {
                }

                @Override // java.lang.Runnable
                public void run() {
                    for (ListenerArrayProvider l : listeners.getAll()) {
                        ((InMeetingSmartSummaryController.InMeetingSmartSummaryListener) l).onSmartSummaryStatusChange(started);
                    }
                }
            }

            public StatusChangeNotifier(boolean started) {
                this.started = started;
            }

            @Override // java.lang.Runnable
            public void run() {
                MainThreadPoster.getHandler().post(new StatusChangeDispatcher());
            }
        }

        @Override // us.zoom.internal.event.SDKConfUIEventHandler.SimpleSDKConfUIListener, us.zoom.internal.event.SDKConfUIEventHandler.ISDKConfUIListener
        public boolean onConfStatusChanged2(int event, long eventType) {
            // Only event 274 is handled, and only while MeetingStateHelper.isInMeeting(false) holds.
            // eventType is not read.
            if (event == 274 && MeetingStateHelper.isInMeeting(false)) {
                // The state is read when the event arrives, so listeners get the value captured
                // here even if it changes before they run.
                boolean started = isSmartSummaryStarted();
                MainThreadPoster.getHandler().post(new StatusChangeNotifier(started));
            }
            // The method returns true for every event, whether or not it was handled.
            return true;
        }

        @Override // us.zoom.internal.event.SDKConfUIEventHandler.SimpleSDKConfUIListener, us.zoom.internal.event.SDKConfUIEventHandler.ISDKConfUIListener
        public void onReceiveRequestToStartSummaryMsg(String requesterId, long requestId) {
            // Listeners are not called inside this callback; the call is deferred to the
            // main-thread handler.
            MainThreadPoster.getHandler().post(new StartRequestNotifier(requesterId, requestId));
        }

        @Override // us.zoom.internal.event.SDKConfUIEventHandler.SimpleSDKConfUIListener, us.zoom.internal.event.SDKConfUIEventHandler.ISDKConfUIListener
        public void onReceiveStartSummaryRspMsg(boolean accepted, boolean requestValid) {
            MainThreadPoster.getHandler().post(new StartResponseNotifier(accepted, requestValid));
        }
    }

    /**
     * Registering here means events reach any listener as soon as it is added.
     */
    public SmartSummaryControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(this.confUiListener);
    }

    @Override
    public void addListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public MobileRTCSDKError canRequestStartSmartSummary() {
        // A failure is logged and still returned, so the caller sees the converted error code.
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartPermission();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.warn(TAG, BundleFactory.concat(ret, "canRequestStartSmartSummary error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError canStartSmartSummary() {
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartStopPermission();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.warn(TAG, BundleFactory.concat(ret, "canStartSmartSummary error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean isSmartSummaryEnabled() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryFeatureOn();
    }

    @Override
    public boolean isSmartSummaryStarted() {
        // Only a summary state equal to 2 counts as started; any other value gives false.
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState() == 2;
    }

    @Override
    public boolean isSmartSummarySupported() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummarySupported();
    }

    @Override
    public void removeListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public MobileRTCSDKError requestStartSmartSummary() {
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().requestStartSummary();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.warn(TAG, BundleFactory.concat(ret, "requestStartSmartSummary error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError startSmartSummary() {
        // Passing true starts the summary, and only a successful result sets the started-by-myself
        // flag.
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().startSummary(true);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.warn(TAG, BundleFactory.concat(ret, "startSmartSummary error: "));
        } else {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        // This calls the same helper method as startSmartSummary with false, and the
        // started-by-myself flag is not cleared here.
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().startSummary(false);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.warn(TAG, BundleFactory.concat(ret, "stopSmartSummary error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }
}
