package us.zoom.zmsg.tempbean;

/**
 * How a message card sits in its message: whether a link preview follows it directly (the card
 * then drops its bottom border and joins the preview).
 */
public class CardInfo {

    private final boolean hasLinkPreviewWithoutBottomMargin;

    public CardInfo(boolean hasLinkPreviewWithoutBottomMargin) {
        this.hasLinkPreviewWithoutBottomMargin = hasLinkPreviewWithoutBottomMargin;
    }

    public boolean getHasLinkPreviewWithoutBottomMargin() {
        return hasLinkPreviewWithoutBottomMargin;
    }
}
