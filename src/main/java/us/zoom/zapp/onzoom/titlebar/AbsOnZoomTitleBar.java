/*
 * Defines the shared contract for title bars hosted by a fragment: a subclass inflates its view in
 * createView, wires clicks in setListeners (reached through bindView), and forwards actions to a
 * view model fetched from the attached fragment on each call. The fragment is the only shared
 * state, so attach must come before createView and any dispatch, and after detach every dispatch
 * does nothing. The base routes only the back, resize and QR actions, and subclasses extend
 * dispatchActionWithData for actions that change the view.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base of the Zoom Events title bars. Subclasses create the view
 * and provide the view model that responds to the click actions.
 */
public abstract class AbsOnZoomTitleBar implements View.OnClickListener {

    /**
     * Null until attach and again after detach, and dispatchActionWithData checks it before
     * fetching a view model.
     */
    protected Fragment fragment;

    public enum Action {
        UPDATE_CHEVRON,
        UPDATE_RESIZE_UI,
        RESIZE_EVENT,
        SCAN_QR,
        MODIFY_TITLE,
        MODIFY_SUBTITLE,
        MENU_STATUS,
    }

    public abstract View createView();

    public abstract <T extends BaseTitleBarViewModel> T getViewModel(Fragment fragment);

    public abstract void refreshChevron();

    public abstract void setListeners();

    public void bindView() {
        setListeners();
    }

    public void detach(){
        this.fragment = null;
    }

    public AbsOnZoomTitleBar attach(Fragment fragment){
        this.fragment = fragment;
        return this;
    }

    /**
     * Passes null data, so a subclass override of dispatchActionWithData still runs; for example
     * InPersonTitleBar hides its subtitle when MODIFY_SUBTITLE arrives this way.
     */
    public void dispatchAction(Action action) {
        dispatchActionWithData(action, null);
    }

    public <T> void dispatchActionWithData(Action action, T data) {
        if(fragment != null) {
            BaseTitleBarViewModel model = getViewModel(fragment);
            // Only these three actions reach the view model, with UPDATE_CHEVRON running onBack;
            // every other action, and the data, is left to subclass overrides.
            switch (action) {
                case UPDATE_CHEVRON:
                    model.onBack(fragment);
                    break;
                case RESIZE_EVENT:
                    model.onResize(fragment);
                    break;
                case SCAN_QR:
                    model.showQRCode(fragment);
                    break;
            }
        }
    }

    /**
     * A fragment that is not added gets a fresh instance created by reflection that is not stored
     * anywhere, falling back to a plain BaseTitleBarViewModel if reflection fails; an added
     * fragment gets the instance kept in its ViewModelStore.
     */
    public final <T extends BaseTitleBarViewModel> T getViewModel(Fragment fragment, Class<T> clazz){
        if (!fragment.isAdded()) {
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                return (T) new BaseTitleBarViewModel();
            }
        }
        // Look the view model up in the fragment's store under the default key
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<T> modelClass = clazz;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            // The key is the one ViewModelProvider.get(Class) builds, so other code fetching the
            // same class from this fragment that way shares the instance; a class with no
            // canonical name, such as a local or anonymous class, falls through to the exception.
            return (T) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
