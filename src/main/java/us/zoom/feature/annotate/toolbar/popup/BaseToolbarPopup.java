/*
 * Serves as the base for the annotation toolbar's popup windows. The constructor inflates the
 * subclass layout and installs a touch interceptor and a dismiss listener. The show methods refuse
 * to show over a missing, finishing or destroyed activity. A shown popup registers itself with the
 * PopupManager held by ToolbarManager and leaves it again on dismiss. lastX and lastY keep the
 * last position passed to showAtLocation or update.
 */
package us.zoom.feature.annotate.toolbar.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;

public abstract class BaseToolbarPopup extends PopupWindow {
    private static final String TAG = "BaseToolbarPopup";
    /**
     * When true the popup is always focusable; when false, focus is decided again on each show
     * from the accessibility state.
     */
    private final boolean forceFocusable;
    protected int lastX;
    protected int lastY;
    private final Rect visibleRect = new Rect();

    /**
     * This is called from the constructor before subclass fields are initialized, so it must
     * return a value that does not depend on instance state.
     */
    public abstract int getLayoutResId();

    public BaseToolbarPopup(Context context) {
        this(context, false);
    }

    public BaseToolbarPopup(Context context, boolean forceFocusable) {
        super(context);
        this.forceFocusable = forceFocusable;

        View contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        if (forceFocusable) {
            setFocusable(true);
        }

        // Coordinates are relative to the popup window. A DOWN or OUTSIDE touch beyond the
        // content's visible size goes to handleOutsideTouch. A touch inside is handed to the
        // content by hand and reported as consumed, and outside moves and ups are consumed too.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null) {
                    return false;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();

                View contentView = getContentView();
                if (contentView == null) {
                    return false;
                }

                if (!BaseToolbarPopup.isTouchInside(BaseToolbarPopup.this, contentView, x, y)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return BaseToolbarPopup.handleOutsideTouch(BaseToolbarPopup.this);
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return BaseToolbarPopup.handleOutsideTouch(BaseToolbarPopup.this);
                    }
                } else {
                    // Returning true after this keeps the window from dispatching the same event a
                    // second time.
                    contentView.dispatchTouchEvent(event);
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupManager manager = ToolbarManager.getInstance().getPopupManager();
                if (manager != null) {
                    manager.removePopup(BaseToolbarPopup.this);
                }
            }
        });
    }

    /**
     * Reuses one Rect so nothing is allocated per touch, and uses only its width and height. The
     * test is therefore against 0..width by 0..height, with both edges excluded. For a 200 by 80
     * content, (0, 40) is outside and (199, 79) is inside.
     */
    private boolean isTouchInsideVisibleRect(View contentView, int x, int y) {
        contentView.getGlobalVisibleRect(visibleRect);
        return x > 0 && x < visibleRect.width() && y > 0 && y < visibleRect.height();
    }

    /**
     * Returns false after dismissing, so the event is not consumed. A popup that refuses dismissal
     * consumes the event and stays open.
     */
    private boolean dismissOnOutsideTouch() {
        if (isDismissible()) {
            dismiss();
            return false;
        } else {
            return true;
        }
    }

    public static boolean isTouchInside(BaseToolbarPopup popup, View contentView, int x, int y) {
        return popup.isTouchInsideVisibleRect(contentView, x, y);
    }

    public static boolean handleOutsideTouch(BaseToolbarPopup popup) {
        return popup.dismissOnOutsideTouch();
    }

    /**
     * Subclasses return false to keep the popup open on outside touches.
     */
    public boolean isDismissible() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        FragmentActivity activity = UiUtils.getFragmentActivity(anchor);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Focusability is set before showing because PopupWindow applies it only on the next show
        // or update.
        updateFocusable(activity);
        super.showAsDropDown(anchor, xoff, yoff);
        PopupManager manager = ToolbarManager.getInstance().getPopupManager();
        if (manager != null) {
            manager.addPopup(this);
        }
        onShown();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null || parent.getWindowToken() == null) {
            return;
        }
        FragmentActivity activity = UiUtils.getFragmentActivity(parent);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        updateFocusable(activity);
        super.showAtLocation(parent, gravity, x, y);
        this.lastX = x;
        this.lastY = y;

        PopupManager manager = ToolbarManager.getInstance().getPopupManager();
        if (manager != null) {
            manager.addPopup(this);
        }

        LogHelper.e(TAG, this + " showAtLocation x=%s y=%s", x, y);
        onShown();
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        super.update(x, y, width, height, force);
        lastX = x;
        lastY = y;
        LogHelper.e(TAG, this + " update x=%s y=%s width=%s height=%s", x, y, width, height);
    }

    public void onShown() {
    }

    private void updateFocusable(FragmentActivity activity) {
        if (!forceFocusable) {
            // Without forceFocusable, the popup takes focus only while an accessibility service is
            // enabled.
            setFocusable(AccessibilityUtils.isAccessibilityServiceEnabled(activity));
        }
    }

    /**
     * Calling this overload directly skips the activity check, the focus update and the manager
     * registration that the three-argument form performs.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        LogHelper.e(TAG, this + " showAsDropDown xoff=%s yoff=%s", xoff, yoff);
    }
}
