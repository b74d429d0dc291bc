/*
 * Runs incremental contact search under the SIP dial keyboard. The constructor picks one of two
 * list views depending on whether SIP or cloud PBX is ready. postSearch queues a delayed runnable
 * on the main-thread handler, and that runnable reads the trimmed text and hands it to whichever
 * list exists. Messenger and IM callbacks feed results and status changes back into the list.
 * scheduleHideList posts a delayed hide that replaces any pending search. Callers bind the view
 * model and register listeners after construction, and cancel handler posts and remove listeners
 * when the fragment goes away.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviderGetKt;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.viewmodel.DefaultViewModel;
import us.zoom.zmsg.viewmodel.factory.DefaultViewModelFactory;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.ZoomSipPhoneListView;
import kotlin.jvm.JvmClassMappingKt;

public class FuzzySearchHelper implements SipUiListener, ZMBuddySyncInstance.ZMBuddyListListener {

  private static final String TAG = "ZmPhoneFuzzySearchHelper";

  private final SipDialKeyboardFragment fragment;

  private final EditText searchEditText;

  private DefaultViewModel searchViewModel;

  private PBXDirectorySearchListView searchListView;

  private ZoomSipPhoneListView sipPhoneListView;

  /**
   * Main-looper handler shared by all the runnables below, so searches, filters and hides run on
   * the UI thread and can be cancelled with removeCallbacks.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Registered only in the constructor's PBX-ready branch; unregisterMessengerListener removes it.
   */
  private final IZoomMessengerUIListener messengerUIListener =
          new SimpleZoomMessengerUIListener() {
            @Override
            public void notifyStarSessionDataUpdate() {
              LogHelper.error(TAG, "notifyStarSessionDataUpdate");
              scheduleHideList();
            }

            @Override
            public void onIndicateInfoUpdatedWithJID(String jid) {
              LogHelper.error(TAG, "onIndicateInfoUpdatedWithJID：jid：%s", jid);
              // Relays the update to the fragment as an event task; the task ignores data that is
              // not a dial keyboard fragment, and nothing is posted when the fragment has no event
              // task manager.
              EventTaskManager eventTaskManager = fragment.getEventTaskManager();
              if (eventTaskManager != null) {
                eventTaskManager.post(new EventTask("SipDialKeyboardFragment") {
                  @Override
                  public void run(@Nullable EventData data) {
                    if (!(data instanceof SipDialKeyboardFragment)) {
                      return;
                    }

                    ((SipDialKeyboardFragment) data).onIndicateInfoUpdatedWithJID(jid);
                  }
                });
              }
            }

            @Override
            public void onSearchBuddyByKey(String key, int result) {
              LogHelper.error(TAG, "onSearchBuddyBy,key：%s,result:%s", key, result);
              if (searchEditText == null || searchEditText.getText() == null) {
                return;
              }
              // Acts only on a successful response for the text currently in the field, so a late
              // reply for an earlier key does not clear newer results.
              if (result == 0 && StringUtils.isSameString(
                      searchEditText.getText().toString().trim(), key)) {
                if (searchListView != null) {
                  searchListView.clearResults();
                }
                scheduleHideList();
              }
            }

            @Override
            public void onSearchBuddyByKeyV2(String searchKey, String key, String value, int result,
                                             MessengerInstance messengerInstance) {
              LogHelper.error(TAG, "onSearchBuddyByKeyV2：key：%s,result:%s", searchKey, result);
              // Failed responses, meaning a non-zero result, are dropped without touching the
              // list.
              if (result == 0 && searchListView != null) {
                searchListView.onSearchBuddyByKeyV2(searchKey, key, value, result,
                        messengerInstance);
              }
            }
          };

  @NonNull
  private final Runnable searchRunnable = new Runnable() {
    @Override
    public void run() {
      if (searchEditText.getText() == null) {
        return;
      }
      String key = searchEditText.getText().toString().trim();
      // If the key is judged a phone number, text like "(555) 123-4567" becomes "5551234567" once
      // every non-digit is stripped.
      if (AsrEngineNames.isPhoneNumber(key)) {
        // default only need numbers
        key = key.replaceAll("\\D", "");
      }
      if (searchListView != null && !searchListView.hasSearchKey(key)) {
        searchListView.startSearch(key);
      }
    }
  };

  @NonNull
  private final Runnable hideListRunnable = new Runnable() {
    @Override
    public void run() {
      if (searchListView != null) {
        searchListView.hideList();
      }
    }
  };

  @NonNull
  private final Runnable sipListRunnable = new Runnable() {
    @Override
    public void run() {
      if (searchEditText.getText() == null) {
        return;
      }
      String key = searchEditText.getText().toString().trim();

      if (sipPhoneListView != null) {
        sipPhoneListView.applyFilter(key);
      }
    }
  };


  /**
   * Local contact search results are applied only while the fragment is attached, so views are not
   * updated after it is removed.
   */
  private final IMCallbackUI.IIMCallbackUIListener imCallbackListener =
          new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_LocalSearchContactResponse(String keyWord, List<String> list) {
              if (fragment.isAdded()) {
                updateSearchResults(keyWord, list);
              }
            }
          };

  /**
   * Exactly one of searchListView and sipPhoneListView is created, chosen by readiness at
   * construction time; every later use null-checks the view, so the other path stays inert.
   */
  public FuzzySearchHelper(SipDialKeyboardFragment fragment, EditText editText) {
    this.fragment = fragment;
    this.searchEditText = editText;

    if (CmmSIPCallManager.getInstance().isSipOrCloudPbxReady()) {
      searchListView = new PBXDirectorySearchListView(fragment.requireContext());
      searchListView.setFromCallForward(false);
      searchListView.setUiListener(this);
      searchListView.initView();

      MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
      LogHelper.error(TAG, "register ZoomMessengerUIListener");
    } else {
      sipPhoneListView = new ZoomSipPhoneListView(fragment.requireContext());
      // setup component
      sipPhoneListView.setUiListener(this);
    }
  }

  /**
   * Gets DefaultViewModel from the activity's ViewModelStore under the same default key that
   * ViewModelProvider's plain get builds, so the instance is shared by everything in that activity
   * using that key.
   */
  public void bindViewModel() {
    DefaultViewModelFactory factory = new DefaultViewModelFactory();
    FragmentActivity activity = fragment.requireActivity();

    ViewModelStore modelStore = activity.getViewModelStore();
    CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
    ViewModelProvider provider = new ViewModelProvider(modelStore, factory, extras);
    KClass kClass = Reflection.getOrCreateKotlinClass(DefaultViewModel.class);
    String key = kClass.getQualifiedName();
    // getQualifiedName is null for local or anonymous classes, and that case throws
    // IllegalArgumentException instead of creating the model.
    if (key != null) {
      searchViewModel = (DefaultViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, JvmClassMappingKt.getJavaClass(kClass));
      // The observer is bound to the fragment lifecycle; each emission while attached refreshes
      // the directory list and schedules a hide.
      searchViewModel.getResultLiveData().observe(fragment, new Observer() {
        public void onStateChanged(Boolean shouldShow) {
          if (!fragment.isAdded()) {
            return;
          }
          if (searchListView != null) {
            searchListView.refresh();
          }
          scheduleHideList();
        }

        @Override
        public void onChanged(Object value) {
          onStateChanged((Boolean) value);
        }
      });
    } else {
      Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }
  }

  /**
   * Pairs with unregisterListeners; the messenger listener is handled separately by the
   * constructor and unregisterMessengerListener.
   */
  public void registerListeners() {
    MessengerModule.getInstance().getBuddySyncInstance().addListener(this);
    IMCallbackUISingleton.getInstance().addListener(imCallbackListener);
  }

  /**
   * Cancels all pending posts so no search, filter or hide runs after teardown; listeners stay
   * registered.
   */
  public void unregisterHandlers() {
    handler.removeCallbacks(searchRunnable);
    handler.removeCallbacks(hideListRunnable);
    handler.removeCallbacks(sipListRunnable);
  }

  public void unregisterMessengerListener() {
    MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    LogHelper.error(TAG, "unregister ZoomMessengerUIListener");
  }

  public void unregisterListeners() {
    MessengerModule.getInstance().getBuddySyncInstance().removeListener(this);
    IMCallbackUISingleton.getInstance().removeListener(imCallbackListener);
  }

  /**
   * Cancels any pending hide and search, then hides after 300 ms; repeated calls within that
   * window collapse into one hide, and a search queued before it never runs.
   */
  private void scheduleHideList() {
    handler.removeCallbacks(hideListRunnable);
    handler.removeCallbacks(searchRunnable);
    handler.postDelayed(hideListRunnable, 300L);
  }

  @Override
  public void showBuddyMetaInfo(List<ZmBuddyMetaInfo> list) {
    fragment.showBuddyMetaInfo(list);
  }

  @Override
  public void onBuddyInfoUpdate(List<String> list, List<String> list1) {
    if (searchListView != null) {
      searchListView.updateBuddyInfo(list, list1);
    }
  }

  @Override
  public void onBuddyListUpdate() {
    if (searchListView != null) {
      searchListView.reloadList();
    }
  }

  @Override
  public void onDialStateChanged(int state, boolean speakerphoneOn) {
    fragment.onDialStateChanged(state, speakerphoneOn);
  }

  /**
   * Tries the buddy status first and the item status only when that returns false; either success
   * restarts a 500 ms hide timer, but unlike scheduleHideList a pending search stays queued.
   */
  public void onIndicateInfoUpdatedWithJID(String jid) {
    if (!fragment.isAdded()) {
      return;
    }
    if (searchListView == null) {
      return;
    }
    if (searchListView.updateBuddyStatus(jid)) {
      handler.removeCallbacks(hideListRunnable);
      handler.postDelayed(hideListRunnable, 500L);
    } else {
      if (searchListView.updateItemStatus(jid)) {
        handler.removeCallbacks(hideListRunnable);
        handler.postDelayed(hideListRunnable, 500L);
      }
    }
  }

  private void updateSearchResults(String keyword, List<String> list) {
    if (searchListView != null) {
      searchListView.showResults(keyword, list);
    }
  }

  @Override
  public void onSearchResultCount(int count) {
    fragment.setSearchResultCount(count);
  }

  /**
   * Readiness is read again here; if it changed since construction, the chosen runnable finds its
   * view null and does nothing. Earlier posts are not removed, so quick repeated calls each run,
   * and hasSearchKey keeps identical keys from restarting the directory search.
   */
  public void postSearch(long timeout) {
    if (CmmSIPCallManager.getInstance().isSipOrCloudPbxReady()) {
      handler.postDelayed(searchRunnable, timeout);
    } else {
      handler.postDelayed(sipListRunnable, timeout);
    }
  }

  /**
   * Same 300 ms as the hide delay in scheduleHideList.
   */
  public static final long SEARCH_DELAY_MS = 300L;
}
