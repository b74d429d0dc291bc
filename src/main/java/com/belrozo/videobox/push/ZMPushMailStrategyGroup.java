/*
 * Registers the mail push strategies, initializing each one and recording its server tag in enum
 * order. Dispatch falls to the base handlePush, which executes every strategy whose tag is a key
 * in the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMailEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushMailStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushMailStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushMailStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    ZMPushMailEntry[] entrys = ZMPushMailEntry.values();
    // Clearing first keeps a repeated init from duplicating entries.
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushMailEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
