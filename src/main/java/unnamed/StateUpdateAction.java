/*
 * One Function1 whose mode, fixed at construction, selects among five actions on a
 * TextFieldController, with the argument cast to whatever type that mode expects. The actions are:
 * store new coordinates on the layout proxy, apply a value change, apply an edit payload with or
 * without returning its result, or set the focused state from a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateAction implements Function1 {
    public final byte mode;
    public final TextFieldController owner;

    public StateUpdateAction(TextFieldController owner, byte mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0: {
                // Passing a value of the wrong type for the mode throws ClassCastException at this
                // kind of cast.
                NodeCoordinates listener = (NodeCoordinates) value;
                TextFieldController owner = this.owner;
                LayoutProxy proxy = owner.getLayoutProxy();
                // Without a layout proxy, the coordinates are dropped.
                if (proxy != null) {
                    proxy.coordinates = listener;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                EditValue result = (EditValue) value;
                TextFieldController owner = this.owner;
                ParcelableMutableState someFlag = owner.primaryVisible;
                RichText selection = result.content;
                String textA = selection.text;
                RichText current = owner.currentContent;
                String textB = current != null ? current.text : null;
                // A text change compares the new content's text with the current one, and a null
                // current content counts as text null. On a difference the handle state becomes
                // None and exactly one visibility flag is cleared: primary if it was set,
                // otherwise secondary.
                if (!Intrinsics.areEqual(textA, textB)) {
                    HandleState none = HandleState.None;
                    owner.handleState.setValue(none);
                    if ((Boolean) someFlag.getValue()) {
                        someFlag.setValue(Boolean.FALSE);
                    } else {
                        owner.secondaryVisible.setValue(Boolean.FALSE);
                    }
                }
                // Both selection ranges are reset on every value change, even when the text is
                // unchanged.
                long offset = SelectionRange.DEFAULT_VALUE;
                owner.setPrimaryRange(offset);
                owner.setSecondaryRange(offset);
                owner.onValueChange.invoke(result);
                TaskHolder holder = owner.taskHolder;
                PendingTask task = holder.task;
                if (task != null) {
                    // A pending task, if any, is dispatched after the change is forwarded to
                    // onValueChange.
                    task.dispatch(holder, null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                EditEvent eventData = (EditEvent) value;
                TextFieldController owner = this.owner;
                // Modes 2 and 3 apply the same payload. Mode 2 discards the result and returns
                // Unit, while mode 3 returns what editProcessor.apply gives back.
                owner.editProcessor.apply(eventData.payload);
                return Unit.INSTANCE;
            }
            case 3: {
                EditEvent eventData = (EditEvent) value;
                TextFieldController owner = this.owner;
                return owner.editProcessor.apply(eventData.payload);
            }
            default: {
                Boolean flag = (Boolean) value;
                TextFieldController owner = this.owner;
                boolean boolValue = flag.booleanValue();
                owner.focused.setValue(Boolean.valueOf(boolValue));
                return Unit.INSTANCE;
            }
        }
    }
}
