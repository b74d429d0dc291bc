/*
 * Contract for the share source manager: initialize with the application context and a factory for
 * the ShareSourceApi. Then reach the api, dependencies, notifications and states, and release.
 */
package us.zoom.meeting.sharesource.base;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.sharesource.api.ShareSourceApi;
import us.zoom.meeting.sharesource.di.ShareSourceDi;
import us.zoom.meeting.sharesource.notification.ShareNotificationSource;
import us.zoom.meeting.sharesource.state.ShareStateSource;

public interface IShareSourceMgr {
    void initialize(Context applicationContext, Function0<? extends ShareSourceApi> onShareSourceEvent);
    ShareSourceApi getApi();
    ShareSourceDi getDi();
    ShareNotificationSource getNotifications();
    ShareStateSource getStates();
    void release();
}
