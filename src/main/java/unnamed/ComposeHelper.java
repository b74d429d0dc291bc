/*
 * Caches objects across recompositions through the composer's remembered-value slots, and formats
 * strings leniently. rememberEffect keeps one EffectHandle for the life of the call site. It
 * rebuilds its callback when start, end or spec changes and runs that callback as a side effect
 * after composition. It rebuilds its disposer when the controller changes and registers it as a
 * disposable effect keyed on the handle. rememberController keeps one EffectController and
 * attaches it on every composition. lenientFormat turns every argument into a string that never
 * throws, then fills the template's %s markers in order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeHelper {
    public static final SharedHelper DEFAULT = new SharedHelper((byte) 22);

    /**
     * Each rememberedValue and changed call reads the next slot in the composer. The sequence of
     * these calls must therefore stay identical on every composition, or values land in the wrong
     * slots.
     */
    public static final EffectHandle rememberEffect(EffectController effectController, float startAlpha, float endAlpha, EffectSpec effectSpec, String name, Composer composer, int $changed, int $default) {
        Float start = startAlpha;
        Float end = endAlpha;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyValue empty = ComposerCompanion.EMPTY;
        // The handle is built only on the first composition. Later changes to the controller,
        // start, end or spec reach it through the callback and disposer, never by recreating it.
        if (remembered == empty) {
            remembered = new EffectHandle(effectController, start, end, effectSpec);
            composerImpl.updateRememberedValue(remembered);
        }
        EffectHandle effectHandle = (EffectHandle) remembered;
        // The non-short-circuit | makes all three changed calls run on every composition. Each one
        // consumes its own slot, so || would skip slots and shift the ones read after it.
        boolean specChanged = composerImpl.changed(start) | composerImpl.changed(end) | composerImpl.changed(effectSpec);
        Object update = composerImpl.rememberedValue();
        // The callback captures start, end and spec. It is rebuilt when any of them changes.
        if (specChanged || update == empty) {
            EffectCallback callback = new EffectCallback(start, effectHandle, end, effectSpec, (byte) 1);
            composerImpl.updateRememberedValue(callback);
            update = callback;
        }
        // The callback held in the second slot runs after every composition that applies, so the
        // handle sees the current start, end and spec.
        DisposableEffectHost.SideEffect((Function0) update, composerImpl);
        boolean controllerChanged = composerImpl.changed(effectController);
        Object dispose = composerImpl.rememberedValue();
        // The disposer is rebuilt only when the controller changes or on first composition. It is
        // registered as a disposable effect keyed on the handle.
        if (controllerChanged || dispose == empty) {
            dispose = new EffectDisposer(effectController, effectHandle, (byte) 14);
            composerImpl.updateRememberedValue(dispose);
        }
        DisposableEffectHost.disposableEffect(effectHandle, (Function1) dispose, composerImpl);
        return effectHandle;
    }

    public static final EffectController rememberController(String name, Composer composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = new EffectController();
            composerImpl.updateRememberedValue(remembered);
        }
        EffectController controller = (EffectController) remembered;
        // attach runs on every composition, not only when the controller is first created.
        controller.attach(composerImpl, 0);
        return controller;
    }

    /**
     * Overwrites each element of args with its string form, so an array passed directly as the
     * varargs is changed for the caller. For example, template "a=%s b=%s" with args [1] gives
     * "a=1 b=%s", and template "x=%s" with args [1, 2, 3] gives "x=1 [2, 3]".
     */
    public static String lenientFormat(String template, Object... args) {
        String argString;
        int argIndex = 0;
        int i = 0;
        while (true) {
            if (i >= args.length) {
                break;
            }
            Object arg = args[i];
            // A null argument becomes the text "null" instead of throwing.
            if (arg == null) {
                argString = "null";
            } else {
                try {
                    argString = arg.toString();
                } catch (Exception e) {
                    // If toString throws, the argument is described by its class name, "@" and its
                    // identity hash in hex. A warning is logged with the exception, and the
                    // argument becomes "<Class@hex threw ExceptionClass>".
                    String objectToString = FileHelper.concatParts(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
                    argString = MessageFormatter.concat("<", objectToString, " threw ", e.getClass().getName(), ">");
                }
            }
            args[i] = argString;
            i++;
        }
        // Presizes the builder with 16 characters per argument plus the template length. This is
        // only a capacity hint.
        StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
        int templateStart = 0;
        // Stops when arguments run out or when no further "%s" follows templateStart. Text after
        // the last replaced marker is copied unchanged.
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Arguments left over after the template runs out of markers are appended in brackets,
        // separated by commas.
        if (argIndex < args.length) {
            builder.append(" [");
            int next = argIndex + 1;
            builder.append(args[argIndex]);
            while (next < args.length) {
                builder.append(", ");
                builder.append(args[next]);
                next++;
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
