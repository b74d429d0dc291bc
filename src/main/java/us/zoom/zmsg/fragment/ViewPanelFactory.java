/*
 * Builds and caches the compose box's panels and processors for one MMChatInputFragment, wiring
 * each to that fragment's views and actions through anonymous host and dependency subclasses.
 * getCallback assembles an InputBoxViewProcessor from the fragment's views, a text-menu processor
 * and the shared PanelConditions, which serves both as input controller and as condition source.
 * getPanel builds each panel on its first request and reuses it afterwards, and release cancels
 * every panel built so far. The emoji, voice and more-options builders fall back to a plain
 * TextInputPanel when a view they need is null.
 */
package us.zoom.zmsg.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;

import kotlin.Unit;

import unnamed.AppHelper;
import unnamed.BranchChecks;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.fragmentmanager.FragmentNavigationKt;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatCallbacks;
import us.zoom.zmsg.chatapp.ChatAppLauncher;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.fragment.composebox.ComposeEmojiInserter;
import us.zoom.zmsg.fragment.composebox.ComposeInputController;
import us.zoom.zmsg.fragment.composebox.ComposePanelController;
import us.zoom.zmsg.fragment.composebox.ComposeViewRefs;
import us.zoom.zmsg.fragment.composebox.TextInputPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanelCallback;
import us.zoom.zmsg.fragment.composebox.ViewPanelManager;
import us.zoom.zmsg.fragment.composebox.viewpanel.AppViewPanel;
import us.zoom.zmsg.fragment.composebox.viewpanel.MoreOptionsPanel;
import us.zoom.zmsg.fragment.composebox.viewpanel.StickerPanel;
import us.zoom.zmsg.fragment.composebox.viewpanel.VoicePanel;
import us.zoom.zmsg.fragment.composebox.viewprocessor.InputBoxViewProcessor;
import us.zoom.zmsg.fragment.composebox.viewprocessor.TextMenuViewProcessor;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.sticker.StickerInfo;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

public final class ViewPanelFactory implements ViewPanelManager {

  /**
   * Package-visible so PanelConditions can read the fragment's state; the factory and every panel
   * it builds act on this one fragment.
   */
  final MMChatInputFragment chatInputFragment;
  /**
   * Holds one controller per ViewPanel value, filled lazily by createPanel; release walks its
   * values.
   */
  private final HashMap<ViewPanel, ComposePanelController> panelCache = new HashMap<>();
  /**
   * Created with this factory so it reads the same fragment; it is handed to getCallback's
   * processors and to the sticker panel.
   */
  private final PanelConditions panelConditions = new PanelConditions(this);

  public static final int panelCount = 8;

  public ViewPanelFactory(@NonNull MMChatInputFragment chatInputFragment) {
    this.chatInputFragment = chatInputFragment;
  }

  @Override
  public ViewPanelCallback getCallback() {
    // Each call creates a fresh host and processor; the host forwards refresh and panel queries
    // back to the fragment.
    final InputBoxViewProcessor.InputBoxHost inputBoxHost =
        new InputBoxViewProcessor.InputBoxHost(chatInputFragment.composeBox) {
      @Override
      public void refresh() {
        chatInputFragment.refresh();
      }

      @Override
      public MessageFragment getBottomPanel() {
        return chatInputFragment.messageFragment;
      }

      @Override
      public boolean isRobotMode() {
        return chatInputFragment.isRobotMode();
      }

      @Override
      public boolean isZoomRoomMode() {
        ZmBuddyMetaInfo zmBuddyMetaInfo = chatInputFragment.mBuddyMetaInfo;
        // Room mode is false when no buddy record is loaded.
        if (zmBuddyMetaInfo == null) {
          return false;
        }
        return zmBuddyMetaInfo.isZoomRoomContact();
      }

      @Override
      public void refreshPanel() {
        chatInputFragment.refreshPanel();
      }
    };

    // The same panelConditions instance goes in twice: once inside the text-menu processor as its
    // input controller and once directly to the input box processor. The text-menu processor may
    // be null when its views are absent.
    return new InputBoxViewProcessor(inputBoxHost,  createInputBoxBuilder(),
      chatInputFragment.mEditMessage, createComposeProcessor(panelConditions), panelConditions);
  }

