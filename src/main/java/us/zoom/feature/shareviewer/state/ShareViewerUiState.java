package us.zoom.feature.shareviewer.state;

/**
 * The share viewer's UI state holder. The viewer keeps no UI state of its own; the share source's
 * states carry the displayed subscription.
 */
public final class ShareViewerUiState {
}
