/*
 * Fetches the share controller view model scoped to a FragmentActivity, offered through two types:
 * ShareControllerService and ShareControllerCommunicator. Both methods build a ViewModelProvider
 * from the activity's store, default factory and default extras, and ask for
 * ShareControllerViewModel under the same key. Within one activity they therefore return the same
 * instance.
 */
package us.zoom.meeting.share.controller.helper;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProviderGetKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.share.controller.viewmodel.ShareControllerCommunicator;
import us.zoom.meeting.share.controller.viewmodel.ShareControllerService;
import us.zoom.meeting.share.controller.viewmodel.ShareControllerViewModel;
import kotlin.jvm.JvmClassMappingKt;

public final class ShareControllerHelper {
    private static final String TAG = "ShareControllerHelper";
    public static final int DEFAULT_MODE = 0;

    /**
     * Stateless singleton; callers go through INSTANCE because the constructor is private.
     */
    public static final ShareControllerHelper INSTANCE = new ShareControllerHelper();

    private ShareControllerHelper() {
    }

    // looks up the activity scoped view model under its default key
    public final ShareControllerService getShareControllerViewModel(FragmentActivity activity) {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        // The Kotlin class is needed for its qualified name, which forms the store key.
        KClass modelClass = Reflection.getOrCreateKotlinClass(ShareControllerViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key prefix matches the one ViewModelProvider uses for get(Class), so a model
            // created elsewhere by class alone is found here too. The cast to
            // ShareControllerService relies on the model implementing it.
            return (ShareControllerService) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        }
        // A null qualified name, as for local or anonymous classes, makes this throw
        // IllegalArgumentException; the null return is never reached.
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public final ShareControllerCommunicator getShareControllerCommunicator(FragmentActivity activity) {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ShareControllerViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // Same key and class as getShareControllerViewModel, so this returns the very object
            // that method gives out, and logs it for tracing.
            ShareControllerViewModel communicatorService = (ShareControllerViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            LogHelper.log(TAG, "[getShareControllerComunicatorService] service:" + communicatorService, new Object[0]);
            return communicatorService;
        }
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }
}
