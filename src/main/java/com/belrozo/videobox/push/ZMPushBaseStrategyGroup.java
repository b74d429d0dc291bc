/*
 * Base for the push strategy groups. It holds the server tags and strategies that each subclass's
 * init fills, and by default runs every strategy whose tag is a key in the incoming data map.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

public abstract class ZMPushBaseStrategyGroup implements Serializable {

  protected final List<String> serverPushTagList = new ArrayList<>();
  protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();

  /**
   * init is called here, before any subclass constructor body runs; the list fields are already
   * set by then, so subclass init can use them.
   */
  public ZMPushBaseStrategyGroup() {
    init();
  }

  public abstract void init();

  public List<String> getServerPushTagList() {
    return serverPushTagList;
  }

  public List<ZMPushBaseStrategy> getStrategyList() {
    return strategyList;
  }

  /**
   * Every matching strategy executes, each followed by its recovery check, and a map with no
   * matching key does nothing.
   */
  public void handlePush(
      Context context,
      Map<String, String> dataMap,
      RemoteMessage pushStrategyContext
  ) {
    List<ZMPushBaseStrategy> strategyList = getStrategyList();
    for (ZMPushBaseStrategy strategy : strategyList) {
      if (dataMap.containsKey(strategy.getServerPushTag())) {
        strategy.execute(
            context, dataMap, pushStrategyContext);
        strategy.checkIsNeedRecoveryToAutoLogin();
      }
    }
  }
}
