/*
 * Supplies ZMEncryptActivityViewModel instances tied to a ViewModelStoreOwner, each built around
 * the one repository given at construction. createViewModel wraps the owner's store in a
 * ViewModelProvider that uses this object as its factory, then looks the model up under a key
 * derived from the class name. The provider calls create only when the store has no entry for that
 * key, so later calls for the same owner return the stored instance.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptActivityRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptActivityViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptActivityViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptActivityViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Every view model built by create receives this same repository instance.
     */
    private final EncryptActivityRepository repository;

    public ZMEncryptActivityViewModelFactory(EncryptActivityRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptActivityViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Because the provider is built on the owner's own store, repeated calls with one owner
        // share a single instance, while different owners each get their own.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptActivityViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // For this class the key is the DefaultKey prefix followed by
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptActivityViewModel.
            return (ZMEncryptActivityViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // No key exists without a qualified name; null comes back if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Ignores cls and always builds the activity model; because of the unchecked cast, a request
     * for any other class still receives this type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptActivityViewModel zMEncryptActivityViewModel = new ZMEncryptActivityViewModel(this.repository);
        return (T) zMEncryptActivityViewModel;
    }
}