  /**
   * Collects the fragment's current view references; any that are still null are passed on as
   * null, since nothing is checked here.
   */
  private ComposeViewRefs createInputBoxBuilder() {
    return new ComposeViewRefs()
      .setMoreView(chatInputFragment.moreButton)
      .setStickerView(chatInputFragment.stickerButton)
      .setSendButton(chatInputFragment.mBtnSend)
      .setInputView(chatInputFragment.inputView)
      .setEmojiIcon(chatInputFragment.emojiIcon)
      .setPanelView(chatInputFragment.panelView)
      .setAppView(chatInputFragment.appButton)
      .setOptionsView(chatInputFragment.formatButton)
      .setVoiceView(chatInputFragment.voiceButton)
      .setRootView(chatInputFragment.rootView)
      .setCommandEditText(chatInputFragment.mEditMessage);
  }

  /**
   * Returns null, building nothing, if the text menus view, more button, format button or edit
   * field is null, because the builder needs all four.
   */
  private TextMenuViewProcessor createComposeProcessor(ComposeInputController inputController) {
    TextMenusGroupView textMenusGroupView = chatInputFragment.textMenusView;
    if (textMenusGroupView == null) {
      return null;
    }
    ImageView moreView = chatInputFragment.moreButton;
    if (moreView == null) {
      return null;
    }
    ImageButton formatButton = chatInputFragment.formatButton;
    if (formatButton == null) {
      return null;
    }
    CommandEditText commandEditText = chatInputFragment.mEditMessage;
    if (commandEditText == null) {
      return null;
    }
    return new TextMenuViewProcessor.ProcessorBuilder(
        chatInputFragment.composeBox, chatInputFragment.panelDispatcher, inputController,
      textMenusGroupView, moreView, formatButton, commandEditText) {
      @Override
      public void toggleEmojiPanel() {
        chatInputFragment.toggleEmojiPanel();
      }

      @Override
      public void cancelEditing() {
        chatInputFragment.cancelEditing();
      }

      @Override
      public void cancelScheduleMessage() {
        chatInputFragment.cancelScheduleMessage();
      }

      @Override
      public void showMoreMenus() {
        // Reads the more button at click time, so if the button has been cleared after setup, the
        // click does nothing.
        ImageView moreMenusButton = chatInputFragment.moreButton;
        if (moreMenusButton != null) {
          chatInputFragment.showMoreMenus(moreMenusButton);
        }
      }

      @Override
      public void sendMessage() {
        chatInputFragment.sendMessage();
      }

      @Override
      public void confirmEdit() {
        chatInputFragment.confirmEdit();
      }

      @Override
      public void showVoiceInput() {
        chatInputFragment.showVoiceInput();
      }

      @Override
      public void confirmScheduleMessage() {
        chatInputFragment.confirmScheduleMessage();
      }

      @Override
      public void onLongClickSend() {
        chatInputFragment.onLongClickSend();
      }
    }.createProcessor();
  }

  /**
   * On the first request for a ViewPanel this builds and caches it through createPanel; later
   * requests get the same controller.
   */
  @Override
  public ComposePanelController getPanel(ViewPanel viewPanel) {
    var panel = panelCache.get(viewPanel);
    if (panel == null) {
      return createPanel(viewPanel);
    } else {
      return panel;
    }
  }

  private ComposePanelController createPanel(ViewPanel viewPanel) {
    ComposePanelController panel;
    // Emoji, App, Voice, TextInput and MoreOptions are handled. Any other value goes to
    // BranchChecks.unexpectedBranch and returns null without caching, so the next request tries
    // again.
    switch (viewPanel) {
      case Emoji:
        panel = createEmojiPanel();
        break;
      case App:
        panel = createAppPanel();
        break;
      case Voice:
        panel = createVoicePanel();
        break;
      case TextInput:
        panel = new TextInputPanel();
        break;
      case MoreOptions:
        panel = createMoreOptionsPanel();
        break;
      default:
        BranchChecks.unexpectedBranch();
        return null;
    }
    // Fallback TextInputPanels from the builders are cached too. A panel whose views were null on
    // its first request therefore stays a TextInputPanel for the life of this factory.
    panelCache.put(viewPanel, panel);
    return panel;
  }

