/*
 * Contract for an object exposed to page scripts, whose annotated postMessage takes one string
 * from JavaScript.
 */
package us.zoom.unifywebview.internal;

import android.webkit.JavascriptInterface;

public interface JavascriptBridge {

  @JavascriptInterface
  void postMessage(String call);


  final class BridgeConstants {

    public static final String INTERFACE_NAME = "android";

    static final BridgeConstants INSTANCE = new BridgeConstants();

    private BridgeConstants() {
    }
  }

  BridgeConstants CONSTANTS = BridgeConstants.INSTANCE;

  /**
   * Same value as BridgeConstants.INTERFACE_NAME; changing one without the other makes them
   * disagree.
   */
  String INTERFACE_NAME = "android";

}
