package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;
import us.zoom.internal.impl.NotStartedState;
import us.zoom.internal.impl.QueryAnswer;
import us.zoom.internal.impl.QueryEventTracker;
import us.zoom.internal.impl.QueryState;
import us.zoom.internal.impl.SendQueryRequest;
import us.zoom.internal.impl.StartQueryRequest;

public interface ZoomSDKAICompanionQueryListener extends IListener {

    void onQuerySettingChanged(ZoomSDKAICompanionQuerySettingOptions option);

    void onQueryStateNotSupported();

    void onSendQueryPrivilegeChanged(Boolean canSendQuery);

    void onFailedToStartQuery(boolean notSupportByHostSetting);

    void onFailedToRequestSendQuery(boolean isRejected);

    void onQueryEnableActionCallback(ZoomSDKEnableQueryActionHandler handler);

    void onQueryStateStarted(QueryState state);

    void onQueryStateEnabledButNotStarted(NotStartedState state);

    void onQueryStateSupportedButDisabled(QueryEventTracker tracker);

    void onReceiveRequestToStartQuery(StartQueryRequest request);

    void onReceiveRequestToEnableQuery(ZoomSDKApproveEnableQueryHandler request);

    void onReceiveRequestToSendQuery(SendQueryRequest request);

    void onReceiveQueryAnswer(QueryAnswer answer);
}
