/*
 * Contract for objects that list the actions they support for one message item type and carry them
 * out. performAction is the untyped entry point: it narrows the item to T and forwards it to
 * handleItemAction. runAroundAction lets an implementation wrap an action between setup and
 * teardown steps.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public interface MessageActionProvider<T extends MessageItemBase> {
    public List<MessageItemAction> getSupportedActions();
    boolean handleItemAction(@NonNull Fragment host, @NonNull AbsMessageView.OnMessageActionListener executor, @NonNull MessageItemAction action, T item);

    /**
     * Runs before, action and after in that order and returns the action's result. There is no
     * try/finally, so if before or action throws, after is not run.
     */
    default boolean runAroundAction(
        @NonNull Runnable before,
        @NonNull Function0<Boolean> action,
        @NonNull Runnable after
    ) {
        before.run();
        boolean result = action.invoke();
        after.run();
        return result;
    }

    /**
     * The unchecked cast is not checked at runtime; callers must pass an item of type T or
     * handleItemAction fails where it uses it.
     */
    default boolean performAction(
        @NonNull Fragment host,
        @NonNull AbsMessageView.OnMessageActionListener executor,
        @NonNull MessageItemAction action,
        @NonNull MessageItemBase item
    ) {
        MessageItemBase messageItemBase = item;

        return handleItemAction(host, executor, action, (T) messageItemBase);
    }
}
