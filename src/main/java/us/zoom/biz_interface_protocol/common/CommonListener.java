/*
 * Callbacks keyed by an int instance type: messages, allowed-state changes, start and stop, plus a
 * boolean feature check.
 */
package us.zoom.biz_interface_protocol.common;

public interface CommonListener {
  void onCommonMessage(int instType, String messageType, String message);

  void onCommonStateChanged(int instType, boolean isAllowed);

  boolean checkCommonFeature(int instType);

  void onCommonStarted(int instType);

  void onCommonStopped(int instType);
}
