/*
 * Keeps a table of indicator items keyed by iid and tells registered InMeetingIndicatorListener
 * instances when items arrive or are removed. The constructor subscribes to conference UI events,
 * and each handler posts its work to the main thread, so within this class indicatorHandlers is
 * read and changed only on that thread. A tab-received event creates and announces an entry, an
 * app-status event updates it, and a tab-deleted event hides, announces, releases and removes it.
 * A conference status result of 1 hides every panel and empties the table.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import unnamed.ListUtils;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.MeetingState;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.InMeetingIndicatorController;

public class InMeetingIndicatorControllerImpl implements InMeetingIndicatorController {
   private static final String TAG = "InMeetingIndicatorControllerImpl";
   private final ListenerRegistry listeners = new ListenerRegistry();
   /**
    * Holds at most one handler per iid; a second tab-received event for the same iid is logged and
    * ignored, and listeners are not told about it again.
    */
   private final Map<String, mInRequestPermission> indicatorHandlers = new HashMap<>();

   public InMeetingIndicatorControllerImpl() {
      SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
         @Override
         public boolean onConfStatusChanged2(int result, long wParam) {
            MainThreadPoster.getMainHandler().post(new Runnable() {
               @Override
               public void run() {
                  if (result == 1) {
                     for (String key : InMeetingIndicatorControllerImpl.this.indicatorHandlers.keySet()) {
                        mInRequestPermission handler = InMeetingIndicatorControllerImpl.this.indicatorHandlers.get(key);
                        if (handler != null) {
                           handler.hideIndicatorPanel();
                        }
                     }

                     // The map is cleared after the loop because removing entries while iterating
                     // a HashMap keySet would throw ConcurrentModificationException. On this path
                     // each entry only gets hideIndicatorPanel.
                     InMeetingIndicatorControllerImpl.this.indicatorHandlers.clear();
                  }

               }
            });
            // Returns false whatever the result, after only scheduling the work.
            return false;
         }

         @Override
         public void onIndicatorTabReceived(final String iid, final String tabName, final String appId) {
            // The initialization check runs on the calling thread before posting, so an event that
            // arrives before initialization is discarded rather than queued.
            if (MeetingState.isInitialized()) {
               MainThreadPoster.getMainHandler().post(new Runnable() {
                  @Override
                  public void run() {
                     mInRequestPermission oldHandler = InMeetingIndicatorControllerImpl.this.indicatorHandlers.get(iid);
                     if (oldHandler != null) {
                        LogHelper.error("InMeetingIndicatorControllerImpl", ListUtils.concat("onIndicatorTabReceived has posted for: ", iid));
                     } else {
                        mInRequestPermission newHandler = new mInRequestPermission(iid, tabName, appId);
                        InMeetingIndicatorControllerImpl.this.indicatorHandlers.put(iid, newHandler);
                        // Listeners receive the handler only after it is stored, so a later status
                        // or delete event for the same iid, posted to the same thread, finds it.
                        ListenerArrayProvider[] tmp = InMeetingIndicatorControllerImpl.this.listeners.getAll();
                        for (ListenerArrayProvider listener : tmp) {
                           if (listener instanceof InMeetingIndicatorController.InMeetingIndicatorListener) {
                              ((InMeetingIndicatorController.InMeetingIndicatorListener)listener).onIndicatorItemReceived(newHandler);
                           }
                        }

                     }
                  }
               });
            }
         }

         @Override
         public void onIndicatorAppStatusUpdated(final String iid) {
            if (MeetingState.isInitialized()) {
               MainThreadPoster.getMainHandler().post(new Runnable() {
                  @Override
                  public void run() {
                     mInRequestPermission handler = InMeetingIndicatorControllerImpl.this.indicatorHandlers.get(iid);
                     if (handler == null) {
                        LogHelper.error("InMeetingIndicatorControllerImpl", "onIndicatorAppStatusUpdated fail for null handler: " + iid);
                     } else {
                        handler.updateAppStatus();
                     }
                  }
               });
            }
         }

         @Override
         public void onIndicatorTabDeleted(final String iid) {
            if (MeetingState.isInitialized()) {
               MainThreadPoster.getMainHandler().post(new Runnable() {
                  @Override
                  public void run() {
                     mInRequestPermission handler = InMeetingIndicatorControllerImpl.this.indicatorHandlers.get(iid);
                     if (handler == null) {
                        LogHelper.error("InMeetingIndicatorControllerImpl", "onIndicatorTabDeleted post fail for null handler: " + iid);
                     } else {
                        // Listeners hear of the removal before release is called and before the
                        // entry leaves the map, so the handler they receive is still live.
                        handler.hideIndicatorPanel();
                        ListenerArrayProvider[] tmp = InMeetingIndicatorControllerImpl.this.listeners.getAll();
                        for (ListenerArrayProvider listener : tmp) {
                           if (listener instanceof InMeetingIndicatorController.InMeetingIndicatorListener) {
                              ((InMeetingIndicatorController.InMeetingIndicatorListener)listener).onIndicatorItemRemoved(handler);
                           }
                        }

                        handler.release();
                        InMeetingIndicatorControllerImpl.this.indicatorHandlers.remove(iid);
                     }
                  }
               });
            }
         }
      });
   }

   @Override
   public void addListener(InMeetingIndicatorController.InMeetingIndicatorListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public void removeListener(InMeetingIndicatorController.InMeetingIndicatorListener listener) {
      this.listeners.remove(listener);
   }
}
