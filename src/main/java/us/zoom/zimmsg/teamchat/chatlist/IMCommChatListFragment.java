/*
 * Abstract base for a team chat list tab: it inflates the list view binding and builds its list
 * view model, adapter and reload cache lazily. It wires native-call receivers, the filter bar and
 * per-item menus to them. Subclasses supply the data filter config, data source, no-filter empty
 * config, filter view model, log tag and tab definition. onViewCreated runs the view model hookup,
 * adapter listeners, recycler view setup, data source switch, filter bar and business modules in
 * that order, and onDestroyView undoes the adapter registration and drops the view references.
 * Receiver streams trigger list reloads, filter option reloads and session refreshes on the view
 * lifecycle scope.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.DataDividerConfig;
import us.zoom.uicommon.widget.recyclerview.DividerDecoration;
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmImCommChatsListBinding;
import us.zoom.zimmsg.chatlist.MMChatListAdapter;
import us.zoom.zimmsg.chatlist.MMChatListRecyclerView;
import us.zoom.zimmsg.comm.IMTaskCache;
import us.zoom.zimmsg.comm.IMTaskCacheKt;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListDataProvider;
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListViewModelFactory;
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListAdapter;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel;
import us.zoom.zimmsg.teamchat.chatlist.comm.LazyProvider;
import us.zoom.zimmsg.teamchat.chatlist.comm.menu.CSLBizvSessionMenu;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.MioLicenseModule;
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLChatListCallReceiver;
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLFolderCallReceiver;
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.CSLSharedSpaceCallReceiver;
import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.FolderSortingUpdate;
import us.zoom.zimmsg.teamchat.comm.SectionAdapterHelper;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.dataflow.MMViewBinder;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.dataflow.ViewModelFlowBinder;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;
import us.zoom.zmsg.list.AbsFilterBarViewModel;
import us.zoom.zmsg.list.AbsMMListFragment;
import us.zoom.zmsg.list.DataLoadStrategy;
import us.zoom.zmsg.list.DataScopeGuard;
import us.zoom.zmsg.list.FilterOptionViewModel;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListMenuState;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.ListSource;
import us.zoom.zmsg.list.MMListEmptyConfig;
import us.zoom.zmsg.list.MMListFilterBar;
import us.zoom.zmsg.list.MMListViewModel;
import us.zoom.zmsg.list.location.LocationBuilder;
import us.zoom.zmsg.list.unread.MergedUnreadViewModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.QuickAccessKt;
import us.zoom.zmsg.view.mm.ChatListItem;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Items are ChatListItem values keyed by String; the ChatListDataProvider methods are answered by
 * the getters below, most of them from the lazies built in the constructor.
 */
public abstract class IMCommChatListFragment extends AbsMMListFragment<String, ChatListItem> implements ChatListDataProvider {
  /**
   * Filled by initCommBiz with the attached modules that are also MMViewBinder; onActivityResult
   * forwards each result to every entry.
   */
  private final List<MMViewBinder> resultHandlers;
  /**
   * Non-null only between onCreateView and onDestroyView; every view getter below returns null
   * outside that window.
   */
  private ZmImCommChatsListBinding binding;
  /**
   * Read through isMainTab(), which feeds the chat-list-visible flag of both the list view model
   * and the chat list receiver.
   */
  private boolean isMainTab;

  /**
   * Its initializer asks the activity-scoped team chat view model whether the tab with this
   * fragment's tab key is visible.
   */
  private final LazyProvider state;
  private final Lazy bizMenu$delegate;
  private final Lazy bizMioWarning$delegate;
  private final Lazy listAdapter$delegate;
  private final Lazy listViewModel$delegate;
  /**
   * Set by initListView and cleared in onDestroyView; null whenever the binding has no list view.
   */
  private MMChatListRecyclerView listView;
  private final Lazy teamChatViewModel$delegate;
  private final Lazy unreadViewModel$delegate;
  /**
   * Returned by getShowHideMenu; it is combined with !isFilterSet() as the last argument to
   * showMenuFor.
   */
  private final boolean showHideMenu;
  private final Lazy reloadTaskCache$delegate;
  private final ZoomMessenger zoomMessenger;

