/*
 * Groups the Mitel push strategies and routes a data map to the first strategy whose server tag is
 * a key, with CALL as the fallback. init runs from the base constructor and fills the shared lists
 * in enum declaration order. handlePush scans them in that order, so the enum order decides which
 * strategy handles a push.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMitelEntry;

import java.util.List;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.core.helper.LogHelper;

public class ZMPushMitelStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushMitelStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushMitelStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    // Clearing both lists first keeps a repeated init from adding duplicates; each strategy's init
    // runs before its tag is read.
    ZMPushMitelEntry[] entrys = ZMPushMitelEntry.values();
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushMitelEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

  /**
   * A matched strategy that reports needing the next handler has already executed, yet the scan
   * goes on. If no later strategy ends it, the CALL default runs too, so such a push is executed
   * twice.
   */
  @Override
  public void handlePush(
      Context context,
      Map<String, String> dataMap,
      RemoteMessage pushStrategyContext
  ) {
    LogHelper.debug(
        TAG,
        "handlePush: ");
    List<ZMPushBaseStrategy> strategyList = getStrategyList();
    for (ZMPushBaseStrategy strategy : strategyList) {
      if (dataMap.containsKey(strategy.getServerPushTag())) {
        strategy.execute(
            context, dataMap, pushStrategyContext);
        if (strategy instanceof ZMPushBaseNeedNextHandleStrategy) {
          ZMPushBaseNeedNextHandleStrategy zmPushBaseNeedNextHandleStrategy = (ZMPushBaseNeedNextHandleStrategy) strategy;
          if (zmPushBaseNeedNextHandleStrategy.isNeedNextStrategyHandle()) {
            LogHelper.debug(
                TAG,
                "handlePush: %s strategy NeedNextStrategyHandle",
                strategy.getServerPushTag());
            continue;
          }
        }
        // Only the strategy that ends the handling gets the recovery check; the return skips the
        // default.
        strategy.checkIsNeedRecoveryToAutoLogin();
        return;
      }
    }
    handleMitelDefaultPush(context, dataMap, pushStrategyContext);
  }

  public void handleMitelDefaultPush(
      Context context,
      Map<String, String> dataMap,
      RemoteMessage pushStrategyContext
  ) {
    LogHelper.debug(
        TAG,
        "handleChatDefaultPush: ");
    ZMPushBaseStrategy strategy = ZMPushMitelEntry.CALL.getExecuteStrategy();
    strategy.execute(
        context, dataMap, pushStrategyContext);
    strategy.checkIsNeedRecoveryToAutoLogin();
  }

}
