/*
 * Renders the edit-topic dialog's dismiss button: a click sends a telemetry event and then calls
 * the supplied onDismiss. The click lambda is stored in the composer's remembered slot inside a
 * keyed group and rebuilt only when onDismiss changes. It is then passed to a button coloured with
 * the theme background and given the shared dismiss content.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import unnamed.ButtonColorDefaults
import unnamed.ButtonComposables
import unnamed.ComposerCore
import unnamed.ComposerSentinel
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.telemetry.jni.TelemetryHelper

/**
 * Edit meeting topic dialog button.
 */
public class EditMeetingTopicDialogButton(private val onDismiss: () -> Unit) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerCore
            if (skippingComposer.isSkipping()) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        val composerCore = composer as ComposerCore
        composerCore.startGroup(2028069945)
        // changed compares onDismiss with the value recorded at the last composition; reusing the
        // stored lambda after a change would call an outdated callback.
        val dismissChanged = composerCore.changed(onDismiss)
        var onClick: Any? = composerCore.rememberedValue()
        // EMPTY marks a slot that has no remembered value yet, which is the case on the first
        // composition.
        if (dismissChanged || onClick === ComposerSentinel.EMPTY) {
            onClick = {
                TelemetryHelper.getInstance().sendMeetingInteractV2(377, 64, 173, 208, 28)
                onDismiss()
            }
            composerCore.updateRememberedValue(onClick)
        }
        // Closing the group before the button is emitted keeps the remembered slot at the same
        // position in every composition pass.
        composerCore.endGroup(false)
        ButtonComposables.button(
            onClick as () -> Unit,
            null,
            false,
            null,
            ButtonColorDefaults.colors(
                ZMPrismThemeColors.INSTANCE.getColors(composerCore, 6).background,
                composerCore
            ),
            null,
            `ComposableSingletons$ZmPersonalMeetingPageKt`.INSTANCE.dismissButtonContent(),
            composerCore,
            805306368,
            494
        )
    }
}
