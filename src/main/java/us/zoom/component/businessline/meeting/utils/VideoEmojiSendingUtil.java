/*
 * Gates and sends video emoji reactions. The gate methods combine meeting-state flags from
 * ConfTypeUtils, EmojiUtils capability checks and SDK permission reads. While live streaming is
 * active, the webinar attendee API answers instead of per-user properties. sendEmojiFromDrawable
 * renders an emoji drawable into a 192×192 bitmap, turns it into ARGB pixel arrays and passes them
 * to the video session. sendEmojiByType and resetEmojiReaction send a type code through the
 * meeting state accessor on the secondary conf instance.
 */
package us.zoom.component.businessline.meeting.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import unnamed.HashUtils;
import unnamed.AppHelper;
import kotlin.collections.CollectionsKt;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.video.MeetingVideoApi;
import us.zoom.component.sdk.meetingsdk.api.webinar.AttendeeComponentApi;

public final class VideoEmojiSendingUtil {
    private static final String TAG = "ZmVideoEmojiSendingUtil";
    public static final int $stable = 0;

    @NotNull
    public static final VideoEmojiSendingUtil INSTANCE = new VideoEmojiSendingUtil();

    private VideoEmojiSendingUtil() {
    }

    /**
     * False for instance type 8 or while the waiting room is active; otherwise EmojiUtils' meeting
     * support decides.
     */
    public final boolean isEmojiSendingEnabled() {
        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        if (confTypeUtils.isInstType8()) {
            return false;
        }
        if (confTypeUtils.isWaitingRoomActive()) {
            confTypeUtils.isInstType5();
            return false;
        } else if (!EmojiUtils.INSTANCE.isEmojiSupportedInMeeting()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the waiting room is active, the instance type is none of 4, 8 or 5, and
     * EmojiUtils reports animation support.
     */
    public final boolean isEmojiReady() {
        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        if (!confTypeUtils.isWaitingRoomActive()) {
            return false;
        }
        if (confTypeUtils.isInstType4()) {
            return false;
        }
        if (confTypeUtils.isInstType8()) {
            return false;
        }
        if (confTypeUtils.isInstType5()) {
            return false;
        }
        if (!EmojiUtils.INSTANCE.isAnimationSupported()) {
            return false;
        }
        return true;
    }

    /**
     * Type 4 always blocks. If either the waiting room or live streaming is inactive the answer is
     * true without an SDK call; only when both are active does isReactionAllowed decide.
     */
    public final boolean canEmojiBeSent() {
    	ConfInstInfo confInstInfo;
        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        if (confTypeUtils.isInstType4()) {
            return false;
        }
        if (!confTypeUtils.isWaitingRoomActive() || !confTypeUtils.isLiveStreamingActive()) {
            return true;
        }
        confInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE);
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isReactionAllowed(confInstInfo);
    }

    public final boolean sendEmojiByType(int emojiType) {
    	ConfInstInfo confInstInfo;
        confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
        // Returns the accessor's result for sending this type code on the secondary conf instance.
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingStateAccessor().sendEmoji(confInstInfo, emojiType);
    }

    /**
     * Sends nothing itself. While live streaming is active, it returns canSendVideoEmoji for the
     * main conf instance and meeting name, and userInfo is ignored. Otherwise it returns
     * isVideoEmojiAllowed for userInfo, or for the self user when userInfo is null, and false when
     * there is neither.
     */
    public final boolean sendEmojiToUser(@Nullable UserInfo userInfo) {
        boolean result;
        if (ConfTypeUtils.INSTANCE.isLiveStreamingActive()) {
        	ConfInstInfo confInstInfo;
            confInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE);
            result = MeetingSdkMgr.INSTANCE.getServiceContainer().getWebinar().attendeeComponent().canSendVideoEmoji(confInstInfo, MeetingInfoUtils.INSTANCE.getMeetingName());
        } else {
            if (userInfo == null) {
                userInfo = MeetingAvatarHelper.INSTANCE.getSelfUser();
                if (userInfo == null) {
                    return false;
                }
            }
            result = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().isVideoEmojiAllowed(userInfo);
        }
        return result;
    }

    public final boolean sendEmojiFromDrawable(int startColor, int endColor) {
    	ConfInstInfo confInstInfo;
    	MeetingVideoApi videoApi;
    	android.graphics.drawable.Drawable drawable;
    	Bitmap scaledBitmap;
    	List<Bitmap> list;
    	int[][] pixelArrays;
        confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
        videoApi = MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession();

        // The two colors select the emoji drawable; when EmojiUtils gives none, nothing is sent
        // and the result is false.
        drawable = EmojiUtils.INSTANCE.getDynamicEmojiDrawable(startColor, endColor);
        if (drawable == null) {
            return false;
        }

        scaledBitmap = toScaledBitmap(drawable);
        // Exactly one frame goes out, so the pixel data holds a single array sent with the fixed
        // arguments {0} and 1.
        list = CollectionsKt.listOf(scaledBitmap);

        pixelArrays = toPixelArrays(list);

        return videoApi.sendVideoEmoji(confInstInfo, pixelArrays, new int[]{0}, 1);
    }

