package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlin.ranges.RangesKt;

/**
 * A single Function1 whose behaviour is chosen by switchingField. In each case the receiver is
 * cast to the type that case expects, so a mismatched pair fails with ClassCastException on the
 * first invoke.
 */
public final class SwitchingFunction1 implements Function1 {
    public final byte switchingField;
    public final Object receiver;

    public SwitchingFunction1(Object receiver, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.switchingField) {
            case 7: {
                DashboardActivity activity = (DashboardActivity) this.receiver;
                Handler handler = activity.handler;
                EventDto eventDto = (EventDto) object;
                WeakReference reference = DashboardActivity.activityRef;
                eventDto.getClass();
                Set activeJobs = activity.activeJobs;
                // Taps are ignored while a load is running.
                if (!activity.active) {
                    Job pollJob = activity.cacheJob;
                    if (pollJob != null) {
                        pollJob.cancel(null);
                    }
                    Job detailsJob = activity.eventsJob;
                    if (detailsJob != null) {
                        detailsJob.cancel(null);
                    }
                    // All running jobs are cancelled before a new load begins, even if the tap is
                    // then rejected.
                    Iterator iterator = CollectionsKt.toList(activeJobs).iterator();
                    while (iterator.hasNext()) {
                        ((Job) iterator.next()).cancel(null);
                    }
                    activeJobs.clear();
                    String meetingId = eventDto.getMeetingId();
                    String digits;
                    if (meetingId != null) {
                        // Keep only the digits of the meeting id.
                        Pattern pattern = Pattern.compile("\\D");
                        pattern.getClass();
                        // For example, "ab-123 456" becomes "123456". A null or digit-free id
                        // shows the toast instead.
                        digits = pattern.matcher(meetingId).replaceAll("");
                        digits.getClass();
                    } else {
                        digits = null;
                    }
                    if (digits != null && digits.length() != 0) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("next21_prefs", 0);
                        sharedPreferences.getClass();
                        String username = sharedPreferences.getString("username", null);
                        // With no saved username, nothing more happens, although the jobs above
                        // are already cancelled.
                        if (username != null) {
                            activity.active = true;
                            // Each accepted load increments loadRequestId and resets the retry
                            // state before the UI is updated.
                            activity.startTime += 1L;
                            activity.selectedEvent = eventDto;
                            activity.retryAttempted = false;
                            activity.retryCount = 0;
                            TextView tvLoadingEvent = activity.tvLoadingEvent;
                            if (tvLoadingEvent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingEvent");
                                throw null;
                            }
                            String eventName = eventDto.getEventName();
                            // Falls back to the title when the event name is null.
                            tvLoadingEvent.setText(eventName == null ? eventDto.getTitle() : eventName);
                            TextView tvLoadingStatus = activity.tvLoadingStatus;
                            if (tvLoadingStatus == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingStatus");
                                throw null;
                            }
                            tvLoadingStatus.setText(activity.getString(R.string.step_loading_details));
                            View loadingOverlay = activity.loadingOverlay;
                            if (loadingOverlay == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingOverlay");
                                throw null;
                            }
                            loadingOverlay.setVisibility(0);
                            EmptyRetryRunnable timeoutRunnable = activity.pendingRetry;
                            if (timeoutRunnable != null) {
                                handler.removeCallbacks(timeoutRunnable);
                            }
                            // Only one 40 s timeout is ever pending, because the previous one is
                            // removed first. The timeout is armed before the join starts.
                            handler.postDelayed(activity.pendingRetry = new EmptyRetryRunnable(activity, (byte) 2), 40000L);
                            activity.fetchMeetingJwt(digits, eventDto, username);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.meeting_id_not_set), 0).show();
                    }
                }
                return Unit.INSTANCE;
            }
            case 21: {
                MeetingVideoOverlay th = (MeetingVideoOverlay) this.receiver;
                Handler handler = th.mainHandler;
                boolean hasTouchscreen = th.hasTouchscreen;
                KeyEvent keyEvent = (KeyEvent) object;
                keyEvent.getClass();
                boolean handled = false;
                // Only key-down events are handled. The overlay must be attached and visible on a
                // device without a touchscreen, and nothing happens while the controls are locked.
                if (keyEvent.getAction() == 0) {
                    View overlayView = th.overlayView;
                    if (overlayView != null && overlayView.getParent() != null && overlayView.getVisibility() == 0 && !hasTouchscreen) {
                        int keyCode = keyEvent.getKeyCode();
                        // D-pad keys, center and enter.
                        if (CollectionsKt.listOf(new Integer[]{19, 20, 21, 22, 23, 66}).contains(keyCode) && !th.locked) {
                            OverlayRunnable hideRunnable = th.hideRunnable;
                            if (!hasTouchscreen) {
                                handler.removeCallbacks(hideRunnable);
                                // Each accepted key restarts the 5 second auto-hide timer. The
                                // earlier pending hide is removed first.
                                handler.postDelayed(hideRunnable, 5000L);
                            }
                            int pressedKey = keyEvent.getKeyCode();
                            keyHandling: {
                                if (pressedKey != 66) {
                                    int step = -1;
                                    switch (pressedKey) {
                                        case 19:
                                        case 20:
                                            if (!th.speakerMode) {
                                                th.showControls();
                                                break keyHandling;
                                            }
                                            // Up (19) and left (21) move by -1, and the other
                                            // direction moves by +1.
                                            th.moveSelection(keyEvent.getKeyCode() != 19 ? 1 : step);
                                            break keyHandling;
                                        case 21:
                                        case 22:
                                            if (th.speakerMode) {
                                                th.moveSelection(keyEvent.getKeyCode() != 21 ? 1 : step);
                                                break keyHandling;
                                            }
                                            if (keyEvent.getKeyCode() != 21) {
                                                step = 1;
                                            }
                                            try {
                                                List userIds = MeetingVideoOverlay.getSendingVideoUserIds();
                                                if (!userIds.isEmpty()) {
                                                    // The index wraps in both directions. Index 0 with
                                                    // step -1 over 3 users gives (0 - 1 + 3) % 3 = 2.
                                                    long userId = ((Number) userIds.get(th.pinnedIndex = (th.pinnedIndex + step
                                                            + userIds.size()) % userIds.size())).longValue();
                                                    PendingTask updateRunnable = th.pendingRunnable;
                                                    if (updateRunnable != null) {
                                                        handler.removeCallbacks(updateRunnable);
                                                    }
                                                    // Only the latest user switch runs, after 250 ms,
                                                    // because any earlier scheduled update is removed
                                                    // first.
                                                    handler.postDelayed(th.pendingRunnable = new PendingTask(th, userId), 250L);
                                                }
                                                break keyHandling;
                                            } catch (Exception e) {
                                                break keyHandling;
                                            }
                                        case 23:
                                            break;
                                        default:
                                            return handled;
                                    }
                                }
                                ArrayList buttons;
                                // Centre and Enter click the selected button in speaker mode, with
                                // the index clamped to the visible buttons. Otherwise they toggle
                                // fullscreen based on isShown.
                                if (th.speakerMode && !(buttons = th.getVisibleButtons()).isEmpty()) {
                                    ((ImageButton) buttons.get(RangesKt.coerceIn(th.selectedIndex, 0, buttons.size() - 1))).performClick();
                                } else if (th.isShown) {
                                    th.exitFullscreen();
                                } else {
                                    th.enterFullscreen();
                                }
                            }
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The extra argument is not stored, so only the receiver and switchingField are kept.
     */
    public SwitchingFunction1(Object receiver, Object extra, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }
}
