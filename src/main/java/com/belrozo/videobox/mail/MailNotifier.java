/*
 * Builds and posts mail notifications and routes a tapped notification to the mail screen. Push
 * payloads are first flattened into a string map by fillOfflineNotification and then shown by
 * showNotificationFromMap, while showMailNotification posts directly from explicit fields. Both
 * paths go through showNotification, which first consults interceptBeforeShow. That method checks
 * a preference-stored list of shortened MD5 digests of ZMail ids and drops repeats. The posted
 * intent carries a nested bundle of mail type, sub type, thread id and mail id. handleMailIntent
 * later reads that bundle and either starts the launcher, hands the ids to the mail service, or
 * brings the IM activity forward.
 */
package com.belrozo.videobox.mail;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.DigestUtils;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zmail.MailType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Shows mail notifications and opens the mail page when one is tapped.
 */
public final class MailNotifier {

    /**
     * PREFERENCE_NAME and MAIL_ID_KEY name the preference entry that holds the joined id digests.
     * ID_SEPARATOR contains regex metacharacters, so splitting must quote it.
     */
    private static final String LOG_TAG = "ZMMailNotificationCore";
    private static final String PREFERENCE_NAME = "mail_id_preference_name";
    private static final String MAIL_ID_KEY = "mail_id_key";
    private static final String ID_SEPARATOR = "$$$";
    private static final int MAX_STORED_IDS = 20;
    
    /**
     * To implement a Runnable that can be canceled.
     */
    public static class CancelableRunnable implements Runnable {

        /**
         * Set to null after a cancel or after one run, so the wrapped task runs at most once and
         * never after cancel.
         */
        private Runnable task;

        public CancelableRunnable(Runnable runnable) {
            task = runnable;
        }

        public void cancel() {
            task = null;
        }

        @Override
        public void run() {
            // A cancel that comes before run leaves task null, and run then does nothing.
            if (task != null) {
                task.run();
                task = null;
            }
        }
    }

    /**
     * Key names shared by the push data map, the notification intent extras and the nested jump
     * bundle.
     */
    public interface MailExtraKeys {

        /**
         * Marks the data map of a mail notification.
         */
        String INTERNAL_DATA_KEY = "mail-internal-data";

        /**
         * Top-level push JSON key whose object supplies title, subtitle and body. MAIL_INFO_KEY's
         * object supplies the routing fields.
         */
        String FCM_KEY = "mailFcm";

        // the key to store mail info
        String MAIL_INFO_KEY = "mailInfo";

        String TITLE_KEY = "mail_title";

        String SUB_TITLE_KEY = "mail_sub_title";

        String BODY_KEY = "mail_body";

        String JUMP_EXTRA_KEY = "jump_mail_page";

        // Mail extra keys in jump_mail_page
        String TYPE_KEY = "mail_type";

        String SUB_TYPE_KEY = "mail_sub_type";

        String THREAD_ID_KEY = "mail_thread_id";

        /**
         * Used both as the key inside the mailInfo JSON and as the bundle key. It is a separate
         * value from the outer preference key MAIL_ID_KEY, "mail_id_key".
         */
        String MAIL_ID_KEY = "mailId";
    }

    /**
     * Routing fields for one mail, set through chained setters. Any field left unset stays null
     * and is put into the bundle as null.
     */
    private static class MailInfo {
        private String type;
        private String subType;
        private String threadId;
        private String mailId;

        public static String getType(MailInfo info) {
            return info.type;
        }

        public static String getSubType(MailInfo info) {
            return info.subType;
        }

        public static String getThreadId(MailInfo info) {
            return info.threadId;
        }

        public static String getMailId(MailInfo info) {
            return info.mailId;
        }

        public MailInfo setMailId(String mailId) {
            this.mailId = mailId;
            return this;
        }

        public MailInfo setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public MailInfo setThreadId(String threadId) {
            this.threadId = threadId;
            return this;
        }

