package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements ActionModeCallback {
    public ActionModeCallbackWrapper callback;
    public final Context context;
    public WeakReference customViewRef;
    public final ActionBarWindowDecor owner;
    public final MenuModel menu;

    public ActionModeWrapper(ActionBarWindowDecor owner, Context context, ActionModeCallbackWrapper callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuModel newMenu = new MenuModel(context);
        newMenu.actionModeMenu = true;
        this.menu = newMenu;
        newMenu.callback = this;
    }

    @Override
    public final void finish() {
        ActionBarWindowDecor wrapper = this.owner;
        if (wrapper.activeMode != this) {
            return;
        }
        if (wrapper.deferDestroy) {
            wrapper.deferredMode = this;
            wrapper.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyMode(this);
        }
        this.callback = null;
        wrapper.setModeShown(false);
        ActionBarContextView weakReference2 = wrapper.contextView;
        if (weakReference2.P == null) {
            weakReference2.e();
        }
        wrapper.overlayLayout.setHideOnContentScrollEnabled(wrapper.hideOnContentScroll);
        wrapper.activeMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View)weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.owner.activeMode != this) {
            return;
        }
        MenuModel menuModel = this.menu;
        menuModel.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareMode(this, menuModel);
        } finally {
            menuModel.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.contextView.a0;
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        if (this.callback != null) {
            invalidate();
            OverflowPresenter actionMenuPresenter = this.owner.contextView.I;
            if (actionMenuPresenter != null) {
                actionMenuPresenter.refreshOverflow();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu2, MenuItem menuItem) {
        ActionModeCallbackWrapper callback = this.callback;
        if (callback != null) {
            return ((ActionModeHandler)callback.callback).onActionItemClicked(this, menuItem);
        } else {
            return false;
        }
    }

    @Override
    public final void setCustomView(View view) {
        ActionBarContextView contextVar = this.owner.contextView;
        contextVar.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setSubtitleRes(int i) {
        setSubtitle(this.owner.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        super.titleOptionalHint = z;
        this.owner.contextView.setTitleOptional(z);
    }

    @Override
    public final void setTitleRes(int i) {
        setTitle(this.owner.context.getResources().getString(i));
    }
}
