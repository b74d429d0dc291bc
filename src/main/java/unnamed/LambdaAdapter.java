/*
 * Two-argument function whose kind byte selects one of four behaviors, with target and handler
 * cast to the types that behavior needs. Kind 0 adds a node record to a registry unless a filter
 * matches its key. Kind 1 re-runs a composable content call, and kind 2 runs or deactivates
 * content based on a boolean state. Any other kind measures a layout node under snapshot
 * observation. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LambdaAdapter extends LambdaBase implements Function2 {
    public final byte kind;
    public final Object target;
    public final Object handler;

    /**
     * Fixes kind 1 for content calls; the changed argument is not stored.
     */
    public LambdaAdapter(Modifier modifier, Function2 content, int changed) {
        // Arity 2 matches Function2.
        super(2);
        this.kind = 1;
        this.target = modifier;
        this.handler = content;
    }

    public LambdaAdapter(Object target, Object handler, byte kind) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        UnitResult unit = Unit.INSTANCE;
        Object targetObject = this.target;
        Object handlerObject = this.handler;
        switch (this.kind) {
            case 0:
                int intValue = ((Number) first).intValue();
                NodeRecord nodeRecord = (NodeRecord) second;
                Registry registry = (Registry) handlerObject;
                // A record whose key passes the filter is dropped; only rejected keys are added at
                // the given index, and each addition is followed by a change notification carrying
                // Unit.
                if (!((Holder) targetObject).filter.test(nodeRecord.key)) {
                    registry.add(intValue, nodeRecord);
                    registry.listener.onChanged(unit);
                }
                return unit;
            case 1:
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                // Content always gets a fresh mask from update(1), not the mask passed in.
                ComposeHelper.content((Modifier) targetObject, (Function2) handlerObject, composer, ChangedFlags.update(1));
                return unit;
            case 2:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Number) second).intValue();
                RuntimeComposer composerImpl = (RuntimeComposer) composer2;
                // Whether to execute is decided from the low two bits of the mask: mask 3 passes
                // (1, true) and mask 2 passes (0, false).
                if (composerImpl.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Boolean value = (Boolean) ((StateHolder) targetObject).state.getValue();
                    boolean booleanValue = value;
                    Function2 content = (Function2) handlerObject;
                    composerImpl.updateValue(value);
                    boolean changed = composerImpl.changed(booleanValue);
                    // A true state emits the content normally.
                    if (booleanValue) {
                        content.invoke(composerImpl, 0);
                    } else {
                        // Deactivation requires that no nodes were emitted in this group yet;
                        // otherwise the composer fails with this message.
                        if (composerImpl.nodeCount != 0) {
                            ComposerErrors.fail("No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        // While inserting, a false state does nothing more; otherwise an unchanged
                        // value skips to the group end and a changed one deactivates the group.
                        if (!composerImpl.inserting) {
                            if (!changed) {
                                composerImpl.skipToGroupEnd();
                            } else {
                                // Deactivates the current group instead of emitting its content
                                GroupReader groupReader = composerImpl.reader;
                                int groupStart = groupReader.currentGroup;
                                int groupEnd = groupReader.currentEnd;
                                ChangeWriter writer = composerImpl.writer;
                                writer.getClass();
                                writer.setPaused(false);
                                writer.applier.operations.record(GroupOperations.DEACTIVATE);
                                // The reader's current group start and end bound the slot range
                                // that is moved, after the writer records a DEACTIVATE operation;
                                // the reader then skips past the group.
                                GroupMover.move(composerImpl.slots, groupStart, groupEnd);
                                composerImpl.reader.skip();
                            }
                        }
                    }
                    // Clears a pending restart aimed at the group being ended, so it is not
                    // replayed after end.
                    if (composerImpl.pendingRestart && composerImpl.reader.parent == composerImpl.pendingGroup) {
                        composerImpl.pendingGroup = -1;
                        composerImpl.pendingRestart = false;
                    }
                    composerImpl.end(false);
                } else {
                    // When the composer declines execution, the whole group is skipped.
                    composerImpl.skipCurrentGroup();
                }
                return unit;
            default:
                LayoutConstraints constraints = (LayoutConstraints) first;
                LayoutDensity density = (LayoutDensity) second;
                MeasureNode layoutNode = (MeasureNode) targetObject;
                PagerFlingHandle wrapper = layoutNode.outerWrapper;
                // A detached node only gets needsLayout set, so layout is retried later; an
                // attached node stores the constraints and density, runs the block under
                // observation, and clears the flag.
                if (wrapper.isAttached()) {
                    layoutNode.lastConstraints = constraints;
                    layoutNode.lastDensity = density;
                    SnapshotObserver snapshotObserver = Owners.get(wrapper).getSnapshotObserver();
                    AuxEventHandler callEventHandler = MeasureNode.mCallEventHandler;
                    SnapshotMode mode = SnapshotMode.SEPARATOR_AND;
                    PendingBlock block = (PendingBlock) handlerObject;
                    snapshotObserver.observer.observe(layoutNode, mode, block);
                    layoutNode.needsLayout = false;
                } else {
                    layoutNode.needsLayout = true;
                }
                return unit;
        }
    }
}
