package us.zoom.component.blbase.blcore.messenger.interfaces;


/**
 * The static helpers read defaultsMask by parameter position: bit 1 << n stands for the n-th
 * parameter (counting from zero) of the wrapped method. That is why defaultRetValue uses 8,
 * paramBytes uses 0x10, and retBytes in responseToPT uses 4. msgSize and dataSize have no bit
 * checked, so they are always passed through.
 */
public interface PtMessageHandler {

  // The static helpers below fill in default arguments for every parameter whose bit is set in
  // defaultsMask; a non-null superMarker means a super call, which is not supported.
  static long queryLongResultInPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module,
      int cmd, long defaultRetValue, byte[] paramBytes, int msgSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // Example: defaultsMask 0x18 sends defaultRetValue 0L and paramBytes null. Mask 0x08 keeps
      // the caller's paramBytes.
      return handler.queryLongResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? 0L : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : paramBytes,
          msgSize);
    }
    // A super call throws UnsupportedOperationException.
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryLongResultInPT");
  }

  static boolean doActionInPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module, int cmd,
      byte[] bParams, int msgSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // Here bParams is the fourth parameter, so it is bit 8. In the query helpers, bit 8 means
      // defaultRetValue instead.
      return handler.doActionInPT(busLineIndex, module, cmd, (defaultsMask & 8) != 0 ? null : bParams,
          msgSize);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doActionInPT");
  }

  static boolean queryBooleanResultInPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module,
      int cmd, boolean defaultRetValue, byte[] paramBytes, int msgSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      return handler.queryBooleanResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? false : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : paramBytes,
          msgSize);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBooleanResultInPT");
  }

  static String queryStringResultInPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module,
      int cmd, String defaultRetValue, byte[] paramBytes, int msgSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // The defaulted return value is an empty string, not null.
      return handler.queryStringResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? "" : defaultRetValue, (defaultsMask & 0x10) != 0 ? null : paramBytes,
          msgSize);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryStringResultInPT");
  }

  static byte[] queryResultInPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module, int cmd,
      byte[] retParams, byte[] bParams, int msgSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // A defaulted retParams is a new empty array on every call, not a shared one.
      return handler.queryResultInPT(busLineIndex, module, cmd,
          (defaultsMask & 8) != 0 ? new byte[0] : retParams, (defaultsMask & 0x10) != 0 ? null : bParams,
          msgSize);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryResultInPT");
  }

  static void responseToPTWithDefaults(PtMessageHandler handler, int busLineIndex, String module,
      byte[] retBytes, int dataSize, int defaultsMask, Object superMarker) {
    if (superMarker == null) {
      // retBytes is the third parameter, hence bit 4. dataSize is passed through unchanged even
      // when retBytes is replaced by null.
      handler.responseToPT(busLineIndex, module, (defaultsMask & 4) != 0 ? null : retBytes, dataSize);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: responseToPT");
  }

  // send message between busines line
  void sendNativeMessageToPT(int busLineIndex, byte[] msgBuf, int msgSize);

  byte[] queryResultInPT(int busLineIndex, String module, int cmd, byte[] retParams, byte[] bParams,
      int msgSize);

  /**
   * query long result.
   *
   * @param busLineIndex      business line index
   * @param module            query module name
   * @param cmd               cmd under the module
   * @param defaultRetValue   default return value
   * @param paramBytes         query params
   * @param msgSize            msg'size
   */
  long queryLongResultInPT(int busLineIndex, String module, int cmd, long defaultRetValue,
      byte[] paramBytes, int msgSize);

  /**
   * query boolean result.
   *
   * @param busLineIndex      business line index
   * @param module            query module name
   * @param cmd               cmd under the module
   * @param defaultRetValue   default return value
   * @param paramBytes         query params
   * @param msgSize            msg'size
   */
  boolean queryBooleanResultInPT(int busLineIndex, String module, int cmd, boolean defaultRetValue,
      byte[] paramBytes, int msgSize);

  /**
   * query string result.
   *
   * @param busLineIndex      business line index
   * @param module            query module name
   * @param cmd               cmd under the module
   * @param defaultRetValue   default return value
   * @param paramBytes         query params
   * @param msgSize            msg'size
   */
  String queryStringResultInPT(int busLineIndex, String module, int cmd, String defaultRetValue,
      byte[] paramBytes, int msgSize);

  /**
   * executes an event / action command.
   *
   * @param busLineIndex business line index
   * @param module    query module name
   * @param cmd       cmd under the module
   * @param bParams   query params
   * @param msgSize   msg'size
   * @return success or not
   */
  boolean doActionInPT(int busLineIndex, String module, int cmd, byte[] bParams, int msgSize);

  /**
   * @param busLineIndex    business line index
   * @param module msgModule name
   * @param retBytes Return info
   * @param dataSize Return info data size
   */
  void responseToPT(int busLineIndex, String module, byte[] retBytes, int dataSize);
}
