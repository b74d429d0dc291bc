/*
 * Asks a native controller for the remaining original dialing part that matches a given
 * dialing-part string. It returns null without calling native code when the handle is 0 or the
 * input is null or empty.
 */
package us.zoom.zphone.server;

import us.zoom.libtools.utils.StringUtils;

public final class IOneTapJoinMeetingController {
    public static final int DEFAULT_HANDLE = 0;
    private final long nativeHandle;

    public IOneTapJoinMeetingController(long handle) {
        this.nativeHandle = handle;
    }

    private final native String getOriginalRemainingDialingPartImpl(
            long handle,
            String dialingPart);

    public final String getOriginalRemainingDialingPart(String dialingPartStr) {
        if (this.nativeHandle == 0) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(dialingPartStr)) {
            return null;
        }
        String dialingPartPure = StringUtils.safeString(dialingPartStr);
        // getClass() throws NullPointerException if safeString produced null, so the native call
        // never receives a null string.
        dialingPartPure.getClass();
        return getOriginalRemainingDialingPartImpl(
                this.nativeHandle, dialingPartPure);
    }

    public final long getNativeHandle() {
        return nativeHandle;
    }
}
