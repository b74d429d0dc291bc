package us.zoom.aicplus.base.viewmodel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ErrorReporter;
import unnamed.ViewModelHelper;
import unnamed.ViewModelLoader;
import unnamed.ViewModelOwner;

/**
 * Used to store [ViewModel] instances
 */
public final class ViewModelRegistry {

    /**
     * Holds every BaseViewModel from its constructor until its onCleared, in creation order.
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

    public <V extends BaseViewModel> V getViewModel(ViewModelOwner owner, Class<V> cls) {
        ViewModelLoader viewModelProvider = new ViewModelLoader(owner.getViewModelStore(), ViewModelHelper.getFactory(owner), ViewModelHelper.getCreationExtras(owner));
        ClassRef modelClass = ClassRefs.of(cls);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // This is the same key the default ViewModelProvider lookup builds, so this returns
            // the instance an ordinary provider call on the same owner would return.
            return (V) viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        }
        // The default key needs a qualified name, which local and anonymous classes lack
        ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public <V extends BaseViewModel> List<V> getViewModels(Class<V> cls) {
        ArrayList<V> res = new ArrayList<>();
        for (BaseViewModel vm : viewModels) {
            // Exact class match, so instances of subclasses of cls are left out.
            if (vm.getClass() == cls) {
                res.add((V) vm);
            }
        }
        return res;
    }
}
