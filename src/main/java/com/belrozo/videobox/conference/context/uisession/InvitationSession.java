/*
 * Handles the result of the invite screen: only a RESULT_OK result for request code 3001 is
 * consumed, and its invitation count is shown as a plural "invitations sent" tip. When an
 * accessibility service is enabled, the tip is posted one second later through uiHandler;
 * otherwise it is shown at once. onActivityDestroy drops any still-pending post before teardown,
 * so a delayed tip cannot fire after the activity is destroyed.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.belrozo.videobox.conference.context.UISession;
import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;
import com.belrozo.videobox.utils.NormalTipHelper;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Shows the invitations-sent tip when the invite screen returns. The tip is drawn through
 * mActivity's resources and fragment manager, so every path returns early while it is null.
 */
public class InvitationSession extends UISession {
    private Handler uiHandler;

    public InvitationSession(ConfStateHolder confStateHolder, UIEventHub uiEventHub) {
        super(confStateHolder, uiEventHub);
        // The no-argument Handler binds to the Looper of the thread that builds the session, so
        // the delayed tip runs on that thread.
        uiHandler = new Handler();
    }

    private void handleInvitationResult(Intent intent) {
        if (mActivity == null || intent == null ) {
            return;
        }

        int invitationsCount =
                intent.getIntExtra("invitations_count", 0);
        if (AccessibilityUtils.isAccessibilityServiceEnabled(mActivity)) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSentToast(invitationsCount);
                }
            }, 1000);
        } else {
            showInvitationsSentToast(invitationsCount);
        }
    }

    private void showInvitationsSentToast(int invitationsCount) {
        if (mActivity == null) {
            return;
        }
        String msg = mActivity.getResources()
                .getQuantityString(R.plurals.zm_msg_invitations_sent_439129,
                        invitationsCount, Integer.valueOf(invitationsCount));
        NormalTipHelper.showInvitationsSentTip(mActivity.getSupportFragmentManager(), msg);
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        // A null token matches every pending callback and message, so all queued tips are removed,
        // not only the latest.
        uiHandler.removeCallbacksAndMessages(null);
        super.onActivityDestroy(activity);
    }

    @Override
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode,
            Intent intent) {
        if (mActivity == null) {
            return false;
        }
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 3001) {
            handleInvitationResult(intent);
            // Returning true marks the result as consumed; any other request code or result code
            // is passed on to the superclass.
            return true;
        }
        return super.onActivityResult(activity, requestCode, resultCode, intent);
    }
}
