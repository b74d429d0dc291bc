/*
 * Turns reminder data into display text and maps reminder settings to fixed codes and keys.
 * buildNotificationBody picks a localized notification body by matching a template string exactly
 * and filling it from the remaining arguments. buildBuddyNoteText resolves buddy JIDs through the
 * messenger and builds a personal-note title, signature and extra line. getReminderCode and
 * getDurationOptionKey are pure lookups. All members are static and hold no state; the private
 * constructor leaves INSTANCE as the only object.
 */
package us.zoom.zmsg.reminder;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MessageFormatter;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ReminderMessageFormatter {

    public static final int NO_REMINDER = -1;

    /**
     * Keys returned by getDurationOptionKey for duration codes 172 through 177.
     */
    public static final String OPTION_30_MINS = "30mins";
    public static final String OPTION_1_HOUR = "1hour";
    public static final String OPTION_3_HOURS = "3hours";
    public static final String OPTION_TOMORROW = "tomorrow";
    public static final String OPTION_NEXT_MONDAY = "next_monday";
    public static final String OPTION_CUSTOM = "custom";

    public static final int DEFAULT_VALUE = 0;

    @NotNull
    public static final ReminderMessageFormatter INSTANCE = new ReminderMessageFormatter();

    private ReminderMessageFormatter() {
    }

    /**
     * A non-empty fallbackMessage is returned unchanged. Otherwise args.get(0) is matched exactly
     * against known templates, and the remaining entries fill the chosen localized resource. Each
     * branch checks that args holds enough entries for its placeholders and returns "" if not; an
     * unknown template also gives "". For example, ["%1$s: %2$s", "sender", "hi"] formats format_1
     * with sender and hi, while ["%1$s: %2$s", "sender"] returns "". Counts are parsed with
     * Integer.parseInt, and only the app-card branches catch a NumberFormatException from that.
     */
    @NotNull
    public static final String buildNotificationBody(@Nullable List<String> args,
                                                     @Nullable String fallbackMessage,
                                                     @NotNull Context context) {
        // An empty fallback is treated the same as null and falls through to template matching.
        if (fallbackMessage != null && fallbackMessage.length() != 0) {
            return fallbackMessage;
        }
        if (args == null || args.isEmpty()) {
            return "";
        }
        // The first entry is the format template, the remaining entries are its arguments
        String str = args.get(0);
        // Switching on a String compares with equals, so case order does not matter, and a null
        // first entry throws NullPointerException.
        switch (str) {
            case "You: %1$s Images":
                if (args.size() < 2) {
                    return "";
                }
                // The count in args[1] both picks the plural form and is formatted into it; "3"
                // selects the plural form for 3 and shows 3.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_3_285622,
                        Integer.parseInt(args.get(1)), Integer.valueOf(Integer.parseInt(args.get(1))));
            // Both placeholder spellings of this template share one branch and one output.
            case "%1$@: %2$@ App cards":
            case "%1$s: %2$s App cards":
                if (args.size() < 3) {
                    return "";
                }
                // A non-numeric count here is caught and yields "" instead of an exception.
                try {
                    // The count in args[2] is first formatted into its own app-card preview, which
                    // then fills the second slot of format_1 next to args[1].
                    String preview = context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741,
                            Integer.valueOf(Integer.parseInt(args.get(2))));
                    return context.getString(R.string.zm_mm_reminders_notification_body_format_1_285622, args.get(1), preview);
                } catch (Exception e) {
                    return "";
                }
            case "%1$s: {%2$s}":
                if (args.size() < 3) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_6_285622, args.get(1), args.get(2));
            case "You: %1$s and %2$s more":
                if (args.size() < 3) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_2_285622, args.get(1), args.get(2));
            case "You: %1$@ App cards":
            case "You: %1$s App cards":
                if (args.size() < 2) {
                    return "";
                }
                try {
                    // The app-card preview built from args[1] becomes the only argument of the
                    // you_1 format.
                    return context.getString(R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                            context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741,
                                    Integer.valueOf(Integer.parseInt(args.get(1)))));
                } catch (Exception e) {
                    return "";
                }
            case "%1$s: Audio Message (%2$s)":
                if (args.size() < 3) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_4_285622, args.get(1), args.get(2));
            case "%1$s: %2$s and %3$s more":
                if (args.size() < 4) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_2_285622,
                        args.get(1), args.get(2), args.get(3));
            case "%1$s: Video Message (%2$s)":
                if (args.size() < 3) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_5_285622, args.get(1), args.get(2));
            case "%1$s: %2$s (%3$s Images)":
                if (args.size() < 4) {
                    return "";
                }
                // The count comes from args[3] and the two text parts from args[1] and args[2];
                // "4" selects the plural form for 4.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_8_285622,
                        Integer.parseInt(args.get(3)), args.get(1), args.get(2),
                        Integer.valueOf(Integer.parseInt(args.get(3))));
            case "You: %1$s (1 File)":
                if (args.size() < 2) {
                    return "";
                }
                // Single-file template: quantity is fixed at 1, so only args[1] is needed.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_7_285622, 1, args.get(1), Integer.valueOf(1));
            case "[New notification]":
                // Needs no arguments, so there is no size check.
                return context.getString(R.string.zm_reminders_notification_body_format_bots_new_notification_type_two_423480);
            case "%1$@: App card":
            case "%1$s: App card": {
                if (args.size() < 2) {
                    return "";
                }
                // Single app card: a fixed preview string is used instead of a counted one.
                String preview = context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741);
                return context.getString(R.string.zm_mm_reminders_notification_body_format_1_285622, args.get(1), preview);
            }
            case "%1$s: %2$s Images":
                if (args.size() < 3) {
                    return "";
                }
                // Same plural resource as the "%1$s: Image" branch, but with the count from
                // args[2] instead of a fixed 1.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_3_439129,
                        Integer.parseInt(args.get(2)), args.get(1),
                        Integer.valueOf(Integer.parseInt(args.get(2))));
            case "%1$s: Unknown Message Type %2$s":
                if (args.size() < 3) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_9_unknown_285622, args.get(1), args.get(2));
            case "You: Unknown Message Type %1$s":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_9_unknown_285622, args.get(1));
            case "You: Image":
                // No placeholders, so there is no size check and quantity 1 is used.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_3_285622, 1, Integer.valueOf(1));
            case "You: %1$s (1 Image)":
                if (args.size() < 2) {
                    return "";
                }
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_8_285622, 1, args.get(1), Integer.valueOf(1));
            case "%1$s: %2$s (1 Image)":
                if (args.size() < 3) {
                    return "";
                }
                // Shares the format_8 plural with the "%2$s Images" template, pinned to quantity
                // 1.
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_8_285622, 1, args.get(1), args.get(2), Integer.valueOf(1));
            case "%1$s: Image":
                if (args.size() < 2) {
                    return "";
                }
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_3_439129, 1, args.get(1), Integer.valueOf(1));
            case "You: %1$s (%2$s Files)":
                if (args.size() < 3) {
                    return "";
                }
                // You-file plural shared with the single-file case, but with the count parsed from
                // args[2].
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_7_285622,
                        Integer.parseInt(args.get(2)), args.get(1),
                        Integer.valueOf(Integer.parseInt(args.get(2))));
            case "%1$s: %2$s (%3$s Files)":
                if (args.size() < 4) {
                    return "";
                }
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_7_285622,
                        Integer.parseInt(args.get(3)), args.get(1), args.get(2),
                        Integer.valueOf(Integer.parseInt(args.get(3))));
            case "%1$s: [New notification]":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_reminders_notification_body_format_bots_new_notification_type_one_423480, args.get(1));
            case "You: %1$s":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_1_285622, args.get(1));
            case "You: Audio Message (%1$s)":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_4_285622, args.get(1));
            case "%1$s: %2$s (1 File)":
                if (args.size() < 3) {
                    return "";
                }
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_7_285622, 1, args.get(1), args.get(2), Integer.valueOf(1));
            case "You: {%1$s}":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_6_285622, args.get(1));
            case "%1$s: %2$s":
                if (args.size() < 3) {
                    return "";
                }
                // Generic sender-and-text template; exact matching keeps it from catching the more
                // specific templates above.
                return context.getString(R.string.zm_mm_reminders_notification_body_format_1_285622, args.get(1), args.get(2));
            case "You: App card":
                // Like the app-card branch above, but in the you_1 form and needing no arguments.
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                        context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741));
            case "You: Video Message (%1$s)":
                if (args.size() < 2) {
                    return "";
                }
                return context.getString(R.string.zm_mm_reminders_notification_body_format_you_5_285622, args.get(1));
            case "You: %1$s (%2$s Images)":
                if (args.size() < 3) {
                    return "";
                }
                return context.getResources().getQuantityString(
                        R.plurals.zm_mm_reminders_notification_body_format_you_8_285622,
                        Integer.parseInt(args.get(2)), args.get(1),
                        Integer.valueOf(Integer.parseInt(args.get(2))));
            default:
                // Unknown templates produce an empty body rather than echoing the raw template.
                return "";
        }
    }

    /**
     * Returns ((title, signature), extra). It returns null when context is null, or when a single
     * JID does not resolve to a buddy. The branch follows args.size(): 1, 2, 3 to 5, or more. An
     * empty list falls into the 3-to-5 branch and yields (("", ""), ""). Screen names are passed
     * through StringUtils.truncate with a limit of 15 throughout.
     */
    @Nullable
    public static final Pair<Pair<CharSequence, String>, String> buildBuddyNoteText(@NotNull List<String> args,
                                                                                    @Nullable Context context,
                                                                                    @NotNull ZoomMessenger zoomMessenger) {
        if (context == null) {
            return null;
        }
        // Separator used to join names in the multi-buddy branches.
        String separator = context.getString(R.string.zm_mm_group_action_comma_213614);
        StringBuilder sb = new StringBuilder();
        String noteSignature = "";
        // Title starts empty and stays empty whenever no buddy in a branch resolves.
        String title = noteSignature;
        if (args.size() == 1) {
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(args.get(0));
            if (buddyWithJID == null) {
                return null;
            }
            title = context.getString(R.string.zm_note_reminder_for_buddy_411942, StringUtils.truncate(buddyWithJID.getScreenName(), 15));
            String signature = buddyWithJID.getSignature();
            noteSignature = signature;
        } else if (args.size() == 2) {
            // With two JIDs, the first supplies title and signature, and the second goes only into
            // the extra text. Each may be unknown independently; for example, an unknown first JID
            // leaves the title empty while the second still fills sb.
            ZoomBuddy buddyWithJID2 = zoomMessenger.getBuddyWithJID(args.get(0));
            ZoomBuddy buddyWithJID3 = zoomMessenger.getBuddyWithJID(args.get(1));
            if (buddyWithJID2 != null) {
                title = context.getString(R.string.zm_note_reminder_for_buddy_411942, StringUtils.truncate(buddyWithJID2.getScreenName(), 15));
                String signature2 = buddyWithJID2.getSignature();
                noteSignature = signature2;
            }
            if (buddyWithJID3 != null) {
                sb.append(context.getString(R.string.zm_note_reminder_for_buddy_287600, StringUtils.truncate(buddyWithJID3.getScreenName(), 15), buddyWithJID3.getSignature()));
            }
        } else if (args.size() <= 5) {
            // 3 to 5 JIDs: keeps the names of resolved buddies whose screen name is non-empty, and
            // skips the rest.
            ArrayList names = new ArrayList();
            for (String jid : args) {
                ZoomBuddy buddyWithJID4 = zoomMessenger.getBuddyWithJID(jid);
                if (buddyWithJID4 != null) {
                    String screenName = buddyWithJID4.getScreenName();
                    if (!StringUtils.isEmptyOrNull(screenName)) {
                        names.add(StringUtils.truncate(screenName, 15));
                    }
                }
            }
            if (!CollectionUtils.isListEmpty(names)) {
                // The last kept name is replaced by the "and" resource filled with
                // MessageFormatter.joinLast(names, 1). The signature is cleared because the title
                // now covers several people.
                String lastNames = MessageFormatter.joinLast(names, 1);
                String lastEntry = context.getString(R.string.zm_lbl_personal_note_and_287600, lastNames);
                names.set(names.size() - 1, lastEntry);
                noteSignature = "";
                title = context.getString(R.string.zm_lbl_personal_note_have_active_personal_note_287600, TextUtils.join(separator, names));
            }
        } else {
            // More than 5 JIDs: the first 4 usable names are kept, and each later usable name only
            // increments othersCount. For example, 7 usable names give 4 names and othersCount 3.
            // Unresolved or nameless JIDs are counted nowhere.
            ArrayList names2 = new ArrayList();
            int othersCount = 0;
            for (String jid : args) {
                ZoomBuddy buddyWithJID5 = zoomMessenger.getBuddyWithJID(jid);
                if (buddyWithJID5 != null) {
                    String screenName2 = buddyWithJID5.getScreenName();
                    if (!StringUtils.isEmptyOrNull(screenName2)) {
                        if (names2.size() < 4) {
                            names2.add(StringUtils.truncate(screenName2, 15));
                        } else {
                            othersCount++;
                        }
                    }
                }
            }
            if (!CollectionUtils.isListEmpty(names2)) {
                // The "and others" entry is appended with whatever othersCount holds, including 0
                // when only 4 of 6 JIDs resolve.
                names2.add(context.getString(R.string.zm_mm_group_action_and_others_prefix_240310, Integer.valueOf(othersCount)));
                noteSignature = "";
                title = context.getString(R.string.zm_lbl_personal_note_have_active_personal_note_287600, TextUtils.join(separator, names2));
            }
        }
        // sb is non-empty only in the two-JID branch, so extra is "" for every other size.
        return new Pair<>(new Pair(title, noteSignature), sb.toString());
    }

    /**
     * Disabled gives 157 regardless of duration. Enabled gives 160 for a positive duration and 159
     * for zero or negative: (true, 30) → 160, (true, 0) → 159, (false, 30) → 157.
     */
    public static final int getReminderCode(boolean enabled, int duration) {
        if (!enabled) {
            return 157;
        }
        if (duration > 0) {
            return 160;
        }
        return 159;
    }

    /**
     * Maps codes 172 to 177 onto the option keys in order, from 172 → "30mins" to 177 → "custom".
     * Any other code, including NO_REMINDER, gives "".
     */
    @NotNull
    public static final String getDurationOptionKey(int duration) {
        switch (duration) {
            case 172:
                return OPTION_30_MINS;
            case 173:
                return OPTION_1_HOUR;
            case 174:
                return OPTION_3_HOURS;
            case 175:
                return OPTION_TOMORROW;
            case 176:
                return OPTION_NEXT_MONDAY;
            case 177:
                return OPTION_CUSTOM;
            default:
                return "";
        }
    }
}
