package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Chronometer;

import com.google.android.material.textfield.TextInputLayout;
import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.PrivacyConsentActivity;
import com.pelteza.app.ui.SplashActivity;
import com.belrozo.annotate.ShareScreenAnnoToolbar;
import com.belrozo.videobox.conference.ui.share.delegate.ScreenShareStatusChangedListenerImpl;
import com.belrozo.videobox.fragment.SignupFragment;
import com.belrozo.videobox.util.IShareCustomScreenHandler;

import java.util.AbstractMap;
import java.util.Collection;

import us.zoom.libtools.screenshot.ScreenShotInst;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.colorpicker.ZMPrismColorGridView;
import us.zoom.prism.datetimepicker.ZMPrismDatePickerView;
import us.zoom.zimmsg.filecontent.SwipeLoadRecyclerView;
import us.zoom.zimmsg.teamchat.SecondaryPageController;
import us.zoom.zimmsg.teamchat.TeamChatBodyCompose;
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel;
import us.zoom.zmsg.sticker.StickerLoader;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.SipIndicatorAdapter;

/**
 * The type byte picks which action runs on target, and target must have the class that case casts
 * to or run throws ClassCastException. Any value not listed below, 29 included, falls to the
 * default case.
 */
public final class TaskRunnable implements Runnable {
    public final byte type;
    public final Object target;

    public TaskRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        byte type = this.type;
        switch (type) {
            case 0:
                ScreenShareStatusChangedListenerImpl.startCustomShare((IShareCustomScreenHandler) this.target);
                break;
            case 1:
                ScreenShotInst.captureScreen((ScreenShotInst) this.target);
                break;
            case 2:
                SecondaryPageController.selectAll((SecondaryPageController) this.target);
                break;
            case 3:
                ShareScreenAnnoToolbar.updateToolbar((ShareScreenAnnoToolbar) this.target);
                break;
            case 6:
                SignupFragment.refreshSignupState((SignupFragment) this.target);
                break;
            case 7:
                SipDialKeyboardFragment.updateKeyboardState((SipDialKeyboardFragment) this.target);
                break;
            case 8:
                SipIndicatorAdapter.startChronometer((Chronometer) this.target);
                break;
            case 10: {
                SplashActivity context = (SplashActivity) this.target;
                // A late run against a finishing or destroyed activity starts nothing.
                if (!context.isFinishing() && !context.isDestroyed()) {
                    SharedPreferences preferences = context.getSharedPreferences("next21_prefs", 0);
                    // Resuming to the dashboard needs both the stored flag and a non-null session.
                    boolean resumeToDashboard = preferences.getBoolean("resume_to_dashboard", false)
                            && SessionPrefs.getToken(context) != null;
                    preferences = context.getSharedPreferences("next21_prefs", 0);
                    // The flag is consumed here, reset to false on every launch that reaches this
                    // point whatever screen follows. apply() writes asynchronously.
                    preferences.edit().putBoolean("resume_to_dashboard", false).apply();

                    // Without an accepted privacy policy the consent screen comes first.
                    boolean consentAccepted;
                    try {
                        // Consent counts only for version 1 or higher. A missing key reads 0, and
                        // any exception while reading also counts as not accepted.
                        consentAccepted = context.getSharedPreferences("next21_consent_prefs", 0)
                                .getInt("privacy_policy_version", 0) >= 1;
                    } catch (Exception e) {
                        consentAccepted = false;
                    }

                    Class<?> nextActivity;
                    if (consentAccepted) {
                        nextActivity = resumeToDashboard ? DashboardActivity.class : LoginActivity.class;
                    } else {
                        nextActivity = PrivacyConsentActivity.class;
                    }
                    context.startActivity(new Intent(context, nextActivity));
                    context.finish();
                }
                break;
            }
            case 11:
                StickerLoader.cancelLoad((StickerLoader.LoadCallback) this.target);
                break;
            case 12:
                StickerLoader.LoadTask.finish((StickerLoader.LoadTask) this.target);
                break;
            case 13:
                ((PendingUpdate) this.target).apply();
                break;
            case 14:
                ((ViewRefresher) this.target).refresh();
                break;
            case 15:
                ((DeferredAction) this.target).invoke();
                break;
            case 16:
                ((LayoutTask) this.target).perform();
                break;
            case 17: {
                AbstractMap map = (SimpleMap) ((Channel) this.target).third;
                // A null map does nothing. Otherwise every queued job in it is cancelled.
                if (map != null) {
                    for (QueuedJob rocketer : (Collection<QueuedJob>) map.values()) {
                        rocketer.cancel();
                    }
                }
                break;
            }
            case 19:
                SwipeLoadRecyclerView.stopLoading((SwipeLoadRecyclerView) this.target);
                break;
            case 20:
                TabBarViewModel.onPendingRefresh((TabBarViewModel) this.target);
                break;
            case 22:
                TeamChatBodyCompose.refreshTabs((TeamChatBodyCompose) this.target);
                break;
            case 23: {
                TextInputLayout inputLayout = (TextInputLayout) this.target;
                inputLayout.getEditText().requestLayout();
                break;
            }
            case 27:
                ((ZMPrismBottomSheetDialog) this.target).requestPeekHeightUpdate();
                break;
            case 28:
                ZMPrismColorGridView.relayoutOnPost((ZMPrismColorGridView) this.target);
                break;
            default:
                ZMPrismDatePickerView.handleSizeChange((ZMPrismDatePickerView) this.target);
        }
    }
}
