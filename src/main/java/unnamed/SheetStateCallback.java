/*
 * Zero-argument callback over a SheetState, a coroutine scope and a follow-up function; the
 * constructor used fixes the mode, and invoke branches on it. In mode 1, invoke reads an enum
 * value from the sheet state and, by its ordinal, either runs the follow-up function or launches a
 * SheetStateRunner through CoroutineBuilders.async on the scope. It then returns Unit.
 */
package unnamed;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class SheetStateCallback implements Function0 {
    public final byte mode;
    public final SheetState sheetState;
    public final Function0 onHidden;
    public final CoroutineScope scope;

    public SheetStateCallback(SheetState sheetState, CoroutineScope scope, Function0 onHidden) {
        this.mode = (byte) 0;
        this.sheetState = sheetState;
        this.scope = scope;
        this.onHidden = onHidden;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte currentMode = this.mode;
        SheetState sheetState = this.sheetState;
        switch (currentMode) {
            case 0:
                sheetState.getClass();
                throw null;
            default:
                // Ordinal 1 runs the callback, 2 and any other value launch a runner on the scope.
                int ordinal = sheetState.c().ordinal();
                CoroutineScope coroutineScope = this.scope;
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        // The launched job is not awaited, so invoke returns while the runner may
                        // still be working; the two launches differ only in the byte given to the
                        // runner.
                        CoroutineBuilders.async(coroutineScope, null, null, new SheetStateRunner(sheetState, null, (byte) 9), 3);
                        break;
                    } else {
                        CoroutineBuilders.async(coroutineScope, null, null, new SheetStateRunner(sheetState, null, (byte) 10), 3);
                        break;
                    }
                } else {
                    this.onHidden.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same parameter types as the first constructor in another order; that order alone decides
     * whether the callback gets mode 0 or mode 1.
     */
    public SheetStateCallback(SheetState sheetState, Function0 function0, CoroutineScope coroutineScope) {
        this.mode = (byte) 1;
        this.sheetState = sheetState;
        this.onHidden = function0;
        this.scope = coroutineScope;
    }
}
