/*
 * Declares the sending side of business-line messaging. It has the same operations as the handler,
 * but each one also takes a threadMode int after ipcMode. The static $default helpers fill in
 * omitted arguments and then forward. Bit n of mask marks the n-th argument after the handler as
 * omitted. Unlike the handler helpers, these can also default ipcMode and threadMode, using the
 * ordinals of IZmBusinessLineIPCMode.None and IZmBusinessLineThreadMode.Unspecified.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces;


import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;

public interface BusinessLineSender {
    boolean queryBoolean(int businessLineId, String key,
                              int handlerFlag, boolean dftValue,
                              byte[] data, int ipcMode,
                              int threadMode);

    long queryLong(int businessLineId, String key,
                   int handlerFlag, long dftVal,
                   byte[] payload, int ipcMode,
                   int threadMode);

    boolean doAction(int businessLineId, String key,
                     int handlerFlag, byte[] payload,
                     int ipcMode, int threadMode);

    byte[] queryBytes(int businessLineId, String key,
                        int handlerFlag, byte[] data,
                        byte[] payload, int ipcMode,
                        int threadMode);

    String queryString(int businessLineId, String key,
                       int handlerFlag, String defaultResp,
                       byte[] payload, int ipcMode,
                       int threadMode);

    void sendRaw(int businessLineId, byte[] payload,
                 int ipcMode, int threadMode);

    void sendMessage(int businessLineId, String key,
                     byte[] payload, int ipcMode,
                     int threadMode);

    // Default-argument bridge: a set bit in mask means the argument was omitted.
    static byte[] queryBytes$default(BusinessLineSender handler, int businessLineId, String key, int handlerFlag, byte[] data, byte[] payload, int ipcMode, int threadMode, int mask, Object mb) {
        // Example: mask 0x60 keeps data and payload and replaces ipcMode and threadMode with their
        // enum ordinals. Mask 0x78 replaces data, payload, ipcMode and threadMode.
        if (mb == null) {
            if ((mask & 8) != 0) {
                // As in the handler's helper, an omitted data becomes an empty array and not null.
                data = new byte[0];
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            if ((mask & 0x20) != 0) {
                // Modes travel as plain ints taken from ordinal(), so the value sent depends on
                // where None sits in its enum's declaration order.
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x40) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            return handler.queryBytes(businessLineId, key, handlerFlag, data, payload, ipcMode, threadMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryResultInBL");
    }

    static void sendMessage$default(BusinessLineSender handler, int businessLineId, String key, byte[] data, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            // Without a handlerFlag, the bits shift down: data is bit 2, ipcMode bit 3 and
            // threadMode bit 4. For example, mask 0x18 defaults both modes.
            if ((mask & 4) != 0) {
                data = null;
            }
            if ((mask & 8) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x10) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            handler.sendMessage(businessLineId, key, data, ipcMode, threadMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: responseToBL");
    }

    static String queryString$default(BusinessLineSender handler, int businessLineId, String key, int handlerFlag, String defaultResp, byte[] payload, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                // An omitted string default becomes "" rather than null.
                defaultResp = "";
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            if ((mask & 0x20) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x40) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            return handler.queryString(businessLineId, key, handlerFlag, defaultResp, payload, ipcMode, threadMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryStringResultInBL");
    }

    static boolean queryBoolean$default(BusinessLineSender handler, int businessLineId, String key, int handlerFlag, boolean dftValue, byte[] data, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                // An omitted boolean default becomes false.
                dftValue = false;
            }
            if ((mask & 0x10) != 0) {
                data = null;
            }
            if ((mask & 0x20) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x40) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            return handler.queryBoolean(businessLineId, key, handlerFlag, dftValue, data, ipcMode, threadMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBooleanResultInBL");
    }

    static boolean doAction$default(BusinessLineSender handler, int businessLineId, String key, int handlerFlag, byte[] payload, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            // Without a default-value parameter, payload, ipcMode and threadMode occupy bits 3, 4
            // and 5.
            if ((mask & 8) != 0) {
                payload = null;
            }
            if ((mask & 0x10) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x20) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            return handler.doAction(businessLineId, key, handlerFlag, payload, ipcMode, threadMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doActionInBL");
    }

    static long queryLong$default(BusinessLineSender handler, int businessLineId, String key, int handlerFlag, long dftVal, byte[] payload, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                // An omitted long default becomes 0L, and the same 0x10, 0x20 and 0x40 bits as
                // queryString cover payload and the two modes.
                dftVal = 0L;
            }
            if ((mask & 0x10) != 0) {
                payload = null;
            }
            if ((mask & 0x20) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 0x40) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            return handler.queryLong(businessLineId, key, handlerFlag, dftVal, payload, ipcMode, threadMode);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryLongResultInBL");
    }

    static void sendRaw$default(BusinessLineSender handler, int businessLineId, byte[] data, int ipcMode, int threadMode, int mask, Object mb) {
        if (mb == null) {
            // The data argument of sendRaw has no default. Bit 2 defaults ipcMode and bit 3
            // defaults threadMode, so mask 0x0C forwards data with both modes replaced.
            if ((mask & 4) != 0) {
                ipcMode = IZmBusinessLineIPCMode.None.ordinal();
            }
            if ((mask & 8) != 0) {
                threadMode = IZmBusinessLineThreadMode.Unspecified.ordinal();
            }
            handler.sendRaw(businessLineId, data, ipcMode, threadMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendNativeMessageToBL");
    }
}
