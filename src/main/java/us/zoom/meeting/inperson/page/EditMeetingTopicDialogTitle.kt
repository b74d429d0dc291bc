/*
 * Renders the edit-topic dialog title as 17 sp W600 text and leaves the other text options unset.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import unnamed.ComposerCore
import unnamed.TextComposables
import unnamed.TextUnits
import unnamed.TextWeight

/**
 * Edit meeting topic dialog title.
 */
public class EditMeetingTopicDialogTitle(private val titleText: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the changed flags show no new input and the composer allows
        // skipping; titleText is fixed for each instance, so the output would be the same anyway.
        if ((changed and 0xb) == 2) {
            val composerCore = composer as ComposerCore
            if (composerCore.isSkipping()) {
                composerCore.skipToGroupEnd()
                return
            }
        }
        TextComposables.text(
            titleText,
            null,
            0L,
            TextUnits.sp(17),
            TextWeight.W600,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            199680,
            0,
            131030
        )
    }
}
