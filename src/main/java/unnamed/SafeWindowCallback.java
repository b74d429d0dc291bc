/*
 * Wraps another Window.Callback and forwards every call to it inside a try block that catches any
 * Throwable, Errors included, so a failure in the delegate becomes a default answer instead of
 * propagating: false for boolean methods, null for views and action modes, nothing for void
 * methods. Key events are first offered to an interceptor function, and the delegate only sees
 * those it does not consume. Arguments checked with getClass() are checked outside the try, so a
 * null event still reaches the caller as a NullPointerException.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import kotlin.jvm.functions.Function1;

public final class SafeWindowCallback implements Window.Callback {
    /**
     * Receives every call; each method catches whatever it throws.
     */
    public final Window.Callback delegate;
    /**
     * Gets the first look at each key event and must return a Boolean; true consumes the event.
     */
    public final Function1 keyInterceptor;

    public SafeWindowCallback(Window.Callback callback, Function1 function1) {
        this.delegate = callback;
        this.keyInterceptor = function1;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // The null check sits outside the try, so a null event throws instead of being swallowed
        // like delegate failures.
        motionEvent.getClass();
        try {
            return this.delegate.dispatchGenericMotionEvent(motionEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        Function1 function1 = this.keyInterceptor;
        try {
            // A true result ends dispatch; a false result, a thrown Throwable, or a non-Boolean
            // return, whose ClassCastException is also caught, all fall through to the delegate.
            if (((Boolean) function1.invoke(keyEvent)).booleanValue()) {
                return true;
            }
        } catch (Throwable e) {
        }
        try {
            // A delegate failure reports the key as not handled.
            return this.delegate.dispatchKeyEvent(keyEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        try {
            return this.delegate.dispatchKeyShortcutEvent(keyEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.getClass();
        try {
            return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        try {
            return this.delegate.dispatchTouchEvent(motionEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        try {
            return this.delegate.dispatchTrackballEvent(motionEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        // Void callbacks drop any Throwable from the delegate, so the window sees the call as
        // completed.
        try {
            this.delegate.onActionModeFinished(actionMode);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        try {
            this.delegate.onActionModeStarted(actionMode);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onAttachedToWindow() {
        try {
            this.delegate.onAttachedToWindow();
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onContentChanged() {
        try {
            this.delegate.onContentChanged();
        } catch (Throwable e) {
        }
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        menu.getClass();
        try {
            return this.delegate.onCreatePanelMenu(i, menu);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final View onCreatePanelView(int i) {
        try {
            // A failure means no custom panel view, the same as the delegate returning null.
            return this.delegate.onCreatePanelView(i);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            this.delegate.onDetachedFromWindow();
        } catch (Throwable e) {
        }
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        menuItem.getClass();
        try {
            return this.delegate.onMenuItemSelected(i, menuItem);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean onMenuOpened(int i, Menu menu) {
        menu.getClass();
        try {
            return this.delegate.onMenuOpened(i, menu);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onPanelClosed(int i, Menu menu) {
        menu.getClass();
        try {
            this.delegate.onPanelClosed(i, menu);
        } catch (Throwable e) {
        }
    }

    @Override
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        menu.getClass();
        try {
            // A failure returns false, which keeps the panel from being shown.
            return this.delegate.onPreparePanel(i, view, menu);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean onSearchRequested() {
        try {
            return this.delegate.onSearchRequested();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Unlike the other event methods, the search event is not null-checked and goes to the
     * delegate as is.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        try {
            return this.delegate.onSearchRequested(searchEvent);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        try {
            this.delegate.onWindowAttributesChanged(layoutParams);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        try {
            this.delegate.onWindowFocusChanged(hasFocus);
        } catch (Throwable e) {
        }
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        try {
            // A failure returns null, so the window falls back to starting the action mode itself.
            return this.delegate.onWindowStartingActionMode(callback);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        try {
            return this.delegate.onWindowStartingActionMode(callback, i);
        } catch (Throwable e) {
            return null;
        }
    }
}
