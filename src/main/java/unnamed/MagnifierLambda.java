/*
 * Serves two roles chosen by mode. Mode 0 takes a Function0 and builds a MagnifierNode. That
 * node's callback is a mode-1 instance sharing the same owner and state. Any other mode takes a
 * PointerPosition, rounds both coordinates to pixels through owner and stores them, packed, in
 * stateHolder.
 */
package unnamed;

import android.os.Build;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MagnifierLambda implements Function1 {
    public final byte mode;
    public final EventDispatcher owner;
    public final MutableState stateHolder;

    public MagnifierLambda(EventDispatcher eventDispatcher, MutableState mutableState, byte mode) {
        this.mode = mode;
        this.owner = eventDispatcher;
        this.stateHolder = mutableState;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Function0 function0 = (Function0) obj;
                FunctionAdapter functionAdapter = new FunctionAdapter(function0, (byte)6);
                MagnifierLambda magnifierLambda = new MagnifierLambda(this.owner, this.stateHolder, (byte)1);
                Object obj2 = null;
                if (MagnifierSupport.isSupported()) {
                    // SDK level 28 gets the API 28 platform object, and every other level gets the
                    // API 29 one.
                    MagnifierPlatform magnifierPlatformApi28 = Build.VERSION.SDK_INT == 28 ? PlatformApi28.INSTANCE : PlatformApi29.INSTANCE;
                    if (MagnifierSupport.isSupported()) {
                        obj2 = new MagnifierNode(functionAdapter, magnifierLambda, magnifierPlatformApi28);
                    } else {
                        obj2 = ModifierCompanion.empty;
                    }
                } else {
                    // An unsupported device gets a report and a null result.
                    ThreadErrorReporter.report("Magnifier is only supported on API level 28 and higher.");
                }
                return obj2;
            default:
                PointerPosition position = (PointerPosition) obj;
                // x goes in the high 32 bits and y in the low 32. y is masked so a negative value
                // cannot overwrite x, so x 3 and y 5 give (3 << 32) | 5.
                long j = (long) this.owner.roundToPx(PointerPosition.xOf(position.packedValue)) << 32 | this.owner.roundToPx(PointerPosition.yOf(position.packedValue)) & 4294967295L;
                this.stateHolder.setValue(new PackedOffset(j));
                return Unit.INSTANCE;
        }
    }
}
