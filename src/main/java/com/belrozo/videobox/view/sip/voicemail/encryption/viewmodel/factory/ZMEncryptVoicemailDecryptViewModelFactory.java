/*
 * Creates ZMEncryptVoicemailDecryptViewModel instances scoped to a ViewModelStoreOwner, each
 * backed by the repository supplied at construction. createViewModel builds a ViewModelProvider on
 * the owner's store with this object as its factory and requests the model by a key made from its
 * qualified class name. If the store lacks that key, the provider calls create, which wraps the
 * repository in a new model; otherwise the stored model is returned, so one owner keeps a single
 * instance.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptVoicemailDecryptRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptVoicemailDecryptViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptVoicemailDecryptViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptVoicemailDecryptViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Handed unchanged to every voicemail decrypt model that create constructs.
     */
    private final EncryptVoicemailDecryptRepository repository;

    public ZMEncryptVoicemailDecryptViewModelFactory(EncryptVoicemailDecryptRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptVoicemailDecryptViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Using the owner's own store means the decrypt model is shared across calls for that
        // owner and kept separate for other owners.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptVoicemailDecryptViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // For this class the key is the DefaultKey prefix followed by
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptVoicemailDecryptViewModel.
            return (ZMEncryptVoicemailDecryptViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // A class lacking a qualified name gives no key, and the method returns null if throwIllegalArgument
        // returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Always builds a voicemail decrypt model whatever cls names; because of the unchecked cast, a
     * caller asking for another class still receives this type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptVoicemailDecryptViewModel zMEncryptVoicemailDecryptViewModel = new ZMEncryptVoicemailDecryptViewModel(this.repository);
        return (T) zMEncryptVoicemailDecryptViewModel;
    }
}
