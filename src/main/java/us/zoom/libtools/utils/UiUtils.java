/*
 * Static helpers for Android UI work: reading screen size, density and configuration, converting
 * between dp, sp and px, opening links in other apps or a browser, styling windows, dialogs and
 * views, and sizing bitmaps. Most helpers keep no state and read either the Context they are given
 * or the app context from AppContextProvider. The one shared state is the proximity wake lock. The
 * two synchronized start and stop methods create, hold and drop it; start does nothing while a
 * lock is held, and only stop releases it. Two nested helpers attach behavior to a view: a touch
 * listener that dims it while pressed, and a Handler that turns clicking back on after a delay.
 */
package us.zoom.libtools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.core.view.DisplayCutoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ListUtils;
import androidx.core.view.ViewCompat;
import unnamed.MessageFormatter;
import unnamed.BundleFactory;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.ColorUtils;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.prism.extension.ContextUtils;

public class UiUtils {
  /**
   * Suffix that appendSuffix joins onto a non-empty string.
   */
  public static final String SUFFIX = ".atall";
  private static final String TAG = "ZmUIUtils";
  /**
   * Shared by the start and stop wake lock methods, which both synchronize on the class; null
   * before the first start and after each stop.
   */
  private static PowerManager.WakeLock proximityWakeLock;

  /**
   * dp value that getDefaultDp converts to pixels.
   */
  private static final float DEFAULT_DP = 5f;

  /**
   * Holder of four edges; only the four-argument constructor sets them, so the no-argument one
   * leaves all four at 0.
   */
  public static class Bounds {
    private int top;
    private int right;
    private int left;
    private int bottom;

    public Bounds(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    public Bounds() {}

    public int getTop() {
      return this.top;
    }

    public int getRight() {
      return this.right;
    }

    public int getLeft() {
      return this.left;
    }

    public int getBottom() {
      return this.bottom;
    }
  }

  /**
   * A null context or a missing package manager gives false, so callers treat an unknown state as
   * no telephony.
   */
  public static boolean hasTelephony(Context context) {
    if (context == null) {
      return false;
    }
    PackageManager pm = context.getPackageManager();
    if (pm == null) {
      return false;
    } else {
      return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
  }

  /** A device that can't take phone calls skips the check for users who joined by phone. */
  public static boolean shouldSkipCallinCheck(Context context) {
    return !hasTelephony(context);
  }

  /**
   * Any orientation other than portrait, including undefined, gives false.
   */
  public static boolean isPortrait(Context context) {
    return context.getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT;
  }

  public static boolean isKeyguardLocked(Context context) {
    KeyguardManager keyguardManager =
        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    return keyguardManager != null && keyguardManager.isKeyguardLocked();
  }

  /**
   * Masks the size class out of screenLayout; large and xlarge both pass, so this and
   * isSmallScreen always give opposite answers for the same configuration.
   */
  public static boolean isLargeScreen(Context context) {
    return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /** The screen is phone sized: its size class is below large. */
  public static boolean isSmallScreen(Context context) {
    return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
        < Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * Only xlarge passes, so a large tablet gives false here but true in isLargeScreen.
   */
  public static boolean isXLargeScreen(Context context) {
    return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
        >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
  }

  /**
   * Creates and acquires a wake lock that turns the screen off while the proximity sensor is
   * covered. It returns early while the current lock is held, so repeated calls do not stack
   * locks; a lock that exists but is no longer held is replaced. Any exception is logged and
   * swallowed, which can leave the field set to a lock that is not held.
   */
  public static synchronized void startProximityScreenOffWakeLock(Context context) {
    LogHelper.d(TAG, "[startProximityScreenOffWakeLock]");
    if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
      return;
    }
    try {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      if (pm == null) {
        return;
      }
      // The tag is the class name plus a fixed suffix. acquire takes no timeout, so the lock stays
      // held until stopProximityScreenOffWakeLock releases it.
      proximityWakeLock =
          pm.newWakeLock(
              PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
              UiUtils.class.getName() + ":proximitiy");
      if (proximityWakeLock != null) {
        proximityWakeLock.acquire();
      }
    } catch (Exception e) {
      LogHelper.e(TAG, e, "startProximityScreenOffWakeLock failure");
    }
  }

  /**
   * True only while a lock exists and is held; after stop, which nulls the field, this is false.
   */
  public static boolean isProximityWakeLockHeld() {
    return proximityWakeLock != null && proximityWakeLock.isHeld();
  }

  /**
   * Only a direct Activity context has a window here; a wrapped context gives null, so
   * setStatusBarColor then does nothing.
   */
  private static Window getWindow(Context context) {
    if (context instanceof Activity) {
      return ((Activity) context).getWindow();
    }
    return null;
  }

  /**
   * Tries to hand an http or https URI to an installed app other than this one. It lists the
   * activities that can view testUri and, for each one from another package, starts a view intent
   * with the real URI aimed at that package; the first start that ActivityUtils reports as
   * successful returns true. Other schemes, no match, or every start failing give false.
   */
  public static boolean openAppLinkUrl(Activity context, Uri uri, boolean argSkipOpenUrl) {
    String scheme = uri.getScheme();
    LogHelper.i(TAG, "openAppLinkUrl, uri==" + uri + " scheme==" + scheme + " expandTheRange=" + argSkipOpenUrl);
    if ((scheme != null)
        && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))) {

      String zoomPackageName = context.getPackageName();
      String pkgName = "";

      LogHelper.i(TAG, ListUtils.concat("openAppLinkUrl, zoomPackageName==", zoomPackageName));

      Uri testUri = (argSkipOpenUrl) ? Uri.parse(scheme + "://") : uri;

      for (ResolveInfo info :
          BroadcastUtils.queryIntentActivities(
              context, new Intent(Intent.ACTION_VIEW, testUri))) {
        pkgName = info.activityInfo.packageName;

        // Skips this app's own activities so the link does not loop back into it; an exception
        // from one candidate is logged and the loop moves on to the next.
        if (!Objects.equals(pkgName, zoomPackageName)) {
          LogHelper.i(TAG, ListUtils.concat("openAppLinkUrl, pkgName==", pkgName));
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setPackage(pkgName);
          try {
            if (ActivityUtils.startActivity(context, intent)) {
              return true;
            }
          } catch (Exception ex) {
            LogHelper.e(TAG, ex, "openAppLinkUrl failure");
          }
        }
      }
    }
    return false;
  }

