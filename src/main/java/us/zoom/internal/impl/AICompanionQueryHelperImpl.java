/*
 * Tracks the state of the meeting's query feature and reports it to every registered
 * ZoomSDKAICompanionQueryListener. The conference listener, registered in the constructor,
 * receives native conference, user and request events. Each handler reads fresh values from the
 * JNI helper singleton, updates the cached objects (queryState, notStartedState, the three request
 * objects and canSendQuery), then calls a notify method that loops over a snapshot of the
 * listeners. The caches stop repeated notifications: updateRunningState and updateNotStartedState
 * return true only when their object is created or dropped, and canSendQuery keeps the last
 * privilege value sent. onConfReady reports the starting state, and conference event 1 clears the
 * caches through resetState.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.QuerySettingOptionsConverter;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.EnableQueryRequestImpl;
import us.zoom.internal.eventtrack.NotStartedStateImpl;
import us.zoom.internal.eventtrack.QueryEventTrackerImpl;
import us.zoom.internal.eventtrack.QueryStateImpl;
import us.zoom.internal.eventtrack.SendQueryRequestImpl;
import us.zoom.internal.eventtrack.StartQueryRequestImpl;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.CmmQueryRequestResponse;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionQueryListener;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;
import us.zoom.sdk.ZoomSDKEnableQueryActionHandler;

public class AICompanionQueryHelperImpl implements ZoomSDKAICompanionQueryHelper {
   private static final String TAG = "ZoomSDKAICompanionQueryHelperImpl";
   /**
    * Every notify method casts each entry to ZoomSDKAICompanionQueryListener, so the registry must
    * hold only objects added through addListener.
    */
   private ListenerRegistry listeners = new ListenerRegistry();
   /**
    * Set only while updateNotStartedState finds that the user may start a query or ask for one to
    * start. It is null otherwise, and it is handed as is to onQueryStateEnabledButNotStarted.
    */
   private NotStartedState notStartedState;
   /**
    * Exists only while canStartQuery holds, as updateRunningState decides. Its request id filters
    * incoming answers, and resetState only resets it and keeps the object.
    */
   private QueryState queryState;
   /**
    * All three request objects are created lazily and reused: each new message overwrites their
    * fields, and listeners get the same instance every time until resetState clears it.
    */
   private StartQueryRequest startQueryRequest;
   private EnableQueryRequest enableQueryRequest;
   private SendQueryRequest sendQueryRequest;
   /**
    * Null means no privilege value has been sent since the last reset, so the next
    * notifySendPrivilegeChanged always notifies when the privilege is supported. Otherwise it is
    * compared with the fresh value to drop repeats.
    */
   private Boolean canSendQuery = null;
   private SDKConfUIEventHandler.ISDKConfUIListener confListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
      @Override
      public boolean onConfStatusChanged2(int event, long status) {
         // Event 1 clears all cached state, 278 treats status as the query status with forced
         // notification, and 282 treats status as setting bits. Every event still falls through to
         // the base class for the return value.
         switch(event) {
            case 1: {
               AICompanionQueryHelperImpl.this.resetState();
               break;
            }
            case 278: {
               AICompanionQueryHelperImpl.this.notifyQueryStatusChanged(status, true);
               break;
            }
            case 282: {
               AICompanionQueryHelperImpl.this.notifyPrivilegeSettingChanged(status);
            }
         }

         return super.onConfStatusChanged2(event, status);
      }

      @Override
      public boolean onConfStatusChanged(int event) {
         // Plain conference status changes are ignored here and always reported as handled.
         return true;
      }

      @Override
      public boolean onUserStatusChanged(int event, long userId, int flag) {
         // For event 53, onParticipantUpdate acts only when the user is the local one. Event 1
         // refreshes the state for any user.
         if (event == 53) {
            AICompanionQueryHelperImpl.this.onParticipantUpdate(userId);
         } else if (event == 1) {
            AICompanionQueryHelperImpl.this.onPrivilegeChanged(userId);
         }

         return true;
      }

      @Override
      public boolean onUserJoinEvent(List<Long> userIds) {
         // Re-evaluates the not-started state without forcing, so listeners hear of it only if
         // notStartedState appears or disappears because of the join.
         if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() == 1 && ZoomMeetingSDKAICompanionHelper.getInstance().isQueryAvailable()) {
            AICompanionQueryHelperImpl.this.notifyQueryEnabledState(false);
         }

         return true;
      }

      @Override
      public boolean onUserLeftEvent(List<Long> userIds) {
         // Same re-evaluation as on join, so a departure that changes what the local user may do
         // is reported.
         if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() == 1 && ZoomMeetingSDKAICompanionHelper.getInstance().isQueryAvailable()) {
            AICompanionQueryHelperImpl.this.notifyQueryEnabledState(false);
         }

         return true;
      }

      @Override
      public void onQueryRequestResponseReceived(boolean result, CmmQueryRequestResponse response) {
         // Answers are dropped unless a queryState exists. A null reqId matches any request;
         // otherwise it must equal the current request id, so with stored id "a" an answer for "b"
         // is ignored. After notifying, the state is reset so the next request starts clean.
         if (AICompanionQueryHelperImpl.this.queryState != null && (response.reqId == null || response.reqId.equals(AICompanionQueryHelperImpl.this.queryState.getRequestId()))) {
            AICompanionQueryHelperImpl.this.notifyQueryAnswer(result, response);
            AICompanionQueryHelperImpl.this.queryState.reset();
         }
      }

      @Override
      public void onQuerySwitchStatusChanged(boolean result) {
         LogHelper.logFormat("ZoomSDKAICompanionQueryHelperImpl", "onQuerySwitchStatusChanged enable: " + result, new Object[0]);
         // Turning the switch on reports the not-started state, forced, only when the query is
         // available. Turning it off reports supported-but-disabled along with eventTracker.
         if (result) {
            if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryAvailable()) {
               AICompanionQueryHelperImpl.this.notifyQueryEnabledState(true);
            }
         } else {
            AICompanionQueryHelperImpl.this.notifyQuerySupportedButDisabled();
         }

      }

      @Override
      public void onReceiveRequestToEnableAICMsg(long userId, long aicOption) {
         // Only bit 64 of aicOption routes to the enable-query request, and other bits are ignored
         // here. For example, aicOption 65 notifies and aicOption 1 does not.
         if ((aicOption & 64L) != 0L) {
            AICompanionQueryHelperImpl.this.notifyEnableQueryRequested(userId);
         }

      }

      @Override
      public void onReceiveRequestToEnableQueryMsg(long userId) {
         AICompanionQueryHelperImpl.this.notifyEnableQueryRequested(userId);
      }

      @Override
      public void onReceiveRequestToStartQueryMsg(String userId, long privilegeChange) {
         AICompanionQueryHelperImpl.this.handleStartQueryRequest(userId, privilegeChange);
      }

      @Override
      public void onReceiveStartQueryResponseMsg(boolean failedByNotSupportQuery, boolean startQueryFailed) {
         // failedByNotSupportQuery takes precedence and is not reported while the query status is
         // already 2. When both flags are false nothing is sent.
         if (failedByNotSupportQuery) {
            if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() != 2) {
               AICompanionQueryHelperImpl.this.notifyFailedToStartQuery(true);
            }
         } else if (startQueryFailed) {
            AICompanionQueryHelperImpl.this.notifyFailedToStartQuery(false);
         }

      }

      @Override
      public void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean reject, boolean hostAllowUserOperate) {
         // A rejection wins and is reported as true. hostAllowUserOperate alone is reported as
         // false, and when both are false listeners hear nothing.
         if (reject) {
            AICompanionQueryHelperImpl.this.notifyRequestSendFailed(true);
         } else if (hostAllowUserOperate) {
            AICompanionQueryHelperImpl.this.notifyRequestSendFailed(false);
         }

      }

      @Override
      public void onReceiveChangeQueryPrivilegeSettingReqMsg(String requestedUserId, long userPrivilege, int aicOption) {
         // aicOption is not used; only the requester and privilege are passed on.
         AICompanionQueryHelperImpl.this.notifySendQueryRequest(requestedUserId, userPrivilege);
      }
   };
   /**
    * Handed to listeners by notifyQuerySupportedButDisabled; it is built with a reference to this
    * helper.
    */
   private QueryEventTracker eventTracker = new QueryEventTrackerImpl(this);

   public AICompanionQueryHelperImpl() {
      // Events reach this object only after construction, so onConfReady is needed to report state
      // that already exists at that point.
      SDKConfUIEventHandler.getInstance().addListener(this.confListener);
   }

   private void notifyQueryStatusChanged(long ret, boolean isForceNotify) {
      LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryStatusChanged ret: " + ret + ", isForceNotify: " + isForceNotify);
      // Outside a meeting the status is only logged and no listener is called.
      if (!MeetingStateHelper.isInMeeting()) {
         LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryStatusChanged isRealInMeeting: false");
      } else {
         // For status 2 the running state is refreshed and onQueryStateStarted fires with whatever
         // queryState now holds, which is null if canStartQuery failed. Where the query setting
         // cannot be changed, the send privilege is pushed as well.
         if (ret == 2L) {
            this.updateRunningState();
            this.notifyQueryStarted();
            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
               this.notifySendPrivilegeChanged();
            }
         } else if (ret == 1L) {
            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported()) {
               this.notifyQueryNotSupported();
            } else {
               this.notifyQueryEnabledState(isForceNotify);
            }

            this.canSendQuery = null;
         }

      }
   }

   /**
    * Returns true only when queryState is created or dropped. Starting from null with
    * canStartQuery true it creates the state and returns true; a second call returns false; if
    * canStartQuery then fails it drops the state and returns true.
    */
   private boolean updateRunningState() {
      boolean canStartQuery = this.canStartQuery();
      boolean isNotify = false;
      if (canStartQuery) {
         if (this.queryState == null) {
            this.queryState = new QueryStateImpl();
            isNotify = true;
         }
      } else {
         isNotify = this.queryState != null;
         this.queryState = null;
      }

      return isNotify;
   }

   /**
    * Converts ret to setting options and sends them where the setting can be changed; otherwise it
    * routes to the send-privilege check. It then re-checks the running state, because a setting
    * change can grant or remove the right to start.
    */
   private void notifyPrivilegeSettingChanged(long ret) {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      ZoomSDKAICompanionQuerySettingOptions option = QuerySettingOptionsConverter.toQuerySettingOptions((int)ret);
      boolean isSupportChangeSetting = ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting();
      LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryPrivilegeSettingChanged ret: " + ret + ", isSupportChangeSetting: " + isSupportChangeSetting + ", mCanSendQuery: " + this.canSendQuery);
      if (isSupportChangeSetting) {
         if (listeners != null) {
            ListenerArrayProvider[] items = listeners;
            int count = listeners.length;

            for(int i = 0; i < count; ++i) {
               ListenerArrayProvider t = items[i];
               ((ZoomSDKAICompanionQueryListener)t).onQuerySettingChanged(option);
            }
         }
      } else {
         this.notifySendPrivilegeChanged();
      }

      int status = ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
      LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryPrivilegeSettingChanged ret: " + ret + ", status: " + status);
      // With status 2 and a newly created queryState, this re-enters notifyQueryStatusChanged.
      // There updateRunningState now returns false, but onQueryStateStarted still fires.
      if (status == 2) {
         boolean isNotify = this.updateRunningState();
         LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryPrivilegeSettingChanged isNotify: " + isNotify);
         if (isNotify) {
            this.notifyQueryStatusChanged((long)status, true);
         }
      }

   }

   /**
    * setQueryHelper gives the request a way back to this helper, and the requester id is replaced
    * on every message.
    */
   private void notifyEnableQueryRequested(long requesterId) {
      if (this.enableQueryRequest == null) {
         this.enableQueryRequest = new EnableQueryRequestImpl();
      }

      this.enableQueryRequest.setRequesterId(requesterId);
      this.enableQueryRequest.setQueryHelper(this);
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onReceiveRequestToEnableQuery(this.enableQueryRequest);
         }
      }

   }

   /**
    * Does nothing while the query is unsupported.
    */
   private void refreshQueryState() {
      if (ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported()) {
         // A non-host with a pending start request has it withdrawn: the field is cleared and
         // listeners receive onReceiveRequestToStartQuery with null.
         if (!MeetingStateHelper.isHost() && this.startQueryRequest != null) {
            this.startQueryRequest = null;
            this.notifyStartQueryRequest();
         }

         // Outside status 2 only a change in the not-started state is reported. Within status 2,
         // onQueryStateStarted fires only when queryState was created or dropped.
         if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() != 2) {
            this.notifyQueryEnabledState(false);
         } else if (this.updateRunningState()) {
            this.notifyQueryStarted();
         }
      }

   }

   /**
    * queryState may be null here when canStartQuery failed.
    */
   private void notifyQueryStarted() {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onQueryStateStarted(this.queryState);
         }
      }

   }

   /**
    * notStartedState can be null when called from notifyQueryEnabledState right after it was
    * dropped, so listeners must handle null.
    */
   private void notifyQueryEnabledNotStarted() {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onQueryStateEnabledButNotStarted(this.notStartedState);
         }
      }

   }

   private void notifyQueryNotSupported() {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onQueryStateNotSupported();
         }
      }

   }

   private void notifyQuerySupportedButDisabled() {
      LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnQueryStateSupportedButDisabled");
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onQueryStateSupportedButDisabled(this.eventTracker);
         }
      }

   }

   private void notifyStartQueryRequest() {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onReceiveRequestToStartQuery(this.startQueryRequest);
         }
      }

   }

   private void notifySendPrivilegeChanged() {
      boolean canSendQuery = ZoomMeetingSDKAICompanionHelper.getInstance().canSendQuery();
      LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnSendQueryPrivilegeChanged mCanSendQuery: " + this.canSendQuery + ", canSendQuery: " + canSendQuery);
      // Unboxing the cached value is reached only when it is non-null, because of the
      // short-circuit. Example: cached true and fresh true sends nothing, while cached null sends
      // the fresh value.
      if (this.canSendQuery == null || this.canSendQuery != canSendQuery) {
         // Returns before caching, so while the privilege is unsupported every later call
         // re-checks.
         if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSendQueryPrivilegeSupported()) {
            return;
         }

         this.canSendQuery = canSendQuery;
         ListenerArrayProvider[] listeners = this.listeners.getAll();
         if (listeners != null) {
            ListenerArrayProvider[] items = listeners;
            int count = listeners.length;

            for(int i = 0; i < count; ++i) {
               ListenerArrayProvider t = items[i];
               ((ZoomSDKAICompanionQueryListener)t).onSendQueryPrivilegeChanged(this.canSendQuery);
            }
         }
      }

   }

   @Override
   public void addListener(ZoomSDKAICompanionQueryListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public boolean canChangeQuerySetting() {
      return ZoomMeetingSDKAICompanionHelper.getInstance().canChangeQuerySetting();
   }

   @Override
   public MobileRTCSDKError changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options) {
      return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().changeQuerySettings(options));
   }

   /**
    * Checks run in priority order: status 2, then not supported, then switched off, then status 1.
    * A started query is therefore reported even when the other flags are false.
    */
   public void onConfReady() {
      if (MeetingStateHelper.isInMeeting(false)) {
         boolean isSupport = ZoomMeetingSDKAICompanionHelper.getInstance().isQuerySupported();
         boolean isOn = ZoomMeetingSDKAICompanionHelper.getInstance().isQueryOn();
         int status = ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
         LogHelper.log("ZoomSDKAICompanionQueryHelperImpl", "sinkOnConfReady isSupport: " + isSupport + ", isOn: " + isOn + ", status: " + status);
         if (status == 2) {
            this.updateRunningState();
            this.notifyQueryStarted();
            if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
               this.notifySendPrivilegeChanged();
            }
         } else if (!isSupport) {
            this.notifyQueryNotSupported();
         } else if (!isOn) {
            this.notifyQuerySupportedButDisabled();
         } else if (status == 1) {
            // Notifies when notStartedState exists, even if it existed before this call, so the
            // starting state is always delivered once.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryAvailable()) {
               this.updateNotStartedState();
               if (this.notStartedState != null) {
                  this.notifyQueryEnabledNotStarted();
               }
            }

            this.canSendQuery = null;
         }

      }
   }

   @Override
   public ZoomSDKAICompanionQuerySettingOptions getSelectedQuerySetting() {
      // Returns Options_None without reading the selection when the setting cannot be changed.
      if (!ZoomMeetingSDKAICompanionHelper.getInstance().isSupportChangeQuerySetting()) {
         return ZoomSDKAICompanionQuerySettingOptions.Options_None;
      } else {
         return QuerySettingOptionsConverter.toQuerySettingOptions(ZoomMeetingSDKAICompanionHelper.getInstance().getSelectedQuerySetting());
      }
   }

   @Override
   public void removeListener(ZoomSDKAICompanionQueryListener listener) {
      this.listeners.remove(listener);
   }

   private void notifyFailedToStartQuery(boolean notSupportByHostSetting) {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onFailedToStartQuery(notSupportByHostSetting);
         }
      }

   }

   private void onParticipantUpdate(long updatedUserId) {
      // Only updates about the local user trigger a refresh.
      if (MeetingStateHelper.isMyself(updatedUserId)) {
         this.refreshQueryState();
      }

   }

   private void handleStartQueryRequest(String requesterId, long privilegeChange) {
      if (this.startQueryRequest == null) {
         this.startQueryRequest = new StartQueryRequestImpl();
      }

      // The requester id is a String here, unlike the long used by the enable-query request.
      this.startQueryRequest.setRequesterId(requesterId);
      this.startQueryRequest.setPrivilegeChange(privilegeChange);
      this.notifyStartQueryRequest();
   }

   /**
    * queryState is reset but not cleared, so a later updateRunningState will not report it as
    * newly created.
    */
   private void resetState() {
      this.notStartedState = null;
      if (this.queryState != null) {
         this.queryState.reset();
      }

      this.startQueryRequest = null;
      this.enableQueryRequest = null;
      this.sendQueryRequest = null;
      this.canSendQuery = null;
   }

   private void notifyRequestSendFailed(boolean isRejected) {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onFailedToRequestSendQuery(isRejected);
         }
      }

   }

   private void notifySendQueryRequest(String requesterId, long privilegeChange) {
      if (this.sendQueryRequest == null) {
         this.sendQueryRequest = new SendQueryRequestImpl();
      }

      this.sendQueryRequest.setPrivilegeChange(privilegeChange);
      this.sendQueryRequest.setRequesterId(requesterId);
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onReceiveRequestToSendQuery(this.sendQueryRequest);
         }
      }

   }

   /**
    * One QueryAnswer is built and shared by every listener. queryState is non-null here because
    * the only caller checks it first.
    */
   private void notifyQueryAnswer(boolean success, CmmQueryRequestResponse response) {
      QueryAnswer answer = new QueryAnswer();
      answer.setQueryRequest(this.queryState.getQueryRequest());
      answer.setResponse(response);
      answer.setSuccess(success);
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onReceiveQueryAnswer(answer);
         }
      }

   }

   /**
    * The updated user id is ignored, so a privilege change for any user refreshes the state.
    */
   private void onPrivilegeChanged(long updatedUserId) {
      this.refreshQueryState();
   }

   /**
    * Requires status 2. Without a privilege restriction that is enough; with one, either the start
    * privilege or the send privilege is needed.
    */
   private boolean canStartQuery() {
      if (ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus() != 2) {
         return false;
      } else if (!ZoomMeetingSDKAICompanionHelper.getInstance().isQueryPrivilegeRestricted()) {
         return true;
      } else {
         return ZoomMeetingSDKAICompanionHelper.getInstance().hasStartQueryPrivilege() || ZoomMeetingSDKAICompanionHelper.getInstance().canSendQuery();
      }
   }

   /**
    * Public, unlike the other notify methods; it passes the caller's handler straight to every
    * listener.
    */
   public void notifyQueryEnableActionCallback(ZoomSDKEnableQueryActionHandler handler) {
      ListenerArrayProvider[] listeners = this.listeners.getAll();
      if (listeners != null) {
         ListenerArrayProvider[] items = listeners;
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            ListenerArrayProvider t = items[i];
            ((ZoomSDKAICompanionQueryListener)t).onQueryEnableActionCallback(handler);
         }
      }

   }

   /**
    * Returns true only on creation or removal. Allowed with no state creates it and returns true;
    * allowed with existing state returns false; disallowed with existing state clears it and
    * returns true.
    */
   private boolean updateNotStartedState() {
      boolean isNotify = ZoomMeetingSDKAICompanionHelper.getInstance().hasStartQueryPrivilege() || ZoomMeetingSDKAICompanionHelper.getInstance().canRequestStartQuery();
      boolean hasNotified = this.notStartedState != null;
      if (isNotify) {
         if (this.notStartedState == null) {
            this.notStartedState = new NotStartedStateImpl();
            return true;
         }

         return false;
      } else {
         this.notStartedState = null;
         return hasNotified;
      }
   }

   private void notifyQueryEnabledState(boolean isForceNotify) {
      // updateNotStartedState always runs first, so the state is refreshed even when the
      // notification is forced.
      if (!this.updateNotStartedState() && !isForceNotify) {
         return;
      }

      this.notifyQueryEnabledNotStarted();
   }
}
