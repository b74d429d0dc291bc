/*
 * Registers the CCI strategies and their server tags in enum order. Dispatch is left to the base
 * handlePush, which runs each strategy whose tag is in the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushCCIEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushCCIStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushCCIStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushCCIStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    // Tags are read from the strategies as the enum returns them, without calling their init.
    ZMPushCCIEntry[] entrys = ZMPushCCIEntry.values();
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushCCIEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
