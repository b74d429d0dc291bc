/*
 * Registers the marketing push strategies, initializing each one and recording its server tag in
 * enum order. Dispatch falls to the base handlePush, which runs every strategy whose tag is a key
 * in the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMarketEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushMarketStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushMarketStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushMarketStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    ZMPushMarketEntry[] entrys = ZMPushMarketEntry.values();
    // Clearing first keeps a repeated init from duplicating entries.
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushMarketEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
