/*
 * Base for a node that sits in a JobController's state, either as the whole state or as one entry
 * in a linked list of nodes. dispose removes the node with compare-and-swap loops on fields
 * reached through Unsafe offsets. It retries whenever another thread changes a field between the
 * read and the swap. The job field must be set before dispose or toString runs; subclasses supply
 * onCancelled.
 */
package unnamed;

import sun.misc.Unsafe;
import kotlin.jvm.internal.Intrinsics;

public abstract class JobSupportBase extends LinkedNode implements DisposeHandle, SourceHolder {
    /**
     * Must be assigned before use. While it is null, getJob throws the uninitialized-property
     * exception.
     */
    public JobController job;

    @Override
    public final SourceType getChildren() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    // Removes this node from the job's state, either by swapping the state out
    // or by unlinking it from the list of nodes.
    @Override
    public final void dispose() {
        JobController jobController = getJob();
        while (true) {
            Object state = jobController.getState();
            // Three cases. A non-node state that holds a children list means this node may be in
            // that list. A different node as the state means there is nothing of ours to remove.
            // This node as the state means it is swapped out below.
            if (!(state instanceof JobSupportBase)) {
                if ((state instanceof SourceHolder) && ((SourceHolder) state).getChildren() != null) {
                    while (true) {
                        // A RemovedRef in next means another thread has already removed this node.
                        // A next that points back to this node means it links only to itself, so
                        // dispose just returns.
                        Object next = getNext();
                        if (!(next instanceof RemovedRef)) {
                            if (next == this) {
                                break;
                            }
                            next.getClass();
                            LinkedNode nextNode = (LinkedNode) next;
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long removedRefOffset = LinkedNode.REMOVED_REF_OFFSET;
                            // Uses the RemovedRef cached on the successor, creating and storing it
                            // on first use, so that removals in front of the same successor reuse
                            // one marker object.
                            RemovedRef removedRef = (RemovedRef) unsafe.getObjectVolatile(nextNode, removedRefOffset);
                            if (removedRef == null) {
                                removedRef = new RemovedRef(nextNode);
                                unsafe.putObjectVolatile(nextNode, removedRefOffset, removedRef);
                            }
                            while (true) {
                                unsafe = UnsafeAccess.UNSAFE;
                                long nextOffset = LinkedNode.NEXT_OFFSET;
                                // Swapping next for the marker marks this node removed, and
                                // finishRemove then completes the unlink. If next has changed in
                                // the meantime, the loop rereads it.
                                if (unsafe.compareAndSwapObject(this, nextOffset, next, removedRef)) {
                                    nextNode.finishRemove();
                                    return;
                                } else if (unsafe.getObjectVolatile(this, nextOffset) != next) {
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
                return;
            } else if (state != this) {
                return;
            } else {
                while (true) {
                    boolean compareAndSwapObject;
                    Unsafe unsafe = UnsafeAccess.UNSAFE;
                    long stateOffset = JobController.STATE_OFFSET;
                    // Replaces this node as the state with trueMarker. A failed swap retries while
                    // the state is unchanged; otherwise the outer loop rereads and reclassifies
                    // the new state.
                    compareAndSwapObject = unsafe.compareAndSwapObject(jobController, stateOffset, state, TextEllipsisUtils.trueMarker);
                    if (compareAndSwapObject) {
                        return;
                    } else if (unsafe.getObjectVolatile(jobController, stateOffset) != state) {
                        break;
                    }
                }
            }
        }
    }

    public final JobController getJob() {
        JobController jobController = this.job;
        if (jobController != null) {
            return jobController;
        }
        // The Kotlin intrinsic always throws, so throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    public boolean isCancellable() {
        return true;
    }

    public abstract void onCancelled(Throwable cause);

    @Override
    public final String toString() {
        // Uses getJob, so toString also throws while job is unset.
        return getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this) + "[job@" + DebugStrings.hexAddress(getJob()) + ']';
    }
}
