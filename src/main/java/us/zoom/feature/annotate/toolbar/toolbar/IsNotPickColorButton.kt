/*
 * Predicate that is true for every toolbar view name except the pick-color button.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName

internal object IsNotPickColorButton : (ToolbarViewName) -> Boolean {
    override fun invoke(name: ToolbarViewName): Boolean =
        name != ToolbarViewName.pickColorBtn
}
