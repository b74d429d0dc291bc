/*
 * Runs one action on a SwitchOwner when invoked, chosen by the switchCase byte. Cases 0 and 4
 * close the owner and return NoResult.INSTANCE. Every other case acts on the owner's controller,
 * list state or stored action, then returns Boolean.TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchInvokable implements Function0 {
    public final byte switchCase;
    public final SwitchOwner owner;

    public SwitchInvokable(SwitchOwner switchOwner, byte b) {
        this.switchCase = b;
        this.owner = switchOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                OwnerUtils.close(this.owner);
                return NoResult.INSTANCE;
            case 1:
                this.owner.controller.expand(true);
                break;
            case 2:
                this.owner.controller.activate(true);
                break;
            case 3:
                this.owner.controller.cancel();
                break;
            case 4:
                OwnerUtils.close(this.owner);
                return NoResult.INSTANCE;
            case 5:
                this.owner.controller.open();
                break;
            case 6:
                // The index is read from indexHolder at invoke time, so it reflects any change
                // made after this object was built.
                this.owner.state.updater.owner.listState.scrollToItem(this.owner.indexHolder.index);
                break;
            default:
                ViewState state = this.owner.state;
                ActionHolder action = this.owner.action;
                boolean detached = this.owner.detached;
                // When the state is inactive, the stored action runs. Otherwise a non-null
                // detachable is detached, unless the owner is already marked detached.
                if (!state.isActive()) {
                    ActionHolder unusedDefault = ActionHolder.DEFAULT;
                    action.perform();
                    break;
                }
                if (!detached) {
                    Detachable detachable = state.detachable;
                    if (detachable != null) {
                        ((DetachableNode) detachable).detach();
                    }
                }
                break;
        }
        return Boolean.TRUE;
    }
}
