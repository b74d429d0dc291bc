/*
 * Draws the trailing clear icon of the edit-topic text field: a filled close-circle icon, tinted
 * with the theme icon colour, that carries clearButtonDescription for accessibility. Tapping it
 * calls onNameChange with an empty string, which empties the field. The click handler is kept in a
 * keyed composer group and rebuilt only when onNameChange changes.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.BaseModifier
import unnamed.ClickModifiers
import unnamed.ComposerCore
import unnamed.ComposerSentinel
import unnamed.IconComposables
import unnamed.LayoutModifiers
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.CloseCircleIcon
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens

/**
 * The edit topic text field clear button.
 */
public class EditTopicTextFieldClearButton(
    private val onNameChange: (String) -> Unit,
    private val clearButtonDescription: String
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerCore
            if (skippingComposer.isSkipping()) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        // The large dimensions are read from their shared instance.
        val trailingSpacing = TextFieldDimens.LargeTextFieldDimens.spacing.trailingSpacing()

        // The spacing comes from the large text-field dimensions, so the icon's trailing gap
        // matches that of large fields.
        val modifier = LayoutModifiers.applySpacing(BaseModifier.INSTANCE, trailingSpacing)

        val composerCore = composer as ComposerCore
        composerCore.startGroup(-1842774533)
        val nameChangeChanged = composerCore.changed(onNameChange)
        var onClick: Any? = composerCore.rememberedValue()
        // On the first composition the slot holds EMPTY, so the lambda is created and stored;
        // later passes reuse it unless onNameChange has changed.
        if (nameChangeChanged || onClick === ComposerSentinel.EMPTY) {
            onClick = {
                // Clear the text field
                onNameChange("")
            }
            composerCore.updateRememberedValue(onClick)
        }
        composerCore.endGroup(false)
        // Clickability is applied on top of the spacing modifier, so the padded area around the
        // icon also takes taps.
        val clickableModifier = ClickModifiers.clickable(7, modifier, onClick as () -> Unit, false)
        val imageVector: ImageVector = CloseCircleIcon.getCloseCircleIcon(PrismIcons.Filled.INSTANCE)
        val tint = ZMPrismThemeColors.INSTANCE.getColors(composerCore, 6).iconColor
        IconComposables.icon(imageVector, clearButtonDescription, clickableModifier, tint, composerCore, 0, 0)
    }
}
