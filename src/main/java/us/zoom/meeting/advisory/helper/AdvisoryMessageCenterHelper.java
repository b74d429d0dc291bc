/*
 * Shows an advisory message through the activity's message-center view model, but only when the
 * default conference context reports simplified consent notices as enabled. showMessage returns
 * whether the message was displayed and passes the view model to the callback only on success. The
 * singleton keeps no state between calls.
 */
package us.zoom.meeting.advisory.helper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import kotlin.jvm.functions.Function1;


import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel;

/* (non-Javadoc)
 * This class is an object (as in a singleton in Java).
 */
public final class AdvisoryMessageCenterHelper {
    private static final String TAG = "AdvisoryMessageCenterHelper";
    public static final AdvisoryMessageCenterHelper INSTANCE = new AdvisoryMessageCenterHelper();

    /**
     * Returns false without creating or touching a view model when the feature is off, or when
     * getInstance gives null for the activity.
     */
    public final boolean showMessage(FragmentActivity activity, AdvisoryMessage message, Function1<AdvisoryMessageCenterViewModel, kotlin.Unit> onSuccess) {
        FragmentActivity enabledActivity = null;
        if(AdvisoryMessageCenterHelper.this.isEnabled()) {
            enabledActivity = activity;
        }

        AdvisoryMessageCenterViewModel vm = enabledActivity != null?
                AdvisoryMessageCenterViewModel.Companion.getInstance(enabledActivity):
                (AdvisoryMessageCenterViewModel)null;
        if(vm == null) {
            return false;
        }
        boolean shown = vm.display(message);
        // The callback only runs when the message was actually shown
        if(shown) {
            onSuccess.invoke(vm);
        }
        return shown;
    }

    private AdvisoryMessageCenterHelper() {
    }

    /**
     * A missing conference context counts as disabled. The lookup is logged on every call,
     * including when the result is null.
     */
    private final boolean isEnabled() {
        IDefaultConfContext ctx = ConfInstMgr.getInstance().getDefaultConfContext();
        Boolean result;
        if(ctx != null) {
            result=ctx.isSimplifyConsentNoticeEnabled();
        } else {
            result = null;
        }
        LogHelper.log("AdvisoryMessageCenterHelper", "[isEnabled] result:" + result, new Object[0]);
        // A null result unboxes to false, so only an explicit true enables the feature.
        return result != null?result:false;
    }
}
