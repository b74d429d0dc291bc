package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The view models of one Zoom Apps page, kept in its fragment's store. The page hands it to the
 * engine's app bridge while its view exists, so the engine's answers reach the page's models.
 */
public class ZappViewModelProvider {

    @NonNull
    private final ViewModelProvider provider;

    public ZappViewModelProvider(@NonNull ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    /** The page's model of the given class, made on first use. */
    @NonNull
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        return provider.get(modelClass);
    }

    @NonNull
    public <T extends ViewModel> T get(@NonNull KClass<T> modelClass) {
        return provider.get(JvmClassMappingKt.getJavaClass(modelClass));
    }
}