  /**
   * Only the exact Color.TRANSPARENT value is excluded; every other color is judged on luminance
   * above 0.5. For example, white gives 1.0 and is light, while mid gray 0x808080 gives about 0.22
   * and is not.
   */
  public static boolean isLightColor(int color) {
    return (color != Color.TRANSPARENT) && (ColorUtils.calculateLuminance(color) > 0.5);
  }

  /**
   * Width times height of the area getSize reports for the default display, which can leave out
   * system bars; for example 1080 by 2340 gives 2527200. A null context or no window manager gives
   * 0.
   */
  public static int getScreenArea(@Nullable Context context) {
    if (context == null) {
      return 0;
    }
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    int width;
    int height;

    // When the OS check passes, the size comes from getSize; otherwise it comes from the older
    // width and height getters.
    if (ZmOsUtils.isAtLeastICS_MR1()) {
      Point pt = new Point();
      //借助Point获取屏幕尺寸
      display.getSize(pt);
      width = pt.x;
      height = pt.y;
    } else {
      //兼容旧版本
      width = display.getWidth();
      height = display.getHeight();
    }
    return width * height;
  }

  /**
   * Height from getSize, which can be less than the full panel height that getRealScreenHeight
   * reports; 0 when there is no window manager.
   */
  public static int getScreenHeight(@Nullable Context context) {
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    int height;
    if (ZmOsUtils.isAtLeastICS_MR1()) {
      Point pt = new Point();
      //借助Point获取屏幕尺寸
      display.getSize(pt);
      height = pt.y;
    } else {
      //兼容旧版本
      height = display.getHeight();
    }
    return height;
  }

  /**
   * Makes the view unclickable and schedules clicking to return after 500 ms, which blocks quick
   * repeat taps. The view is held only weakly while it waits.
   */
  public static void disableClickTemporarily(View v) {
    if (v == null) {
      return;
    }
    v.setClickable(false);
    DelayedClickEnabler.scheduleEnable(v);
  }

  /**
   * Unwraps ContextWrapper layers until it reaches an Activity; any other base context falls back
   * to the display height.
   */
  public static int getContentHeight(@NonNull Context context) {
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      //获取原始上下文
      context = ((ContextWrapper) context).getBaseContext();
    }

