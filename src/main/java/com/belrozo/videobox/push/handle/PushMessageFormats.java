/*
 * Appends seven fixed message templates to the context's format list, in order. They use
 * positional %n$@ placeholders and take between zero and three arguments.
 */
package com.belrozo.videobox.push.handle;

import java.util.List;

public final class PushMessageFormats implements PushHandler {
    public static final int $stable = 0;

    @Override // com.belrozo.videobox.push.handle.PushHandler
    public void fillFormats(PushHandlerContext context) {
        // The list is changed in place, so getFormats must return a modifiable list. Calling this
        // twice on the same context adds every template a second time.
        List<String> formats = context.getFormats();
        formats.add("%1$@ sent");
        formats.add("%1$@ forwarded");
        formats.add("%1$@: %2$@");
        formats.add("%1$@ in %2$@ sent");
        formats.add("%1$@ in %2$@: %3$@");
        formats.add("%1$@ shared");
        formats.add("You have received a notification");
    }
}
