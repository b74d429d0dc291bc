/*
 * Tracks the smart summary state of the current meeting and reports it to
 * InMeetingSmartSummaryListener instances. Conference UI events, subscribed in the constructor,
 * drive three fields: startHandler while a summary can be started or requested, summaryHandler
 * while one is running and the user may stop it, and pendingRequest for an incoming start request.
 * The update methods compare native permissions and state with these fields and call the matching
 * notify method, mostly only when a field changes. checkSmartSummaryState lets callers pull the
 * current state explicitly.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.eventtrack.StartSummaryHandlerImpl;
import us.zoom.internal.eventtrack.SummaryStateHandlerImpl;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class SmartSummaryHelperImpl implements ZoomSDKAICompanionSmartSummaryHelper {
   private static final String TAG = "ZoomSDKAICompanionSmartSummaryHelperImpl";
   private final ListenerRegistry listeners = new ListenerRegistry();
   private ZoomSDKStartSmartSummaryHandler startHandler = null;
   private SummaryStateHandler summaryHandler = null;
   /**
    * Package-private, so other classes in this package can read it. It is set by
    * onStartRequestReceived and cleared on reset, on state updates and when the user is no longer
    * host or cohost.
    */
   StartRequest pendingRequest = null;
   private final SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
      @Override
      public void onReceiveStartSummaryRspMsg(boolean ret, boolean summaryOwner) {
         // Responses are ignored while the summary is running. Otherwise a true ret reports
         // failure with true, a false ret reports failure with false only when summaryOwner is
         // set, and a false ret with no owner reports nothing.
         if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState() != 2) {
            if (ret) {
               SmartSummaryHelperImpl.this.notifyFailedToStart(true);
            } else if (summaryOwner) {
               SmartSummaryHelperImpl.this.notifyFailedToStart(false);
            }

         }
      }

      @Override
      public void onReceiveRequestToStartSummaryMsg(String requestId, long userId) {
         SmartSummaryHelperImpl.this.onStartRequestReceived(requestId, userId);
      }

      @Override
      public void onSummaryFeatureOnStatusChanged(boolean enable) {
         // Disabling only notifies; startHandler and summaryHandler keep their values.
         if (enable) {
            SmartSummaryHelperImpl.this.refreshStartHandler();
         } else {
            SmartSummaryHelperImpl.this.notifySupportedButDisabled();
         }

      }

      @Override
      public boolean onConfStatusChanged2(int event, long result) {
         // Event 1 clears all three fields without notifying anyone; event 274 passes its result
         // on as the new summary state.
         switch(event) {
         case 1:
            SmartSummaryHelperImpl.this.resetState();
            break;
         case 274:
            SmartSummaryHelperImpl.this.updateSummaryState(result, false);
         }

         return super.onConfStatusChanged2(event, result);
      }

      @Override
      public boolean onUserJoinEvent(List<Long> memberList) {
         SmartSummaryHelperImpl.this.refreshStartHandler();
         return super.onUserJoinEvent(memberList);
      }

      @Override
      public boolean onUserLeftEvent(List<Long> memberList) {
         SmartSummaryHelperImpl.this.refreshStartHandler();
         return super.onUserLeftEvent(memberList);
      }

      @Override
      public boolean onUserStatusChanged(int status, long userId, int userInfo) {
         // Both status kinds end in refreshSummaryState, which ignores the user id passed along.
         if (status == 53) {
            SmartSummaryHelperImpl.this.onSummaryStatusChanged(userId);
         } else if (status == 1) {
            SmartSummaryHelperImpl.this.onHostStatusChanged(userId);
         }

         return super.onUserStatusChanged(status, userId, userInfo);
      }

   };

   public SmartSummaryHelperImpl() {
      SDKConfUIEventHandler.getInstance().addListener(this.confUiListener);
   }

   /**
    * With state 2, the start handler is dropped, a summaryHandler is kept only if start/stop
    * permission succeeds, and listeners are told even when it is null. Any other state clears the
    * summary and the pending request and creates a fresh startHandler if either permission
    * succeeds. When notifyNotSupported is true and no handler was made, nothing is reported. When
    * it is false, as from event 274, listeners always hear enabled-but-not-started, possibly with
    * a null handler.
    */
   private void updateSummaryState(long state, boolean notifyNotSupported) {
      if (MeetingStateHelper.isInMeeting()) {
         ZoomSDKStartSmartSummaryHandler newStartHandler = null;
         // State 2: the summary is already running
         if (state == 2L) {
            this.startHandler = null;
            this.summaryHandler = SdkResultHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartStopPermission()) ? new SummaryStateHandlerImpl() : null;
            this.notifyStarted();
         } else {
            this.summaryHandler = null;
            this.pendingRequest = null;
            if (!SdkResultHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartPermission()) && !SdkResultHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartStopPermission())) {
               this.startHandler = null;
            } else {
               newStartHandler = new StartSummaryHandlerImpl(new SummaryCallback());
               this.startHandler = newStartHandler;
            }

            if (!notifyNotSupported || newStartHandler != null) {
               this.notifyEnabledNotStarted();
            }

         }
      }
   }

   private void resetState() {
      this.startHandler = null;
      this.summaryHandler = null;
      this.pendingRequest = null;
   }

   private void refreshSummaryState() {
      // A user who is not host or cohost loses any pending request, and listeners are notified
      // with the now-null request so they can drop it.
      if (!MeetingStateHelper.isSelfHostOrCohost() && this.pendingRequest != null) {
         this.pendingRequest = null;
         this.notifyStartRequestReceived();
      }

      // While the summary is running, only a host or cohost keeps a summaryHandler. Listeners hear
      // onSmartSummaryStateStarted only when the handler appears or disappears, the second case
      // with null.
      if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState() == 2) {
         boolean enabled = MeetingStateHelper.isSelfHostOrCohost();
         if (enabled) {
            if (this.summaryHandler == null) {
               this.summaryHandler = new SummaryStateHandlerImpl();
               this.notifyStarted();
            }
         } else if (this.summaryHandler != null) {
            this.summaryHandler = null;
            this.notifyStarted();
         }
      } else {
         this.refreshStartHandler();
      }

   }

   /**
    * Does nothing while the summary is running or when the feature is off. Start/stop permission
    * takes priority, and a handler is created if absent. Without it, request permission alone also
    * earns a handler, and losing both drops an existing one. An existing handler is kept as it is,
    * so notifications fire only when the handler changes between present and absent.
    */
   private void refreshStartHandler() {
      if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState() != 2) {
         if (ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryFeatureOn()) {
            if (!SdkResultHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartStopPermission())) {
               boolean shouldHandler = SdkResultHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartPermission());
               if (shouldHandler) {
                  if (this.startHandler == null) {
                     this.startHandler = new StartSummaryHandlerImpl(new SummaryCallback());
                     this.notifyEnabledNotStarted();
                  }
               } else if (this.startHandler != null) {
                  this.startHandler = null;
                  this.notifyEnabledNotStarted();
               }
            } else if (this.startHandler == null) {
               this.startHandler = new StartSummaryHandlerImpl(new SummaryCallback());
               this.notifyEnabledNotStarted();
            }

         }
      }
   }

   private void onHostStatusChanged(long userId) {
      this.refreshSummaryState();
   }

   private void onSummaryStatusChanged(long summarySstate) {
      this.refreshSummaryState();
   }

   private void onStartRequestReceived(String requestId, long requestorId) {
      // A new request replaces any earlier pending one.
      this.pendingRequest = new StartRequest(requestId, requestorId);
      this.notifyStartRequestReceived();
   }

   /**
    * Each notify method passes the current field value, which may be null, to every
    * InMeetingSmartSummaryListener in the registry.
    */
   private void notifyStartRequestReceived() {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onSmartSummaryStartRequestReceived(this.pendingRequest);
         }
      }

   }

   private void notifyFailedToStart(boolean failedUpToSystem) {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onFailedToStartSmartSummary(failedUpToSystem);
         }
      }

   }

   private void notifyEnabledNotStarted() {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onSmartSummaryStateEnabledButNotStarted(this.startHandler);
         }
      }

   }

   private void notifyStarted() {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onSmartSummaryStateStarted(this.summaryHandler);
         }
      }

   }

   private void notifyNotSupported() {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onSmartSummaryStateNotSupported();
         }
      }

   }

   private void notifySupportedButDisabled() {
      for (ListenerArrayProvider listener : this.listeners.getAll()) {
         if (listener instanceof InMeetingSmartSummaryListener) {
            ((InMeetingSmartSummaryListener)listener).onSmartSummaryStateSupportedButDisabled();
         }
      }

   }

   @Override
   public void addListener(InMeetingSmartSummaryListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public void removeListener(InMeetingSmartSummaryListener listener) {
      this.listeners.remove(listener);
   }

   public void checkSmartSummaryState() {
      // Reports in priority order: not supported, then supported but disabled, then the detailed
      // state. The meeting check here uses isInMeeting(false), unlike the no-argument check used
      // elsewhere.
      if (MeetingStateHelper.isInMeeting(false)) {
         boolean allowed = ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummarySupported();
         boolean featureEnabled = ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryFeatureOn();
         if (!allowed) {
            this.notifyNotSupported();
         } else if (!featureEnabled) {
            this.notifySupportedButDisabled();
         } else {
            this.updateSummaryState(ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState(), true);
         }

      }
   }
}
