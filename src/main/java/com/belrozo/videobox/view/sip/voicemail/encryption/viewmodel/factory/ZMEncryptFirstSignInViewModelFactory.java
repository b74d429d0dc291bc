/*
 * Creates ZMEncryptFirstSignInViewModel instances for a ViewModelStoreOwner, each wrapping the
 * repository supplied at construction. createViewModel puts a ViewModelProvider on the owner's
 * store with this object as its factory and fetches the model under a name-based key. The provider
 * falls back to create only when the key is absent from the store, so one owner keeps reusing a
 * single model.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptFirstSignInRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptFirstSignInViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptFirstSignInViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptFirstSignInViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Shared by every first sign-in model this factory produces through create.
     */
    private final EncryptFirstSignInRepository repository;

    public ZMEncryptFirstSignInViewModelFactory(EncryptFirstSignInRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptFirstSignInViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // The owner's store holds the cached instance, so a second call with the same owner skips
        // create and returns the existing model.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptFirstSignInViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // Here the key is the DefaultKey prefix joined to
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptFirstSignInViewModel.
            return (ZMEncryptFirstSignInViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // Without a qualified name there is no key, and null is returned if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Builds a first sign-in model regardless of cls; the unchecked cast means a request for
     * another class still receives this type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptFirstSignInViewModel zMEncryptFirstSignInViewModel = new ZMEncryptFirstSignInViewModel(this.repository);
        return (T) zMEncryptFirstSignInViewModel;
    }
}