  private ComposePanelController createMoreOptionsPanel() {
    RecyclerView optionsRecyclerView = chatInputFragment.optionsRecyclerView;
    // Without both the options list and its container the more-options panel cannot be built, so a
    // TextInputPanel stands in.
    if (optionsRecyclerView == null) {
      return new TextInputPanel();
    }
    View optionView = chatInputFragment.optionsView;
    if (optionView == null) {
      return new TextInputPanel();
    }
    return new MoreOptionsPanel.MoreOptionsPanelDependencies(
      chatInputFragment.composeBox, chatInputFragment.panelDispatcher, optionsRecyclerView,
        optionView) {
      // Showing the panel hides the input box, keeps the text menus enabled and passes true to
      // applyFinishByGesture.
      @Override
      public void applyVisibilityInHost() {
        chatInputFragment.setInputBoxVisible(false);
        chatInputFragment.setTextMenusEnabled(true);
        applyFinishByGesture(true);
      }

      @Override
      public void dispatchHide() {
        chatInputFragment.setInputBoxVisible(true);
        chatInputFragment.setTextMenusEnabled(true);
        applyFinishByGesture(true);
        // The announcement is made only when the more button exists and an accessibility service
        // is on; it tells the user that the more button is showing again.
        ImageView moreImageView = chatInputFragment.moreButton;
        if (moreImageView != null && chatInputFragment.moreButton != null) {
          if (AccessibilityUtils.isAccessibilityServiceEnabled(moreImageView.getContext())) {
            AccessibilityUtils.announceForAccessibilityInterrupt(chatInputFragment.moreButton, chatInputFragment.getString(
                    R.string.zm_description_mm_more_btn_is_showed_115414));
          }
        }
      }

      @Override
      public MessageFragment getFragment() {
        return chatInputFragment.messageFragment;
      }

      @Override
      public ZMKeyboardDetector getKeyboardDetector() {
        return chatInputFragment.keyboardDetector;
      }
    }.createPanel();
  }

  private ComposePanelController createVoicePanel() {
    // Needs the talk view, voice button and text menus; if any of them is null, a TextInputPanel
    // is returned instead.
    VoiceTalkView voiceTalkView = chatInputFragment.mVoiceTalkView;
    if (voiceTalkView == null) {
      return new TextInputPanel();
    }
    View voiceButton = chatInputFragment.voiceButton;
    if (voiceButton == null) {
      return new TextInputPanel();
    }
    TextMenusGroupView textMenusGroupView = chatInputFragment.textMenusView;
    if (textMenusGroupView == null) {
      return new TextInputPanel();
    }
    return new VoicePanel.VoicePanelDependencies(chatInputFragment.composeBox,
      voiceTalkView, voiceButton, textMenusGroupView) {
      @Override
      public boolean isSendAllowed() {
        return chatInputFragment.isSendAllowed();
      }

      @Override
      public Fragment getFragmentManagerHost() {
        return chatInputFragment;
      }

      @Override
      public MessageFragment getFragment() {
        return chatInputFragment.messageFragment;
      }

      @Override
      public ZMKeyboardDetector getKeyboardDetector() {
        return chatInputFragment.keyboardDetector;
      }
    }.createPanel();
  }

  private ComposePanelController createEmojiPanel() {
    FrameLayout emojiPanelContainer = chatInputFragment.mEmojiPanel;
    if (emojiPanelContainer == null) {
      return new TextInputPanel();
    }
    CommandEditText commandEditText = chatInputFragment.mEditMessage;
    if (commandEditText == null) {
      return new TextInputPanel();
    }
    return new StickerPanel.StickerPanelDependencies(
        chatInputFragment.composeBox, chatInputFragment.panelDispatcher, chatInputFragment,
      emojiPanelContainer, commandEditText, panelConditions) {
      // Fetches the fragment's sticker fragment and attaches an inserter only when a context and
      // an edit field are available; otherwise the sticker fragment is returned without a
      // listener.
      @Override
      public StickerInputViewFragment createStickerFragment() {
        StickerInputViewFragment stickerFragment = chatInputFragment.getStickerFragment();
        Context context = chatInputFragment.getContext();
        CommandEditText commandEditText1 = chatInputFragment.mEditMessage;
        if (context != null && commandEditText1 != null) {
          NavContext navContext = chatInputFragment.getNavContext();
          MessengerInstance messengerInst = chatInputFragment.getMessengerInst();
          stickerFragment.setOnEmojiPanelActionListener(
              new ComposeEmojiInserter(context, navContext, messengerInst, commandEditText1) {
                @Override
                public void insertEmoji(StickerInfo stickerInfo) {
                  // Inserts through the base inserter first, then reports the selection to the
                  // fragment.
                  super.insertEmoji(stickerInfo);
                  chatInputFragment.onStickerSelected(stickerInfo);
                }
              });
        }
        return stickerFragment;
      }

      @Override
      public void onStickerSelected(StickerInfo stickerInfo) {
        chatInputFragment.onStickerSelected(stickerInfo);
      }

      @Override
      public ChatCallbacks getChatOptions() {
        return chatInputFragment;
      }

      @Override
      public ZMKeyboardDetector getKeyboardDetector() {
        return chatInputFragment.keyboardDetector;
      }
    }.createPanel();
  }

