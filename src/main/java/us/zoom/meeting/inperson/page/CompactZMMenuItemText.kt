/*
 * Draws a menu item's label in compact mode as Compose text, 16 sp with a 24 sp line height and
 * W400 weight, inside a padded semantics modifier. The string is fixed per instance, so only the
 * composer's skip check decides whether the text is emitted again.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import unnamed.BaseModifier
import unnamed.ComposerCore
import unnamed.LayoutModifiers
import unnamed.SemanticsModifier
import unnamed.TextAlignment
import unnamed.TextComposables
import unnamed.TextUnits
import unnamed.TextWeight

/**
 * Compact mode menu item text.
 */
public class CompactZMMenuItemText(private val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags show no input changed and the composer is skipping, the body is
        // skipped and the text from the last pass stays in place.
        if ((changed and 0xb) == 2) {
            val composerCore = composer as ComposerCore
            if (composerCore.isSkipping()) {
                composerCore.skipToGroupEnd()
                return
            }
        }
        // The semantics block is empty, so this wrapper sets no properties of its own on top of
        // the padding.
        val zmMenuTextModifier = SemanticsModifier.semantics(
            LayoutModifiers.padding(BaseModifier.INSTANCE, 140.0f, 0f, 0f, 0f, 14), { }
        )

        TextComposables.text(
            text,
            zmMenuTextModifier,
            0L,
            TextUnits.sp(16),
            TextWeight.W400,
            0L,
            TextAlignment(5),
            TextUnits.sp(24),
            0,
            false,
            0,
            0,
            null,
            composer,
            199680,
            6,
            129492
        )
    }
}
