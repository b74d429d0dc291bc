/*
 * Renders the edit-topic dialog's confirm button, which is enabled only while canEditTopic is
 * true. A click sends a telemetry event, saves the text held in nameState as the meeting topic
 * through the controller, and then closes the dialog with onDismiss. Unlike the dismiss button,
 * its click lambda is built anew on each composition instead of being remembered.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import unnamed.ButtonColorDefaults
import unnamed.ButtonComposables
import unnamed.ComposerCore
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.telemetry.jni.TelemetryHelper

/**
 * Edit meeting topic dialog  Confirm button.
 */
public class EditMeetingTopicDialogConfirm(
    private val canEditTopic: Boolean,
    private val currentController: ZmPersonalMeetingPageController,
    private val onDismiss: () -> Unit,
    private val nameState: MutableState<String>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerCore = composer as ComposerCore
            if (composerCore.isSkipping()) {
                composerCore.skipToGroupEnd()
                return
            }
        }
        // Colours are resolved from the theme background on each composition, so the button
        // follows theme changes.
        val colors = ButtonColorDefaults.colors(
            ZMPrismThemeColors.INSTANCE.getColors(composer, 6).background,
            composer
        )

        ButtonComposables.button(
            {
                TelemetryHelper.getInstance().sendMeetingInteractV2(376, 64, 173, 207, 28)
                // An empty name is not saved, so a cleared field keeps the current topic, but the
                // dialog still closes.
                if (nameState.value.isNotEmpty()) {
                    currentController.setMeetingTopic2(nameState.value)
                }
                onDismiss()
            },
            null,
            canEditTopic,
            null,
            colors,
            null,
            `ComposableSingletons$ZmPersonalMeetingPageKt`.INSTANCE.confirmButtonContent(),
            composer,
            805306752,
            490
        )
    }
}
