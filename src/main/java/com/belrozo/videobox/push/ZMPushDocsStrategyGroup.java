/*
 * Handles document pushes. handlePush ignores the registered tags: it records in telemetry and the
 * log whether the workspace notification channel is enabled, then passes the whole data map to the
 * DOCS strategy only when a stored preference allows it. init still fills the base lists from the
 * docs enum.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushDocsEntry;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ZMPushDocsStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushDocsStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushDocsStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    // Clearing both lists first keeps a repeated init from adding duplicates.
    ZMPushDocsEntry[] entrys = ZMPushDocsEntry.values();
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushDocsEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

  @Override
  public void handlePush(
      Context context,
      Map<String, String> dataMap,
      RemoteMessage pushStrategyContext
  ) {
    LogHelper.debug(
        TAG,
        "handlePush: ");

    // The enabled state is measured and sent as 1 or 0 in the last telemetry argument, whether or
    // not the push is then handled.
    boolean isNotificationEnabled = NotificationMgr.isNotificationEnabled(context, NotificationMgr.getWorkspaceChannelId());
    TelemetryHelper.getInstance().sendDocsClientMetricsV2(
        20,
        32,
        95,
        isNotificationEnabled ? 1 : 0);
    LogHelper.debug(
        TAG,
        "Channel ZoomWorkSpace isNotificationEnabled =" + isNotificationEnabled);

    // Defaults to true when the key was never stored. When it is false, the push stops here after
    // the telemetry call.
    boolean isDocsAll =
        PreferenceUtil.readBooleanValue(
            "NEW_USER_SET_OCS_NOTIFICATION_PREFERENCES_KEY",
            true);
    LogHelper.debug(
        TAG,
        "isDocsAll:=" + isDocsAll);
    if (isDocsAll) {
      ZMPushDocsEntry docsEntry = ZMPushDocsEntry.DOCS;
      ZMPushBaseStrategy strategy = docsEntry.getExecuteStrategy();
      // Only execute is called on this path; checkIsNeedRecoveryToAutoLogin is not invoked.
      strategy.execute(
          context, dataMap, pushStrategyContext);
    }
  }

}
