/*
 * Hands out ZMEncryptReviewListViewModel instances scoped to a ViewModelStoreOwner, all built from
 * the repository given to the constructor. createViewModel wraps the owner's store in a
 * ViewModelProvider that uses this factory and looks the model up under a key derived from its
 * class name. The provider calls create only when no model is stored under that key, so repeated
 * calls for one owner share one instance.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptReviewListRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptReviewListViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptReviewListViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptReviewListViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Given unchanged to each review list model made in create.
     */
    private final EncryptReviewListRepository repository;

    public ZMEncryptReviewListViewModelFactory(EncryptReviewListRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptReviewListViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // The owner's store keeps the model, so the same owner resolves to the same object until
        // that store is cleared.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptReviewListViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // For instance, the key is the DefaultKey prefix plus
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptReviewListViewModel.
            return (ZMEncryptReviewListViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // Without a qualified name no key can be built; null is returned if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Constructs a review list model whatever cls asks for, and the unchecked cast passes that
     * type to any caller regardless of the class requested.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptReviewListViewModel zMEncryptReviewListViewModel = new ZMEncryptReviewListViewModel(this.repository);
        return (T) zMEncryptReviewListViewModel;
    }
}
