/*
 * Semantics block for one emoji reaction button. When invoked, it sets the state description and
 * the content description from the three values given at construction. The emoji button content
 * remembers it, keyed on those same three values.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ReactionElementUIKt$EmojiButton$1$1$1 extends Lambda implements Function1 {
    final boolean enabled;
    final String stateDisabled;
    final String axText;

    public ReactionElementUIKt$EmojiButton$1$1$1(boolean $enabled, String $stateDisabled, String $axText) {
        super(1);
        this.enabled = $enabled;
        this.stateDisabled = $stateDisabled;
        this.axText = $axText;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        receiver.getClass();
        // Enabled buttons get an empty state description, so only a disabled button announces
        // stateDisabled. The content description is axText in both cases.
        SemanticsPropertiesKt.setStateDescription(receiver, !this.enabled ? this.stateDisabled : "");
        SemanticsPropertiesKt.setContentDescription(receiver, this.axText);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((SemanticsPropertyReceiver)p1));
        return Unit.INSTANCE;
    }
}
