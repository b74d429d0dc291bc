/*
 * Provides ZMEncryptApplyBackupKeyViewModel instances scoped to a ViewModelStoreOwner, all sharing
 * the repository passed to the constructor. createViewModel builds a ViewModelProvider over the
 * owner's store with this factory attached and requests the model by a key made from its qualified
 * class name. If the store has no entry under that key, the provider calls create to make a new
 * model from the repository; otherwise it hands back the stored one.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptApplyBackupKeyRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptApplyBackupKeyViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptApplyBackupKeyViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptApplyBackupKeyViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Passed unchanged into each view model that create constructs.
     */
    private final EncryptApplyBackupKeyRepository repository;

    public ZMEncryptApplyBackupKeyViewModelFactory(EncryptApplyBackupKeyRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptApplyBackupKeyViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Binding to the owner's store makes the instance live as long as that store, and one
        // owner always resolves to the same object.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptApplyBackupKeyViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // For example, the key becomes the DefaultKey prefix plus
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptApplyBackupKeyViewModel.
            return (ZMEncryptApplyBackupKeyViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // A class with no qualified name yields no key; null is returned if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Always returns a new apply-backup-key model whatever cls names, so the unchecked cast hands
     * that type even to a caller that asked for another class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptApplyBackupKeyViewModel zMEncryptApplyBackupKeyViewModel = new ZMEncryptApplyBackupKeyViewModel(this.repository);
        return (T) zMEncryptApplyBackupKeyViewModel;
    }
}
