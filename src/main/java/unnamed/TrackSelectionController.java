/*
 * Runs a press-and-release state machine over two event streams: track events in onTracksSelected
 * and candidate events in onPlayerUpdate. In the Main phase a press start stores the first item.
 * The machine completes once every item is settled or released, emitting a release and invoking
 * onTrigger. It cancels if any item is consumed, or drifts past the distance or time limit. In the
 * Final phase, another consumed item cancels a pending press. clearPending(true) resets the track
 * stream and clearPending(false) the candidate stream; both notify onPendingCleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class TrackSelectionController extends SelectionNodeBase {

    /**
     * Non-null only between a track press start and either its completion or clearPending(true).
     */
    public TrackCandidate pendingHeldTrack;
    /**
     * Non-null only between a candidate press start and either its completion or
     * clearPending(false).
     */
    public InputCandidate activeCandidate;

    public TrackSelectionController(NodeScope scope, EventDispatcher dispatcher, boolean durable, boolean keepShown, String tag, NodeLock lock, Function0 lifecycle) {
        super(scope, dispatcher, durable, keepShown, tag, lock, lifecycle);
    }

    @Override
    public final void onTracksSelected(TrackEvent update, DispatchPhase phase) {
        ArrayList<TrackCandidate> observed = (ArrayList<TrackCandidate>) update.tracks;
        ensureSetUp();
        // The delegate is created and attached once, the first time an event arrives while
        // enabled.
        if (enabled && this.delegate == null) {
            SelectionDelegate target = new SelectionDelegate(this);
            attachDelegate(target);
            this.delegate = target;
        }
        if (phase == DispatchPhase.Main) {
            if (this.pendingHeldTrack == null) {
                for (TrackCandidate candidate : observed) {
                    if (TrackRules.isPressStart(candidate)) {
                        // The stored track is the list's first element, whichever element matched
                        // the press-start rule.
                        TrackCandidate byTrack = observed.get(0);
                        byTrack.consumed = true;
                        this.pendingHeldTrack = byTrack;
                        if (enabled) {
                            onTrackPending(byTrack);
                        }
                        return;
                    }
                }
            } else {
                for (TrackCandidate candidate2 : observed) {
                    // A track that is consumed, still active or not previously active means the
                    // press is not over. The press is then cancelled if any track is consumed or
                    // lies beyond maxDistance from the held position; otherwise it keeps waiting.
                    if (candidate2.consumed || candidate2.active || !candidate2.previouslyActive) {
                        float thresholdMs = ((DistanceConfig) NodeLocals.current(this, LocalKeys.DISTANCE_CONFIG)).maxDistance();
                        for (TrackCandidate candidate3 : observed) {
                            boolean candidateIsSignificantlyBetter = Math.abs(Tracks2.distance(Tracks2.difference(candidate3.position, this.pendingHeldTrack.position))) > thresholdMs;
                            if (candidate3.consumed || candidateIsSignificantlyBetter) {
                                clearPending(true);
                                return;
                            }
                        }
                        return;
                    }
                }
                // Every track is settled: consume the first one and report the release.
                observed.get(0).consumed = true;
                // The release and trigger fire only when enabled, but the pending track is cleared
                // either way.
                if (enabled) {
                    emitRelease(this.pendingHeldTrack.position, true);
                    onTrigger.invoke();
                }

                this.pendingHeldTrack = null;

            }
        } else if (phase == DispatchPhase.Final) {
            if (this.pendingHeldTrack != null) {
                // In the Final phase, a consumed track other than the held one cancels the pending
                // press.
                for (TrackCandidate candidate3 : observed) {
                    if (candidate3.consumed && candidate3 != this.pendingHeldTrack) {
                        clearPending(true);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayerUpdate(CandidateEvent dispatchEvents, DispatchPhase phase, long positionUs) {
        // The base class handles the update before this state machine runs.
        super.onPlayerUpdate(dispatchEvents, phase, positionUs);
        if (phase == DispatchPhase.Main) {
            if (this.activeCandidate == null) {
                if (EventRules.isPressStart(dispatchEvents, true)) {
                    InputCandidate captureCandidate = (InputCandidate) dispatchEvents.candidates.get(0);
                    captureCandidate.markHandled();
                    this.activeCandidate = captureCandidate;
                    if (enabled) {
                        onCandidateActive(captureCandidate);
                    }
                }
            } else {
                List<InputCandidate> candidates = dispatchEvents.candidates;
                for (InputCandidate candidate : candidates) {
                    if (!CandidateRules.isReleased(candidate)) {
                        // The time window comes from positionUs. Any handled candidate, or any
                        // candidate outside that window, cancels the press.
                        long mi = timeoutFor(positionUs);
                        for (InputCandidate checkCandidate : candidates) {
                            if (checkCandidate.isHandled() || CandidateRules.isOutside(checkCandidate, positionUs, mi)) {
                                clearPending(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // Every candidate is released: consume the first one and report the release.
                candidates.get(0).markHandled();
                if (enabled) {
                    // The release is reported at the active candidate's position and flagged
                    // false, unlike the track stream's true.
                    emitRelease(this.activeCandidate.position, false);
                    onTrigger.invoke();
                }

                this.activeCandidate = null;
            }
        } else if (phase == DispatchPhase.Final) {
            if (this.activeCandidate != null) {
                for (Object item : dispatchEvents.candidates) {
                    InputCandidate candidate = (InputCandidate) item;
                    if (candidate.isHandled() && candidate != this.activeCandidate) {
                        clearPending(false);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        // Cancel clears only the track stream, while onDeactivate clears only the candidate
        // stream.
        clearPending(true);
    }

    /**
     * onPendingCleared is called even when the chosen field was already null.
     */
    public final void clearPending(boolean boolValue) {
        if (boolValue) {
            this.pendingHeldTrack = null;
        } else {
            this.activeCandidate = null;
        }
        onPendingCleared(boolValue);
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        clearPending(false);
    }

}
