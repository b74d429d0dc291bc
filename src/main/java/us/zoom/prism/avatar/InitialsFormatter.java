/*
 * Turns one word into its initial: the word's first character, upper-cased with Locale.ROOT so the
 * result does not depend on the device language. It is the transform passed to joinToString when
 * name initials are built.
 */
package us.zoom.prism.avatar;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

final class InitialsFormatter extends Lambda implements Function1 {
    public static final InitialsFormatter INSTANCE = new InitialsFormatter();

    public InitialsFormatter() {
        super(1);
    }

    public final CharSequence invoke(String it) {
        // first() throws on an empty string. The only shown caller passes words already filtered
        // to be non-empty.
        return String.valueOf(StringsKt.first(it)).toUpperCase(Locale.ROOT);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        // The generic Function1 entry point casts its argument to String and delegates to the
        // typed overload.
        return invoke((String) o);
    }
}