  public IMCommChatListFragment(){
    // Given the activity's ViewModelStore and default factory rather than the fragment's, so the
    // unread model is tied to the activity.
    this.unreadViewModel$delegate = QuickAccessKt.createViewModelLazyOrNull(this, Reflection.getOrCreateKotlinClass(MergedUnreadViewModel.class), () -> IMCommChatListFragment.this.requireActivity().getViewModelStore(), () -> IMCommChatListFragment.this.requireActivity().getDefaultViewModelProviderFactory());
    // Built on first getListAdapter call; createListAdapter reads getViewLifecycleOwner, so that
    // first call must come while the fragment has a view.
    this.listAdapter$delegate = LazyKt.lazy(new Function0<IMChatListAdapter>(){
      @Override
      public final IMChatListAdapter invoke(){
        return IMCommChatListFragment.this.createListAdapter();
      }
    });
    // Built on first getListViewModel call, which also happens through getDataStore;
    // createListViewModel observes with the view lifecycle owner, so that first call must also
    // come after the view exists.
    this.listViewModel$delegate = LazyKt.lazy(new Function0<IMChatListViewModel>(){
      @Override
      public final IMChatListViewModel invoke(){
        return IMCommChatListFragment.this.createListViewModel();
      }
    });
    // Scoped to the activity's store, extras and factory, so every fragment of the same activity
    // reaches the same IMTeamChatViewModel instance.
    this.teamChatViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(IMTeamChatViewModel.class), new Function0<ViewModelStore>(){
      @Override
      public final ViewModelStore invoke(){
        ViewModelStore viewModelStore = IMCommChatListFragment.this.requireActivity().getViewModelStore();
        viewModelStore.getClass();
        return viewModelStore;
      }
    }, () -> IMCommChatListFragment.this.requireActivity().getDefaultViewModelCreationExtras(), new Function0<ViewModelProvider.Factory>(){
      @Override
      public final ViewModelProvider.Factory invoke(){
        ViewModelProvider.Factory defaultViewModelProviderFactory = IMCommChatListFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        defaultViewModelProviderFactory.getClass();
        return defaultViewModelProviderFactory;
      }
    });
    this.zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    this.resultHandlers = new ArrayList<>();
    // Depends on the data store, deep link view model and team chat view model, so its first use
    // also creates the list view model and team chat view model.
    this.bizMenu$delegate = LazyKt.lazy(new Function0<CSLBizvSessionMenu>(){
      @Override
      public final CSLBizvSessionMenu invoke(){
        return new CSLBizvSessionMenu(IMCommChatListFragment.this, IMCommChatListFragment.this.getDataStore(), IMCommChatListFragment.this.getDeepLinkViewModel(), IMCommChatListFragment.this.getTeamChatViewModel());
      }
    });
    this.bizMioWarning$delegate = LazyKt.lazy(new Function0<MioLicenseModule>(){
      @Override
      public final MioLicenseModule invoke(){
        return new MioLicenseModule();
      }
    });
    this.state = new LazyProvider(){
      @Override
      public Function0 getInitializer(){
        return new Function0<Boolean>(){
          @Override
          public final Boolean invoke(){
            // Evaluated only when the LazyProvider asks its initializer, so getTabKey and the team
            // chat view model are not touched at construction.
            return IMCommChatListFragment.this.getTeamChatViewModel().isTabVisible(IMCommChatListFragment.this.getTabKey());
          }
        };
      }
    };
    this.showHideMenu = true;
    // The cache waits getReloadDelayMills (3000 ms) and then runs its callback; the callback
    // ignores the queued keys and simply calls loadData(false) once.
    this.reloadTaskCache$delegate = LazyKt.lazy(new Function0<IMTaskCache<String>>(){
      @Override
      public final IMTaskCache<String> invoke(){
        IMTaskCache<String> cache = new IMTaskCache<String>(IMCommChatListFragment.this.getReloadDelayMills(), new Function1<List<String>, Unit>(){
          @Override
          public Unit invoke(List<String> list){
            list.getClass();
            IMCommChatListFragment.this.getListViewModel().loadData(false);
            return Unit.INSTANCE;
          }
        });
        IMCommChatListFragment fragment = IMCommChatListFragment.this;
        // Attached to the view lifecycle scope; the predicate reports true only while
        // getDataLoadStrategy is REPEAT.
        IMTaskCacheKt.attachToLifecycle(cache, fragment, fragment.getDataLifecycleScope(), new Function0<Boolean>(){
          @Override
          public final Boolean invoke(){
            return IMCommChatListFragment.this.getDataLoadStrategy() == DataLoadStrategy.REPEAT;
          }
        });
        return cache;
      }
    });
  }

  /**
   * Builds the view model through a ViewModelProvider on the fragment's own store, so the instance
   * outlives the view; the factory runs only when the store has nothing under the key. It then
   * hooks session, event and location streams to the current view.
   */
  @DataScopeGuard
  private final IMChatListViewModel createListViewModel(){
    ChatListConfig dataFilter = this.getDataFilter();
    // The factory receives the subclass's data filter config. Each created model gets a session id
    // of the log tag plus "_VM", e.g. "Chats" becomes "Chats_VM", and a visible flag from
    // isMainTab.
    ChatListViewModelFactory factory = new ChatListViewModelFactory(dataFilter){
      @Override
      public IMChatListViewModel createViewModel(ChatListConfig config){
        IMChatListViewModel model = IMCommChatListFragment.this.createSubViewModel(config);
        IMCommChatListFragment fragment = IMCommChatListFragment.this;
        model.setCurrentSessionId(fragment.getLogTag() + "_VM");
        model.setChatListVisible(fragment.isMainTab());
        return model;
      }
    };
    ViewModelStore viewModelStore = this.getViewModelStore();
    CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(this);
    viewModelStore.getClass();
    extras.getClass();
    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
    KClass modelClass = Reflection.getOrCreateKotlinClass(IMChatListViewModel.class);
    String qualifiedName = modelClass.getQualifiedName();
    // Local and anonymous classes have no qualified name, so no key can be formed; the throw stops
    // here and the return is never reached.
    if(qualifiedName == null){
      Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return null;
    }
    // The key has the same form as the default key of ViewModelProvider.get(Class), so any default
    // lookup of IMChatListViewModel on this store returns this same instance.
    IMChatListViewModel model = (IMChatListViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
    // Each emitted session id scrolls the list to that session; emissions before initListView or
    // after onDestroyView are dropped because listView is null then.
    QuickAccessKt.collectLiveData(this, model.getSessionLiveData(), false, new FlowCollector(){
      public final Object onEmit(String sessionId, Continuation<? super Unit> continuation){
        MMChatListRecyclerView listView = IMCommChatListFragment.this.getListView();
        if(listView != null){
          listView.scrollToSession(sessionId);
        }
        return Unit.INSTANCE;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((String)value), continuation);
      }
    });
    // Each emitted int action goes to the messenger navigator, with this fragment as host.
    QuickAccessKt.collectLiveData(this, model.getEventData(), false, new FlowCollector(){
      public final Object onEmit(int action, Continuation<? super Unit> continuation){
        MessengerModule.getInstance().getNavigator().handleAction(IMCommChatListFragment.this, action);
        return Unit.INSTANCE;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((Number)value).intValue(), continuation);
      }
    });
    LiveData locationData = model.getLocationLiveData();
    // The location stream is optional; when present, each LocationBuilder is handed to the team
    // chat view model while the view lifecycle is active.
    if(locationData != null) {
      locationData.observe(this.getViewLifecycleOwner(), new FunctionObserver(new Function1<LocationBuilder, Unit>(){
        @Override
        public Unit invoke(LocationBuilder location){
          IMTeamChatViewModel teamChatViewModel = IMCommChatListFragment.this.getTeamChatViewModel();
          location.getClass();
          teamChatViewModel.onLocationItem(location);
          return Unit.INSTANCE;
        }
      }));
    }
    return model;
  }

  private final CSLBizvSessionMenu getBizMenu(){
    return (CSLBizvSessionMenu)this.bizMenu$delegate.getValue();
  }

  private final MioLicenseModule getBizMioWarning(){
    return (MioLicenseModule)this.bizMioWarning$delegate.getValue();
  }

  @DataScopeGuard
  public static void getDataLifecycleOwner$annotations(){
  }

  /**
   * When the filter view model has a selected group item, the empty state uses the chat list empty
   * icon and that item's span; with no filter view model, no group data or no selected value, the
   * subclass's no-filter config is used.
   */
  private final MMListEmptyConfig getListEmptyConfig(){
    FilterOptionViewModel filterViewModel = this.getFilterViewModel();
    LiveData data;
    ListItem filter;
    if(filterViewModel != null && (data = filterViewModel.getGroupLiveData()) != null){
      filter = (ListItem)data.getValue();
    } else {
      filter = null;
    }
    if(filter != null){
      return new MMListEmptyConfig(R.drawable.zm_icon_chatlist_empty, filter.getSpan(), 0, 0, null);
    }
    return this.getEmptyConfigNoFilter();
  }

  private final long getReloadDelayMills(){
    return 3000L;
  }

  private final IMTaskCache<String> getReloadTaskCache(){
    return (IMTaskCache<String>)this.reloadTaskCache$delegate.getValue();
  }

  /**
   * Runs on every onViewCreated, so the handler list is cleared first to keep modules from being
   * registered twice. Both modules are attached with an owner wrapping this fragment; only those
   * that are MMViewBinder receive activity results.
   */
  private final void initCommBiz(){
    this.resultHandlers.clear();
    ArrayList list = CollectionsKt.arrayListOf(new MMFragmentModule[]{this.getBizMenu(), this.getBizMioWarning()});
    MMViewOwner owner = new MMViewOwner(this);
    Iterator iterator = ((ArrayList)list).iterator();
    while(iterator.hasNext()) {
      MMFragmentModule module = (MMFragmentModule)iterator.next();
      module.attach(this, owner);
      if(module instanceof MMViewBinder) {
        ((List)this.resultHandlers).add(module);
      }
    }
    // Every menu action refreshes the adapter's items, observed for the current view lifecycle
    // only.
    this.getBizMenu().getActionData().observe(this.getViewLifecycleOwner(), new FunctionObserver(new Function1<Integer, Unit>(){
      @Override
      public Unit invoke(Integer integer){
        IMCommChatListFragment.this.getListAdapter().refreshItems();
        return Unit.INSTANCE;
      }
    }));
  }

  /**
   * Binds the data source to the view lifecycle owner, so loading follows the view rather than the
   * fragment.
   */
  private final void initDataSource(){
    this.getListViewModel().switchDataSource(this.getDataLifecycleOwner(), this.getDataSource());
  }

  /**
   * Filter bar visibility tracks the view model state: true maps to View.VISIBLE, false to
   * View.GONE. The update is skipped while there is no binding.
   */
  private final void initFilterBar(){
    AbsFilterBarViewModel filterViewModel = this.getFilterViewModel();
    if(filterViewModel != null) {
      // A null state stream means no observer is registered and the bar's visibility is left as it
      // is.
      LiveData data = filterViewModel.getFilterBarState();
      if(data != null) {
        data.observe(this.getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>(){
          @Override
          public Unit invoke(Boolean visible){
            View filterBar = IMCommChatListFragment.this.getFilterBar();
            if(filterBar == null) {
              return Unit.INSTANCE;
            }
            visible.getClass();
            filterBar.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
          }
        }));
      }
    }
  }

  /**
   * The data store listener added here is removed in onDestroyView, keeping one registration per
   * view. Click goes to the view model, while long click and action open the business menu, and
   * check changes update the menu's selection state.
   */
  private final void initListAdapter(){
    this.getDataStore().addListener(this.getListAdapter().getListener());
    this.getListAdapter().setOnItemClickListener(new MMChatListAdapter.ItemListener(){
      @Override
      public void onItemClick(ChatListItem item){
        // Click and long click throw on a null item, while check change and action below ignore
        // it.
        item.getClass();
        IMCommChatListFragment.this.onItemClick(item);
      }

      @Override
      public boolean onItemLongClick(ChatListItem item){
        item.getClass();
        return IMCommChatListFragment.this.onItemLongClick(item);
      }

      @Override
      public void onItemCheckChanged(ChatListItem item, boolean checked){
        if(item == null) {
          return;
        }
        IMCommChatListFragment.this.getBizMenu().applyState(IMCommChatListFragment.this.getMessengerInst(), item, checked);
      }

      @Override
      public void onItemAction(ChatListItem item){
        if(item == null) {
          return;
        }
        CSLBizvSessionMenu menu = IMCommChatListFragment.this.getBizMenu();
        IMCommChatListFragment fragment = IMCommChatListFragment.this;
        // The menu's last flag is true only when getShowHideMenu is true and no filter is set.
        menu.showMenuFor(fragment, fragment.getMessengerInst(), item, IMCommChatListFragment.this.getShowHideMenu() && !IMCommChatListFragment.this.isFilterSet());
      }
    });
  }

  /**
   * Every step needs the list view from the binding; without one, nothing is wired and listView is
   * set to null.
   */
  private final void initListView(){
    ZmImCommChatsListBinding binding = this.binding;
    MMChatListRecyclerView chatsListView = binding == null ? null : binding.chatsListView;
    if(chatsListView != null){
      // The view model's visible flag maps true to VISIBLE and false to GONE.
      this.getListViewModel().getListVisibleData().observe(this.getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>(){
        @Override
        public Unit invoke(Boolean visible){
          View view = chatsListView;
          visible.getClass();
          view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
          return Unit.INSTANCE;
        }
      }));
      chatsListView.addOnScrollListener(new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState){
          view.getClass();
          // Scroll states go to onListScrolled, which acts only when the list comes to rest.
          IMCommChatListFragment.this.onListScrolled(newState);
        }
      });
      // Two decorations keyed 0 and 1 share the drawable and the 56 dp left inset and differ only
      // in their last flag. If the drawable can't be loaded, an empty map is still passed with the
      // config enabled.
      Map<Integer, DividerDecoration> dividers = new LinkedHashMap<>();
      Drawable divider = chatsListView.getContext().getDrawable(R.drawable.zm_divider_0_3);
      Rect insets = new Rect(UiUtils.dpToPx(56.0F), 0, 0, 0);
      if(divider != null){
        dividers.put(0, new DividerDecoration(divider, 0, insets, false));
        dividers.put(1, new DividerDecoration(divider, 0, insets, true));
      }
      chatsListView.setDataDividerConfig(new DataDividerConfig(true, dividers));
      chatsListView.setAdapter(this.getListAdapter());
      // The adapter must be set before the section helper attaches its scroll listener to the same
      // view.
      SectionAdapterHelper.attachScrollListener(this.getListAdapter(), chatsListView);
    }
    // Assigned even when null, so getListView reflects whether the current binding has a list.
    this.listView = chatsListView;
  }

  private final void onItemClick(ChatListItem item){
    // A click is passed as event data to the view model, which may answer through its event stream
    // observed in createListViewModel.
    this.getListViewModel().onEventData(item);
  }

  private final boolean onItemLongClick(ChatListItem item){
    // Returns the menu's answer, so the adapter learns whether the long press was consumed.
    return this.getBizMenu().showMenuFor(this, this.getMessengerInst(), item, this.getShowHideMenu() && !this.isFilterSet());
  }

  /**
   * State 0 is RecyclerView's idle state; any other state returns at once.
   */
  private final void onListScrolled(int newState){
    if(newState != 0) {
      return;
    }
    MMChatListAdapter listAdapter = this.getListAdapter();
    long start = System.nanoTime();
    IMChatListViewModel listViewModel = this.getListViewModel();
    List<String> sessionIds = listAdapter.getSelectedSessionIds();
    sessionIds.getClass();
    // Only the sessions the adapter has collected as selected are refreshed, and the selection is
    // cleared afterwards, so the next idle state starts empty.
    listViewModel.refreshSessions(sessionIds);
    long end = System.nanoTime();
    // The monotonic clock's marks (kotlin.time's, as nanoTime): the elapsed time in milliseconds.
    long elapsed = end - start;
    // Integer division truncates, e.g. 12,700,000 ns is logged as 12ms.
    LogHelper.debug(this.getLogTag(), "onListScrolled time cost: " + (elapsed / 1000000L) + "ms", new Object[0]);
    listAdapter.clearSelectedSessions();
  }

  /**
   * An empty data store sends the "First" key through request; otherwise the "Reload" key goes
   * through requestIn on the view lifecycle scope. Either way the cache callback ends in
   * loadData(false).
   */
  private final void reloadList(){
    IMTaskCache<String> reloadTaskCache = this.getReloadTaskCache();
    if(this.getDataStore().isEmpty()) {
      reloadTaskCache.request("First");
      return;
    }
    reloadTaskCache.requestIn(this.getDataLifecycleScope(), "Reload");
  }

  /**
   * Each call builds a new receiver, binds its reaction flow to this fragment and starts
   * collecting four streams on the view lifecycle scope. Its session id is the tab key, its log
   * tag the fragment's tag plus "_Receiver", and its visible flag comes from isMainTab.
   */
  @DataScopeGuard
  public CSLChatListCallReceiver createChatListCallReceiver(){
    CSLChatListCallReceiver receiver = new CSLChatListCallReceiver(this.getDataStore(), this){
      @Override
      public String getCurrentSessionId(){
        return IMCommChatListFragment.this.getTabKey();
      }

      @Override
      public String getLogTag(){
        return IMCommChatListFragment.this.getLogTag() + "_Receiver";
      }

      @Override
      public boolean isChatListVisible(){
        return IMCommChatListFragment.this.isMainTab();
      }
    };
    ViewModelFlowBinder.INSTANCE.bind(this, receiver.getReactionFlow());
    // The receiver's queue follows the fragment lifecycle; the predicate is true only while the
    // strategy is REPEAT.
    receiver.enqueueOnLifecycle(this, new Function0<Boolean>(){
      @Override
      public final Boolean invoke(){
        return IMCommChatListFragment.this.getDataLoadStrategy() == DataLoadStrategy.REPEAT;
      }
    });
    QuickAccessKt.collectLiveDataInLifecycle(this, this.getDataLifecycleScope(), receiver.getGroupListUpdatesLive(), true, new FlowCollector(){
      public final Object onEmit(String key, Continuation<? super Unit> continuation){
        // Each group list update goes through the reload cache instead of loading directly, so
        // bursts of updates can share one delayed load.
        IMCommChatListFragment.this.reloadList();
        return Unit.INSTANCE;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((String)value), continuation);
      }
    });
    QuickAccessKt.collectLiveDataInLifecycle(this, this.getDataLifecycleScope(), receiver.getSessionClearLive(), true, new FlowCollector(){
      public final Object onEmit(String key, Continuation<? super Unit> continuation){
        FolderSortFilterViewModel filterViewModel = IMCommChatListFragment.this.getFilterViewModel();
        if(filterViewModel != null) {
          // A session clear makes the folder sort/filter model reload its options; without a
          // filter view model it is ignored.
          filterViewModel.reloadOptions();
        }
        return Unit.INSTANCE;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((String)value), continuation);
      }
    });
    QuickAccessKt.collectLiveDataInLifecycle(this, this.getDataLifecycleScope(), receiver.getFolderUpdatesLive(), true, new FlowCollector(){
      public final Object onEmit(FolderSortingUpdate update, Continuation<? super Unit> continuation){
        FolderSortFilterViewModel filterViewModel = IMCommChatListFragment.this.getFilterViewModel();
        if(filterViewModel != null) {
          // Folder sorting updates go to the filter view model unchanged; ignored when there is
          // none.
          filterViewModel.onReceiverEvent(update);
        }
        return Unit.INSTANCE;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((FolderSortingUpdate)value), continuation);
      }
    });
    QuickAccessKt.collectInLifecycleScope(this, this.getDataLifecycleScope(), receiver.getConnectReturnLive(), false, new FlowCollector(){
      // On a connection return, only the sessions now visible in the list are refreshed, and
      // nothing is refreshed without a list view or visible items.
      public final Object onEmit(Unit unit, Continuation<? super Unit> continuation){
        IMChatListViewModel listViewModel = IMCommChatListFragment.this.getListViewModel();
        MMChatListRecyclerView listView = IMCommChatListFragment.this.getListView();
        Unit result = Unit.INSTANCE;
        if(listView != null) {
          Iterable visibleItems = listView.getVisibleItems();
          if(visibleItems != null) {
            // The size hint is the collection size when the visible items form a Collection,
            // otherwise 10.
            ArrayList<String> sessionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
            for(ChatListItem item : (Iterable<ChatListItem>)visibleItems) {
              sessionIds.add(item.getSessionId());
            }
            listViewModel.refreshSessions(sessionIds);
          }
        }
        return result;
      }

      @Override
      public Object emit(Object value, Continuation continuation){
        return this.onEmit(((Unit)value), continuation);
      }
    });
    return receiver;
  }

  @DataScopeGuard
  public CSLFolderCallReceiver createFolderCallReceiver(){
    // Null by default; createUICallReceivers drops null receivers, so subclasses override to add a
    // folder receiver.
    return null;
  }

  public IMChatListAdapter createListAdapter(){
    // Uses the view lifecycle owner, so this must run while the view exists; the data filter is
    // the same config the view model factory receives.
    return new IMChatListAdapter(Objects.requireNonNull(this.requireContext()), new MMViewOwner(this.getViewLifecycleOwner()), this.getDataFilter());
  }

  @DataScopeGuard
  public CSLSharedSpaceCallReceiver createSharedSpaceCallReceiver(){
    // Null by default and dropped by listOfNotNull in createUICallReceivers.
    return null;
  }

  @DataScopeGuard
  public List<NativeCallHost> createSubUICallReceivers(){
    // Subclass receivers are placed ahead of the common ones in createUICallReceivers.
    return EmptyList.INSTANCE;
  }

  public IMChatListViewModel createSubViewModel(ChatListConfig config){
    return new IMChatListViewModel(config);
  }

  @Override
  public List<NativeCallHost> createUICallReceivers(){
    // With the defaults, the folder and shared space receivers are null and dropped, so the result
    // holds just the chat list receiver; calling this again builds and binds another receiver.
    List list = CollectionsKt.listOfNotNull(new NativeCallHost[]{this.createChatListCallReceiver(), this.createFolderCallReceiver(), this.createSharedSpaceCallReceiver()});
    return CollectionsKt.plus(this.createSubUICallReceivers(), list);
  }

  public final ZmImCommChatsListBinding getBinding(){
    return this.binding;
  }

  @Override
  public ChatOption getChatOption(){
    ChatOptionManager chatOption = ChatOptionManager.getInstance();
    chatOption.getClass();
    return chatOption;
  }

  @Override
  public LifecycleOwner getDataLifecycleOwner(){
    // The view lifecycle owner throws when there is no view, so data scoping is valid only while
    // the view exists.
    LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
    lifecycleOwner.getClass();
    return lifecycleOwner;
  }

  public final LifecycleCoroutineScope getDataLifecycleScope(){
    LifecycleOwner lifecycleOwner = this.getDataLifecycleOwner();
    return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
  }

  @Override
  public DataLoadStrategy getDataLoadStrategy(){
    // Returned here unless overridden; the reload cache and receiver predicates both compare
    // against REPEAT, so overriding changes both.
    return DataLoadStrategy.REPEAT;
  }

  public final FilteredChatList getDataStore(){
    // The list manager belongs to the list view model, so this call creates that model lazily on
    // first use.
    return this.getListViewModel().getListManager();
  }

  @Override
  public MMListEmptyConfig getEmptyConfig(){
    return this.getListEmptyConfig();
  }

  @Override
  public ViewStub getEmptyViewStub(){
    ZmImCommChatsListBinding binding = this.binding;
    return binding == null ? null : binding.vsEmpty;
  }

  @Override
  public MMListFilterBar getFilterBar(){
    ZmImCommChatsListBinding binding = this.binding;
    return binding == null ? null : binding.filterBar;
  }

  @Override
  public IMChatListAdapter getListAdapter(){
    return (IMChatListAdapter)this.listAdapter$delegate.getValue();
  }

  public final MMChatListRecyclerView getListView(){
    return this.listView;
  }

  @Override
  public IMChatListViewModel getListViewModel(){
    return (IMChatListViewModel)this.listViewModel$delegate.getValue();
  }

  @Override
  public MessengerInstance getMessengerInst(){
    MessengerInstance messenger = MessengerModule.getInstance();
    messenger.getClass();
    return messenger;
  }

  @Override
  public NavContext getNavContext(){
    NavigationRouter router = NavigationRouter.getInstance();
    router.getClass();
    return router;
  }

  public boolean getShowHideMenu(){
    return this.showHideMenu;
  }

  @Override
  public LazyProvider getState(){
    return this.state;
  }

  @Override
  public String getTabKey(){
    // Used as the receiver's session id and as the key in the tab visibility check in state.
    return this.getTabDef().tabKey();
  }

  public final IMTeamChatViewModel getTeamChatViewModel(){
    return (IMTeamChatViewModel)this.teamChatViewModel$delegate.getValue();
  }

  @Override
  public ZMPrismDefaultTopBar getTopBar(){
    ZmImCommChatsListBinding binding = this.binding;
    if(binding != null) {
      View root = binding.getRoot();
      if(root != null) {
        // The top bar is looked up by id under the binding root, not through a binding field.
        return (ZMPrismDefaultTopBar)root.findViewById(R.id.viewTopBar);
      }
    }
    return null;
  }

  @Override
  public ListMenuState getTopBarConfig(){
    ListMenuState menuState = new ListMenuState();
    // The title comes from the tab definition's name resource; the menu sections are new defaults
    // each call.
    menuState.setTitle(this.getString(this.getTabDef().tabNameRes()));
    menuState.setTopMenu(new ListMenuState.CheckableMenuSection());
    menuState.setMiddleMenu(new ListMenuState.DefaultMenuItem());
    return menuState;
  }

  @Override
  public MergedUnreadViewModel getUnreadViewModel(){
    return (MergedUnreadViewModel)this.unreadViewModel$delegate.getValue();
  }

  @Override
  public boolean getUseViewLifecycleForData(){
    return true;
  }

  public boolean isMainTab(){
    return this.isMainTab;
  }

  @Override
  public void notifyScrollToTheTop(){
    ZmImCommChatsListBinding binding = this.binding;
    ZMSectionRecyclerView chatsListView = binding == null ? null : binding.chatsListView;
    if(chatsListView != null) {
      // Scrolls to the first item; does nothing without a binding or list view.
      chatsListView.scrollToItem(0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    // The fragment handles results first, then each business module handler in attach order.
    super.onActivityResult(requestCode, resultCode, data);
    for(MMViewBinder handler: this.resultHandlers) {
      handler.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    // Null check on the inflater, which throws NullPointerException when it is null.
    inflater.getClass();
    // Inflated without attaching to the container; the binding is kept for the view getters. It is
    // cleared in onDestroyView.
    this.binding = ZmImCommChatsListBinding.inflate(inflater, container, false);
    ZmImCommChatsListBinding binding = this.binding;
    return binding == null ? null : binding.getRoot();
  }

  @Override
  public void onDestroyView(){
    super.onDestroyView();
    // Pairs with the listener added in initListAdapter, so the data store no longer calls into the
    // adapter of a destroyed view.
    this.getDataStore().removeListener(this.getListAdapter().getListener());
    this.binding = null;
    // Both references are dropped so late stream emissions find null and skip the view work.
    this.listView = null;
  }

  @Override
  public void onPause(){
    super.onPause();
    LogHelper.info(this.getLogTag(), "onPause");
    // The adapter is told the view paused; onResume tells it the view resumed.
    this.getListAdapter().onViewPaused();
  }

  @Override
  public void onResume(){
    super.onResume();
    LogHelper.info(this.getLogTag(), "onResume");
    this.getListAdapter().onViewResumed();
  }

  @Override
  public void onSelectedFilter(ListItem<ChatListItem> filter){
    IMChatListAdapter listAdapter = this.getListAdapter();
    // The filter is applied to the adapter before the scroll check, so the helper sees the
    // filtered list.
    listAdapter.setFilter(filter);
    SectionAdapterHelper.scrollIfNeeded$default(listAdapter, this.listView, 0, 0, 0, 14, null);
  }

  @Override
  public void onSelectedSort(ListSorter<ChatListItem> sorter){
    // The view model is refreshed only when the adapter reports that the sorting changed.
    if(this.getListAdapter().setSorting(sorter)) {
      this.getListViewModel().refreshIfNeeded();
    }
  }

  @Override
  public void onStart(){
    super.onStart();
    LogHelper.info(this.getLogTag(), "onStart");
  }

  @Override
  public void onStop(){
    super.onStop();
    LogHelper.info(this.getLogTag(), "onStop");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState){
    view.getClass();
    super.onViewCreated(view, savedInstanceState);
    LogHelper.info(this.getLogTag(), "onViewCreated");
    // When the lazy view model already exists, createListViewModel runs again: the provider
    // returns the stored model without the factory, and its observers are registered on the new
    // view lifecycle. Otherwise the lazy getter builds it on first use inside initListAdapter.
    if(this.listViewModel$delegate.isInitialized()) {
      this.createListViewModel();
    }
    // Order matters: the adapter and list view must be set up before the data source starts
    // feeding the store, and the filter bar and business modules observe through the same view
    // lifecycle.
    this.initListAdapter();
    this.initListView();
    this.initDataSource();
    this.initFilterBar();
    this.initCommBiz();
  }

  public final void setBinding(ZmImCommChatsListBinding binding){
    this.binding = binding;
  }

  public final void setListView(MMChatListRecyclerView listView){
    this.listView = listView;
  }

  /**
   * Passed both to the view model factory and to the adapter.
   */
  public abstract ChatListConfig getDataFilter();

  /**
   * Switched into the list view model on each view creation.
   */
  public abstract ListSource<String, ChatListItem> getDataSource();

  /**
   * Used by getListEmptyConfig when no filter item is selected.
   */
  public abstract MMListEmptyConfig getEmptyConfigNoFilter();

  /**
   * May be null, in which case the filter bar, empty config and receiver events skip all filter
   * work.
   */
  public abstract FolderSortFilterViewModel getFilterViewModel();

  /**
   * Prefix for the lifecycle log lines, the view model session id and the receiver's log tag.
   */
  public abstract String getLogTag();

  /**
   * Supplies the tab key and the title resource.
   */
  public abstract MMCLTabItemDef getTabDef();
}
