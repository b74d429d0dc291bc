/*
 * Immutable formatting settings made of a newline string, an indent string and a trailingNewline
 * flag, checked in the constructor. EMPTY holds empty strings and false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NewlineIndent {
    public static final NewlineIndent EMPTY = new NewlineIndent("", "", false);
    public final String newline;
    public final String indent;
    public final boolean trailingNewline;

    static {
        new NewlineIndent("\n", "  ", true);
    }

    public NewlineIndent(String newline, String indent, boolean trailingNewline) {
        // The newline check runs first, so with two bad arguments the newline message wins. For
        // example, "\r\n" passes, while "\n " fails because a space is not allowed in newline.
        if (!newline.matches("[\r\n]*")) {
            // throwIllegalArgument throws IllegalArgumentException, so the following throw null is
            // never reached.
            Intrinsics.throwIllegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        } else if (indent.matches("[ \t]*")) {
            this.newline = newline;
            this.indent = indent;
            this.trailingNewline = trailingNewline;
        } else {
            Intrinsics.throwIllegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
    }
}