    public final boolean isVideoOrderSet(int width, int height) {
    	ConfInstInfo confInstInfo;
    	confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().isVideoOrderSet(confInstInfo, width, height);
    }

    /**
     * A BitmapDrawable supplies its bitmap directly; any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size. The result is then scaled to 192×192 with filtering
     * unless it is already that size. Example: a 96×96 drawable becomes a 192×192 bitmap.
     */
    private final Bitmap toScaledBitmap(Drawable d) {
        Bitmap bitmap;
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            // Android's createBitmap throws when the width or height is zero or negative, so a
            // drawable without an intrinsic size fails here.
            Bitmap createBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            bitmap = createBitmap;
        }
        if (bitmap.getWidth() == 192 && bitmap.getHeight() == 192) {
            return bitmap;
        }
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 192, 192, true);
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Produces one row-major ARGB int array per bitmap, with the row stride equal to the width.
     * Example: a 192×192 bitmap gives 36,864 ints. An empty list, or any exception along the way,
     * gives a single empty array, so the result is never null.
     */
    private final int[][] toPixelArrays(List<Bitmap> list) {
        int[][] result;
        Bitmap bitmap;
        int bitmapWidth;
        int bitmapHeight;
        int[] cPixels;

        result = null;
        try {
            List<Bitmap> list2 = list;
            if (!list2.isEmpty()) {
                result = new int[list2.size()][];

                for (int i = 0; i < list2.size(); i++) {
                    bitmap = list2.get(i);

                    bitmapWidth = bitmap.getWidth();
                    bitmapHeight = bitmap.getHeight();
                    cPixels = new int[bitmapWidth * bitmapHeight];
                    bitmap.getPixels(cPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

                    result[i] = cPixels;
                }
            }
            if (result == null) {
                result = new int[][]{new int[0]};
            }
        }
        catch (Exception e) {
            result = new int[][]{new int[0]};
        }

        return result;
    }

    /**
     * Outside live streaming, the check is per user in the user's own conf instance, with feature
     * ID 43 for built-in emoji and 44 otherwise. While live streaming, userInfo is ignored and the
     * webinar attendee API decides.
     */
    public final boolean canSendEmojiForUser(boolean builtIn, @Nullable UserInfo userInfo) {
        ConfInstInfo confInstInfo;
        MeetingStateAccessor stateAccessor;
        AttendeeComponentApi webinarApi;
        int featureId;

        
        if (!ConfTypeUtils.INSTANCE.isLiveStreamingActive()) {
            if (userInfo == null) {
                userInfo = MeetingAvatarHelper.INSTANCE.getSelfUser();
                if (userInfo == null) {
                    return false;
                }
            }

            stateAccessor = HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE);

            featureId = builtIn ? 43 : 44;

            return stateAccessor.isFeatureEnabledForUser(userInfo.getConfInstInfo(), featureId, userInfo.getUserID());
        }
        else {
            confInstInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE);
            webinarApi = MeetingSdkMgr.INSTANCE.getServiceContainer().getWebinar().attendeeComponent();

            if (builtIn) {
                return webinarApi.canSendBuiltInEmoji(confInstInfo);
            }
            else {
                // The custom-emoji check is made with an empty string as its second argument.
                return webinarApi.canSendCustomEmoji(confInstInfo, "");
            }
        }
    }

    /**
     * When bit 0 of mask is set, null replaces userInfo, so the self user is used. Example: mask 1
     * ignores the userInfo passed in.
     */
    public static boolean sendEmojiToUser$default(VideoEmojiSendingUtil util, UserInfo userInfo, int mask, Object obj) {
        if (!((mask & 1) != 0)) {
            return util.sendEmojiToUser(userInfo);
        }
        return util.sendEmojiToUser(null);
    }

    /**
     * When the bit with value 2 is set, userInfo is replaced by null and the self user is used;
     * builtIn is always passed through.
     */
    public static boolean canSendEmojiForUser$default(VideoEmojiSendingUtil util, boolean builtIn, UserInfo userInfo, int mask, Object obj) {
        if (!((mask & 2) != 0)) {
            return util.canSendEmojiForUser(builtIn, userInfo);
        }
        return util.canSendEmojiForUser(builtIn, null);
    }

    /**
     * True only when emoji sending is enabled, no waiting room is active and EmojiUtils reports
     * meeting support.
     */
    public final boolean canShowEmojiOverlay() {
        if (!isEmojiSendingEnabled()) {
            return false;
        }
        if (ConfTypeUtils.INSTANCE.isWaitingRoomActive()) {
            return false;
        }
        if (!EmojiUtils.INSTANCE.isEmojiSupportedInMeeting()) {
            return false;
        }
        return true;
    }

    /**
     * Requires emoji sending to be enabled and, in addition, reactions to be enabled in
     * EmojiUtils.
     */
    public final boolean canSendEmojiNow() {
        if (!isEmojiSendingEnabled()) {
            return false;
        }
        if (!EmojiUtils.INSTANCE.isReactionEnabled()) {
            return false;
        }
        return true;
    }

    public final void resetEmojiReaction() {
    	ConfInstInfo confInstInfo;
        confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
        // Sends type code 0 through the same accessor call that sendEmojiByType uses, and discards
        // the result.
        MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingStateAccessor().sendEmoji(confInstInfo, 0);
    }
}
