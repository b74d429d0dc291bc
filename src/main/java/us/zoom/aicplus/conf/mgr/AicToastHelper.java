/*
 * Shows AI-companion toasts on the front activity through a lazily created singleton. Each public
 * method picks a string resource, often based on webinar state, the conference instance type or a
 * request-type code. It then passes the resource to showToast, which does nothing when no activity
 * is in front. Codes that map to no message leave the resource id at 0, and nothing is shown.
 */
package us.zoom.aicplus.conf.mgr;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.videomeetings.R;

public final class AicToastHelper
{
  /**
   * Delegates to the private constructor; InstanceHolder creates the one instance through it.
   */
  public AicToastHelper(int marker)
  {
    this();
  }
  
  private AicToastHelper() {}
  
  public static AicToastHelper getInstance()
  {
    return InstanceHolder.getInstance();
  }
  
  /**
   * Resolves the text from the front activity's resources and shows a standard toast. With no
   * front activity the message is dropped, not queued.
   */
  private final void showToast(int paramInt)
  {
    ZMActivity localZMActivity = ZMActivity.getFrontActivity();
    if (localZMActivity == null) {
      return;
    }
    String str = localZMActivity.getResources().getString(paramInt);
    ZMToastHelper.Companion.show(localZMActivity, str, 1);
  }
  
  private final void showToastWithDuration(int paramInt1, int paramInt2)
  {
    ZMActivity localZMActivity = ZMActivity.getFrontActivity();
    if (localZMActivity == null) {
      return;
    }
    String str = localZMActivity.getResources().getString(paramInt1);
    ZMPrismToast.showTextWithDuration(localZMActivity, str, paramInt2);
  }
  
  public final void showAccessDenied()
  {
    int i;
    if (ConfHelper2.isWebinar()) {
      i = R.string.zm_aic_plus_webinar_access_deny_info_793510;
    } else {
      i = R.string.zm_aic_plus_access_deny_info_806694;
    }
    showToast(i);
  }
  
  /**
   * A true flag selects the deny texts and a false flag the granted texts; within each branch,
   * webinars get their own wording.
   */
  public final void showAccessResult(boolean paramBoolean)
  {
    int i;
    if (paramBoolean)
    {
      if (ConfHelper2.isWebinar()) {
        i = R.string.zm_aic_plus_webinar_access_deny_info_793510;
      } else {
        i = R.string.zm_aic_plus_access_deny_info_806694;
      }
    }
    else if (ConfHelper2.isWebinar()) {
      i = R.string.zm_aic_plus_webinar_host_given_access_793510;
    } else {
      i = R.string.zm_aic_plus_access_query_success_info_806694;
    }
    showToast(i);
  }
  
  /**
   * Shows only for conference instance type 1 with AIC tips not hidden. paramInt 1 gives the
   * cannot-turn-off text and 2 the cannot-turn-on text; any other value leaves i at 0 and nothing
   * is shown.
   */
  public final void showHostToggleBlocked(int paramInt)
  {
    if ((1 != MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType()) || (ConfHelper2.shouldHideAicTips())) {
      return;
    }
    int i;
    if (paramInt == 1) {
      i = R.string.zm_ai_companion_host_cannot_turnoff_647125;
    } else if (paramInt == 2) {
      i = R.string.zm_ai_companion_host_cannot_turnon_680643;
    } else {
      i = 0;
    }
    if (i != 0) {
      showToast(i);
    }
  }
  
  public final void showQuestionsTips()
  {
    showToast(R.string.zm_aic_plus_request_questions_tips_806694);
  }
  
  public final void showRequestAccessTips()
  {
    showToast(R.string.zm_aic_plus_request_access_tips_806694);
  }
  
  /**
   * paramInt enters as a request type and is overwritten with the resource id. 2 yields the
   * access-declined text and 1 the turn-off-declined text; for 3 it becomes 0 and the method
   * returns without a toast.
   */
  public final void showRequestDeclined(int paramInt)
  {
    if (paramInt == 2) {
      paramInt = R.string.zm_aic_plus_request_access_decline_806694;
    } else if (paramInt == 1) {
      paramInt = R.string.zm_aic_plus_turn_off_request_decline_806694;
    } else {
      paramInt = 0;
    }
    if (paramInt == 0) {
      return;
    }
    showToast(paramInt);
  }
  
  public final void showRequestSummaryTips()
  {
    showToast(R.string.zm_aic_plus_request_summary_tips_806694);
  }
  
  /**
   * Same mapping pattern: 2 gives the request-access tip, 1 the request-stop tip, and anything
   * else shows nothing.
   */
  public final void showRequestTips(int paramInt)
  {
    if (paramInt == 2) {
      paramInt = R.string.zm_aic_plus_request_access_tips_806694;
    } else if (paramInt == 1) {
      paramInt = R.string.zm_aic_plus_request_stop_tips_806694;
    } else {
      paramInt = 0;
    }
    if (paramInt == 0) {
      return;
    }
    showToast(paramInt);
  }
  
  public final void showSendEnableEmailTip()
  {
    showToast(R.string.zm_aic_plus_send_enable_email_806694);
  }
  
  public final void showStartSummaryReceiveTips()
  {
    showToast(R.string.zm_aic_plus_start_summary_request_receive_tips_806694);
  }
  
  /**
   * paramInt is a resource id here. A value of 0, a conference instance type other than 1, or
   * hidden AIC tips each suppress the toast.
   */
  public final void showTipIfAllowed(int paramInt)
  {
    if ((paramInt != 0) && (1 == MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType()))
    {
      if (ConfHelper2.shouldHideAicTips()) {
        return;
      }
      showToast(paramInt);
    }
  }
  
  /**
   * Holder-class singleton: the JVM creates instance once, on the first getInstance call, without
   * explicit locking.
   */
  private static class InstanceHolder
  {
    private static final AicToastHelper instance = new AicToastHelper(0);
    
    public static AicToastHelper getInstance()
    {
      return instance;
    }
  }
}
