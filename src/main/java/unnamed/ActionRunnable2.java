package unnamed;

import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionRunnable2 implements Runnable {
   public final byte id;

   public ActionRunnable2(Object dispatcher, long value, String name) {
      this.id = 11;
   }

   private final void doNothing() {
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 2:
         break;
      case 11:
         throw null;
      case 12: {
         WeakReference reference = DashboardActivity.activityRef;
         try {
            Thread.sleep(2000L);
         } catch (Exception e) {
            // an interrupted wait only shortens the delay before the process ends
         }

         android.os.Process.killProcess(android.os.Process.myPid());
         break;
      }
      case 13: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.scheduleMiniControls();
            }
         }
         break;
      }
      case 14: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.scheduleMiniControls();
            }
         }
         break;
      }
      case 15: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 16: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 17: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 18: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 19: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.scheduleMiniControls();
            }
         }
         break;
      }
      case 20: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.scheduleMiniControls();
            }
         }
         break;
      }
      case 21: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 22: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      case 23: {
         Reference reference = ZoomMeetingActivity.currentActivityRef;
         if (reference != null) {
            ZoomMeetingActivity activity = (ZoomMeetingActivity)reference.get();
            if (activity != null) {
               activity.hideAppsAndContent();
            }
         }
         break;
      }
      }

   }

   public ActionRunnable2(byte id) {
      this.id = id;
   }
}
