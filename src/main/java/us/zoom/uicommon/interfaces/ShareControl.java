package us.zoom.uicommon.interfaces;

/**
 * A shared content view the presenter can pan and zoom from the on-screen control buttons: each
 * can* check says whether the matching move is possible now.
 */
public interface ShareControl {
    boolean canMoveLeft();

    boolean canMoveRight();

    boolean canMoveUp();

    boolean canMoveDown();

    boolean canZoomIn();

    boolean canZoomOut();

    void moveLeft();

    void moveRight();

    void up();

    void moveDown();

    void zoomIn();

    void zoomOut();
}