        public MailInfo setType(String type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Display fields for one notification. Both flags default to false unless a setter changes
     * them.
     */
    private static class NotificationContent {
        private String title;
        private String body;
        private String subtitle;
        private boolean highPriority = false;
        private boolean autoCancel = false;

        public static String getTitle(NotificationContent info) {
            return info.title;
        }

        public static String getBody(NotificationContent info) {
            return info.body;
        }

        public static String getSubtitle(NotificationContent info) {
            return info.subtitle;
        }

        public static boolean isHighPriority(NotificationContent info) {
            return info.highPriority;
        }

        public static boolean isAutoCancel(NotificationContent info) {
            return info.autoCancel;
        }

        public NotificationContent setBody(String body) {
            this.body = body;
            return this;
        }

        public NotificationContent setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public NotificationContent setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationContent setHighPriority(boolean highPriority) {
            this.highPriority = highPriority;
            return this;
        }

        public NotificationContent setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }
    }

    /**
     * Display push notifications
     *
     * @param context
     * @param content
     * @param mailInfo
     */
    private static synchronized void showNotification(final Context context,
                                                      NotificationContent content,
                                                      MailInfo mailInfo) {
        // A repeat of an already seen ZMail id stops here, so no intent or notification is built
        // for it.
        boolean interceptBeforeShowNotification = interceptBeforeShow(context, mailInfo);
        if (interceptBeforeShowNotification) {
            LogHelper.d(LOG_TAG, "realShowNotification => interceptBeforeShowNotification true");
            return;
        }

        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(com.belrozo.videobox.conference.model.intent.IntentActions.ACTION_MAIL_NOTIFICATION);

        // The four routing values travel as one nested bundle under JUMP_EXTRA_KEY, which
        // openMailPage and jumpToMailPage read back.
        Bundle args = new Bundle();
        args.putString(MailExtraKeys.MAIL_ID_KEY, MailInfo.getMailId(mailInfo));
        args.putString(MailExtraKeys.TYPE_KEY, MailInfo.getType(mailInfo));
        args.putString(MailExtraKeys.SUB_TYPE_KEY, MailInfo.getSubType(mailInfo));
        args.putString(MailExtraKeys.THREAD_ID_KEY, MailInfo.getThreadId(mailInfo));
        LogHelper.d(LOG_TAG, "realShowNotification: args=" + args);
        intent.putExtra(MailExtraKeys.JUMP_EXTRA_KEY, args);

        // Each mail id gets its own request code, so notifications for different mails keep
        // separate PendingIntents. FLAG_CANCEL_CURRENT replaces one for the same mail with this
        // call's extras. The notification's id below is made from the same code.
        int requestCode = StringUtils.isEmptyOrNull(MailInfo.getMailId(mailInfo))
                ? UUID.randomUUID().hashCode()
                : MailInfo.getMailId(mailInfo).hashCode();
        // Reusing the mail id's hash means a newer notification for the same mail updates the
        // existing PendingIntent's extras instead of stacking a second one.
        PendingIntent pendingIntent = BroadcastUtils.getActivityPendingIntent(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String titleStr = NotificationContent.getTitle(content);
        String tickerText = NotificationContent.getSubtitle(content);
        boolean highPriority = NotificationContent.isHighPriority(content);
        boolean autoCancel = NotificationContent.isAutoCancel(content);

        int notificationColor = context.getResources().getColor(R.color.zm_notification_icon_bg);
        // Newer platforms use the plain notification icon, and older ones use the unread-message
        // drawable.
        int smallIconId = PlatformUtils.isModernPlatform() ? R.drawable.ic_notification : R.drawable.zm_unread_message_5_0;
        Bitmap bitmaplargeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder b = NotificationMgr.createNotificationBuilder(context.getApplicationContext(), highPriority, autoCancel);
        // With a when value of 0 and only-alert-once set, reposting under the same id updates the
        // entry without sounding a new alert.
        b.setWhen(0);
        b.setAutoCancel(autoCancel);
        b.setOngoing(false);
        b.setSmallIcon(smallIconId);
        b.setColor(notificationColor);
        b.setContentTitle(titleStr);
        b.setContentText(tickerText);
        b.setOnlyAlertOnce(true);
        b.setContentIntent(pendingIntent);

        String body = NotificationContent.getBody(content);
        // The expanded big-text view is added only for a non-empty body. Otherwise the collapsed
        // content text, which is the subtitle, is all that is shown.
        if (!StringUtils.isEmptyOrNull(body)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            b.setStyle(bigTextStyle);
        }

        if (ZmOsUtils.isAtLeastL()) {
            // Even on API 21 and above, the large icon is shown only when the resource flag
            // enables it.
            if (context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above)) {
                b.setLargeIcon(bitmaplargeIcon);
            }
        }
        Notification notification = b.build();

        // generate a dynamic id for notification
        int notificationIndex = BusinessUtils.normalizeId(requestCode) + 7000000;
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationIndex, notification);
    }

