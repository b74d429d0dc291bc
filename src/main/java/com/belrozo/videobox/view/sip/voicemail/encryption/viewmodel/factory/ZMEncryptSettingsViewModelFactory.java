/*
 * Supplies ZMEncryptSettingsViewModel instances per ViewModelStoreOwner, each wrapping the
 * repository held since construction. createViewModel sets up a ViewModelProvider over the owner's
 * store with this factory and requests the model under a key built from its qualified name. When
 * the store already holds that key the stored model is returned; otherwise the provider calls
 * create to build one from the repository.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptSettingsRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptSettingsViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptSettingsViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptSettingsViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Every settings model created through create shares this repository instance.
     */
    private final EncryptSettingsRepository repository;

    public ZMEncryptSettingsViewModelFactory(EncryptSettingsRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptSettingsViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Scoping the provider to the owner's store keeps one settings model per owner.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptSettingsViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // Here the key is the DefaultKey prefix followed by
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptSettingsViewModel.
            return (ZMEncryptSettingsViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // A missing qualified name leaves no key, so null is returned if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Always builds a settings model no matter which cls is passed, so because of the unchecked
     * cast a request for another class still receives this type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptSettingsViewModel zMEncryptSettingsViewModel = new ZMEncryptSettingsViewModel(this.repository);
        return (T) zMEncryptSettingsViewModel;
    }
}
