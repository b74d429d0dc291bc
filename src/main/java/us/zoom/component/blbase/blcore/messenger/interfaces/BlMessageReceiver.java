package us.zoom.component.blbase.blcore.messenger.interfaces;


// receives messages from business lines
public interface BlMessageReceiver {

  // The static helpers below fill in default arguments for every parameter whose bit is set in
  // defaultsMask; a non-null superMarker means a super call, which is not supported.
  static Boolean receiveBooleanQueryFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex,
      String module, int cmd, byte[] bParams, int defaultsMask, Object superMarker) {
    // The result is a boxed Boolean; a super call throws UnsupportedOperationException.
    if (superMarker == null) {
      return receiver.receiveBooleanQueryFromBL(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? null : bParams);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveBooleanQueryFromBL");
  }

  static String receiveStringQueryFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex,
      String module, int cmd, byte[] bParams, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return receiver.receiveStringQueryFromBL(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? null : bParams);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveStringQueryFromBL");
  }

  static Long receiveLongQueryFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex,
      String module, int cmd, byte[] bParams, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return receiver.receiveLongQueryFromBL(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? null : bParams);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveLongQueryFromBL");
  }

  static byte[] receiveQueryFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex, String module,
      int cmd, byte[] bParams, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // bParams is the fourth parameter, so it is bit 8 in every receive helper here. It is the
      // only argument that can be defaulted.
      return receiver.receiveQueryFromBL(busLineIndex, module, cmd, (defaultsMask & 8) != 0 ? null : bParams);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveQueryFromBL");
  }

  static boolean receiveActionFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex, String module,
      int cmd, byte[] bParams, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return receiver.receiveActionFromBL(busLineIndex, module, cmd, (defaultsMask & 8) != 0 ? null : bParams);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveActionFromBL");
  }

  static void receiveResponseFromBLWithDefaults(BlMessageReceiver receiver, int busLineIndex, String module,
      byte[] retBytes, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // retBytes is the third parameter, hence bit 4. Response callbacks carry no cmd.
      receiver.receiveResponseFromBL(busLineIndex, module, (defaultsMask & 4) != 0 ? null : retBytes);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveResponseFromBL");
  }

  /**
   * No defaults helper exists for this method, so every argument must be supplied.
   */
  void receiveNativeMessageFromBL(int businessLineIndex, byte[] msgBuf);

  /**
   * @param busLineIndex    business line index
   * @param module   event module name
   * @param cmd      event cmd  under the module
   * @param bParams  event params
   * @return success or not
   */
  boolean receiveActionFromBL(int busLineIndex, String module, int cmd, byte[] bParams);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   */
  String receiveStringQueryFromBL(int busLineIndex, String module, int cmd, byte[] bParams);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   * @return return pb bytes
   */
  byte[] receiveQueryFromBL(int busLineIndex, String module, int cmd, byte[] bParams);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   */
  Boolean receiveBooleanQueryFromBL(int busLineIndex, String module, int cmd, byte[] bParams);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   */
  Long receiveLongQueryFromBL(int busLineIndex, String module, int cmd, byte[] bParams);

  void receiveResponseFromBL(int busLineIndex, String module, byte[] retBytes);
}
