/*
 * Registers the event push strategies, initializing each one and recording its server tag in enum
 * order. Incoming pushes go through the base handlePush, which executes every strategy whose tag
 * is a key in the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushZMEventEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushZMEventStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushZMEventStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushZMEventStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    ZMPushZMEventEntry[] entrys = ZMPushZMEventEntry.values();
    // Clearing first keeps a repeated init from duplicating entries.
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushZMEventEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
