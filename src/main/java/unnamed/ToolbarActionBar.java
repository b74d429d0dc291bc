/*
 * Action bar backed by a Toolbar, which it wraps in a ToolbarWrapper that receives the window
 * callback and title. Menu item clicks go through a presenter listener. Menu callbacks are
 * installed lazily by ensureMenu, which performMenuShortcut calls itself. showOverflowMenu only
 * posts the tag-26 update task on the next animation frame, and removeUpdateCallbacks cancels it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarActionBar extends BaseActionBar {
    public final ToolbarWrapper toolbarWrapper;
    public final WindowCallbackWrapper windowCallback;
    /**
     * Last value passed to setMenuVisible.
     */
    public boolean menuVisible;
    /**
     * Set once ensureMenu has installed the menu callbacks.
     */
    public boolean menuPrepared;
    public boolean titleSet;
    public final ArrayList menuCallbacks = new ArrayList<>();
    public final CompletionListener menuPresenter;
    public final ActionBarTask updateTask = new ActionBarTask(this, (byte) 26);

    /**
     * callback.getClass() throws NullPointerException on a null callback. The initial title is
     * applied only when the wrapper has no title set, and it reaches the toolbar only when display
     * option bit 8 is on.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallbackWrapper callback) {
        MenuPresenter clickListener = new MenuPresenter(this);
        this.toolbarWrapper = new ToolbarWrapper(toolbar, false);
        callback.getClass();
        this.windowCallback = callback;
        this.toolbarWrapper.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(clickListener);
        boolean wrapperTitleSet = this.toolbarWrapper.titleSet;
        if (!wrapperTitleSet) {
            this.toolbarWrapper.title = title;
            if ((this.toolbarWrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                ToolbarWrapper wrapper = this.toolbarWrapper;
                if (wrapper.titleSet) {
                    ViewUtils.setPaneTitle(wrapper.toolbar.getRootView(), title);
                }
            }
        }

        this.menuPresenter = new CompletionListener(this);
    }

    /**
     * Stores both callbacks on the toolbar and, if it is non-null, on its action menu view,
     * guarded by menuPrepared so this happens once. Every call returns the toolbar's menu.
     */
    public final Menu ensureMenu() {
        if (!this.menuPrepared) {
            MenuCallbackAdapter menuCallback = new MenuCallbackAdapter(this);
            MenuBuilderCallback builderCallback = new MenuBuilderCallback(this, (byte) 12);
            ToolbarWrapper wrapper = this.toolbarWrapper;
            Toolbar toolbar = wrapper.toolbar;
            toolbar.v0 = menuCallback;
            toolbar.w0 = builderCallback;
            ActionMenuView menuView = toolbar.p;
            if (menuView != null) {
                menuView.N = menuCallback;
                menuView.O = builderCallback;
            }

            this.menuPrepared = true;
        }

        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final boolean collapseActionView() {
        // Returns true when there is a presenter with a current item and collapses that item;
        // otherwise returns false.
        ExpandedItemPresenter actionView = this.toolbarWrapper.toolbar.u0;
        if (actionView != null) {
            ToolbarMenuItem item = actionView.currentItem;
            if (item != null) {
                if (actionView == null) {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final Context getContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final boolean handleBackKey(KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP, so the overflow closes on release; the key counts as
        // handled either way.
        if (event.getAction() == 1) {
            this.hideOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbarWrapper.toolbar.v();
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        // A null menu view or presenter means the overflow is not showing.
        ActionMenuView actionMenuView = this.toolbarWrapper.toolbar.p;
        if (actionMenuView != null) {
            OverflowPresenter popupMenu = actionMenuView.M;
            if (popupMenu != null && popupMenu.isOverflowShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean performMenuShortcut(int keyCode, KeyEvent event) {
        Menu menu = this.ensureMenu();
        if (menu != null) {
            KeyCharacterMap keyMap = KeyCharacterMap.load(event.getDeviceId());
            boolean qwertyMode;
            // Keyboard type 1 is KeyCharacterMap.NUMERIC; every other keyboard type uses qwerty
            // shortcuts.
            if (keyMap.getKeyboardType() != 1) {
                qwertyMode = true;
            } else {
                qwertyMode = false;
            }
            menu.setQwertyMode(qwertyMode);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final void removeUpdateCallbacks() {
        this.toolbarWrapper.toolbar.removeCallbacks(this.updateTask);
    }

    @Override
    public final void setMenuVisible(boolean visible) {
        // Only a change is recorded, so repeating the current value does nothing.
        if (visible != this.menuVisible) {
            this.menuVisible = visible;
            int callbackCount = this.menuCallbacks.size();
            if (callbackCount > 0) {
                ArrayList callbacks = this.menuCallbacks;
                callbacks.get(0).getClass();
                ErrorHelper.fail();
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // While titleSet is true the call is ignored; the toolbar shows the new title only when
        // display option bit 8 is on.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                wrapper.toolbar.setTitle(title);
                ToolbarWrapper current = this.toolbarWrapper;
                if (current.titleSet) {
                    ViewUtils.setPaneTitle(current.toolbar.getRootView(), title);
                }
            }
        }
    }

    @Override
    public final boolean showOverflowMenu() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        View toolbarView = wrapper.toolbar;
        ActionBarTask task = this.updateTask;
        // Removing first keeps at most one pending copy of the task.
        toolbarView.removeCallbacks(task);
        wrapper.toolbar.postOnAnimation(task);
        return true;
    }
}
