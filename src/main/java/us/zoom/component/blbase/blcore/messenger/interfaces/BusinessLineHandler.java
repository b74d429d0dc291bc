/*
 * Declares the per-business-line operations a handler serves: fire-and-forget messages, raw
 * payloads, typed queries with a caller-supplied default, and actions. The ipcMode argument is
 * passed last. The static $default helpers fill in omitted arguments before forwarding to the
 * instance method. Bit n of mask stands for the n-th argument after the handler, counting from 0
 * at businessLineId. For each set bit that has a default, the helper replaces that argument. A
 * non-null final marker makes the helper throw instead of forwarding.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces;


public interface BusinessLineHandler {
    void sendMessage(int businessLineId, String key,
                     byte[] payload, int ipcMode);

    void sendRaw(int businessLineId, byte[] payload, int ipcMode);

    long queryLong(int businessLineId, String key,
                   int handlerFlag, long dftvalue,
                   byte[] payload, int ipcMode);

    String queryString(int businessLineId, String key,
                       int handlerFlag, String defaultResp,
                       byte[] payload, int ipcMode);

    boolean queryBoolean(int businessLineId, String key,
                              int handlerFlag, boolean dftValue,
                              byte[] payload, int ipcMode);

    boolean doAction(int businessLineId, String key,
                     int handlerFlag, byte[] payload,
                     int ipcMode);

    byte[] queryBytes(int businessLineId, String key,
                        int handlerFlag, byte[] data,
                        byte[] payload, int ipcMode);

    // Default-argument bridge: a set bit in mask means the argument was omitted.
    static String queryString$default(BusinessLineHandler handler,
                                      int businessLineId,
                                      String key,
                                      int handlerFlag,
                                      String defaultResp,
                                      byte[] payload, int ipcMode, int mask, Object mb) {
        // defaultResp is bit 3 and payload is bit 4. For example, mask 0x18 forwards "" and null,
        // and mask 0 forwards every argument unchanged. ipcMode has no default here, so its bit is
        // never checked.
        if (mb == null) {
            if ((mask & 8) != 0) {
                defaultResp = "";
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            return handler.queryString(businessLineId, key, handlerFlag, defaultResp, payload, ipcMode);
        }
        // Any non-null marker ends up here. The function name in the message differs from the Java
        // method name and should be kept as it is.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryStringResultInBL");
    }

    static boolean queryBoolean$default(
            BusinessLineHandler handler,
            int businessLineId,
            String key,
            int handlerFlag,
            boolean dftValue,
            byte[] data,
            int ipcMode,
            int mask, Object mb) {
        if (mb == null) {
            // Bit 3 (value 8) resets dftValue to false, and bit 4 (0x10) clears the data array.
            if ((mask & 8) != 0) {
                dftValue = false;
            }
            if ((mask & 0x10) != 0) {
                data = null;
            }
            return handler.queryBoolean(businessLineId, key, handlerFlag, dftValue, data, ipcMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBooleanResultInBL");
    }

    static boolean doAction$default(BusinessLineHandler handler,
                                    int businessLineId,
                                    String key,
                                    int handlerFlag,
                                    byte[] payload, int ipcMode,
                                    int mask, Object mb) {
        if (mb == null) {
            // doAction has no default-value parameter, so payload sits at bit 3 and is the only
            // argument that can be filled in.
            if ((mask & 8) != 0) {
                payload = null;
            }
            return handler.doAction(businessLineId, key, handlerFlag, payload, ipcMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doActionInBL");
    }

    static byte[] queryBytes$default(BusinessLineHandler handler,
                                     int businessLineId,
                                     String key,
                                     int handlerFlag,
                                     byte[] data,
                                     byte[] payload,
                                     int ipcMode,
                                     int mask,
                                     Object mb) {
        if (mb == null) {
            // An omitted data argument becomes a new empty array, while an omitted payload becomes
            // null, so the handler sees different values for the two omitted arrays.
            if ((mask & 8) != 0) {
                data = new byte[0];
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            return handler.queryBytes(businessLineId, key, handlerFlag, data, payload, ipcMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryResultInBL");
    }

    static void sendMessage$default(BusinessLineHandler handler,
                                    int businessLineId,
                                    String key,
                                    byte[] payload,
                                    int ipcMode,
                                    int mask,
                                    Object mb) {
        if (mb == null) {
            // sendMessage has no handlerFlag, so payload moves down to bit 2 (value 4).
            if ((mask & 4) != 0) {
                payload = null;
            }
            handler.sendMessage(businessLineId, key, payload, ipcMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: responseToBL");
    }

    static long queryLong$default(
            BusinessLineHandler handler,
            int businessLineId,
            String key,
            int handlerFlag,
            long dftvalue,
            byte[] payload,
            int ipcMode,
            int mask,
            Object mb) {
        if (mb == null) {
            // An omitted default for the long query becomes 0L.
            if ((mask & 8) != 0) {
                dftvalue = 0L;
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            return handler.queryLong(businessLineId, key, handlerFlag, dftvalue, payload, ipcMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryLongResultInBL");
    }
}
