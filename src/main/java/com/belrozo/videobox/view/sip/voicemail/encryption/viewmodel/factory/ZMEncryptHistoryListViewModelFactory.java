/*
 * Produces ZMEncryptHistoryListViewModel instances per ViewModelStoreOwner, backed by the
 * repository held since construction. createViewModel builds a ViewModelProvider on the owner's
 * store with this factory and requests the model under a key built from its qualified name. Only a
 * store with no entry under that key leads the provider to call create, which wraps the repository
 * in a new model; otherwise the stored model comes back.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptHistoryListRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptHistoryListViewModel;

import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

public final class ZMEncryptHistoryListViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptHistoryListViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Each history list model that create builds receives this same repository.
     */
    private final EncryptHistoryListRepository repository;

    public ZMEncryptHistoryListViewModelFactory(EncryptHistoryListRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptHistoryListViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Tying the provider to the owner's store caches the model there, so one owner always gets
        // the same instance.
        ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), this, ViewModelProviderGetKt.defaultCreationExtras(
                viewModelStoreOwner));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZMEncryptHistoryListViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // As an example, the key is the DefaultKey prefix followed by
            // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptHistoryListViewModel.
            return (ZMEncryptHistoryListViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
        }
        // No qualified name means no key; the caller receives null if throwIllegalArgument returns.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Returns a new history list model whatever cls names; because the cast is unchecked, a caller
     * that asked for another class still receives this one.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        ZMEncryptHistoryListViewModel zMEncryptHistoryListViewModel = new ZMEncryptHistoryListViewModel(this.repository);
        return (T) zMEncryptHistoryListViewModel;
    }
}
