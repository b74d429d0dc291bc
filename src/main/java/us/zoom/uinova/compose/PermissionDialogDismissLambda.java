/*
 * Zero-argument callback that does nothing: invoke runs the empty invokeBody and returns Unit, so
 * INSTANCE can serve as a dismiss action with no side effects.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PermissionDialogDismissLambda extends Lambda implements Function0 {
    public static final PermissionDialogDismissLambda INSTANCE = new PermissionDialogDismissLambda();

    public PermissionDialogDismissLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
    }
}
