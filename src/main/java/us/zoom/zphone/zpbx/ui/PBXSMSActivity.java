package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;

import java.util.ArrayList;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.ui.sms.SmsLaunchSessionParam;

/**
 * Opens the SMS conversation page (PbxSmsFragment) in the simple host activity, for a session or
 * for numbers to write to.
 */
public class PBXSMSActivity {
    private static final String SMS_PAGE = "us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment";

    /** The conversation with these numbers: the existing one, or a new one. */
    public static void showAsToNumbers(ZMActivity activity, ArrayList<String> numbers) {
        if (activity == null) {
            return;
        }
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setToNumbers(numbers);
        Bundle args = new Bundle();
        args.putParcelable("smsLaunchSessionParam", param);
        SimpleActivity.show(activity, SMS_PAGE, args, 0);
    }

    /** The conversation of this session. */
    public static void showAsSession(android.app.Activity activity, String sessionId) {
        if (activity == null) {
            return;
        }
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setSessionId(sessionId);
        showAsSession(activity, param);
    }

    /** The intent that opens the conversation of this session (from a notification). */
    public static android.content.Intent buildSessionIntent(android.content.Context context, String sessionId) {
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setSessionId(sessionId);
        Bundle args = new Bundle();
        args.putParcelable("smsLaunchSessionParam", param);
        return SimpleActivity.buildIntent(context, SMS_PAGE, args);
    }

    /** The conversation the parameters name (a session, the message to show, a draft for its input). */
    public static void showAsSession(android.app.Activity activity, SmsLaunchSessionParam param) {
        if (activity == null || param == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("smsLaunchSessionParam", param);
        SimpleActivity.show(activity, SMS_PAGE, args, 0);
    }

    /** A new conversation to the parameters' numbers from their sender number, with a draft for its input. */
    public static void showAsNewSession(ZMActivity activity, SmsLaunchSessionParam param) {
        showAsSession(activity, param);
    }
}
