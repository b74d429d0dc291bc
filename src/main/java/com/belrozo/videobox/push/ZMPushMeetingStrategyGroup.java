/*
 * Registers the meeting push strategies, initializing each one and recording its server tag in
 * enum order. Incoming pushes go through the base handlePush, which executes every strategy whose
 * tag is a key in the data map.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZmPushMeetingEntry;

import us.zoom.core.helper.LogHelper;

public class ZMPushMeetingStrategyGroup extends ZMPushBaseStrategyGroup {
  private static final String TAG = "ZMPushMeetingStrategyGroup";

  private static final long serialVersionUID = 1;

  public ZMPushMeetingStrategyGroup() {
  }

  @Override
  public void init() {
    LogHelper.debug(
        TAG,
        "init: ");

    ZmPushMeetingEntry[] entrys = ZmPushMeetingEntry.values();
    // Clearing first keeps a repeated init from duplicating entries.
    serverPushTagList.clear();
    strategyList.clear();
    for (ZmPushMeetingEntry entry : entrys) {
      ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
      strategy.init();
      serverPushTagList.add(strategy.getServerPushTag());
      strategyList.add(strategy);
    }
  }

}