    private static void openMailPage(ZMActivity activity, Intent intent) {
        final Bundle fArguments;
        if (intent.hasExtra(MailExtraKeys.JUMP_EXTRA_KEY)) {
            // The nested bundle is copied so the launcher gets its own Bundle. When the extra is
            // missing, null is passed and the launcher opens the mail page without arguments.
            fArguments = new Bundle(intent.getBundleExtra(MailExtraKeys.JUMP_EXTRA_KEY));
        } else {
            fArguments = null;
        }
        LauncherActivity.showLauncherActivity(activity, IMActivity.ACTION_SHOW_NEW_MAIL, fArguments);
    }

    /**
     * Fill offline push notification to the corresponding Map
     *
     * @param context
     * @param json
     * @param data
     */
    public static void fillOfflineNotification(Context context, JSONObject json, Map<String, String> data) {
        // Both the display object and the mail info object must be present. Otherwise the map is
        // left untouched and no mail keys are added.
        if (!(json.has(MailExtraKeys.FCM_KEY)
                && json.has(MailExtraKeys.MAIL_INFO_KEY))) {
            return;
        }
        JSONObject fcmData = null;

        try {
            // The marker entry is written first, so it remains in the map even if a later
            // getString throws and only some keys have been filled.
            data.put(MailExtraKeys.INTERNAL_DATA_KEY, MailExtraKeys.INTERNAL_DATA_KEY);
            fcmData = json.getJSONObject(MailExtraKeys.FCM_KEY);
            // A missing title makes getString throw. The exception is caught below and logged, and
            // the remaining keys are skipped.
            data.put(MailExtraKeys.TITLE_KEY, fcmData.getString("title"));
            if (fcmData.has("subtitle")) {
                String subTitle = fcmData.getString("subtitle");
                // A subtitle that is present but empty is replaced by the default subject string.
                // A subtitle that is absent leaves no SUB_TITLE_KEY at all, and
                // showNotificationFromMap checks for that.
                if (StringUtils.isEmptyOrNull(subTitle)) {
                    subTitle = context.getResources().getString(R.string.zm_zoom_mail_notification_subject_469865);
                }
                data.put(MailExtraKeys.SUB_TITLE_KEY, subTitle);
            }
            if (fcmData.has("body")) {
                String body = fcmData.getString("body");
                // An empty body falls back to the default body string. An absent body adds no
                // BODY_KEY.
                if (StringUtils.isEmptyOrNull(body)) {
                    body = context.getResources().getString(R.string.zm_zoom_mail_notification_body_469865);
                }
                data.put(MailExtraKeys.BODY_KEY, body);
            }

            JSONObject dataInfo = json.getJSONObject(MailExtraKeys.MAIL_INFO_KEY);
            // Routing fields missing from mailInfo are stored as empty strings, so later map
            // lookups for them return "" rather than null.
            data.put(MailExtraKeys.TYPE_KEY,
                    dataInfo.has("type") ? dataInfo.getString("type") : "");
            data.put(MailExtraKeys.SUB_TYPE_KEY,
                    dataInfo.has("subType") ? dataInfo.getString("subType") : "");
            data.put(MailExtraKeys.THREAD_ID_KEY,
                    dataInfo.has("threadId") ? dataInfo.getString("threadId") : "");
            // An empty mail id later gives the notification a random request code and is stored
            // without hashing by interceptBeforeShow.
            data.put(MailExtraKeys.MAIL_ID_KEY,
                    dataInfo.has(MailExtraKeys.MAIL_ID_KEY) ? dataInfo.getString(MailExtraKeys.MAIL_ID_KEY) : "");

        } catch (JSONException e) {
            LogHelper.e(LOG_TAG, "offlineAppNotification parse json error =>", e.getMessage());
        }
    }

