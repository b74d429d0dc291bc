/*
 * Iterates a BufferedChannel for a coroutine receiver: hasNext2 claims receive cells and, once it
 * has an element or sees the channel closed, parks the outcome in state, and next hands that
 * outcome out and resets state. Each attempt takes the next receiver counter value, maps it to a
 * segment and cell, and asks the channel to update that cell; failed cells are skipped by taking
 * another counter value. When no element is ready, the iterator itself is passed as the waiter and
 * a cancellable continuation is kept in continuation. Calls must alternate: hasNext2, then next.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelIteratorImpl implements SegmentWaiter {
    public final BufferedChannel channel;
    /**
     * Holds NO_RECEIVE_RESULT when nothing has been fetched, CHANNEL_CLOSED after a closed channel
     * was seen, or else the element that next will return.
     */
    public Object state;
    /**
     * Non-null while hasNext2 has registered this iterator as a cell's waiter; the paths in
     * hasNext2 that settle the wait themselves reset it to null.
     */
    public CancellableContinuationImpl continuation;

    public ChannelIteratorImpl(BufferedChannel ch) {
        this.channel = ch;
        this.state = ChannelSymbols.NO_RECEIVE_RESULT;
    }

    @Override
    public final void onCancellation(ChannelSegmentBase segment, int index) {
        // With no pending continuation this does nothing; otherwise the segment and cell go to the
        // continuation's invokeOnCancellation, which hasNext2 uses right after a SUSPEND result to
        // tie the wait to its cell.
        CancellableContinuationImpl cancellableContinuation = this.continuation;
        if (cancellableContinuation != null) {
            cancellableContinuation.invokeOnCancellation(segment, index);
        }
    }

    public final Object hasNext2(Continuation continuation) {
        try {
            Object state = this.state;
            MarkerSymbol noReceiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
            boolean hasElement = true;
            // A stored element means an earlier call already found one, so the method returns true
            // at once without touching the channel; only the two marker states start a new
            // receive.
            if (state == noReceiveResult || state == ChannelSymbols.CHANNEL_CLOSED) {
                AtomicReferenceFieldUpdater receiveSegment = BufferedChannel.RECEIVE_SEGMENT;
                BufferedChannel ch = channel;
                ChannelSegment segment = (ChannelSegment) receiveSegment.get(ch);
                // Loops until a cell yields an element, the channel is closed, or the call must
                // wait; every pass consumes one receiver counter value.
                while (true) {
                    // A closed channel with a cause rethrows that cause, and one without a cause
                    // ends iteration with false; either way state becomes CHANNEL_CLOSED so next
                    // can report it.
                    if (ch.isClosedForReceive()) {
                        this.state = ChannelSymbols.CHANNEL_CLOSED;
                        Throwable closeCause = ch.getCloseCause();
                        if (closeCause != null) {
                            int recoveryMode = StackTraceRecovery.MODE;
                            throw closeCause;
                        }
                        hasElement = false;
                        break;
                    }
                    long andIncrement = BufferedChannel.RECEIVERS.getAndIncrement(ch);
                    long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                    // Counter to cell mapping: for instance, with a SEGMENT_SIZE of 32, counter 70
                    // gives segment 2 and cell 6.
                    long segmentId = andIncrement / segmentSize;
                    int index = (int) (andIncrement % segmentSize);
                    ChannelSegment currentSegment;
                    if (segment.id != segmentId) {
                        currentSegment = ch.findSegmentReceive(segmentId, segment);
                        // No segment was found for this id, so the loop takes a fresh counter
                        // value.
                        if (currentSegment == null) {
                            continue;
                        }
                    } else {
                        currentSegment = segment;
                    }
                    // With a null waiter the outcomes handled are FAILED, SUSPEND_NO_WAITER or an
                    // element; SUSPEND falls through to the unreachable error below.
                    Object result = ch.updateCellReceive(currentSegment, index, andIncrement, null);
                    MarkerSymbol suspend = ChannelSymbols.SUSPEND;
                    if (result != suspend) {
                        MarkerSymbol failed = ChannelSymbols.FAILED;
                        if (result == failed) {
                            // When senders have already passed this counter, older segments are
                            // cleaned before retrying; the segment just used becomes the start of
                            // the next search.
                            if (andIncrement < ch.getSendersCounter()) {
                                currentSegment.cleanPrev();
                            }
                            segment = currentSegment;
                            continue;
                        }
                        if (result == ChannelSymbols.SUSPEND_NO_WAITER) {
                            BufferedChannel waiterChannel = channel;
                            // Waiting needs a continuation, built from the intercepted caller
                            // continuation and stored before the retry, because the retry
                            // registers this iterator as the cell's waiter.
                            CancellableContinuationImpl orCreateCancellableContinuation =
                                    ContinuationFactory.getOrCreate(CoroutineIntrinsics.intercepted(continuation));
                            suspended: {
                                try {
                                    this.continuation = orCreateCancellableContinuation;
                                    Object tryReceiveInternal = waiterChannel.updateCellReceive(currentSegment, index, andIncrement, this);
                                    // SUSPEND means the waiter is now parked in the cell; the
                                    // continuation is tied to that cell and getResult below
                                    // reports the suspension to the caller.
                                    if (tryReceiveInternal == suspend) {
                                        onCancellation(currentSegment, index);
                                    } else {
                                        if (tryReceiveInternal == failed) {
                                            if (andIncrement < waiterChannel.getSendersCounter()) {
                                                currentSegment.cleanPrev();
                                            }
                                            // The cell being waited on failed, so the search
                                            // restarts from the channel's current receive segment,
                                            // now passing this iterator as the waiter on every
                                            // cell.
                                            ChannelSegment retrySegment = (ChannelSegment) BufferedChannel.RECEIVE_SEGMENT.get(waiterChannel);
                                            while (true) {
                                                if (waiterChannel.isClosedForReceive()) {
                                                    // Closed while arranging the wait: the continuation
                                                    // is taken out and resumed directly, with false or
                                                    // with the close cause wrapped as a failure.
                                                    CancellableContinuationImpl waiting = this.continuation;
                                                    this.continuation = null;
                                                    this.state = ChannelSymbols.CHANNEL_CLOSED;
                                                    Throwable closeCause = ch.getCloseCause();
                                                    if (closeCause == null) {
                                                        waiting.resumeWith(Boolean.FALSE);
                                                        break suspended;
                                                    }
                                                    waiting.resumeWith(new FailureResult(closeCause));
                                                    break suspended;
                                                }
                                                long andIncrement2 = BufferedChannel.RECEIVERS.getAndIncrement(waiterChannel);
                                                long segmentSize2 = ChannelSymbols.SEGMENT_SIZE;
                                                long segmentId2 = andIncrement2 / segmentSize2;
                                                int index2 = (int) (andIncrement2 % segmentSize2);
                                                if (retrySegment.id != segmentId2) {
                                                    ChannelSegment segmentAndMoveTo = waiterChannel.findSegmentReceive(segmentId2, retrySegment);
                                                    if (segmentAndMoveTo == null) {
                                                        continue;
                                                    }
                                                    retrySegment = segmentAndMoveTo;
                                                }
                                                Object retryResult = waiterChannel.updateCellReceive(retrySegment, index2, andIncrement2, this);
                                                if (retryResult == ChannelSymbols.SUSPEND) {
                                                    onCancellation(retrySegment, index2);
                                                    break suspended;
                                                }
                                                if (retryResult == ChannelSymbols.FAILED) {
                                                    if (andIncrement2 < waiterChannel.getSendersCounter()) {
                                                        retrySegment.cleanPrev();
                                                    }
                                                    continue;
                                                }
                                                // A waiter was supplied here, so SUSPEND_NO_WAITER
                                                // is not an expected answer.
                                                if (retryResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // Element found on retry: older segments are
                                                // released, the element is kept in state, and after
                                                // the loop the continuation is resumed with true.
                                                retrySegment.cleanPrev();
                                                this.state = retryResult;
                                                break;
                                            }
                                        } else {
                                            currentSegment.cleanPrev();
                                            this.state = tryReceiveInternal;
                                        }
                                        // The wait was settled without parking, so the
                                        // continuation is cleared and resumed with true before
                                        // getResult is read.
                                        this.continuation = null;
                                        orCreateCancellableContinuation.resumeValue(Boolean.TRUE, null);
                                    }
                                } catch (Throwable th) {
                                    // If anything fails while the continuation is being arranged,
                                    // it is released before the throwable propagates.
                                    orCreateCancellableContinuation.release();
                                    throw th;
                                }
                            }
                            return orCreateCancellableContinuation.getResult();
                        }
                        // Element taken without waiting: older segments are released and the
                        // element is stored for next.
                        currentSegment.cleanPrev();
                        this.state = result;
                        break;
                    }
                    // Reached only when the first attempt, made without a waiter, answers SUSPEND.
                    Intrinsics.throwIllegalState("unreachable");
                    return null;
                }
            }
            // Boxed Boolean result; the waiting path returns from inside the loop instead.
            return hasElement;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object next() {
        try {
            Object obj = this.state;
            MarkerSymbol noReceiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
            // Calling next before hasNext2 has stored a result raises an illegal-state error.
            if (obj == noReceiveResult) {
                Intrinsics.throwIllegalState("`hasNext()` has not been invoked");
                Object continuation = null;
                return continuation;
            }
            // State is reset before returning, so each element is handed out once and hasNext2
            // must run again; a closed state is reset too, so the next hasNext2 checks the channel
            // afresh.
            this.state = noReceiveResult;
            if (obj == ChannelSymbols.CHANNEL_CLOSED) {
                // The channel's receive exception is thrown here, not the stored close cause.
                Throwable s = this.channel.getReceiveException();
                int i = StackTraceRecovery.MODE;
                throw s;
            }
            return obj;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call sites, so checked throwables pass the
        // compiler; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
