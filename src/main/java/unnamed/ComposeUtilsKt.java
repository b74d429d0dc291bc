/*
 * Static helpers for three jobs: clearing a range of an array, building a clickable modifier whose
 * indication handling depends on the indication's type, and formatting part of an array as a
 * bracketed list.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public abstract class ComposeUtilsKt {
    /**
     * Nulls indices from fromIndex inclusive to toIndex exclusive, and does nothing when fromIndex
     * >= toIndex.
     */
    public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            ++fromIndex;
        }
    }

    public static final Modifier applyInteractionModifier(
            Modifier modifier,
            boolean enabled,
            PressSource interactionSource,
            IndicationFactory indication,
            boolean focusable,
            SemanticRole role,
            Function0 onClick
    ) {
        Modifier clickable;
        // Node-based indications go straight into the clickable element, so no separate indication
        // modifier is chained.
        if (indication instanceof NodeIndicationFactory) {
            NodeIndicationFactory nodeIndication = (NodeIndicationFactory) indication;
            clickable = new ClickableElement(enabled, interactionSource, nodeIndication, focusable, role, onClick);
        } else if (indication == null) {
            clickable = new ClickableElement(enabled, interactionSource, null, focusable, role, onClick);
        } else {
            // With an interaction source, the indication modifier is chained before the clickable.
            // Without one, a composed modifier (tag 0) builds the clickable at composition time.
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            clickable = interactionSource != null
                    ? IndicationModifiers.indication(companion, interactionSource, indication)
                            .then(new ClickableElement(enabled, interactionSource, null, focusable, role, onClick))
                    : ComposedModifiers.composed(companion,
                            new ComposedClickable(indication, enabled, focusable, role, onClick, (byte) 0));
        }

        return modifier.then(clickable);
    }

    public static final String arrayToString(Object[] array, int offset, int length, ArrayBackedCollection thisCollection) {
        // Capacity allows three characters per element plus the brackets, so length 4 reserves 14.
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");

        for (int index = 0; index < length; ++index) {
            if (index > 0) {
                builder.append(", ");
            }

            // Reads length elements starting at offset, so offset + length must not exceed the
            // array size.
            Object element = array[offset + index];
            // The identity check keeps a collection that holds itself from printing itself again.
            if (element == thisCollection) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
