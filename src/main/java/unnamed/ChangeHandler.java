/*
 * Kotlin two-argument function bound to a node receiver and called with the previous and current
 * ActiveState. It does nothing unless the node is attached and isActive actually changed. Mode 0
 * acquires or releases one handle on a HandleNode. Other modes do the same for an InteractionNode
 * and also fire its callback, start a coroutine on activation, invalidate, and emit paired
 * activation events.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChangeHandler
extends BoundFunctionReference
implements Function2 {
    public final byte mode;

    /**
     * The first six arguments go to BoundFunctionReference. The receiver becomes this.receiver,
     * which invoke casts to a node type chosen by mode.
     */
    public ChangeHandler(int arity, Object bound, Class owner, String name, String signature, int flags, byte b) {
        super(arity, bound, (Class)owner, name, signature, flags);
        this.mode = b;
    }

    @Override
    public final Object invoke(Object previous, Object current) {
        switch (this.mode) {
            default: {
                ActiveState oldState = (ActiveState)previous;
                ActiveState newState = (ActiveState)current;
                InteractionNode node = (InteractionNode)this.receiver;
                if (!node.attached) return Unit.INSTANCE;
                boolean active = newState.isActive();
                // Identical activity in both states is a no-op, so repeated equal states never
                // acquire or release a handle twice.
                if (active == oldState.isActive()) return Unit.INSTANCE;
                BooleanCallback callback = node.onActiveChanged;
                if (callback != null) {
                    callback.invoke(active);
                }
                ObserverKey key = ActiveStateKeys.KEY;
                if (active) {
                    CoroutineHelpers.startJob(node.getCoroutineScope(), null, null, new NodeCoroutine(node, null, (byte)5), 3);
                    ValueHolder holder = new ValueHolder();
                    // The visit stores any found handle in holder.value. It is acquired before
                    // being stored, so pinnedHandle is either null or an acquired handle.
                    NodeTraversal.visit(node, new VoidAction(holder, node, (byte)10));
                    ReleasableHandle handle = (ReleasableHandle)holder.value;
                    if (handle != null) {
                        handle.acquire();
                    } else {
                        handle = null;
                    }
                    node.pinnedHandle = handle;
                    AttachableNode child = node.child;
                    // Notification on activation also requires an attached child. Deactivation at
                    // the next notify checks only the node itself.
                    if (child != null && child.getNode().attached && node.attached) {
                        NodeInvalidation.notifyChanged(node, key);
                    }
                } else {
                    ReleasableHandle handle = node.pinnedHandle;
                    if (handle != null) {
                        // Releases the handle acquired on activation before dropping the
                        // reference.
                        handle.release();
                    }
                    node.pinnedHandle = null;
                    if (node.attached) {
                        NodeInvalidation.notifyChanged(node, key);
                    }
                }
                StateUpdater.invalidate(node);
                EventSink sink = node.eventSink;
                // Without a sink no events are emitted, and lastEvent keeps its previous value.
                if (sink == null) return Unit.INSTANCE;
                ActivationEvent event = node.lastEvent;
                // At most one event is remembered. A leftover one is emitted wrapped in
                // DelegatingHolder before a new ActivationEvent is emitted and stored, and
                // deactivation emits and clears it the same way.
                if (active) {
                    if (event != null) {
                        node.emitEvent(sink, new DelegatingHolder(event));
                        node.lastEvent = null;
                    }
                    ActivationEvent newEvent = new ActivationEvent();
                    node.emitEvent(sink, newEvent);
                    node.lastEvent = newEvent;
                    return Unit.INSTANCE;
                }
                if (event == null) return Unit.INSTANCE;
                node.emitEvent(sink, new DelegatingHolder(event));
                node.lastEvent = null;
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Mode 0 takes the same attached and changed checks, then only swaps heldHandle.
        ActiveState oldState = (ActiveState)previous;
        ActiveState newState = (ActiveState)current;
        HandleNode node = (HandleNode)this.receiver;
        if (!node.attached) return Unit.INSTANCE;
        boolean active = newState.isActive();
        if (active == oldState.isActive()) return Unit.INSTANCE;
        if (active) {
            ValueHolder holder = new ValueHolder();
            NodeTraversal.visit(node, new HandleLookup(holder, node, (byte)5));
            ReleasableHandle found = (ReleasableHandle)holder.value;
            ReleasableHandle handle = null;
            if (found != null) {
                found.acquire();
                handle = found;
            }
            node.heldHandle = handle;
            return Unit.INSTANCE;
        }
        ReleasableHandle handle = node.heldHandle;
        if (handle != null) {
            handle.release();
        }
        node.heldHandle = null;
        return Unit.INSTANCE;
    }
}
