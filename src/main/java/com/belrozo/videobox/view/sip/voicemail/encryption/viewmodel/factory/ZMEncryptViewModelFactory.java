/*
 * Provides ZMEncryptCommonViewModel instances for a ViewModelStoreOwner, all wrapping the
 * repository passed at construction. createViewModel attaches a ViewModelProvider to the owner's
 * store with this factory and fetches the model under a key derived from its class name. The
 * provider calls create only when that key has no stored entry, so each owner ends up with a
 * single common model.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptCommonRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptCommonViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptCommonViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Each common model that create builds receives this same repository.
     */
    private final EncryptCommonRepository repository;

    public ZMEncryptViewModelFactory(EncryptCommonRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptCommonViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // The model is cached in the owner's store, so repeat calls with the same owner skip
        // create.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptCommonViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // For example, the key is the DefaultKey prefix joined to
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptCommonViewModel.
            return (ZMEncryptCommonViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // Without a qualified name no key can be formed, so the caller gets null if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Ignores cls and always returns a new common model; because the cast is unchecked, a caller
     * asking for another class still receives this type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptCommonViewModel zMEncryptCommonViewModel = new ZMEncryptCommonViewModel(this.repository);
        return (T) zMEncryptCommonViewModel;
    }
}