    /**
     * Displays push broadcasts from Map-specific data.
     *
     * @param context
     * @param dataMap
     */
    public static synchronized void showNotificationFromMap(final Context context,
                                                            Map<String, String> dataMap) {

        // The subtitle decides the layout. With a subtitle, it becomes the content text and the
        // body becomes the expanded text. Without one, the body becomes the content text and there
        // is no expanded text. For example, a map with only a title and body "Hi" shows "Hi" as
        // its single line.
        NotificationContent content = new NotificationContent()
                .setTitle(dataMap.get(MailExtraKeys.TITLE_KEY))
                .setSubtitle(dataMap.get(
                        dataMap.containsKey(MailExtraKeys.SUB_TITLE_KEY)
                                ? MailExtraKeys.SUB_TITLE_KEY
                                : MailExtraKeys.BODY_KEY))
                .setBody(dataMap.containsKey(MailExtraKeys.SUB_TITLE_KEY) ?
                        dataMap.get(MailExtraKeys.BODY_KEY) : null)
                .setHighPriority(false)
                .setAutoCancel(true);

        // Keys missing from the map give null routing fields.
        MailInfo mailInfo = new MailInfo()
                .setType(dataMap.get(MailExtraKeys.TYPE_KEY))
                .setSubType(dataMap.get(MailExtraKeys.SUB_TYPE_KEY))
                .setThreadId(dataMap.get(MailExtraKeys.THREAD_ID_KEY))
                .setMailId(dataMap.get(MailExtraKeys.MAIL_ID_KEY));

        showNotification(context, content, mailInfo);
    }

    /**
     * Shows a mail notification when the mail feature is enabled.
     *
     * @param mailId
     * @param text
     * @param body
     * @param title
     * @param threadId
     * @param mailType
     * @param autoCancel
     */
    public static void showMailNotification(String mailId, String text,
                                            String body, String title,
                                            String threadId, MailType mailType,
                                            boolean autoCancel) {
        Context context = VideoBoxApplication.getGlobalContext();
        // Returns without posting when there is no application context or the mail feature is
        // turned off.
        if (context == null || !ZmPTApp.getInstance().getCommonApp().isEnableMailFeature()) return;

        NotificationContent content = new NotificationContent()
                .setTitle(title)
                .setBody(body)
                .setSubtitle(StringUtils.isEmptyOrNull(text) ? context.getResources().getString(R.string.zm_zoom_mail_notification_body_469865) : text)
                .setHighPriority(true)
                .setAutoCancel(autoCancel);

        // The sub type is not set on this path and reaches the bundle as null. mailType must be
        // non-null because its tag is read here.
        MailInfo mailInfo = new MailInfo()
                .setMailId(mailId)
                .setThreadId(threadId)
                .setType(mailType.getTag());
        showNotification(context, content, mailInfo);
    }

    /**
     * Determine whether the notification should be intercepted based on the mail ID.
     * <p>
     * The logic is as follows:
     * 1. If the ID is already in the list, return true.
     * 2. If the list size is greater than or equal to 20, truncate the list to keep the most recent 20 elements.
     * 3. Add the new ID to the list.
     * 4. Merge the list into a string and store it in the Preference.
     *
     * @param context
     * @param mailInfo
     * @return
     */
    private static boolean interceptBeforeShow(Context context, MailInfo mailInfo) {
        // Only ZMail-type mails are deduplicated. Every other type passes through and is never
        // recorded.
        if (!MailType.ZMail.getTag().equals(MailInfo.getType(mailInfo))) {
            return false;
        }
        String ids = PreferenceUtil.readStringValue(
                PREFERENCE_NAME,
                MAIL_ID_KEY,
                "");

        // An empty stored value gives an empty list. Otherwise the value is split on the quoted
        // separator, and the result is copied into an ArrayList so it can grow.
        List<String> idsArray = StringUtils.isEmptyOrNull(ids) ?
                new ArrayList<String>() :
                new ArrayList<>(Arrays.asList(ids.split(Pattern.quote(ID_SEPARATOR))));

        // 新增的mailId，取其摘要
        String mainIdParam = StringUtils.isEmptyOrNull(MailInfo.getMailId(mailInfo)) ?
                MailInfo.getMailId(mailInfo) :
                DigestUtils.md5Hex(MailInfo.getMailId(mailInfo).getBytes());
        
        // 相当于 substring(0, 10)
        if (mainIdParam != null && mainIdParam.length() > 10) {
            mainIdParam = mainIdParam.substring(0, 10);
        }
        
        // A seen digest returns true without rewriting the stored list.
        if (idsArray.contains(mainIdParam)) {
            return true;
        }

        // 如果数组长度大于等于20，截取最新的20个元素
        int maxSize = MAX_STORED_IDS;
        // Once 20 or more digests are stored, only the last 20 are kept before the new one is
        // appended. The saved value therefore holds at most 21 entries, with the oldest dropped
        // first.
        if (idsArray.size() >= maxSize) {
            idsArray = idsArray.subList(idsArray.size() - 20, idsArray.size());
        }

        // 添加新的 ID
        idsArray.add(mainIdParam);

        // 合并为字符串
        StringBuilder builder = new StringBuilder();
        // Joins the entries with the separator between them only, so "a", "b" becomes "a$$$b",
        // which split() turns back into the same two entries.
        int _leng = idsArray.size();
        for (int i = 0; i < _leng; i++) {
            builder.append(idsArray.get(i));
            if (i < _leng - 1) {
                builder.append(ID_SEPARATOR);
            }
        }

        PreferenceUtil.saveStringValue(PREFERENCE_NAME, MAIL_ID_KEY, builder.toString());

        return false;
    }

