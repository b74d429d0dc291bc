/*
 * A process-wide singleton that tracks every live BaseViewModel, which the base class adds on
 * construction and removes when cleared. getViewModel gets or creates a scoped instance through a
 * ViewModelProvider for the given owner. getViewModels filters the shared list by exact class.
 */
package us.zoom.aicplus.base.viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import java.util.ArrayList;
import java.util.List;


/**
 * Used to store [ViewModel] instances
 */
public final class ViewModelRegistry {

    /**
     * Package-private so that BaseViewModel can add and remove itself directly; it holds instances
     * in the order they were constructed.
     */
    final List<BaseViewModel> viewModels = new ArrayList<>();

    private ViewModelRegistry() {
    }

    private static class SingletonHolder {
        private static final ViewModelRegistry INSTANCE = new ViewModelRegistry();
    }

    public static ViewModelRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <V extends BaseViewModel> V getViewModel(ViewModelStoreOwner owner, Class<V> cls) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(owner);
        Class<V> modelClass = cls;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            // The key is the default-key prefix plus the canonical name, so one owner keeps one
            // instance per class and later calls return the stored one.
            return (V) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        }
        // The default key needs a qualified name, which local and anonymous classes lack
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public <V extends BaseViewModel> List<V> getViewModels(Class<V> cls) {
        ArrayList<V> res = new ArrayList<>();
        for (BaseViewModel vm : viewModels) {
            // Exact class match: instances of subclasses of cls are left out.
            if (vm.getClass() == cls) {
                res.add((V) vm);
            }
        }
        return res;
    }
}
