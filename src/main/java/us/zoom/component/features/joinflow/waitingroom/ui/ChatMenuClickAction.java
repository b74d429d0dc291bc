/*
 * Click action that runs the chat callback, then sets the shared state to false; invoke returns
 * Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ChatMenuClickAction extends Lambda implements Function0 {
    final Function0 $onClickChat;
    final MutableState $expandedDelegate;

    public ChatMenuClickAction(Function0 onClickChat, MutableState mutableState) {
        super(0);
        this.$onClickChat = onClickChat;
        this.$expandedDelegate = mutableState;
    }

    public final void invokeAction() {
        this.$onClickChat.invoke();
        // Runs after the callback, so if the callback throws, the state is left as it was.
        this.$expandedDelegate.setValue(false);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
