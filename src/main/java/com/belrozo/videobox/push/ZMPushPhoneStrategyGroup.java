/*
 * Registers the phone push strategies, initializing each one and recording its server tag in enum
 * order. Dispatch uses the base handlePush, which executes every strategy whose tag is a key in
 * the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushPhoneEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushPhoneStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushPhoneStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushPhoneStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    ZMPushPhoneEntry[] entrys = ZMPushPhoneEntry.values();
    // Clearing first keeps a repeated init from duplicating entries.
    serverPushTagList.clear();
    strategyList.clear();
    for (ZMPushPhoneEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
