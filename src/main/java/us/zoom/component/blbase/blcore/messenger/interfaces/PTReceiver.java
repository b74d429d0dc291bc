/*
 * Declares the callbacks that deliver messages to the PT side, each given a business line id and
 * data and most also a key and handler flag. The queries take no default value and return their
 * result directly. The boolean and long queries use boxed types. The static $default helpers
 * accept the same mask and marker as the other interfaces, but the data array is the only argument
 * they can fill in.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces;


public interface PTReceiver {
    String queryString(int businessLineId, String key,
                       int handlerFlag, byte[] data);

    void sendResponse(int businessLineId, String key,
                      byte[] data);

    void sendBytes(int businessLineId, byte[] data);

    byte[] queryBytes(int businessLineId, String key,
                        int handlerFlag, byte[] data);

    boolean doAction(int businessLineId, String key,
                     int handlerFlag, byte[] data);

    /**
     * The boxed return type allows null, and a caller that unboxes the result without checking
     * would throw NullPointerException.
     */
    Boolean queryBoolean(int businessLineId, String key,
                              int handlerFlag, byte[] data);

    Long queryLong(int businessLineId, String key,
                   int handlerFlag, byte[] data);

    // Default-argument bridge: a set bit in mask means the argument was omitted.
    static byte[] queryBytes$default(PTReceiver receiver, int onBsinessId, String key, int handleFlag, byte[] data, int mask, Object mb) {
        if (mb == null) {
            // handleFlag is bit 2, so data is bit 3 (value 8) and becomes null when omitted.
            if ((mask & 8) != 0) {
                data = null;
            }
            return receiver.queryBytes(onBsinessId, key, handleFlag, data);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveQueryFromPT");
    }

    static String queryString$default(PTReceiver receiver, int onBsinessId, String key, int handleFlag, byte[] data, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                data = null;
            }
            return receiver.queryString(onBsinessId, key, handleFlag, data);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveStringQueryFromPT");
    }

    static boolean doAction$default(PTReceiver receiver, int onBsinessId, String key, int handleFlag, byte[] data, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                data = null;
            }
            return receiver.doAction(onBsinessId, key, handleFlag, data);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveActionFromPT");
    }

    /**
     * The Boolean from the receiver is returned without unboxing, so a null result passes through
     * to the caller.
     */
    static Boolean queryBoolean$default(PTReceiver receiver, int onBsinessId, String key, int handleFlag, byte[] data, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                data = null;
            }
            return receiver.queryBoolean(onBsinessId, key, handleFlag, data);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveBooleanQueryFromPT");
    }

    static Long queryLong$default(PTReceiver receiver, int onBsinessId, String key, int handleFlag, byte[] data, int mask, Object mb) {
        if (mb == null) {
            if ((mask & 8) != 0) {
                data = null;
            }
            return receiver.queryLong(onBsinessId, key, handleFlag, data);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveLongQueryFromPT");
    }

    static void sendResponse$default(PTReceiver receiver, int onBsinessId, String key, byte[] data, int mask, Object mb) {
        if (mb == null) {
            // sendResponse has no handleFlag, so data moves to bit 2 (value 4).
            if ((mask & 4) != 0) {
                data = null;
            }
            receiver.sendResponse(onBsinessId, key, data);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveResponseFromPT");
    }
}
