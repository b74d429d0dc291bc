/*
 * Hosts content in a system overlay window: initialize() builds the WindowManager, starting layout
 * params and a gesture helper that shares those params and that manager, then showWindow() and
 * hideWindow() add and remove the view while the showing flag tracks whether it is attached.
 * Touches go first to a ZmGestureDetector whose listener is the helper, and the helper's
 * intercepting flag decides whether child views get them. A lazily created LifecycleRegistry
 * follows attach, window visibility and detach, so the view can serve as a LifecycleOwner. On a
 * display size change the window position is clamped back on screen and pushed through
 * updateLayoutParams(). initialize() must run before show, hide, release or touch interception, or
 * the unset fields throw UninitializedPropertyAccessException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.ZmGestureDetector;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public abstract class AbsFloatingWindow extends FrameLayout implements LifecycleOwner, FloatingWindowHost {

   private static final String LOG_TAG = "AbsFloatingWindow";

   private static final int MEASURE_LIMIT = 5000;
   public static final int DEFAULT_MARGIN = 8;
   /**
    * Created on first use by getLifecycle() or by the attach, detach and visibility callbacks, so
    * no registry exists until one of them runs.
    */
   private final Lazy<LifecycleRegistry> lifecycleDelegate$delegate = LazyKt.lazy(() -> new LifecycleRegistry(this));
   private FloatingGestureHelper gestureHelper;
   private ZmGestureDetector gestureDetector;
   private WindowManager windowManager;
   private WindowManager.LayoutParams windowParams;
   /**
    * True only between a successful addView in showWindow() and removal in hideWindow() or
    * release(); it keeps the view from being added twice and from being updated or removed while
    * not attached.
    */
   private boolean showing;
   /**
    * Display size recorded by initialize() or by the last handled configuration change, compared
    * in onConfigurationChanged() to skip changes that keep the same size; null when display
    * metrics could not be read.
    */
   private Size lastDisplaySize;

   public AbsFloatingWindow(Context context) {
      super(context, null, 0);
   }

   /**
    * Gives the real display size in pixels, or null when UiUtils returns no metrics.
    */
   private final Size getCurrentDisplaySize() {
      DisplayMetrics metrics = UiUtils.getRealDisplayMetrics(this.getContext());
      return metrics != null ? new Size(metrics.widthPixels, metrics.heightPixels) : null;
   }

   private final LifecycleRegistry getLifecycleRegistry() {
      return this.lifecycleDelegate$delegate.getValue();
   }

   /**
    * Adds the view once; a call while already showing does nothing. modifyParams, if given, edits
    * the shared windowParams before the add, even when the overlay permission is missing, and
    * without that permission the view is not added and showing stays false.
    */
   public void showWindow(Function1<? super WindowManager.LayoutParams, kotlin.Unit> modifyParams) {
      LogHelper.logFormat("AbsFloatingWindow", BuilderFlagHelper.concat("showWindow() called, isShowing=", this.showing), new Object[0]);
      if (!this.showing) {
         if (modifyParams != null) {
            WindowManager.LayoutParams params = this.windowParams;
            if (params == null) {
               Intrinsics.throwUninitializedPropertyAccessException("windowParams");
               throw null;
            }
            modifyParams.invoke(params);
         }

         if (PermissionUtils.hasDrawOverlaysPermission(this.getContext())) {
            WindowManager manager = this.windowManager;
            if (manager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("windowManager");
               throw null;
            }
            WindowManager.LayoutParams params = this.windowParams;
            if (params == null) {
               Intrinsics.throwUninitializedPropertyAccessException("windowParams");
               throw null;
            }
            manager.addView((View)this, (android.view.ViewGroup.LayoutParams)params);
            this.showing = true;
         }

      }
   }

   /**
    * Calls showWindow(), passing null instead of modifyParams when the lowest bit of mask is set,
    * e.g. mask 1 gives showWindow(null); any non-null marker throws UnsupportedOperationException
    * instead.
    */
   public static void showWindow$default(AbsFloatingWindow window, Function1 modifyParams, int mask, Object marker) {
      if (marker == null) {
         if ((mask & 1) != 0) {
            modifyParams = (Function1)null;
         }

         window.showWindow(modifyParams);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showWindow");
      }

   }

   /**
    * Removes the view with removeViewImmediate, so it is detached before this returns. Nothing
    * happens unless the window is showing and the overlay permission is still held; if the
    * permission has been revoked, showing stays true.
    */
   public void hideWindow() {
      LogHelper.logFormat("AbsFloatingWindow", BuilderFlagHelper.concat("hideWindow() called, isShowing=", this.showing), new Object[0]);
      if (this.showing && PermissionUtils.hasDrawOverlaysPermission(this.getContext())) {
         FloatingGestureHelper helper = this.gestureHelper;
         if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureHelper");
            throw null;
         }
         WindowManager manager = this.windowManager;
         if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
            throw null;
         }
         manager.removeViewImmediate((View)this);
         this.showing = false;
      }

   }

   public void initialize() {
      LogHelper.logFormat("AbsFloatingWindow", "initialize() called", new Object[0]);
      this.showing = false;
      Context context = this.getContext();
      // This manager is stored and later handed to the gesture helper, so the view and the helper
      // act on the same window.
      WindowManager windowService = (WindowManager)context.getSystemService("window");
      WindowManager windowManagerTmp = windowService;
      UiUtils.getScreenWidth(context);
      UiUtils.getScreenHeight(context);
      ZmOsUtils.isAtLeastO();

      this.windowManager = windowManagerTmp;
      Context ctx = this.getContext();
      ctx.getSystemService("window");
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      int displayWidth = UiUtils.getScreenWidth(ctx);
      int displayHeight = UiUtils.getScreenHeight(ctx);
      // The window starts at half the screen width and height, e.g. a 1080 by 2400 screen gives x
      // = 540 and y = 1200.
      params.x = displayWidth / 2;
      params.y = displayHeight / 2;
      params.gravity = 8388659;
      params.format = 1;
      params.width = -2;
      params.height = -2;
      params.flags |= 520;
      // The window type is one of two constant values, chosen by ZmOsUtils.isAtLeastO().
      params.type = ZmOsUtils.isAtLeastO() ? '\u07f6' : 2002;
      this.windowParams = params;
      this.gestureDetector = new ZmGestureDetector(this.getContext());
      Context helperContext = this.getContext();
      WindowManager.LayoutParams currentParams = this.windowParams;
      if (currentParams == null) {
         Intrinsics.throwUninitializedPropertyAccessException("windowParams");
         throw null;
      } else {
         WindowManager currentManager = this.windowManager;
         if (currentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
            throw null;
         } else {
            // The helper gets the very params object and manager this view uses, so any change to
            // those params is seen by both; host points back to this view, and the detector
            // reports its gestures to the helper.
            FloatingGestureHelper helper = new FloatingGestureHelper(helperContext, this, currentParams, currentManager);
            this.gestureHelper = helper;
            helper.host = this;
            ZmGestureDetector detector = this.gestureDetector;
            if (detector != null) {
               detector.setOnGestureListener(helper);
            }

            // Records the starting display size for onConfigurationChanged(); showing is still
            // false here, so the updateLayoutParams() in this class changes nothing and only an
            // override can act.
            this.lastDisplaySize = this.getCurrentDisplaySize();
            this.updateLayoutParams();
         }
      }
   }

   /**
    * Subclasses lay out their content here (after initialize() and on a display size change); a
    * showing window takes the current params.
    */
   @Override
   public void updateLayoutParams() {
      // Pushes windowParams to the window only while showing, since WindowManager.updateViewLayout
      // throws for a view that is not attached.
      if (this.showing) {
         this.windowManager.updateViewLayout((View)this, (android.view.ViewGroup.LayoutParams)this.windowParams);
      }
   }

   @Override
   public boolean isShowing() {
      return this.showing;
   }

   @Override
   public Lifecycle getLifecycle() {
      return (Lifecycle)this.getLifecycleRegistry();
   }

   /**
    * Returns the same value as isShowing(), adding a log line on each call.
    */
   public final boolean isWindowShowing() {
      LogHelper.logFormat("AbsFloatingWindow", BuilderFlagHelper.concat("isWindowShowing() called, isShowing=", this.showing), new Object[0]);
      return this.showing;
   }

   /**
    * Removes the view if it is showing. With the detector cleared, touches fall back to FrameLayout
    * handling, and interception reads only the helper flag.
    */
   public void release() {
      LogHelper.logFormat("AbsFloatingWindow", "release() called", new Object[0]);
      FloatingGestureHelper helper = this.gestureHelper;
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gestureHelper");
         throw null;
      }
      // Unlike hideWindow(), this removes the view without checking the overlay permission, and
      // clears showing in either case.
      if (this.showing) {
         this.windowManager.removeViewImmediate((View)this);
      }
      this.showing = false;
      this.gestureDetector = null;
   }

   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Steps through CREATED to STARTED on attach, so observers added earlier get both
      // transitions in order.
      this.getLifecycleRegistry().setCurrentState(Lifecycle.State.CREATED);
      this.getLifecycleRegistry().setCurrentState(Lifecycle.State.STARTED);
      LogHelper.logFormat("AbsFloatingWindow", "onAttachedToWindow() called, lifecycle currentState=" + this.getLifecycleRegistry().getCurrentState(), new Object[0]);
   }

   /**
    * Acts only when the display width or height differs from lastDisplaySize, or when no size was
    * recorded; it then clamps the window origin so the measured view stays on screen.
    */
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      Size current = this.getCurrentDisplaySize();
      if (current != null) {
         int lastWidth = current.getWidth();
         int lastHeight = current.getHeight();
         Size previous = this.lastDisplaySize;
         if (previous != null && previous.getWidth() == lastWidth) {
            previous = this.lastDisplaySize;
            if (previous != null && previous.getHeight() == lastHeight) {
               return;
            }
         }
         int viewWidth = this.getMeasuredWidth();
         int viewHeigth = this.getMeasuredHeight();
         WindowManager.LayoutParams adjusted;
         // An axis is clamped only when the display is larger than the view on it, which keeps the
         // upper bound of coerceIn at least 1; e.g. a 1080 wide display, a 300 wide view and x =
         // 1200 give x = 780, while x = -20 gives 0.
         if (lastWidth > 0 && lastWidth > viewWidth) {
            adjusted = this.windowParams;
            if (adjusted == null) {
               Intrinsics.throwUninitializedPropertyAccessException("windowParams");
               throw null;
            }
            adjusted.x = RangesKt.coerceIn(adjusted.x, 0, lastWidth - viewWidth);
         }

         if (lastHeight > 0 && lastHeight > viewHeigth) {
            adjusted = this.windowParams;
            if (adjusted == null) {
               Intrinsics.throwUninitializedPropertyAccessException("windowParams");
               throw null;
            }
            adjusted.y = RangesKt.coerceIn(adjusted.y, 0, lastHeight - viewHeigth);
         }

         // The new size is stored before updating, so the next change is compared against it; the
         // clamped position reaches the window only if it is showing.
         this.lastDisplaySize = current;
         adjusted = this.windowParams;
         if (adjusted == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowParams");
            throw null;
         }
         updateLayoutParams();
         LogHelper.log("AbsFloatingWindow", "adjustWindowParam windowParams.x=" + adjusted.x + " windowParams.y=" + adjusted.y
                 + " viewWidth=" + viewWidth + " viewHeigth=" + viewHeigth);
      }

   }

   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Detach sets the lifecycle straight to DESTROYED, whatever state it was in.
      this.getLifecycleRegistry().setCurrentState(Lifecycle.State.DESTROYED);
      LogHelper.logFormat("AbsFloatingWindow", "onDetachedFromWindow() called, lifecycle currentState=" + this.getLifecycleRegistry().getCurrentState(), new Object[0]);
   }

   /**
    * Feeds every event to the detector, even ones that are not intercepted, so gesture tracking
    * sees the whole sequence; the returned intercepting flag lets the helper take a touch away
    * from child views.
    */
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      ZmGestureDetector detector = this.gestureDetector;
      if (detector != null) {
         detector.onTouchEvent(ev);
      }

      FloatingGestureHelper helper = this.gestureHelper;
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gestureHelper");
         throw null;
      } else {
         return helper.intercepting;
      }
   }

   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
   }

   /**
    * Keeps each incoming measure mode but replaces the size with 5000 pixels, so content is
    * measured against that bound instead of the size offered; e.g. an AT_MOST 1080 width spec
    * becomes AT_MOST 5000.
    */
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthSpec = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
      int heightSpec = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
      super.onMeasure(android.view.View.MeasureSpec.makeMeasureSpec(5000, widthSpec), android.view.View.MeasureSpec.makeMeasureSpec(5000, heightSpec));
   }

   /**
    * The detector gets first claim on each touch; only events it does not consume reach
    * FrameLayout's handling.
    */
   public boolean onTouchEvent(MotionEvent event) {
      ZmGestureDetector detector = this.gestureDetector;
      if (detector != null && detector.onTouchEvent(event)) {
         return true;
      } else {
         boolean handled = super.onTouchEvent(event);
         return handled;
      }
   }

   /**
    * Maps window visibility to lifecycle events: 0 resumes, 4 or 8 pause and then stop in that
    * order, and any other value changes nothing and logs nothing.
    */
   public void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      LifecycleRegistry registry;
      StringBuilder message;
      LifecycleRegistry currentRegistry;
      switch(visibility) {
      case 0:
         this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
         message = new StringBuilder((new StringBuilder("onWindowVisibilityChanged() called, visibility=")).append(visibility).append(", lifecycle currentState=").toString());
         currentRegistry = this.getLifecycleRegistry();
         LogHelper.logFormat("AbsFloatingWindow", message.append(currentRegistry.getCurrentState()).toString(), new Object[0]);
         break;
      case 1:
      case 2:
      case 3:
      default:
         return;
      case 4:
      case 8:
         registry = this.getLifecycleRegistry();
         registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
         currentRegistry = this.getLifecycleRegistry();
         currentRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
         message = new StringBuilder((new StringBuilder("onWindowVisibilityChanged() called, visibility=")).append(visibility).append(", lifecycle currentState=").toString());
         registry = this.getLifecycleRegistry();
         LogHelper.logFormat("AbsFloatingWindow", message.append(registry.getCurrentState()).toString(), new Object[0]);
      }

   }
}
