package us.zoom.prism.bottomsheet;

/**
 * Texts a bottom sheet announces to accessibility services when its state changes.
 */
public interface BottomSheetAccessibilityStrings {
    String getCollapsedDescription();

    String getExpandedDescription();

    String getHalfExpandedDescription();

    String getHiddenDescription();
}
