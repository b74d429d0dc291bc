package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.SetComposingRegionCommand;
import androidx.compose.ui.text.input.SetComposingTextCommand;
import androidx.compose.ui.text.input.SetSelectionCommand;
import androidx.compose.ui.unit.LayoutDirection;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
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
            case 0: {
                // Guards against a collection containing itself, which would otherwise recurse
                // forever in toString.
                return object == this.receiver ? "(this Collection)" : String.valueOf(object);
            }
            case 1: {
                Object contentValues = this.receiver;
                Map.Entry entry = (Map.Entry) object;
                entry.getClass();
                Object key = entry.getKey();
                // Formats one entry as key=value, with the same self-reference guard for both key
                // and value.
                StringBuilder stringBuilder = new StringBuilder(key == contentValues ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return stringBuilder.append(value != contentValues ? String.valueOf(value) : "(this Map)").toString();
            }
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
            case 9: {
                EditCommand currentCommand = (EditCommand) this.receiver;
                EditCommand editCommand = (EditCommand) object;
                // The current command is marked with " > ", and all others get three spaces so the
                // columns line up.
                String prefix = currentCommand == editCommand ? " > " : "   ";
                StringBuilder builder;
                int newCursorPosition;
                String description;
                if (editCommand instanceof CommitTextCommand) {
                    // Only the text length is printed, never the text itself.
                    builder = new StringBuilder("CommitTextCommand(text.length=");
                    CommitTextCommand commitTextCommand = (CommitTextCommand) editCommand;
                    builder.append(commitTextCommand.getText().length());
                    builder.append(", newCursorPosition=");
                    newCursorPosition = commitTextCommand.getNewCursorPosition();
                    description = builder.append(newCursorPosition).append(')').toString();
                } else if (!(editCommand instanceof SetComposingTextCommand)) {
                    if (editCommand instanceof SetComposingRegionCommand) {
                        description = ((SetComposingRegionCommand) editCommand).toString();
                    } else if (editCommand instanceof DeleteSurroundingTextCommand) {
                        description = ((DeleteSurroundingTextCommand) editCommand).toString();
                    } else if (editCommand instanceof DeleteSurroundingTextInCodePointsCommand) {
                        description = ((DeleteSurroundingTextInCodePointsCommand) editCommand).toString();
                    } else if (editCommand instanceof SetSelectionCommand) {
                        description = ((SetSelectionCommand) editCommand).toString();
                    } else if (editCommand instanceof FinishComposingTextCommand) {
                        description = "FinishComposingTextCommand()";
                    } else if (editCommand instanceof DeleteAllCommand) {
                        description = "DeleteAllCommand()";
                    } else {
                        // Unknown types print their Kotlin simple name, with a fixed label for
                        // anonymous classes.
                        String simpleName = JvmClassMappingKt.getKotlinClass(editCommand.getClass()).getSimpleName();
                        description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                    }
                } else {
                    builder = new StringBuilder("SetComposingTextCommand(text.length=");
                    SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) editCommand;
                    builder.append(setComposingTextCommand.getText().length());
                    builder.append(", newCursorPosition=");
                    newCursorPosition = setComposingTextCommand.getNewCursorPosition();
                    description = builder.append(newCursorPosition).append(')').toString();
                }
                return prefix.concat(description);
            }
            case 18: {
                SaveableStateRegistry registry = (SaveableStateRegistry) this.receiver;
                // With no registry, every value is treated as saveable.
                return registry != null ? registry.canBeSaved(object) : true;
            }
            case 19: {
                return MMSelectRecentSessionAndBuddyFragment.g6((MMSelectRecentSessionAndBuddyFragment) this.receiver,
                        (MMBuddyItem) object);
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
            case 23: {
                Dialog dialog = (Dialog) this.receiver;
                Continuation continuation = (Continuation) object;
                // The dialog is shown before the follow-up function is created.
                dialog.show();
                return new SwitchingFunction2(dialog, (byte) 10);
            }
            case 24: {
                Mutex mutex = (Mutex) this.receiver;
                Throwable throwable = (Throwable) object;
                // The mutex is unlocked whenever this completes, whether or not a throwable was
                // passed.
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
            case 27: {
                return PhonePBXListCoverView.r((PhonePBXListCoverView) this.receiver, (Integer) object);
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
