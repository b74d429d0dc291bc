/*
 * Static helpers for the SMS screens turn message timestamps into labels, name and picture message
 * contacts, and pull numbers or attachment paths out of lists. Timestamps can become relative
 * today, yesterday or tomorrow wording, a date with or without the year, or a fixed pattern in a
 * chosen zone. formatRelativeTime and formatTimeOrDate build on formatMessageTime, and
 * getContactDisplayName relies on getMyJid and isActiveStatus. No mutable state is kept here; each
 * call reads the app context, the PhoneConfig flags and the messenger and search singletons
 * afresh.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.sms.MessageEntry;
import us.zoom.zphone.zpbx.ui.sms.SmsContactInfo;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.core.helper.LogHelper;

public class PhoneSmsUtils {

    public static final String COUNTRY_CODE = "ca";

    public static final List<String> CODES = Collections.unmodifiableList(Arrays.asList("0000", "0001", "0002", "0003"));

    /**
     * Fills string templates from a map. With useRelativeDay, a day offset of 0, 1 or -1 from now
     * picks the today, tomorrow or yesterday template around the "time" key. Any other offset, or
     * useRelativeDay false, falls through to the "date" template, and "time" is added only when
     * includeTime is set. useAtFormat picks the "at" wording of every template except the
     * date-only one. fullDate is passed to formatMessageTime as its includeDate flag.
     */
    public static String formatTimeOrDate(Context context, long timeMillis, boolean fullDate, boolean useRelativeDay, boolean includeTime, boolean useAtFormat) {
        if (useRelativeDay) {
            int dayOffset = TimeFormatUtils.getDayOffset(timeMillis, System.currentTimeMillis());
            if (dayOffset == 0) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("time", TimeFormatUtils.formatTime(context, timeMillis));
                return (useAtFormat ? new TemplateFormatter(context.getString(R.string.zm_today_at_time_958046)) : new TemplateFormatter(context.getString(R.string.zm_today_time))).format(hashMap);
            }
            if (dayOffset == 1) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("time", TimeFormatUtils.formatTime(context, timeMillis));
                return (useAtFormat ? new TemplateFormatter(context.getString(R.string.zm_tomorrow_at_time_958046)) : new TemplateFormatter(context.getString(R.string.zm_tomorrow_time))).format(hashMap);
            }
            if (dayOffset == -1) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("time", TimeFormatUtils.formatTime(context, timeMillis));
                return (useAtFormat ? new TemplateFormatter(context.getString(R.string.zm_yesterday_at_time_958046)) : new TemplateFormatter(context.getString(R.string.zm_yesterday_time))).format(hashMap);
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // The date part follows formatMessageTime's rules, so for a message from today with
        // fullDate false it is itself a time of day.
        map.put("date", formatMessageTime(context, timeMillis, fullDate));
        TemplateFormatter formatter;
        if (includeTime) {
            map.put("time", TimeFormatUtils.formatTime(context, timeMillis));
            formatter = useAtFormat ? new TemplateFormatter(context.getString(R.string.zm_date_at_time_958046)) : new TemplateFormatter(context.getString(R.string.zm_date_time));
        } else {
            formatter = new TemplateFormatter(context.getString(R.string.zm_date_75475));
        }
        return formatter.format(map);
    }

    /**
     * Gathers the local file paths of entries that carry a file id and whose file exists, skipping
     * null entries. Null or empty input yields null, while input where nothing qualifies yields an
     * empty list.
     */
    public static List<String> collectContactNames(List<MessageEntry> messageEntryList) {
        if (CollectionUtils.isListEmpty(messageEntryList)) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (MessageEntry entry : messageEntryList) {
            if (entry != null && !StringUtils.isEmptyOrNull(entry.getFileId())) {
                String path = entry.getLocalPath();
                if (FileUtils.exists(path)) {
                    arrayList.add(path);
                }
            }
        }
        return arrayList;
    }

    /**
     * The label of an SMS contact's number kind, as the phone's numbers are labelled (1 mobile, 2 home,
     * 3 office); null for a kind with no label.
     */
    public static String getNumberTypeLabel(int numberType) {
        // Without an app context no string can be read, so every kind returns null.
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        switch (numberType) {
            case 1:
                return context.getString(R.string.zm_pbx_call_out_label_type_mobile_553196);
            case 2:
                return context.getString(R.string.zm_pbx_call_out_label_type_home_553196);
            case 3:
                return context.getString(R.string.zm_pbx_call_out_label_type_office_553196);
            default:
                return null;
        }
    }

    public static boolean isSmsFeatureOne() {
        return PhoneConfig.isSmsFeatureOneEnabled();
    }

    public static boolean isSmsFeatureTwo() {
        return PhoneConfig.isSmsFeatureTwoEnabled();
    }

    /**
     * SMS is allowed only when it is enabled and not restricted. The policy flag decides which
     * restriction is checked: the policy restriction when the policy is on, the legacy one when it
     * is off.
     */
    public static boolean isSmsAllowed() {
        if (PhoneConfig.isSmsPolicyEnabled()) {
            if (!PhoneConfig.isSmsEnabled() || PhoneConfig.isSmsPolicyRestricted()) {
                return false;
            }
        } else {
            if (!PhoneConfig.isSmsEnabled() || PhoneConfig.isLegacySmsRestricted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses a fixed "yyyy/MM/dd HH:mm" pattern in the zone resolved from tz. For example, timestamp
     * 0 in a zone that resolves to UTC gives "1970/01/01 00:00".
     */
    public static String formatDateTimeInZone(String tz, long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZoneUtils.getTimeZone(tz));
        return simpleDateFormat.format(new Date(timestamp));
    }

    private static final String TAG = "ZmPhoneSmsUtils";

    public static String getSessionDataPath() {
        String path = "";
        if (!StringUtils.isEmptyOrNull(path)) {
            File file = new File(path);
            if (!file.exists() && !file.mkdirs()) {
                LogHelper.e(TAG, "getSessionDataPath, mkdirs failed. path=%s", path);
            }
        }
        LogHelper.e(TAG, "getSessionDataPath, path=%s", path);
        return path;
    }

    /**
     * Binds the avatar and presence views and keeps the contact info's jid in step. More than one
     * buddy shows the group icon and clears the jid. Exactly one buddy shows that buddy's avatar
     * and stores its jid. No buddy, or a single entry whose getBuddy is null, shows the
     * placeholder avatar and clears the jid. A null avatarView or smsContactInfo does nothing, and
     * a null presenceStateView is simply left alone.
     */
    public static void updateAvatarAndPresence(AvatarView avatarView, PresenceStateView presenceStateView, SmsContactInfo smsContactInfo) {
        boolean isGroup;
        if (avatarView != null) {
            if (smsContactInfo == null) {
                return;
            }
            ZmBuddyMetaInfo buddyInfo = null;
            if (!CollectionUtils.isListEmpty(smsContactInfo.getBuddies())) {
                if (smsContactInfo.getBuddies().size() > 1) {
                    isGroup = true;
                } else {
                    buddyInfo = smsContactInfo.getBuddy();
                    isGroup = false;
                }
            } else {
                isGroup = false;
            }
            if (isGroup) {
                avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_group, null));
                if (presenceStateView != null) {
                    presenceStateView.setVisibility(View.GONE);
                }
                smsContactInfo.setJid(null);
                return;
            }
            if (buddyInfo != null) {
                smsContactInfo.setJid(buddyInfo.getJid());
                avatarView.show(BuddyAvatarHelper.getAvatarInfo(buddyInfo));
                // Presence stays hidden for personal contacts, shared global directory entries,
                // AAD contacts and buddies for which isVIPContactVCDisabled is set. Every other
                // buddy shows and refreshes its state.
                if (buddyInfo.isPersonalContact() || buddyInfo.isSharedGlobalDirectory() || buddyInfo.isAADContact() || buddyInfo.isVIPContactVCDisabled()) {
                    if (presenceStateView != null) {
                        presenceStateView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } else if (presenceStateView != null) {
                    presenceStateView.setVisibility(View.VISIBLE);
                    presenceStateView.setState(buddyInfo);
                    presenceStateView.refresh();
                    return;
                } else {
                    return;
                }
            }
            AvatarView.ParamsBuilder params = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, (String) null);
            avatarView.show(params);
            if (presenceStateView != null) {
                presenceStateView.setVisibility(View.GONE);
            }
            smsContactInfo.setJid(null);
        }
    }

    /**
     * Null or empty input returns null. Otherwise it returns the non-empty numbers in input order,
     * skipping null contacts and keeping duplicates, so the result can be empty.
     */
    public static ArrayList<String> extractPhoneNumbers(List<PhoneProtos.PBXMessageContact> contacts) {
        if (CollectionUtils.isCollectionEmpty(contacts)) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (PhoneProtos.PBXMessageContact contact : contacts) {
            if (contact != null) {
                String phoneNumber = contact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                    arrayList.add(phoneNumber);
                }
            }
        }
        return arrayList;
    }

    // Shifts the time by the offset difference between the given zone and the default zone.
    public static long convertToLocalTime(String timeZoneId, long timeMillis) {
        TimeZone tzDefault = TimeZone.getDefault();
        if (StringUtils.isSameString(tzDefault.getID(), timeZoneId)) {
            return timeMillis;
        }
        // Both offsets are taken at timeMillis itself, so daylight saving in either zone at that
        // instant counts. For example, a zone at +2h against a default zone at +0 adds 7,200,000
        // ms. Matching ids skip zone resolution.
        return timeMillis + (TimeZoneUtils.getTimeZone(timeZoneId).getOffset(timeMillis) - tzDefault.getOffset(timeMillis));
    }

    /**
     * Compares the current year in zone id with the calendar's year (field 1 is Calendar.YEAR). In
     * the same year it uses medium date with short time (styles 2 and 3), otherwise the default
     * date-time styles. It formats through the given calendar, so that calendar's zone applies. A
     * null calendar gives null.
     */
    public static String formatCalendarDate(Context context, Calendar calendar, long setting, String id) {
        if (calendar == null) {
            return null;
        }
        Calendar calendarInstance = Calendar.getInstance(TimeZoneUtils.getTimeZone(id));
        calendarInstance.setTimeInMillis(System.currentTimeMillis());
        DateFormat dateTimeInstance = (calendarInstance.get(1) != calendar.get(1) ? DateFormat.getDateTimeInstance() : DateFormat.getDateTimeInstance(2, 3));
        dateTimeInstance.setCalendar(calendar);
        return dateTimeInstance.format(calendar.getTime());
    }

    /**
     * Always asks for relative-day wording and never for the "at" wording. relative is passed on
     * as fullDate, so it decides whether the date part keeps the full date.
     */
    public static String formatRelativeTime(Context context, long timeMillis, boolean relative, boolean includeTime) {
        return formatTimeOrDate(context, timeMillis, relative, true, includeTime, false);
    }

    /**
     * Checks run in order. includeDate forces the full date; otherwise today gets the today
     * format, a different year gets the full date, and any other day of this year gets the date
     * without the year.
     */
    public static String formatMessageTime(Context context, long timeMillis, boolean includeDate) {
        if (includeDate) {
            return TimeFormatUtils.formatFullDate(context, timeMillis);
        }
        if (TimeFormatUtils.isToday(timeMillis)) {
            return TimeFormatUtils.formatToday(context, timeMillis);
        }
        if (!TimeFormatUtils.isSameYear(timeMillis, System.currentTimeMillis())) {
            return TimeFormatUtils.formatFullDate(context, timeMillis);
        }
        return TimeFormatUtils.formatDateWithoutYear(context, timeMillis);
    }

    /**
     * False only for number types 4, 5 and 6; for those, getContactDisplayName skips the
     * contact-name lookups.
     */
    public static boolean isActiveStatus(int numberType) {
        return numberType != 5 && numberType != 4 && numberType != 6;
    }

    /**
     * Resolves a name through a fallback chain. It returns the "you" string when shouldExclude is
     * set and the jid is the current user's. Next, for types isActiveStatus accepts, it asks the
     * search helper by jid and normalized number, then by jid alone. After that it uses the
     * contact's own display name, and finally the raw phone number. The chosen text goes through
     * formatDisplayName, and a null item gives "".
     */
    public static String getContactDisplayName(boolean shouldExclude, PhoneProtos.PBXMessageContact item) {
        String displayName;
        if (item == null) {
            return "";
        }
        String jid = item.getJid();
        if (shouldExclude && StringUtils.isSameString(jid, getMyJid())) {
            // Gives an empty string rather than null when there is no app context.
            return ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_history_you_82852) : "";
        }
        String name = "";
        if (isActiveStatus(item.getNumberType())) {
            name = ZMPhoneSearchHelper.getInstance().getContactName(jid, AsrEngineNames.normalizeNumber(item.getPhoneNumber()));
            if (TextUtils.isEmpty(name)) {
                name = ZMPhoneSearchHelper.getInstance().getContactNameByJid(jid);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = item.getDisplayName();
        }
        if (TextUtils.isEmpty(name)) {
            displayName = item.getPhoneNumber();
        } else {
            displayName = name;
        }
        return AsrEngineNames.formatDisplayName(displayName, true);
    }

    /**
     * Takes the current user's jid from the messenger's own buddy. It is null while the messenger
     * or that buddy is unavailable.
     */
    public static String getMyJid() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }
        return myself.getJid();
    }
}
