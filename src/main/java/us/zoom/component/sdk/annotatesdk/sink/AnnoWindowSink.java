/*
 * Fans annotation window events out to WindowSinkObserver instances through the AnnoSinkDispatcher
 * base class, using one shared instance created when the class is initialized. Each public method
 * is a one-line relay that wraps its arguments in a lambda for dispatchToObservers, which invokes
 * the like-named observer callback. Nothing is logged, validated or stored here, so call order and
 * the meaning of the arguments are left to callers and observers.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import us.zoom.component.sdk.annotatesdk.api.AnnoSink;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSinkObserver;
import us.zoom.component.sdk.annotatesdk.control.AnnoSinkDispatcher;

public class AnnoWindowSink extends AnnoSinkDispatcher<WindowSinkObserver>
    implements AnnoSink<WindowSinkObserver> {

  private static final AnnoWindowSink sInstance = new AnnoWindowSink();
  
  public AnnoWindowSink() {
    super("AnnoWindowSink");
  }

  public static AnnoWindowSink getInstance() {
    return sInstance;
  }

  /**
   * Geometry goes through as four separate ints in the order x, y, width, height; keep that order
   * if the observer signature changes.
   */
  public void setAnnoWindowFrame(int confInstType, long window, int windowX, int windowY, int windowWidth, int windowHeight) {
    dispatchToObservers(sink -> sink.onSetAnnoWindowFrame(confInstType, window, windowX, windowY, windowWidth, windowHeight));
  }

  /**
   * Sends the given position with the begin call; the matching textBoxEndEditing carries only the
   * conference type and window.
   */
  public void textBoxBegingEditing(int confInstType, long window, int windowX, int windowY) {
    dispatchToObservers(sink -> sink.onTextBoxBeginEditing(confInstType, window, windowX, windowY));
  }

  public void textBoxEndEditing(int confInstType, long window) {
    dispatchToObservers(sink -> sink.onTextBoxEndEditing(confInstType, window));
  }

  public void updatePickStatus(int confInstType, long window, boolean isShow) {
    dispatchToObservers(sink -> sink.onUpdatePickStatus(confInstType, window, isShow));
  }

  /**
   * The scale factor has no range check, so zero or negative values reach observers as given.
   */
  public void updateScreenDpiScale(int confInstType, long window, float screenDpiScale) {
    dispatchToObservers(sink -> sink.onUpdateScreenDpiScale(confInstType, window, screenDpiScale));
  }
}