  private ComposePanelController createAppPanel() {
    // Unlike the other builders, this passes the activity and container on without null checks.
    final FragmentActivity activity = chatInputFragment.getActivity();
    FrameLayout appPanelContainer = chatInputFragment.appPanelContainer;
    return new AppViewPanel.AppViewPanelHost(activity, chatInputFragment.panelDispatcher, appPanelContainer) {
      @Override
      public boolean isDiscardable() {
        // Discardable only when the messenger has a current chat-app context for this same
        // conversation: the session ids must match, and the thread ids must match after both pass
        // through safeString. A missing messenger or a missing context gives false.
        ZoomMessenger zoomMessenger = chatInputFragment.getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
          ZMsgProtos.ChatAppContext currentChatAppContext = zoomMessenger.getChatAppContext();
          if (currentChatAppContext != null) {
            if (!StringUtils.isSameString(chatInputFragment.mSessionId, currentChatAppContext.getSessionId())) {
              return false;
            }
            if (!StringUtils.isSameString(StringUtils.safeString(chatInputFragment.mThreadId),
              StringUtils.safeString(currentChatAppContext.getThreadId()))) {
              return false;
            }
            return true;
          }
        }
        return false;
      }

      @Override
      public void showShortcuts(
          ZMsgProtos.OneChatAppShortcuts oneChatAppShortcuts) {
        chatInputFragment.chatAppShortcutHandler.showShortcuts(
            chatInputFragment.getMessengerInst(), oneChatAppShortcuts, true);
      }

      @Override
      public void showAppInfo(ChatAppInfo chatAppInfo) {
        // The fragment must be attached, since the launcher uses its child fragment manager.
        if (!chatInputFragment.isAdded()) {
          return;
        }
        // The app is shown as a fixed app inside the appPanel container.
        chatAppInfo.setNotCloseOnClickModal(false);
        chatAppInfo.setContainerViewId(R.id.appPanel);
        chatAppInfo.setFixedApp(true);
        if (!chatInputFragment.isAdded()) {
          return;
        }
        new ChatAppLauncher(chatAppInfo).showChatApp(chatInputFragment.getChildFragmentManager());
      }

      @Override
      public void hideApp() {
        // Returns early when the fragment is not added or is detached, because the child fragment
        // manager is needed below.
        if (!chatInputFragment.isAdded() || chatInputFragment.isDetached()) {
          return;
        }
        // The service is looked up by the conference interface type; if no service is registered,
        // nothing is hidden.
        IZmZappInternalService iZmZappMainService = (IZmZappInternalConfService)ServiceBridge.getInstance().getService(IZmZappInternalConfService.class);
        if (iZmZappMainService != null) {
          FragmentManager fm = chatInputFragment.getChildFragmentManager();
          final String mainZappFragmentClass = iZmZappMainService.getMainZappFragmentClass(
              ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
          // The main zapp fragment is found by the tag the service gives for OPEN_CHATAPP_CONTEXT.
          // Hiding it keeps it in the manager rather than removing it.
          final Fragment zappFragment = fm.findFragmentByTag(mainZappFragmentClass);
          if (zappFragment != null) {
            // The hide runs in a reordering-allowed transaction within the fragment's scope, and
            // the chat-app controller is refreshed only when a fragment was found.
            FragmentNavigationKt.runInFragmentScope$default(chatInputFragment, null, transaction -> {
              transaction.setReorderingAllowed(true);
              transaction.hide(zappFragment);
              return Unit.INSTANCE;
            }, 1, null);

            chatInputFragment.chatAppController.refresh();
          }
        }
      }

      @Override
      public void refresh() {
        chatInputFragment.chatAppController.refresh();
      }
    }.createPanel();
  }

  /**
   * Does nothing when the fragment has no activity. A host activity that is not a ZMActivity is
   * reported to ErrorReporter as a ClassCastException instead of being thrown, and the flag is not
   * applied.
   */
  private void applyFinishByGesture(boolean disableFinish) {
    FragmentActivity activity = chatInputFragment.getActivity();
    if (activity == null) {
      return;
    }
    if (activity instanceof ZMActivity) {
      ((ZMActivity) activity).disableFinishActivityByGesture(disableFinish);
    } else {
      ErrorReporter.reportThrowable(
          new ClassCastException(
              AppHelper.appendFragmentActivity("MMChatInputFragment-> disableFinishActivityByGesture: ",
                  activity)));
    }
  }

  @Override
  public void release() {
    // Cancels each panel built so far. The cache entries remain, so getPanel afterwards returns
    // the same cancelled controllers.
    for (ComposePanelController panel : panelCache.values()) {
      panel.cancelAndClear();
    }
  }
}
