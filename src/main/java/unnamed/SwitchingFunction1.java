/*
 * A Kotlin one-argument function whose invoke picks its work from a byte fixed at construction,
 * and only the value 7 does anything. In that case the receiver is a DashboardActivity and the
 * argument an EventDto. If the activity is not yet active, it cancels the activity's cache job,
 * its events job and every job in activeJobs. It then reduces the meeting id to its digits and
 * reads a stored username. With both present, it marks the activity active, shows the loading
 * overlay, arms a 40 s timeout on the activity's handler and calls fetchMeetingJwt.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

public final class SwitchingFunction1 implements Function1 {
    /**
     * Chosen once at construction; invoke switches on it, and any value other than 7 makes invoke
     * a no-op returning Unit.
     */
    public final byte switchingField;
    public final Object receiver;

    public SwitchingFunction1(Object receiver, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object object) {
        // Values other than 7 fall out of the switch to the final return without casting the
        // receiver or the argument.
        switch (this.switchingField) {
            case 7: {
                DashboardActivity activity = (DashboardActivity) this.receiver;
                Handler handler = activity.handler;
                EventDto eventDto = (EventDto) object;
                WeakReference reference = DashboardActivity.activityRef;
                // Acts as a null check, so a null event throws NullPointerException before any job
                // is cancelled.
                eventDto.getClass();
                Set activeJobs = activity.activeJobs;
                // While a join is in progress, further events are ignored; active becomes true
                // only once the id digits and username are both present.
                if (!activity.active) {
                    Job pollJob = activity.cacheJob;
                    if (pollJob != null) {
                        pollJob.cancel(null);
                    }
                    Job detailsJob = activity.eventsJob;
                    if (detailsJob != null) {
                        detailsJob.cancel(null);
                    }
                    // Cancels over a list copy of the set rather than the live set, then empties
                    // the set so no stale jobs remain.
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
                        // For example "123 456-789" becomes "123456789", while "abc" becomes ""
                        // and leads to the toast below.
                        digits = pattern.matcher(meetingId).replaceAll("");
                        digits.getClass();
                    } else {
                        digits = null;
                    }
                    if (digits != null && digits.length() != 0) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("next21_prefs", 0);
                        sharedPreferences.getClass();
                        String username = sharedPreferences.getString("username", null);
                        // With no stored username nothing happens and active stays false, so a
                        // later event can still start a join.
                        if (username != null) {
                            activity.active = true;
                            activity.startTime += 1L;
                            activity.selectedEvent = eventDto;
                            // Retry state is reset so the new event starts with a fresh retry
                            // budget.
                            activity.retryAttempted = false;
                            activity.retryCount = 0;
                            TextView tvLoadingEvent = activity.tvLoadingEvent;
                            // An unbound view throws UninitializedPropertyAccessException here;
                            // the following throw is never reached.
                            if (tvLoadingEvent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingEvent");
                                throw null;
                            }
                            String eventName = eventDto.getEventName();
                            // The event name is shown if present; otherwise the title is shown.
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
                            loadingOverlay.setVisibility(View.VISIBLE);
                            EmptyRetryRunnable timeoutRunnable = activity.pendingRetry;
                            if (timeoutRunnable != null) {
                                handler.removeCallbacks(timeoutRunnable);
                            }
                            // Only one 40 s timeout is ever pending, because the previous one is
                            // removed first. The timeout is armed before the join starts.
                            handler.postDelayed(activity.pendingRetry = new EmptyRetryRunnable(activity, (byte) 2), 40000L);
                            // Gets only the digit string, not the raw meeting id.
                            activity.fetchMeetingJwt(digits, eventDto, username);
                        }
                    } else {
                        // A null or digit-free meeting id shows this toast, and the jobs cancelled
                        // above stay cancelled.
                        Toast.makeText(activity, activity.getString(R.string.meeting_id_not_set), Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the same two fields as the two-argument constructor.
     */
    public SwitchingFunction1(Object receiver, Object extra, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }
}
