package com.belrozo.videobox.confapp.meeting.confhelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;

/**
 * Asking for an app-store rating: the quality and length of the meeting just held, the count of
 * good meetings in a row (kept per app version), and the store page of the app.
 */
public class ZoomRateHelper {

    private static final String TAG = "ZoomRateHelper";
    private static final String GOOD_QUALITY_MEETING_TIMES = "good_quality_meeting_times_";

    /** The engine's quality score (0 to 100) of the meeting just held. */
    public int getMeetingScore() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMeetingQualityScore();
    }

    /** How long the meeting just held lasted, in whole minutes. */
    public int getMeetingElapsedMinute() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMeetingElapsedMinutes();
    }

    /** The preference key of the good-meeting count, one per app version, so a new version asks again. */
    @NonNull
    public static String getGoodQualityMeetingTimesKey(@NonNull Context context) {
        return GOOD_QUALITY_MEETING_TIMES + AppVersionUtil.getVersionName();
    }

    /** Opens the app's page in the store app, else in the browser. */
    public static void launchGooglePlayAppDetail(@NonNull Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.warn(TAG, "no store app, opening the store page in the browser");
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException e2) {
                LogHelper.warn(TAG, "no browser to open the store page");
            }
        }
    }
}
