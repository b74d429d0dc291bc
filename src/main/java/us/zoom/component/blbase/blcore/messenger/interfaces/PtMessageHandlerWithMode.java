package us.zoom.component.blbase.blcore.messenger.interfaces;


import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;

/**
 * The mode parameters are plain ints that hold enum ordinals. A defaulted ipcMode becomes
 * IZmBusinessLineIPCMode.None.ordinal() and a defaulted thread mode becomes
 * IZmBusinessLineThreadMode.Unspecified.ordinal(). Reordering those enum constants changes the
 * meaning of every value passed here. As in PtMessageHandler, bit 1 << n marks the n-th parameter.
 */
public interface PtMessageHandlerWithMode {

  // The static helpers below fill in default arguments for every parameter whose bit is set in
  // defaultsMask; a non-null superMarker means a super call, which is not supported.
  static long queryLongResultInPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex,
      String module, int cmd, long defaultRetValue, byte[] bParams, int ipcMode, int sendThreadMode,
      int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // Example: defaultsMask 0x60 keeps defaultRetValue and bParams but sends the None and
      // Unspecified ordinals. 0x78 defaults all four.
      return handler.queryLongResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? 0L : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : bParams,
          (defaultsMask & 0x20) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x40) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryLongResultInPT");
  }

  static void sendNativeMessageToPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex,
      byte[] msgBuf, int ipcMode, int sendThreadMode, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // msgBuf is parameter 1, and bit 2 is never checked, so msgBuf is always passed as given.
      // ipcMode and sendThreadMode are parameters 2 and 3, hence bits 4 and 8 rather than the 0x20
      // and 0x40 used by the query helpers.
      handler.sendNativeMessageToPT(busLineIndex, msgBuf,
          (defaultsMask & 4) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 8) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendNativeMessageToPT");
  }

  static boolean doActionInPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex, String module,
      int cmd, byte[] bParams, int ipcMode, int sendThreadMode, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // doActionInPT has no defaultRetValue, so every bit shifts down by one compared with the
      // query helpers. bParams is 8, ipcMode is 0x10 and sendThreadMode is 0x20.
      return handler.doActionInPT(busLineIndex, module, cmd, (defaultsMask & 8) != 0 ? null : bParams,
          (defaultsMask & 0x10) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x20) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doActionInPT");
  }

  static boolean queryBooleanResultInPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex,
      String module, int cmd, boolean defaultRetValue, byte[] bParams, int ipcMode, int sendThreadMode,
      int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return handler.queryBooleanResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? false : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : bParams,
          (defaultsMask & 0x20) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x40) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBooleanResultInPT");
  }

  static String queryStringResultInPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex,
      String module, int cmd, String defaultRetValue, byte[] bParams, int ipcMode, int sendThreadMode,
      int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return handler.queryStringResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? "" : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : bParams,
          (defaultsMask & 0x20) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x40) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryStringResultInPT");
  }

  static byte[] queryResultInPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex,
      String module, int cmd, byte[] retParams, byte[] bParams, int ipcMode, int sendThreadMode,
      int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return handler.queryResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? new byte[0] : retParams, (defaultsMask & 0x10) != 0 ? null : bParams,
          (defaultsMask & 0x20) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x40) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : sendThreadMode);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryResultInPT");
  }

  static void responseToPTWithDefaults(PtMessageHandlerWithMode handler, int busLineIndex, String module,
      byte[] bParams, int ipcMode, int responseThreadMode, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // The response form has no cmd, so bParams is bit 4, ipcMode is bit 8 and responseThreadMode
      // is bit 0x10.
      handler.responseToPT(busLineIndex, module, (defaultsMask & 4) != 0 ? null : bParams,
          (defaultsMask & 8) != 0 ? IZmBusinessLineIPCMode.None.ordinal() : ipcMode,
          (defaultsMask & 0x10) != 0 ? IZmBusinessLineThreadMode.Unspecified.ordinal() : responseThreadMode);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: responseToPT");
  }

  // send message between busines line
  void sendNativeMessageToPT(int busLineIndex, byte[] msgBuf, int ipcMode,
      int sendThreadMode);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   * @param ipcMode   ipc mode
   * @param sendThreadMode  msg should send which thread
   */
  long queryLongResultInPT(int busLineIndex, String module, int cmd, long defaultRetValue, byte[] bParams,
      int ipcMode, int sendThreadMode);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   * @param ipcMode   ipc mode
   * @param sendThreadMode  msg should send which thread
   */
  boolean queryBooleanResultInPT(int busLineIndex, String module, int cmd, boolean defaultRetValue,
      byte[] bParams, int ipcMode, int sendThreadMode);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   * @param ipcMode   ipc mode
   * @param sendThreadMode  msg should send which thread
   */
  String queryStringResultInPT(int busLineIndex, String module, int cmd, String defaultRetValue, byte[] bParams,
      int ipcMode, int sendThreadMode);

  // executes an event / action command
  boolean doActionInPT(int busLineIndex, String module, int cmd, byte[] bParams, int ipcMode,
      int sendThreadMode);

  /**
   * @param busLineIndex    business line index
   * @param module   query module name
   * @param cmd      cmd under the module
   * @param bParams  query params
   * @param ipcMode   ipc mode
   * @param sendThreadMode  msg should send which thread
   * @return return pb bytes
   */
  byte[] queryResultInPT(int busLineIndex, String module, int cmd, byte[] retParams, byte[] bParams, int ipcMode,
      int sendThreadMode);

  void responseToPT(int busLineIndex, String module, byte[] bParams, int ipcMode, int responseThreadMode);
}
