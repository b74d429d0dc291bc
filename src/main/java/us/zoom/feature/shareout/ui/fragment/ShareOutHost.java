package us.zoom.feature.shareout.ui.fragment;

/**
 * What the share-out UI asks the screen that hosts it (the annotation side): whether to keep the
 * share content from being blended into the sent frame, and whether to keep a back press for itself.
 */
public interface ShareOutHost {
    boolean shouldInterruptBlendShareContent();

    boolean shouldInterruptGoBack();
}
