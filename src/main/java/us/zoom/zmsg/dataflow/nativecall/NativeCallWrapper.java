/*
 * Abstract handler bound to one host target that is fixed at construction. The target is reached
 * only through applyTarget. Subclasses still implement both NativeCallHandler callbacks.
 */
package us.zoom.zmsg.dataflow.nativecall;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class NativeCallWrapper<T extends NativeCallHost> implements NativeCallHandler {
    private final T target;

    public static final int DEFAULT_VALUE = 0;

    public NativeCallWrapper(@NonNull T target) {
        this.target = target;
    }

    /**
     * Runs func on the target synchronously and discards its Unit result.
     */
    public final void applyTarget(@NonNull Function1<T, Unit> func) {
        func.invoke(target);
    }
}
