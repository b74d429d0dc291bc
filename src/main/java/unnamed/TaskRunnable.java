package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;

import com.google.android.material.sidesheet.SideSheetBehavior;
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
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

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
                ScreenShareStatusChangedListenerImpl.onShareHandlerChanged((IShareCustomScreenHandler) this.target);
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
            case 4: {
                Channel tag = (Channel) this.target;
                // Holding the deque's monitor for the whole loop and write keeps writers that lock
                // the same deque from changing it mid-iteration.
                synchronized ((ArrayDeque) tag.second) {
                    SharedPreferences.Editor editor = ((SharedPreferences) tag.first).edit();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Every entry gets a trailing comma, so ["a", "b"] is stored as "a,b," and an
                    // empty deque as an empty string.
                    for (String str : (ArrayDeque<String>) tag.second) {
                        stringBuilder.append(str);
                        stringBuilder.append(",");
                    }
                    // commit() writes synchronously on the running thread while the deque lock is
                    // still held.
                    editor.putString("topic_operation_queue", stringBuilder.toString()).commit();
                }
                break;
            }
            case 5: {
                SettlingTracker sheetDelegate = (SettlingTracker) this.target;
                // Cleared before settleTo is reached, so any check of the flag during this run
                // sees no settle pending.
                sheetDelegate.settlingPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetDelegate.behavior;
                DragHelper viewDragHelper = sideSheetBehavior.o0;
                // Settling continues toward the same targetState while the drag helper still
                // reports motion. Otherwise the state is set directly, and only when n0 equals 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    sheetDelegate.settleTo(sheetDelegate.targetState);
                } else if (sideSheetBehavior.n0 == 2) {
                    sideSheetBehavior.setStateInternal(sheetDelegate.targetState);
                }
                break;
            }
            case 6:
                SignupFragment.refreshSignupState((SignupFragment) this.target);
                break;
            case 7:
                SipDialKeyboardFragment.updateKeyboardState((SipDialKeyboardFragment) this.target);
                break;
            case 8:
                SipIndicatorAdapter.startChronometer((Chronometer) this.target);
                break;
            case 9: {
                VideoSurfaceHolder videoDecoder = (VideoSurfaceHolder) this.target;
                Surface surface = videoDecoder.surface;
                // Every listener's player drops the surface before the surface is released below.
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) videoDecoder.listeners) {
                        listener.player.setOutputSurface(null);
                    }
                }
                SurfaceTexture texture = videoDecoder.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a second run a no-op, because the listener loop and
                // both releases are skipped.
                videoDecoder.surfaceTexture = null;
                videoDecoder.surface = null;
                break;
            }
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
                StickerLoader.cancelLoad((StickerLoader.Callback) this.target);
                break;
            case 12:
                ((StickerLoader.LoadTask) null).complete((StickerLoader.LoadTask) this.target);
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
            case 18:
                ((TaggedHandler) this.target).cancelPendingCapture();
                break;
            case 19:
                SwipeLoadRecyclerView.stopLoading((SwipeLoadRecyclerView) this.target);
                break;
            case 20:
                TabBarViewModel.onPendingRefresh((TabBarViewModel) this.target);
                break;
            case 21:
                ((CaptureWorker) this.target).callback.onCaptureProcessProgressed(100);
                break;
            case 22:
                TeamChatBodyCompose.refreshTabs((TeamChatBodyCompose) this.target);
                break;
            case 23: {
                TextInputLayout inputLayout = (TextInputLayout) this.target;
                inputLayout.getEditText().requestLayout();
                break;
            }
            case 24: {
                PlatformTextInput textInput = (PlatformTextInput) this.target;
                Channel imeHelper = textInput.imeHelper;
                // Cleared on entry, so the field is null even when the early return below is
                // taken.
                textInput.scheduledTask = null;
                CacheTable commandQueue = textInput.commandQueue;
                View view = textInput.view;
                // When this view lacks focus and another text editor view holds it, the queued
                // commands are dropped without acting on them.
                if (!view.isFocused()) {
                    View focusOwner = view.getRootView().findFocus();
                    if (focusOwner != null && focusOwner.onCheckIsTextEditor()) {
                        commandQueue.clear();
                        return;
                    }
                }

                // Collapse the queued commands into one input state and one keyboard state.
                Object[] commands = commandQueue.items;
                int count = commandQueue.size;
                Boolean startInput = null;
                Boolean showKeyboard = null;
                // Later commands override earlier ones. Ordinal 0 sets both states true and
                // ordinal 1 sets both false. Ordinals 2 and 3 change only the keyboard state, true
                // just for ShowKeyboard, and are ignored once input is stopped. For example, [0,
                // ShowKeyboard] ends true/true, while [1, ShowKeyboard] stays false/false.
                for (int i = 0; i < count; i++) {
                    TextInputCommand command = (TextInputCommand) commands[i];
                    int ordinal = command.ordinal();
                    if (ordinal == 0) {
                        startInput = Boolean.TRUE;
                        showKeyboard = startInput;
                    } else if (ordinal == 1) {
                        startInput = Boolean.FALSE;
                        showKeyboard = startInput;
                    } else if (ordinal == 2 || ordinal == 3) {
                        if (!Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                            showKeyboard = command == TextInputCommand.ShowKeyboard;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }

                // The queue is emptied before acting, so the commands collapsed above are not seen
                // again.
                commandQueue.clear();
                // Input is restarted before the keyboard is shown when starting, and after it is
                // hidden when stopping.
                if (Intrinsics.areEqual(startInput, Boolean.TRUE)) {
                    ((InputMethodManager) ((Lazy) imeHelper.second).getValue()).restartInput((View) imeHelper.first);
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((CountDownListener) ((ControllerRef) imeHelper.third).controller).show();
                    } else {
                        ((CountDownListener) ((ControllerRef) imeHelper.third).controller).hide();
                    }
                }
                if (Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((Lazy) imeHelper.second).getValue()).restartInput((View) imeHelper.first);
                }
                break;
            }
            case 25: {
                ServiceIntentRequest request = (ServiceIntentRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                // Completes the waiting task with a null result after logging the timeout.
                request.completion.setResult(null);
                break;
            }
            case 26: {
                PendingDispatch dispatch = (PendingDispatch) this.target;
                ((lw4) dispatch.executor).v(new SwitchCallback(dispatch, (byte) 26));
                break;
            }
            case 27:
                ZMPrismBottomSheetDialog.requestPeekHeightUpdate((ZMPrismBottomSheetDialog) this.target);
                break;
            case 28:
                ZMPrismColorGridView.relayoutOnPost((ZMPrismColorGridView) this.target);
                break;
            default:
                ZMPrismDatePickerView.handleSizeChange((ZMPrismDatePickerView) this.target);
        }
    }
}
