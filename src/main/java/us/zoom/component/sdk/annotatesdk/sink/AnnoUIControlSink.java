/*
 * Relays annotation UI control events to UIControlSinkObserver instances through the
 * AnnoSinkDispatcher base class, with one shared instance available from getInstance. Each relay
 * method logs its arguments and then hands a lambda to dispatchToObservers, which calls the
 * matching observer callback with the same arguments.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import us.zoom.component.sdk.annotatesdk.api.AnnoSink;
import us.zoom.component.sdk.annotatesdk.api.sink.UIControlSinkObserver;
import us.zoom.component.sdk.annotatesdk.control.AnnoSinkDispatcher;
import us.zoom.core.helper.LogHelper;

public class AnnoUIControlSink extends AnnoSinkDispatcher<UIControlSinkObserver> implements AnnoSink<UIControlSinkObserver> {

  private static final String TAG = "AnnoUIControlSink";
  /**
   * Created when the class is initialized, so getInstance returns the same object on every call;
   * the public constructor still allows separate instances.
   */
  private static final AnnoUIControlSink sInstance = new AnnoUIControlSink();
  
  public AnnoUIControlSink() {
    super(TAG);
  }

  public static AnnoUIControlSink getInstance() {
    return sInstance;
  }

  /**
   * Only the two ids are logged; the byte array is handed to observers as the same reference, with
   * no length check.
   */
  private void notifyEvents(int confInstType, long renderViewHandle, byte[] data) {
    LogHelper.e(TAG, "notifyEvents: confInstType:%s, renderViewHandle:%s", confInstType, renderViewHandle);
    dispatchToObservers(sink -> sink.onNotifyEvents(confInstType, renderViewHandle, data));
  }

  /**
   * Passes the toolbar view handle, the render view handle and the conference instance type to
   * each observer's onSetAnnoToolHandle.
   */
  private void setAnnoToolHandle(int confInstType, long renderViewHandle, long toolbarViewHandle) {
    LogHelper.e(TAG, "setAnnoToolHandle: confInstType:%s, renderViewHandle:%s, toolbarViewHandle:%s",
        confInstType, renderViewHandle, toolbarViewHandle);
    dispatchToObservers(sink -> sink.onSetAnnoToolHandle(confInstType, renderViewHandle, toolbarViewHandle));
  }
}