    if (!(context instanceof Activity)) {
      return UiUtils.getScreenHeight(context);
    }
    Window window = ((Activity) context).getWindow();
    //获取顶部视图
    View decorView = window.getDecorView();
    if (!(decorView instanceof ViewGroup)) {
      return getScreenHeight(context);
    }
    //顶层view 是ViewGroup类型的
    ViewGroup topView = (ViewGroup) decorView;
    // sum the heights of the children that don't hold the content view
    int calculatedHeight = 0;
    // Subtracts from the decor height every child that does not contain android.R.id.content. For
    // example, a 2340 px decor with a 63 px child beside the content child gives 2277.
    for (int index = 0, count = topView.getChildCount(); index < count; index++) {
      View childView = topView.getChildAt(index);
      if (childView.findViewById(android.R.id.content) == null) {
        calculatedHeight += childView.getHeight();
      }
    }
    return decorView.getHeight() - calculatedHeight;
  }

  public static int getOrientation(@NonNull Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return configuration.orientation;
  }

  /**
   * scaledDensity includes the user's font scale. Adding 0.5 before truncating rounds the result:
   * 14 sp at 2.625 gives (int) 37.25 = 37. Without an app context the sp value is returned,
   * truncated.
   */
  public static int spToPx(float spValue) {
    final Context appContext = AppContextProvider.getAppContext();
    if (appContext == null) {
      return (int) spValue;
    }
    final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * scale + 0.5f);
  }

  /**
   * Only a direct Activity context is checked; a view whose context wraps an Activity gives false.
   */
  public static boolean isActivityDestroyed(View view) {
    Context context = view.getContext();
    if (context == null) {
      return false;
    } else if (context instanceof Activity) {
      return ((Activity) context).isDestroyed();
    } else {
      return false;
    }
  }

  /**
   * Inverse of spToPxWithContext, without rounding: 42 px at scaledDensity 3.0 gives 14.0. A null
   * context returns the pixels unchanged.
   */
  public static float pxToSp(Context context, int pxValue) {
    if (context == null) {
      return (float) pxValue;
    } else {
      final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
      return (float) pxValue / fontScale;
    }
  }

  public static int spToPxWithContext(Context context, float spValue) {
    if (context == null) {
      return (int) spValue;
    } else {
      final float scale = context.getResources().getDisplayMetrics().scaledDensity;
      return (int) (spValue * scale + 0.5f);
    }
  }

  /**
   * 0 for a null context; otherwise, for example, 480 on an xxhdpi screen.
   */
  public static int getDensityDpi(Context context) {
    if (context == null) {
      return 0;
    } else {
      return context.getResources().getDisplayMetrics().densityDpi;
    }
  }

  /** How far, in pixels, a finger must slide over the content to count as a swipe (24 dp). */
  public static int getSwipeThreshold(Context context) {
    return dpToPxWithContext(context, 24);
  }

  /**
   * Scales smallestScreenWidthDp by percent, then converts it to pixels. For example, 360 dp at
   * 0.5 gives 180 dp, which is 540 px at density 3.0.
   */
  public static int getScaledSmallestWidthPx(Context context, float percent) {
    float smallestScreenWidthDp =
        context.getResources().getConfiguration().smallestScreenWidthDp * percent;
    return dpToPxWithContext(context, smallestScreenWidthDp);
  }

  /** The given share of the screen's width, in pixels: 0.9f of a 1080 px wide screen is 972. */
  public static int getDisplayWidthByRatio(Context context, float ratio) {
    return (int) (getScreenWidth(context) * ratio);
  }

  /**
   * UNSPECIFIED in both directions lets the view report its preferred size with no limit from a
   * parent. This overwrites the view's previous measured size.
   */
  public static int measureHeight(View view) {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    return view.getMeasuredHeight();
  }

  public static int measureWidth(View view) {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    return view.getMeasuredWidth();
  }

  /**
   * Returns the view lifecycle owner's Lifecycle only when it is a LifecycleRegistry; otherwise it
   * returns null. A null owner is reported, and an IllegalStateException is reported and
   * swallowed; both give null. When the fragment has no view, the owner is the fragment itself, so
   * the fragment's own lifecycle is used.
   */
  public static LifecycleRegistry getViewLifecycleRegistry(Fragment fragment) {
    try {
      LifecycleOwner owner = getViewLifecycleOwner(fragment);
      if (owner == null) {
        ErrorReporter.reportNullPointer("getFragmentViewLifecycleRegistry");
        return null;
      } else {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle instanceof LifecycleRegistry) {
          return (LifecycleRegistry) lifecycle;
        }
      }
    } catch (IllegalStateException e) {
      ErrorReporter.reportThrowable(e);
    }
    return null;
  }

  /**
   * Reads the application context's display metrics, not those of the passed context.
   */
  public static int getScreenHeightPixels(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * getRealSize covers the whole display, including areas such as system bars that getSize leaves
   * out; 0 when there is no window manager.
   */
  public static int getRealScreenHeight(Context context) {
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    int height;
    if (ZmOsUtils.isAtLeastICS_MR1()) {
      Point pt = new Point();
      //借助Point获取屏幕尺寸
      display.getRealSize(pt);
      height = pt.y;
    } else {
      //兼容旧版本
      height = display.getHeight();
    }
    return height;
  }

  /**
   * Full display width from getRealSize, with the same fallback and 0 result as
   * getRealScreenHeight.
   */
  public static int getRealScreenWidth(Context context) {
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    int width;
    if (ZmOsUtils.isAtLeastICS_MR1()) {
      Point pt = new Point();
      //借助Point获取屏幕尺寸
      display.getRealSize(pt);
      width = pt.x;
    } else {
      //兼容旧版本
      width = display.getWidth();
    }
    return width;
  }

  /**
   * Returns a new Point from getSize on each call, so callers may change it. A null context or no
   * window manager gives null.
   */
  @Nullable
  public static Point getScreenSize(@Nullable Context context) {
    if (context == null) {
      return null;
    }
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return null;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    Point pt = new Point();
    //借助Point获取屏幕尺寸
    display.getSize(pt);
    return pt;
  }

  /**
   * The longer side of the real display, so the result is the same in either orientation; for
   * example 2340 for a 1080 by 2340 panel.
   */
  public static int getMaxRealScreenSize(Context context) {
    return Math.max(UiUtils.getRealScreenHeight(context), UiUtils.getRealScreenWidth(context));
  }

  /**
   * The shorter side of the getSize area, in dp: 1080 px at density 3.0 gives 360.0.
   */
  public static float getScreenMinDp(Context context) {
    final int minPx = Math.min(UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(context));
    return UiUtils.pxToDp(context, minPx);
  }

  public static int getScreenWidth(Context context) {
    //獲取WindowManager
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    //通過WindowManager獲取
    Display display = windowManager.getDefaultDisplay();
    int width;
    if (ZmOsUtils.isAtLeastICS_MR1()) {
      Point pt = new Point();
      //借助Point获取屏幕尺寸
      display.getSize(pt);
      width = pt.x;
    } else {
      //兼容旧版本
      width = display.getWidth();
    }
    return width;
  }

  /**
   * The longer side from the application context's display metrics; getMinScreenPixels gives the
   * shorter side.
   */
  public static int getMaxScreenPixels(Context context) {
    return Math.max(getScreenHeightPixels(context), getScreenWidthPixels(context));
  }

  public static int getScreenWidthPixels(Context context) {
    return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
  }

  public static boolean isSupported() {
    return true;
  }

  public static float getScreenWidthDp(Context context) {
    return UiUtils.pxToDp(context, getScreenWidth(context));
  }

  public static int getMinScreenPixels(Context context) {
    return Math.min(getScreenHeightPixels(context), getScreenWidthPixels(context));
  }

  /**
   * Checks from the largest class down, so each class maps to its own name; undefined and small
   * both give small.
   */
  public static String getScreenSizeName(Context context) {
    int screenSize =
        context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK;
    if (screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      return "xlarge";
    }
    if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
      return "large";
    }
    if (screenSize >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
      return "normal";
    }
    return "small";
  }

  /**
   * A quarter of the screen height, for example 585 for 2340. When the height is 0, as happens
   * with no window manager, it falls back to 640.
   */
  public static int getMaxImageHeight(Context context) {
    int height = getScreenHeight(context) / 4;
    if (height <= 0) {
      height = 640;
    }
    return height;
  }

  /**
   * A third of the screen width, for example 360 for 1080; 480 when that comes to 0.
   */
  public static int getMaxImageWidth(Context context) {
    int width = getScreenWidth(context) / 3;
    if (width <= 0) {
      width = 480;
    }
    return width;
  }

  /**
   * 5 dp in pixels, rounded to a whole number and then widened to float: at density 3.0 it gives
   * 15.0.
   */
  public static float getDefaultDp(Context context) {
    return UiUtils.dpToPxWithContext(context, DEFAULT_DP);
  }

  /**
   * Compares only the night bits of uiMode, so an undefined night mode counts as not night.
   */
  public static boolean isNightMode(Context context) {
    int nightModeFlags =
        context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * Only a FragmentActivity on a version that passes isAtLeastN is asked; every other case gives
   * false.
   */
  public static boolean isInMultiWindowMode(Context context) {
    if (!(context instanceof FragmentActivity)) {
      return false;
    }
    if (!ZmOsUtils.isAtLeastN()) {
      return false;
    }
    FragmentActivity activity = (FragmentActivity) context;
    return activity.isInMultiWindowMode();
  }

  public static boolean isLandscape(Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    int orientation = configuration.orientation;
    return orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public static float getScreenHeightDp(Context context) {
    return UiUtils.pxToDp(context, getScreenHeight(context));
  }

  /**
   * The same night-bit test as isNightMode, made on the app context; false when there is no app
   * context or no resources.
   */
  public static boolean isDarkMode() {
    final Context appContext = AppContextProvider.getAppContext();
    return appContext != null
        && appContext.getResources() != null
        && (appContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES;
  }

  /**
   * Adding 0.5 before truncating rounds the result: 10 dp at 2.625 gives (int) 26.75 = 26. Without
   * an app context the dp value is returned, truncated.
   */
  public static int dpToPx(float dpValue) {
    final Context appContext = AppContextProvider.getAppContext();
    if (appContext == null) {
      return (int) dpValue;
    }
    final float scale = appContext.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  public static int dpToPxWithContext(Context context, float dpValue) {
    if (context == null) {
      return (int) dpValue;
    } else {
      final float scale = context.getResources().getDisplayMetrics().density;
      return (int) (dpValue * scale + 0.5f);
    }
  }

  /**
   * No rounding: 1080 px at density 3.0 gives 360.0. A null context returns the pixels unchanged.
   */
  public static float pxToDp(Context context, int pxValue) {
    if (context == null) {
      return (float) pxValue;
    } else {
      final float scale = context.getResources().getDisplayMetrics().density;
      return (float) pxValue / scale;
    }
  }

  /**
   * Checks only the FLAG_FULLSCREEN window flag; bars hidden by any other means are not seen here.
   */
  public static boolean isFullScreen(Activity activity) {
    if (activity == null) return false;
    int flag = activity.getWindow().getAttributes().flags;
    return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
  }

  public static boolean openUrl(Context context, String uri) {
    if (uri == null || uri.length() == 0) {
      return false;
    }
    try {
      String scheme = Uri.parse(uri).getScheme();
      if (StringUtils.isEmptyOrNull(scheme)) {
        uri = "https://" + uri;
      } else {
        uri = scheme.toLowerCase() + uri.substring(scheme.length());
      }
      Uri uriTemp = Uri.parse(uri);
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setData(uriTemp);
      ActivityUtils.startActivityFromContext(context, intent);
    } catch (Exception e) {
      LogHelper.e(TAG, "cannot open URL url=%s", uri);
      return false;
    }
    return true;
  }

  /**
   * Real metrics of the default display, covering system bar areas; null when the display service
   * or the display is missing.
   */
  public static DisplayMetrics getRealDisplayMetrics(@NonNull Context context) {
    DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    if (mDisplayManager == null) {
      return null;
    }
    Display displays = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
    if (displays == null) {
      return null;
    }
    DisplayMetrics dm = new DisplayMetrics();
    displays.getRealMetrics(dm);
    return dm;
  }

  /**
   * First tries apps that handle this exact link. If none opens it, it falls back to any other app
   * that handles the link's scheme.
   */
  public static void openUri(Activity ctx, Uri uri) {
    if (!openAppLinkUrl(ctx, uri, false)) {
      openAppLinkUrl(ctx, uri, true);
    }
  }

  /**
   * Keeps alpha and subtracts each RGB channel from its maximum: 0xFF336699 gives 0xFFCC9966. Each
   * masked channel is at most its mask, so no subtraction borrows from the next channel.
   */
  public static int invertColor(int color) {
    return (color & 0xFF000000) | (0xFF0000 - (color & 0xFF0000)) | (0xFF00 - (color & 0xFF00))
      | (0xFF - (color & 0xFF));
  }

  /**
   * Registers the listener at normal rate for the default proximity sensor on the app context's
   * SensorManager. It does nothing when the app context, the manager or the sensor is missing, and
   * any exception is logged.
   */
  public static void startMonitorProximity(SensorEventListener listener) {
    try {
      Context context = AppContextProvider.getAppContext();
      if (context == null) return;

      SensorManager sensorMgr =
          (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      if (sensorMgr == null) {
        return;
      }

      Sensor mProximity = sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);
      if (mProximity == null) return;

      sensorMgr.registerListener(listener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    } catch (Exception e) {
      LogHelper.w(TAG, e, "startMonitorProximity exception");
    }
  }

  /**
   * Unregisters the listener from every sensor on that manager, undoing startMonitorProximity.
   */
  public static void stopMonitorProximity(SensorEventListener listener) {
    try {
      Context context = AppContextProvider.getAppContext();
      if (context == null) {
        return;
      }
      SensorManager sensorMgr =
          (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      if (sensorMgr == null) {
        return;
      }
      sensorMgr.unregisterListener(listener);
    } catch (Exception e) {
      LogHelper.w(TAG, e, "stopMonitorProximity exception");
    }
  }

  /**
   * Releases and then nulls the shared lock, so the next start creates a fresh one; the field is
   * nulled even when release throws.
   */
  public static synchronized void stopProximityScreenOffWakeLock() {
    LogHelper.d(TAG, "[stopProximityScreenOffWakeLock]");
    if (proximityWakeLock != null) {
      try {
        proximityWakeLock.release();
      } catch (Exception e) {
        LogHelper.e(TAG, e, "stopProximityScreenOffWakeLock failure");
      }
      proximityWakeLock = null;
    }
  }

  /**
   * Pins the dialog to the bottom center with wrap-content height and resizes it for the soft
   * keyboard. In landscape it takes half the getSize width, for example 1170 px of 2340; otherwise
   * it fills the width. Exceptions are logged.
   */
  public static void setDialogSize(Dialog dialog, boolean landscape) {

    if (dialog == null) return;

    try {
      Window window = dialog.getWindow();
      if (window == null) return;

      WindowManager.LayoutParams params = window.getAttributes();

      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

      Context context = dialog.getContext();
      if (context == null) return;

      int dlgWidth = UiUtils.getScreenWidth(context) / 2;
      if (!landscape) dlgWidth = ViewGroup.LayoutParams.MATCH_PARENT;

      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

      params.width = dlgWidth;
      window.setAttributes(params);

    } catch (Exception e) {
      LogHelper.w(TAG, ListUtils.formatError("onStart: e ", e));
    }
  }

  /**
   * Colors the status bar of an Activity's window and picks the icon contrast to match. A light
   * color sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and any other color clears it, while the other
   * visibility bits are kept. The window must draw system bar backgrounds and must not be
   * translucent for setStatusBarColor to take effect, so those flags are set first.
   */
  public static void setStatusBarColor(Context context, int color) {
    if (context == null) {
      return;
    }
    Window window = getWindow(context);
    if (window == null) {
      return;
    }
    View decorView = window.getDecorView();
    int systemUiVisibility = decorView.getSystemUiVisibility();
    decorView.setSystemUiVisibility(isLightColor(color)
        ? (systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        : (systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(color);
  }

  /**
   * Asks the media scanner to scan the given file and then the external storage root path, with no
   * MIME types and no callback.
   */
  public static void scanMediaFiles(Context context, File file) {
    String[] path = {Environment.getExternalStorageDirectory().toString()};
    MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, null, null);
    MediaScannerConnection.scanFile(context, path, null, null);
  }

  /**
   * @param spanned 目标字符串
   * @param start span的开始
   * @param end span的结束
   * @return true 合理，false不合理
   */
  public static boolean isValidSpanRange(Spanned spanned, int start, int end) {
    // Rejects empty text, negative or reversed bounds, and any bound at or past the length. For a
    // length of 5, (1, 4) passes and (1, 5) fails.
    if (TextUtils.isEmpty(spanned)) {
      return false;
    }
    if (start < 0 || end < 0) {
      return false;
    }
    if (end < start) {
      return false;
    }
    if (start >= spanned.length() || end >= spanned.length()) {
      return false;
    }
    return true;
  }

  /**
   * 添加后缀
   *
   * @param str 添加后缀的字符串
   */
  public static String appendSuffix(String str) {
    // Null or empty input gives an empty string rather than the bare suffix.
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    return BundleFactory.concat(str, SUFFIX);
  }

  public static Activity getActivityFromDialog(Dialog dialog) {
    // A null dialog gives null; otherwise ContextUtils.findActivity resolves the dialog's context.
    return dialog == null ? null : ContextUtils.findActivity(dialog.getContext());
  }

  @Nullable
  public static FragmentActivity getFragmentActivity(@Nullable View view) {
    if (view == null) return null;

    Context context = view.getContext();
    // Walks the getBaseContext chain and returns the first FragmentActivity. A plain Activity, or
    // a chain that ends in a context that is not a wrapper, gives null.
    while (context instanceof ContextWrapper) {
      if (context instanceof FragmentActivity) {
        return (FragmentActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /** The Activity the view is shown in: walks the view's context wrappers; null if none is one. */
  @Nullable
  public static Activity findActivity(@Nullable View view) {
    return view == null ? null : ContextUtils.findActivity(view.getContext());
  }

  /** The view's laid-out width, or its preferred width while it has not been laid out yet. */
  public static int getViewWidth(View view) {
    int width = view.getWidth();
    return width > 0 ? width : measureWidth(view);
  }

  /** The view's laid-out height, or its preferred height while it has not been laid out yet. */
  public static int getViewHeight(View view) {
    int height = view.getHeight();
    return height > 0 ? height : measureHeight(view);
  }

  /**
   * Clips the view to a rounded rectangle. The provider reads the view's width and height each
   * time the outline is asked for, so the corners follow later resizes.
   */
  public static void setRoundedCorners(View view, int radius) {
    view.setClipToOutline(true);
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
    view.invalidateOutline();
  }

  /**
   * Uses the fragment itself when it has no view, because asking for the view lifecycle owner then
   * throws. An IllegalStateException from either call is reported and gives null.
   */
  public static LifecycleOwner getViewLifecycleOwner(Fragment fragment) {
    try {
      View view = fragment.getView();
      if (view == null) {
        LifecycleOwner lifecycleOwner = fragment;
        LogHelper.i(TAG, "the fragment of %s has no view", fragment.getClass().getName());
        return lifecycleOwner;
      }
      return fragment.getViewLifecycleOwner();
    } catch (IllegalStateException e) {
      ErrorReporter.reportThrowable(e);
      return null;
    }
  }

  /**
   * The size of a live bitmap's allocation, which can exceed its pixel bytes when a larger buffer
   * is reused. If that call throws NullPointerException, it falls back to height times row bytes.
   * A recycled bitmap throws IllegalStateException.
   */
  public static int getBitmapByteCount(@NonNull Bitmap bitmap) {
    if (!bitmap.isRecycled()) {
      try {
        return bitmap.getAllocationByteCount();
      } catch (NullPointerException e) {
        return bitmap.getHeight() * bitmap.getRowBytes();
      }
    } else {
      throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
        + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
    }
  }

  /**
   * Estimates the size without a bitmap: 100 by 50 in RGB_565 gives 10000 bytes. A null config
   * counts as ARGB_8888, at 4 bytes per pixel.
   */
  public static int getBitmapBytes(int width, int height, @Nullable Bitmap.Config config) {
    return width * height * getBytesPerPixel(config);
  }

  private static int getBytesPerPixel(@Nullable Bitmap.Config config) {
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }

    int bytesPerPixel;
    // Configs not listed here, such as HARDWARE, fall to the default of 4 bytes.
    switch (config) {
      case ALPHA_8:
        bytesPerPixel = 1;
        break;
      case RGB_565:
      case ARGB_4444:
        bytesPerPixel = 2;
        break;
      case RGBA_F16:
        bytesPerPixel = 8;
        break;
      case ARGB_8888:
      default:
        bytesPerPixel = 4;
    }
    return bytesPerPixel;
  }

  /**
   * A ViewStub is removed from its parent when it inflates, so a ViewGroup parent means it has not
   * been inflated yet.
   */
  public static boolean hasParentView(@Nullable ViewStub viewStub) {
    if (viewStub == null) {
      return false;
    }
    ViewParent parent = viewStub.getParent();
    return parent != null && parent instanceof ViewGroup;
  }

  /** Whether the point (in parent coordinates) lies inside a visible view's bounds. */
  public static boolean isPointInView(@Nullable View view, float x, float y) {
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return false;
    }
    int top = view.getTop();
    int bottom = view.getBottom();
    int left = view.getLeft();
    int right = view.getRight();
    // The edges are inclusive: for a view spanning 0 to 100, x = 100 counts as inside.
    return x >= left && x <= right && y >= top && y <= bottom;
  }

  /** Strips line breaks from any text entered into the edit text. */
  public static void disableNewLineInput(EditText editText) {
    // setFilters replaces any filters already on the edit text, such as a length limit.
    editText.setFilters(new InputFilter[] {new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null accepts the input unchanged; this is the fast path when the text has no
        // line break.
        if (source.toString().indexOf('\n') < 0) {
          return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int segmentStart = start;
        // Copies each run between line breaks in the start to end range into the builder and drops
        // the breaks, so "ab\ncd" becomes "abcd". subSequence keeps the spans of the source.
        for (int index = start; index < end; index++) {
          if (source.charAt(index) == '\n') {
            if (index != segmentStart) {
              builder.append(source.subSequence(segmentStart, index));
            }
            segmentStart = index + 1;
          }
        }
        if (segmentStart < end) {
          builder.append(source.subSequence(segmentStart, end));
        }
        return builder;
      }
    }});
  }

  /**
   * 设置点击不透明效果
   */
  public static void setTouchAlphaFeedback(View view) {
    // Replaces any touch listener the view already has.
    view.setOnTouchListener(new UiUtils.PressAlphaTouchListener(view));
  }

  /**
   * Dims a view while a finger is down and restores it on up or cancel. Both alphas are fixed when
   * the listener is built, so any alpha change made later by other code is undone on release.
   * Returning false leaves clicks and other touch handling to run as usual.
   */
  private static class PressAlphaTouchListener implements View.OnTouchListener {

    final float baseAlpha;
    final float pressedAlpha;

    public PressAlphaTouchListener(View view) {
      baseAlpha = view.getAlpha();
      // The pressed alpha is 80% of the base, so 1.0 becomes 0.8. A base below 0.1 uses 0.5
      // instead, which makes a nearly invisible view show up while pressed.
      pressedAlpha = (baseAlpha < 0.1) ? 0.5f : baseAlpha * 0.8f;
    }

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          v.setAlpha(pressedAlpha);
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          v.setAlpha(baseAlpha);
          break;
      }
      return false;
    }
  }

  /**
   * Each call makes one Handler on the calling thread's looper, which holds the view weakly. After
   * 500 ms it turns clicking back on, if the view still exists.
   */
  private static class DelayedClickEnabler extends Handler {
    private static final int MSG = 0;
    private static final long DELAY_MS = 500;

    private WeakReference<View> viewRef;

    public DelayedClickEnabler(View view) {
      viewRef = new WeakReference<>(view);
    }

    public static void scheduleEnable(View view) {
      if (view == null) {
        return;
      }

      new DelayedClickEnabler(view).sendEmptyMessageDelayed(MSG, DELAY_MS);
    }

    @Override
    public void handleMessage(Message msg) {
      if (viewRef != null) {
        View view = viewRef.get();
        if (view != null) {
          view.setClickable(true);
        }
      }
    }
  }

  /**
   * Moves the view below the display cutout's safe top inset when it sits above it.
   */
  public static void applyStatusBarTopMargin(View view) {
    // post runs this after the view is attached and laid out, so its window location and the root
    // insets are available. Only views with a direct Activity context on a display with a cutout
    // are handled.
    view.post(new Runnable() {
      @Override
      public void run() {
        if (view.getContext() instanceof Activity) {
          final Activity activity = ((Activity) view.getContext());
          final Window window = activity.getWindow();
          final View decorView = window.getDecorView();
          final WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
          if (rootWindowInsets != null) {
            final DisplayCutoutCompat displayCutout = rootWindowInsets.getDisplayCutout();
            if (displayCutout != null) {
              // Left, right and bottom insets are logged only on SDK 28 and later; on earlier
              // versions they are logged as 0.
              int sdkInt = Build.VERSION.SDK_INT;
              LogHelper.d(TAG, "left:%d,top:%d,right:%d,bottom:%d",
                  sdkInt >= 28 ? displayCutout.getSafeInsetLeft() : 0,
                  displayCutout.getSafeInsetTop(),
                  sdkInt >= 28 ? displayCutout.getSafeInsetRight() : 0,
                  sdkInt >= 28 ? displayCutout.getSafeInsetBottom() : 0);
              int[] location = new int[2];
              view.getLocationInWindow(location);
              LogHelper.d(TAG, "location.x:%d,y:%d", location[0], location[1]);
              // When the view's top in the window is above the cutout's safe top, its top margin
              // becomes the safe top plus that y. For example, a safe top of 80 and a y of 0 give
              // a margin of 80. Layout params without margins are left alone.
              if (location[1] < displayCutout.getSafeInsetTop()) {
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                  final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                  params.topMargin = displayCutout.getSafeInsetTop() + location[1];
                  view.setLayoutParams(params);
                }
              }
            }
          }
        }
      }
    });
  }

}
