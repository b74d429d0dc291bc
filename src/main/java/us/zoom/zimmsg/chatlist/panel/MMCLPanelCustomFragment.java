/*
 * Custom-order screen for chat-list panel options, built on the generic MMCustomOrderFragment. It
 * plugs in the app-wide chat option, messenger instance and navigation singletons. It also fills
 * the hooks the reorder screen needs: an adapter over the given items, the reorder view model, and
 * the default title and description strings. The view model comes from a ViewModelProvider over
 * this fragment's own ViewModelStore with PanelViewModelFactory. Repeated requests while that
 * store lives therefore return the same MMCLPanelCustomViewModel.
 */
package us.zoom.zimmsg.chatlist.panel;

import android.content.Context;

import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.panel.data.MMChatPanelOptDef;
import us.zoom.zimmsg.chatlist.panel.viewmodel.MMCLPanelCustomViewModel;
import us.zoom.zimmsg.chatlist.panel.viewmodel.PanelViewModelFactory;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.reorder.MMCustomOrderFragment;
import us.zoom.zmsg.reorder.MMCustomOrderViewModel;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

public final class MMCLPanelCustomFragment extends MMCustomOrderFragment<MMChatPanelOptDef> {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public ListAdapter2<BaseListItem> createAdapter(List<? extends BaseListItem> onShareInfo) {
        // A null item list throws a NullPointerException before any adapter is built;
        // requireContext throws if the fragment is not attached.
        onShareInfo.getClass();
        Context context = this.requireContext();
        context.getClass();
        MMCLPanelCustomAdapter adapter = new MMCLPanelCustomAdapter(context);
        // The adapter is returned already holding the items, so the caller needs no separate load
        // step.
        adapter.setData(onShareInfo);
        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MMCustomOrderViewModel<MMChatPanelOptDef> createViewModel() {
        // The factory builds MMCLPanelCustomViewModel only on the first request for the key; later
        // requests reuse the stored instance.
        PanelViewModelFactory factory = new PanelViewModelFactory();
        ViewModelStore viewModelStore = this.getViewModelStore();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(this);
        ViewModelProvider creator = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MMCLPanelCustomViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the default-key prefix plus the qualified class name, the same form
            // ViewModelProvider uses for get(Class), so a plain class lookup on this store yields
            // the same instance.
            return (MMCustomOrderViewModel<MMChatPanelOptDef>) creator.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        }
        // Reached only when the class has no qualified name, so no store key can be formed.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public String getDefaultDescription() {
        // getString results are null-checked here and in getDefaultTitle, so a missing string
        // fails immediately with a NullPointerException.
        String description = this.getString(R.string.zm_custom_order_default_desc_516881);
        description.getClass();
        return description;
    }

    @Override
    public String getDefaultTitle() {
        String title = this.getString(R.string.zm_custom_order_default_title_516881);
        title.getClass();
        return title;
    }
}
