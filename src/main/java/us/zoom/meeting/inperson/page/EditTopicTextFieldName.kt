/*
 * Shows the given name as plain Compose text with no style overrides.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import unnamed.ComposerCore
import unnamed.TextComposables

/**
 * The edit topic text field name.
 */
public class EditTopicTextFieldName(private val name: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when no input changed and the composer allows skipping.
        if ((changed and 0xb) == 2) {
            val composerCore = composer as ComposerCore
            if (composerCore.isSkipping()) {
                composerCore.skipToGroupEnd()
                return
            }
        }
        TextComposables.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}
