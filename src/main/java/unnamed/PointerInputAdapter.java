package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PointerInputAdapter implements PointerInputEventHandler {
    public final byte type;
    public final Object state;
    public final Object handler;

    public PointerInputAdapter(Object state, Object handler, byte type) {
        this.type = type;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public final Object invoke(PointerScope pointerInputScope, ContinuationHandle continuation) {
        Object unit = Unit.INSTANCE;
        SuspendState h = SuspendState.COROUTINE_SUSPENDED;
        switch (type) {
            case 0: {
                MutableState state2 = (MutableState) this.state;
                Function1 function1 = (Function1) this.handler;
                Object a3 = GestureDetection.detectGestures(pointerInputScope, new StateCallback(state2, function1, (byte) 1), continuation);
                return a3 == h ? a3 : unit;
            }
            default: {
                Object a3 = ScopeBuilders.runScope(new GestureScopeBlock(pointerInputScope, (InputState) this.state, (InputCallback) this.handler, null, (byte) 0), continuation);
                return a3 == h ? a3 : unit;
            }
        }
    }
}
