package us.zoom.internal;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.MobileRTCShareContentType;
import us.zoom.sdk.ZoomSDKChatMessageType;

/**
 * Turns the SDK's types into the native layer's codes and back. The native layer numbers the chat
 * message types in the SDK enum's order.
 */
public final class SDKTypeConverter {

    private SDKTypeConverter() {
    }

    public static int toNativeChatMessageType(ZoomSDKChatMessageType type) {
        return type == null ? 0 : type.ordinal();
    }

    /** A code past the known types reads as a message to everyone. */
    public static ZoomSDKChatMessageType toSDKChatMessageType(int type) {
        ZoomSDKChatMessageType[] values = ZoomSDKChatMessageType.values();
        return type >= 0 && type < values.length ? values[type] : ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All;
    }

    /** The engine's share content type: its pure computer audio share, or a kind the SDK does not name. */
    public static MobileRTCShareContentType toShareContentType(int type) {
        return type == ZoomMeetingSDKShareHelper.CONTENT_TYPE_COMPUTER_AUDIO
                ? MobileRTCShareContentType.MobileRTCShareContentType_COMPUTER_AUDIO
                : MobileRTCShareContentType.MobileRTCShareContentType_UNKNOWN;
    }

    /** The engine's reason a share can't start: 0 is none (it can), any other an unknown one. */
    public static CannotShareReasonType toCannotShareReasonType(int reason) {
        return reason == 0 ? CannotShareReasonType.CannotShareReasonType_None : CannotShareReasonType.CannotShareReasonType_UnKnown;
    }

    /** The same, for a reason the engine hands back in a long. */
    public static CannotShareReasonType toCannotShareReasonType(long reason) {
        return reason == 0L ? CannotShareReasonType.CannotShareReasonType_None : CannotShareReasonType.CannotShareReasonType_UnKnown;
    }
}