    /**
     * Opens the mail page for the given intent.
     * Before the mainboard is initialized, the launcher activity is started instead.
     *
     * @param activity
     * @param intent
     */
    public static boolean handleMailIntent(ZMActivity activity, Intent intent) {
        final Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Without a mainboard the intent is left unhandled and false is returned.
        if (mainboard == null) {
            return false;
        }
        if (!mainboard.isInitialized()) {
            // Before initialization the launcher activity is asked to show the mail page, and it
            // receives a copy of the jump bundle.
            openMailPage(activity, intent);
            return true;
        } else {
            return jumpToMailPage(activity, intent);
        }
    }

    private static boolean jumpToMailPage(Context context, Intent intent) {
        // If the mail fragment is already open, the ids go straight to the mail service and false
        // is returned. No activity is started in that case.
        if (isMailFragmentVisible()) {
            IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
            if (service != null) {
                Bundle args = intent.getBundleExtra(MailExtraKeys.JUMP_EXTRA_KEY);
                //因为mailId 和 threadId 此时可能为空，所以需要使用StringUtils.safeString做空字符串的转化
                if (args != null) {
                    String mailId = args.getString(MailExtraKeys.MAIL_ID_KEY);
                    String threadId = args.getString(MailExtraKeys.THREAD_ID_KEY);
                    // safeString is applied because a notification built from explicit fields may
                    // carry a null mail id or thread id.
                    service.showNewMailDetailFromMobile(StringUtils.safeString(mailId), StringUtils.safeString(threadId));
                }
            }
            return false;
        } else {
            Intent intent2 = new Intent(context, IMActivity.class);
            // REORDER_TO_FRONT brings an existing IM activity forward instead of creating another
            // one.
            intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent2.setAction(IMActivity.ACTION_SHOW_NEW_MAIL);
            if (intent.hasExtra(MailExtraKeys.JUMP_EXTRA_KEY)) {
                Bundle args = intent.getBundleExtra(MailExtraKeys.JUMP_EXTRA_KEY);
                if (args != null) {
                    // putExtras copies the bundle's entries directly into the intent's extras.
                    // This differs from openMailPage, which passes the bundle itself.
                    intent2.putExtras(args);
                }
            }

            ZmUtils.safeStartActivity(context, intent2, null, null);
            return true;
        }
    }


    private static boolean isMailFragmentVisible() {
        IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
        if (service == null) {
            return false;
        }
        // The activity stack is scanned from the last index down to the first. Only SimpleActivity
        // instances are checked, for a fragment tagged with the name the mail service returns. The
        // first match ends the scan.
        int cnt = ZMActivity.getInProcessActivityCountInStack();
        if (cnt > 0) {
            for (int i = cnt - 1; i >= 0; i--) {
                FragmentActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
                // 查找已加载邮件主Fragment的SimpleActivity
                if (activity instanceof SimpleActivity) {
                    Fragment mailFragment = activity.getSupportFragmentManager().findFragmentByTag(service.getMailMainFragmentClass());
                    if (mailFragment != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
