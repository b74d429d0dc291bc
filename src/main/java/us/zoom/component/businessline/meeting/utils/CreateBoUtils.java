package us.zoom.component.businessline.meeting.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.compose.ui.graphics.ColorKt;
import androidx.core.content.ContextCompat;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.text.StringsKt;

import us.zoom.core.helper.AppContextProvider;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem;
import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public final class CreateBoUtils {

    private static final String TAG = "ZmCreateBoUtils";

    public static final CreateBoUtils INSTANCE = new CreateBoUtils();

    /**
     * Twelve entries. getAvatarColor uses the bound 12, so the table length and that bound must
     * change together.
     */
    private static final int[] AVATAR_BG_COLORS = {
            R.color.zm_abbr_avatar_bg_1,
            R.color.zm_abbr_avatar_bg_2,
            R.color.zm_abbr_avatar_bg_3,
            R.color.zm_abbr_avatar_bg_4,
            R.color.zm_abbr_avatar_bg_5,
            R.color.zm_abbr_avatar_bg_6,
            R.color.zm_abbr_avatar_bg_7,
            R.color.zm_abbr_avatar_bg_8,
            R.color.zm_abbr_avatar_bg_9,
            R.color.zm_abbr_avatar_bg_10,
            R.color.zm_abbr_avatar_bg_11,
            R.color.zm_abbr_avatar_bg_12
    };

    public static final int AVATAR_COUNT = 8;

    private CreateBoUtils() {
    }

    /**
     * Purpose: Picks an avatar background color for a room name.
     * <p>
     * Definition: The color is chosen from the avatar background colors with a random generator seeded by the
     * hash of the room name. A null or empty room name yields the default value.
     */
    public final long getAvatarColor(String roomName) {
        if (roomName == null || roomName.length() == 0) return 0L;
        // The seed is the room name's hashCode, so names with equal hash codes start from the same
        // seed.
        Random sRand = RandomKt.Random(roomName.hashCode());
        int colorRes = AVATAR_BG_COLORS[sRand.nextInt(0, 12)];
        return ColorKt.Color(ContextCompat.getColor(AppContextProvider.getAppContext(), colorRes));
    }

    /**
     * Purpose: Formats a room name into initials.
     * <p>
     * Definition: This function takes a room name as input and returns the initials of the room name.
     * If the room name is empty, it returns a question mark. If the room name contains at least two words,
     * it returns the first letters of the first two words as the initials. If the room name contains only one word,
     * it returns the first letter of that word.
     */
    public final String getInitials(String roomName) {
        if (roomName == null || roomName.length() == 0) return "?";
        // Splits on spaces, skipping empty parts. For example, "Blue sky team" gives "BS": only the
        // first two parts count.
        List<String> parts = new ArrayList<>();
        for (String part : StringsKt.split(roomName, new String[]{" "}, false, 0)) {
            if (part.length() > 0) parts.add(part);
        }
        if (parts.size() >= 2) {
            // Locale.ROOT keeps upper-casing independent of the device locale, such as the Turkish
            // dotted i.
            String result = ("" + StringsKt.first(parts.get(0)) + StringsKt.first(parts.get(1))).toUpperCase(Locale.ROOT);
            result.getClass();
            return result;
        } else if (!parts.isEmpty()) {
            char firstCharOfFirstPart = StringsKt.first(parts.get(0));
            // Character.toUpperCase is locale-independent, so the one-word path matches the
            // two-word path.
            return String.valueOf(Character.toUpperCase(firstCharOfFirstPart));
        } else {
            return "?";
        }
    }

    /**
     * Purpose: Checks whether the status reported for 4 equals 5.
     */
    public final boolean isRoomSetupType() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfoProvider provider = meetingSdkMgr.getServiceContainer().getMeeting();
        int status = provider.getMeetingStateAccessor().getMeetingStatus(provider.createType4InstInfo());
        return status == 5;
    }

    /**
     * Purpose: Returns whether the meeting setup is host-only.
     */
    public final boolean isHostOnly() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        UserInfo self = MeetingAvatarHelper.INSTANCE.getSelfUser();
        return self != null && meetingSdkMgr.getServiceContainer().getUser().getUserPropertyAccessor().isHostOnly(self);
    }

    /**
     * Purpose: Returns whether the meeting setup is locked.
     */
    public final boolean isMeetingLocked() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isLockedState(AppHelper.getMeetingComponent(meetingSdkMgr));
    }

    /**
     * Purpose: Determines if the meeting settings are unlocked.
     */
    public final boolean isMeetingUnlocked() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return !meetingSdkMgr.getServiceContainer().getMeeting().getMeetingFeatureAccessor().isLockedState(AppHelper.getMeetingComponent(meetingSdkMgr));
    }

    /**
     * Purpose: Returns the room label text, including the index if it exists.
     * <p>
     * Definition: If the room label item has an index, "%d" in its name is replaced with the index value;
     * otherwise the name is returned unchanged.
     */
    public final String getRoomLabelText(ZmRoomLabelItem zmRoomLabelItem) {
        zmRoomLabelItem.getClass();
        // Only the "%d" token is replaced. For example, "Room %d" with index 3 gives "Room 3".
        return zmRoomLabelItem.isDefaultName() ? StringsKt.replace(zmRoomLabelItem.getName(), "%d", String.valueOf(zmRoomLabelItem.getRoomNumber()), false) : zmRoomLabelItem.getName();
    }

    /**
     * Formats a duration given in seconds as hours, minutes and seconds ("%02d:%02d:%02d").
     */
    public final String formatDuration(long durationInSeconds) {
        // Works in milliseconds. For example, 3725 s becomes 3,725,000 ms, which gives 1 h, 62 %
        // 60 = 2 min and 3725 % 60 = 5 s, i.e. "01:02:05". Hours are not capped at 24, so 90000 s
        // gives "25:00:00".
        long seconds = durationInSeconds * 1000;
        long hours = seconds / 3600000;
        long minutes = (seconds / 60000) % 60;
        long secs = (seconds / 1000) % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }
}
