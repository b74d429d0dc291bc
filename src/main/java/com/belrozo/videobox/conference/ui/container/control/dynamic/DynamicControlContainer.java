/*
 * Shows, lays out and removes a set of overlay panels that are inflated on demand into one root
 * view: live captions, language and sign-language interpretation status, the legal-transcription
 * notice, the live webinar bar, the idp verify panel and the summary notice. bindViews registers
 * observers on conference live data, UI commands and one conference command. Each observer
 * forwards through a static "...Of" helper to a private method, which shows or removes a child
 * layout through containerFactory and keeps the caption bottom margin and the advisory container's
 * caption offset in step. One Handler runs the delayed tasks, such as the caption auto-hide and
 * the interpretation-end toast, and onRelease clears it; the interpretationFlags bitmask is filled
 * by observers and read by the delayed toast task.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import us.zoom.captions.LTTMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfLayoutMargins;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.LegalTranscriptHelper;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.container.AdvisoryMessageCenterContainerHelper;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CcViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.InterpretationTip;
import com.belrozo.videobox.view.tips.MicrophoneTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import com.belrozo.videobox.confapp.CmmUser;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;
import kotlin.Unit;

import us.zoom.business.TimeConstants;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.meeting.advisory.helper.AdvisoryMessageCenterHelper;
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.CaptionView;
import us.zoom.videomeetings.R;

/**
 * Also acts as a ContainerHost: createView and removeDynamicView pass the layout id straight to
 * containerFactory, so panels requested from outside land in the same rootView as the ones this
 * class shows itself.
 */
public class DynamicControlContainer extends ConfContainerBase implements ContainerHost {
   /**
    * Bit values for interpretationFlags; ALL_INTERPRETATION_FLAG is AUDIO | VIDEO (1 | 2 = 3).
    */
   private static final int AUDIO_INTERPRETATION_FLAG = 1;
   private static final int VIDEO_INTERPRETATION_FLAG = 2;
   private static final int ALL_INTERPRETATION_FLAG = 3;
   /**
    * Built with the no-argument constructor, so it is bound to the Looper of the thread that
    * creates the container and every posted task runs there. onRelease drops every pending task on
    * it.
    */
   private Handler uiHandler = new Handler();
   /**
    * Bitmask that the interpretation-end observers build up with |. interpretationEndTipTask reads
    * it and resets it to 0. For example, audio ending then sign language ending inside the 300 ms
    * window gives 1 | 2 = 3, which falls through to the "all ended" text.
    */
   private int interpretationFlags;
   /**
    * Factory callback that places every dynamic layout. The container view is always rootView, and
    * getParentView maps each supported layout id to rootView.
    */
   private DynamicContainerHost containerFactory = new DynamicContainerHost() {
      @Override
      public ViewGroup getContainerView() {
         return DynamicControlContainer.this.rootView;
      }

      @Override
      public String getContainerName() {
         return "ZmDynamicControlContainerFactory in ZmDynamicControlContainers";
      }

      @Override
      public ViewGroup getParentView(int containerId) {
         // An id whose entry in layoutViewIds is 0 is reported and gets no parent, so the caller
         // must handle a null result.
         if (layoutViewIds.get(containerId) == 0) {
            ErrorReporter.reportNullPointer("ZmDynamicControlContainerFactory getViewGroup");
            return null;
         } else {
            // Each of the six listed layouts is parented to rootView. Any other id is reported the
            // same way as the zero-entry case and returns null.
            if (containerId == R.layout.zm_dynamic_conf_language_interpretation) {
               return DynamicControlContainer.this.rootView;
            } else if (containerId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
               return DynamicControlContainer.this.rootView;
            } else if (containerId == R.layout.zm_dynamic_caption_panel) {
               return DynamicControlContainer.this.rootView;
            } else if (containerId == R.layout.zm_dynamic_live_webinar) {
               return DynamicControlContainer.this.rootView;
            } else if (containerId == R.layout.zm_dynamic_idp_verify_panel) {
               return DynamicControlContainer.this.rootView;
            } else if (containerId == R.layout.zm_summary_notification_panel) {
               return DynamicControlContainer.this.rootView;
            } else {
               ErrorReporter.reportNullPointer("ZmDynamicControlContainerFactory getViewGroup");
               return null;
            }
         }
      }
   };
   /**
    * Caption auto-hide task, posted CAPTION_HIDE_DELAY after a non-empty caption. It does nothing
    * while TalkBack is on, so captions stay for screen-reader users, and nothing after the
    * activity is destroyed. It clears both the stored text and the stored message info, so a later
    * refreshCaptionPanel does not bring the old caption back.
    */
   private Runnable captionRefreshTask = new Runnable() {
      @Override
      public void run() {
         ZMActivity activity = DynamicControlContainer.this.getActivity();
         if (activity != null && activity.isDestroyed() == false && !AccessibilityUtils.isTalkBackEnabled(activity)) {
            CcViewModel ccModel = (CcViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, CcViewModel.class.getName());
            if (ccModel != null) {
               ccModel.setCcMessage((String)null);
               ccModel.clearCcMessageInfo();
            }

            // Reset the advisory caption offset before removing the caption layout, so the
            // advisory messages drop back to their base position.
            DynamicControlContainer.this.hideCaptionPanelOf(DynamicControlContainer.this);
            DynamicControlContainer.this.getContainerFactory(DynamicControlContainer.this).removeDynamicView(R.layout.zm_dynamic_caption_panel);
         }
      }
   };
   /**
    * Runs 300 ms after the last interpretation-end event and shows one toast for the whole batch.
    * The "all ended" text is the default; only a flag value of exactly 1 or 2 picks the audio or
    * sign/video text.
    */
   private final Runnable interpretationEndTipTask = new Runnable() {
      @Override
      public void run() {
         ZMActivity activity = DynamicControlContainer.this.getActivity();
         if (activity != null && activity.isDestroyed() == false) {
            String tip = activity.getString(R.string.zm_language_interpretation_all_end_tip_330759);
            int flags = DynamicControlContainer.this.interpretationFlags;
            // Worked cases: flags 1 gives the audio text, 2 gives the video text, and 3 keeps the
            // default "all" text.
            if (flags == 1) {
               tip = activity.getString(R.string.zm_language_interpretation_audio_end_tip_330759);
            } else if (flags == 2) {
               tip = activity.getString(R.string.zm_language_interpretation_video_end_tip_330759);
            }

            ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (confViewModel != null) {
               confViewModel.showToast(tip);
            }

            // Reset only after the toast has been handled. If the activity is already gone, the
            // flags are kept and carry into the next batch.
            DynamicControlContainer.this.interpretationFlags = 0;
         }
      }
   };
   /**
    * Posted to rootView by refreshCaptions, so it runs after the pending layout pass and the
    * caption's measured height is current. If the root is detached or the caption view has not
    * been inflated, the advisory offset is cleared instead.
    */
   private final Runnable captionLayoutTask = new Runnable() {
      @Override
      public void run() {
         if (DynamicControlContainer.this.rootView != null && DynamicControlContainer.this.rootView.isAttachedToWindow()) {
            CaptionView captionView = (CaptionView)DynamicControlContainer.this.rootView.findViewById(R.id.dynamicClosedCaption);
            if (captionView == null) {
               DynamicControlContainer.this.hideCaptionPanelOf(DynamicControlContainer.this);
            } else {
               DynamicControlContainer.this.applyCaptionLayoutWithHeight(DynamicControlContainer.this, captionView, captionView.getMeasuredHeight());
            }

         } else {
            DynamicControlContainer.this.hideCaptionPanelOf(DynamicControlContainer.this);
         }
      }
   };
   /**
    * Pushes each caption height change to the advisory container. The margin pair is null here, so
    * updateAdvisoryContainer reads the bottom margin back from the caption's layout params.
    */
   private final CaptionView.OnHeightChangedListener captionHeightListener = new CaptionView.OnHeightChangedListener() {
      @Override
      public void onHeightChanged(int heightPx, CaptionView captionView) {
         DynamicControlContainer.this.applyCaptionLayoutWithHeight(DynamicControlContainer.this, captionView, heightPx);
      }
   };

    /**
     * Static forwarders that take the container as $this. The anonymous observers and tasks reach
     * fields and private methods through them.
     */
    public static Handler getHandler(DynamicControlContainer $this) {
        return $this.uiHandler;
    }

    public static int getInterpretationFlags(DynamicControlContainer $this) {
        return $this.interpretationFlags;
    }

    public static DynamicContainerHost getContainerFactory(DynamicControlContainer $this) {
        return $this.containerFactory;
    }

    public static Runnable getInterpretationEndTipTask(DynamicControlContainer $this) {
        return $this.interpretationEndTipTask;
    }

    public static void setInterpretationFlags(DynamicControlContainer $this, int $param) {
        $this.interpretationFlags = $param;
    }

    /**
     * Full margin update: sets the caption bottom margin and then the advisory offset.
     */
    public static void applyCaptionLayout(DynamicControlContainer $this, CaptionView captionView) {
        $this.applyCaptionMargin(captionView);
    }

    /**
     * Only moves the advisory container; the caption's own margin is left as it is.
     */
    public static void applyCaptionLayoutWithHeight(DynamicControlContainer $this, CaptionView captionView, int heightPx) {
        $this.updateAdvisoryContainer(captionView, heightPx, (Pair)null);
    }

    /**
     * Maps a talk-permission change onto the microphone tip: true may show it, false only
     * dismisses it.
     */
    public static void setSignInterpreterTalkState(DynamicControlContainer $this, boolean allowTalk) {
        $this.showMicrophoneTipIfNeeded(allowTalk);
    }

    public static void handleClosedCaptionMessage(DynamicControlContainer $this, CcMessageUIInfo ccMessageUIInfo) {
        $this.handleClosedCaptionMessageReceived(ccMessageUIInfo);
    }

    public static void applyCaptionOption(DynamicControlContainer $this, boolean captionOn) {
        $this.applyCaptionOption(captionOn);
    }

    public static void refreshIdpVerifyPanelOf(DynamicControlContainer $this, ZMActivity activity) {
        $this.refreshIdpVerifyPanel(activity);
    }

    public static void refreshCaptionPanelOf(DynamicControlContainer $this) {
        $this.refreshCaptionPanel();
    }

    /**
     * Clears only the advisory caption offset; the caption layout itself stays inflated.
     */
    public static void hideCaptionPanelOf(DynamicControlContainer $this) {
        $this.hideAdvisoryContainer();
    }

    /**
     * Calls showLegalTranscriptPanel, which removes the legal-transcription layout through the
     * factory.
     */
    public static void showLegalTranscriptPanelOf(DynamicControlContainer $this) {
        $this.showLegalTranscriptPanel();
    }

    public static void refreshInterpretationTipsOf(DynamicControlContainer $this) {
        $this.refreshInterpretationTips();
    }

    public static void refreshLegalNoticeAlertOf(DynamicControlContainer $this) {
        $this.showLegalNoticeAlert();
    }

    /**
     * Goes through the advisory message center first; see showLegalTranscriptWithAdvisory.
     */
    public static void showCaptionTipsOf(DynamicControlContainer $this) {
        $this.showLegalTranscriptWithAdvisory();
    }

    public static void refreshWebinarPanelOf(DynamicControlContainer $this) {
        $this.refreshWebinarPanel();
    }

   /**
    * Caption option turned on restores the last stored caption through refreshCaptionPanel. Turned
    * off, it clears the stored text and removes the panel.
    */
   private void applyCaptionOption(boolean captionOn) {
      if (captionOn) {
         this.refreshCaptionPanel();
      } else {
         this.hideCaptionPanel();
      }

   }

   /**
    * Empty or null text tears the panel down: it clears the stored text, resets the advisory
    * offset, removes the layout and cancels the pending auto-hide. Other text inflates the panel,
    * or reuses it when already shown, and sets the caption with its second argument true.
    */
   private void showCaptionText(String text, boolean isMyMessage) {
      if (StringUtils.isEmptyOrNull(text)) {
         CcViewModel ccModel = (CcViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), CcViewModel.class.getName());
         if (ccModel != null) {
            ccModel.setCcMessage((String)null);
         }

         this.hideAdvisoryContainer();
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_caption_panel);
         this.uiHandler.removeCallbacks(this.captionRefreshTask);
      } else {
         this.getContainerFactory(this).showContainerView(this.getActivity(), R.layout.zm_dynamic_caption_panel);
         if (this.rootView != null) {
            View captionContainer = this.rootView.findViewById(R.id.dynamicCaptionsContainer);
            CaptionView captionView = (CaptionView)this.rootView.findViewById(R.id.dynamicClosedCaption);
            if (captionView != null) {
               // The height listener is attached before setCaption, so the height change caused by
               // the new text reaches the advisory container.
               captionView.setOnHeightChangedListener(this.captionHeightListener);
               this.applyCaptionMargin(captionView);
               captionView.setCaption(text, true);
            }
         }

      }
   }

   /**
    * Builds one map from live-data type to observer and registers all of them in a single
    * addConfLiveDataObservers call at the end. Every observer only forwards to the matching
    * private refresh method.
    */
   private void initLiveDataObservers(ZMActivity activity) {
      HashMap<ZmConfLiveDataType, Observer> liveDataObservers = new HashMap<>();
      liveDataObservers.put(ZmConfLiveDataType.REFRESH_INTERPRETATION, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            DynamicControlContainer.refreshInterpretationTipsOf(DynamicControlContainer.this);
         }
      });
      liveDataObservers.put(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            DynamicControlContainer.applyCaptionOption(DynamicControlContainer.this, value);
         }
      });
      // A true value only dismisses the tablet more-action sheet. A false value also ORs in the
      // audio bit and restarts the 300 ms end-tip timer: any pending post is removed first, so
      // audio and sign-language end events close together produce one toast.
      liveDataObservers.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean started) {
            FragmentActivity fragmentActivity = DynamicControlContainer.this.getActivity();
            if (started != null && fragmentActivity != null) {
               if (started) {
                  ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentActivity.getSupportFragmentManager());
                  return;
               }
               ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentActivity.getSupportFragmentManager());
               DynamicControlContainer.setInterpretationFlags(DynamicControlContainer.this,
                       DynamicControlContainer.getInterpretationFlags(DynamicControlContainer.this) | AUDIO_INTERPRETATION_FLAG);
               DynamicControlContainer.getHandler(DynamicControlContainer.this)
                       .removeCallbacks(DynamicControlContainer.getInterpretationEndTipTask(DynamicControlContainer.this));
               DynamicControlContainer.getHandler(DynamicControlContainer.this)
                       .postDelayed(DynamicControlContainer.getInterpretationEndTipTask(DynamicControlContainer.this), 300L);
            }
         }
      });
      // Same debounce as the audio observer, but with the video bit. On a false value it also
      // dismisses the microphone tip.
      liveDataObservers.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean started) {
            FragmentActivity fragmentActivity = DynamicControlContainer.this.getActivity();
            if (started != null && fragmentActivity != null) {
               if (started) {
                  ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentActivity.getSupportFragmentManager());
                  return;
               }
               TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(), TipType.TIP_MICROPHONE.name());
               ZmTabletMoreActionSheet.dismissMoreActionSheet(fragmentActivity.getSupportFragmentManager());
               DynamicControlContainer.setInterpretationFlags(DynamicControlContainer.this,
                       DynamicControlContainer.getInterpretationFlags(DynamicControlContainer.this) | VIDEO_INTERPRETATION_FLAG);
               DynamicControlContainer.getHandler(DynamicControlContainer.this)
                       .removeCallbacks(DynamicControlContainer.getInterpretationEndTipTask(DynamicControlContainer.this));
               DynamicControlContainer.getHandler(DynamicControlContainer.this)
                       .postDelayed(DynamicControlContainer.getInterpretationEndTipTask(DynamicControlContainer.this), 300L);
            }
         }
      });
      liveDataObservers.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            DynamicControlContainer.refreshInterpretationTipsOf(DynamicControlContainer.this);
         }
      });
      // A false value dismisses the microphone tip first. Then, unless the local user exists and
      // is already allowed to talk, the inverted value drives the tip. For example, false leads to
      // showMicrophoneTipIfNeeded(true), which may show it at btnAudio; true leads to false, which
      // only dismisses it.
      liveDataObservers.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_USER_STATUS_CHANGED, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            FragmentActivity fragmentActivity = DynamicControlContainer.this.getActivity();
            if (value != null && fragmentActivity != null) {
               if (!value) {
                  TipDialogHelper.dismissTip(fragmentActivity.getSupportFragmentManager(), TipType.TIP_MICROPHONE.name());
               }
               // The local user is read from conference instance 1, not from the current instance
               // used elsewhere in this class.
               CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
               if (myself == null || !myself.isSignLanguageInterpreterAllowedToTalk()) {
                  DynamicControlContainer.setSignInterpreterTalkState(DynamicControlContainer.this, !value);
               }
            }
         }
      });
      liveDataObservers.put(ZmConfLiveDataType.ON_SIGN_LANGUAGE_INTERPRETER_ALLOWED_TO_TALK, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean allowTalk) {
            if (allowTalk == null) {
               return;
            }
            DynamicControlContainer.setSignInterpreterTalkState(DynamicControlContainer.this, allowTalk);
         }
      });
      // Acts only when the mode becomes CONF_VIEW. Interpretation tips are refreshed only when
      // ConfigHelper.canShowConfTips is false, but the idp verify panel is refreshed in either
      // case.
      liveDataObservers.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
         @Override
         public void onChanged(ZmConfViewMode mode) {
            if (mode != null && mode == ZmConfViewMode.CONF_VIEW) {
               if (!ConfigHelper.canShowConfTips(activity)) {
                  DynamicControlContainer.refreshInterpretationTipsOf(DynamicControlContainer.this);
               }
               DynamicControlContainer.refreshIdpVerifyPanelOf(DynamicControlContainer.this, activity);
            }
         }
      });
      liveDataObservers.put(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED, new Observer<CcMessageUIInfo>() {
         @Override
         public void onChanged(CcMessageUIInfo ccMessageUIInfo) {
            if (ccMessageUIInfo == null) {
               return;
            }
            DynamicControlContainer.handleClosedCaptionMessage(DynamicControlContainer.this, ccMessageUIInfo);
         }
      });
      // Any non-null value seeds the shared idp panel mode with 1 when idp verify is enabled and 0
      // when it is not, then refreshes. Mode 0 makes refreshIdpVerifyPanel remove the panel.
      liveDataObservers.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            if (value == null) {
               return;
            }
            ConfMultiInstStorageManagerForJava.getSharedStorage()
                    .setIdpVerifyPanelMode(ConfHelper2.isIdpVerifyEnabled() ? 1 : 0);
            DynamicControlContainer.refreshIdpVerifyPanelOf(DynamicControlContainer.this, activity);
         }
      });
      // Writes mode 3 when idp verify is enabled and 2 when it is not. Both are non-zero, so the
      // refresh shows the panel unless the connection, suppression or full-screen checks remove
      // it.
      liveDataObservers.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
         @Override
         public void onChanged(Integer result) {
            ConfMultiInstStorageManagerForJava.getSharedStorage()
                    .setIdpVerifyPanelMode(ConfHelper2.isIdpVerifyEnabled() ? 3 : 2);
            DynamicControlContainer.refreshIdpVerifyPanelOf(DynamicControlContainer.this, activity);
         }
      });
      liveDataObservers.put(ZmConfLiveDataType.ON_CAPTION_TIPS_SHOW, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            ZMActivity currentActivity = DynamicControlContainer.this.getActivity();
            if (value != null && currentActivity != null) {
               DynamicControlContainer.showCaptionTipsOf(DynamicControlContainer.this);
            }
         }
      });
      // A null value is reported and ignored. Otherwise the legal-transcription layout is removed
      // only while no caption has started.
      liveDataObservers.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            if (value == null) {
               ErrorReporter.reportNullPointer("ON_CAPTION_STATUS_UPDATE");
               return;
            }
            if (!LTTMultiInstHelper.isCaptionStarted()) {
               DynamicControlContainer.showLegalTranscriptPanelOf(DynamicControlContainer.this);
            }
         }
      });
      // A toolbar visibility change reapplies the caption margin from ConfViewModel's current
      // layout margins and moves the advisory offset to match.
      liveDataObservers.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean visible) {
            if (DynamicControlContainer.this.rootView != null) {
               CaptionView captionView = (CaptionView)DynamicControlContainer.this.rootView.findViewById(R.id.dynamicClosedCaption);
               if (captionView != null) {
                  DynamicControlContainer.applyCaptionLayout(DynamicControlContainer.this, captionView);
               }
            }
         }
      });
      this.confLiveDataHelper.addConfLiveDataObservers(activity, activity, liveDataObservers);
   }

   /**
    * Both UI commands end in refreshWebinarPanel, which re-decides whether the live webinar bar is
    * shown and stores its height.
    */
   private void initConfUICmdObservers(ZMActivity activity) {
      HashMap<ZmConfUICmdType, Observer> uiCmdObservers = new HashMap<>();
      uiCmdObservers.put(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            if (value == null) {
               ErrorReporter.reportNullPointer("initConfUICmdLiveData ON_REFRESH_PRESENTING_AND_WATCHWEBINAR");
               return;
            }
            DynamicControlContainer.refreshWebinarPanelOf(DynamicControlContainer.this);
         }
      });
      uiCmdObservers.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSource>() {
         @Override
         public void onChanged(ShareSource shareSource) {
            DynamicControlContainer.refreshWebinarPanelOf(DynamicControlContainer.this);
         }
      });
      this.confLiveDataHelper.addConfUICmdObservers(activity, activity, uiCmdObservers);
   }

   /**
    * Shows the caption only when the message is valid, the show-caption type is 1, and either not
    * in GR or the CC temporary option is open. "!!" is the value itself. The waiting-for-manual-CC
    * flag is cleared on every received message, whether or not it was shown.
    */
   private void handleClosedCaptionMessageReceived(CcMessageUIInfo ccMessageUIInfo) {
      LogHelper.e(this.getContainerName(), "onRealtimeClosedCaptionMessageReceived handleClosedCaptionMessageReceived, ccMessageUIInfo=%s", ccMessageUIInfo.toString());
      if ((ccMessageUIInfo.isValid() && (!GRMgr.getInstance().isInGR() || !!GRMgr.getInstance().isCCTempOptionOpened())) && ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1) {
         this.showCaptionMessage(ccMessageUIInfo);
      }

      if (ConfMultiInstStorageManagerForJava.getSharedStorage().isWaitingForReceiveManuelCC()) {
         ConfMultiInstStorageManagerForJava.getSharedStorage().setWaitingForReceiveManuelCC(false);
      }

   }

   /**
    * Display first, then restart the auto-hide timer, so each new message extends the time on
    * screen.
    */
   private void showCaptionMessage(CcMessageUIInfo ccMessageUIInfo) {
      this.showCaptionWithSpeaker(ccMessageUIInfo);
      this.scheduleCaptionRefresh(ccMessageUIInfo);
   }

   /**
    * When the message says not to show, this tears down like hideCaptionPanel. Otherwise the
    * speaker is looked up by id, falling back to the CC editor user. The avatar and name are
    * filled only when a user is found; with no user, the accessibility description uses the
    * nameless form.
    */
   private void showCaptionWithSpeaker(CcMessageUIInfo ccMessageUIInfo) {
      if (!ccMessageUIInfo.isNeedShowClosedCaption()) {
         CcViewModel ccModel = (CcViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), CcViewModel.class.getName());
         if (ccModel != null) {
            ccModel.setCcMessage((String)null);
         }

         this.hideAdvisoryContainer();
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_caption_panel);
         this.uiHandler.removeCallbacks(this.captionRefreshTask);
      } else {
         CmmUser sender = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(ccMessageUIInfo.getSpeakerId());
         if (sender == null) {
            sender = this.findCcEditorUser();
         }

         this.getContainerFactory(this).showContainerView(this.getActivity(), R.layout.zm_dynamic_caption_panel);
         if (this.rootView != null) {
            View captionContainer = this.rootView.findViewById(R.id.dynamicCaptionsContainer);
            CaptionView captionView = (CaptionView)this.rootView.findViewById(R.id.dynamicClosedCaption);
            AvatarView avatarView = (AvatarView)this.rootView.findViewById(R.id.avatarView);
            String name = null;
            if (sender != null) {
               avatarView.show(new AvatarView.ParamsBuilder(0, true).setName(sender.getScreenName(), sender.getUserGUID()).setPath(sender.getSmallPicPath()));
               name = sender.getScreenName();
            }

            if (captionView != null) {
               this.applyCaptionMargin(captionView);
               // The tag is shown only when a translation is selected and the language is
               // non-empty. Otherwise it is hidden.
               if (LTTMultiInstHelper.hasMeetingTranslationLanguage()) {
                  if (StringUtils.isEmptyOrNull(LTTMultiInstHelper.getMeetingTranslationLanguageName())) {
                     captionView.hideLanguageTag();
                  } else {
                     captionView.showLanguageTag();
                  }
               } else {
                  captionView.hideLanguageTag();
               }

               // Branch order: live translation off gives plain text with the translation hidden.
               // errCode 1 shows the "translation not supported" text built from the audio and
               // target language names, without updating the description. Language 400 or 401
               // gives plain text. Language in [0, 400) gives translated text. For example, 12 is
               // translated, 400 is plain, and -1 or 500 change nothing.
               String text = ccMessageUIInfo.getContent();
               String content;
               if (!LTTMultiInstHelper.isLttTextLiveTranslationEnabled()) {
                  captionView.setCaption(text, ccMessageUIInfo.isAnnounce());
                  captionView.hideTranslation();
                  this.applyCaptionDescription(captionContainer, name, text);
               } else if (ccMessageUIInfo.getErrCode() == 1) {
                  content = captionView.getContext().getString(R.string.zm_translation_not_supported_tips_319814, new Object[]{LTTMultiInstHelper.getLanguageText((int)ccMessageUIInfo.getAudioLanguage()), LTTMultiInstHelper.getLanguageText((int)ccMessageUIInfo.getLanguage())});
                  captionView.setTranslatedCaption((String)null, content, ccMessageUIInfo.isAnnounce());
               } else if (ccMessageUIInfo.getLanguage() != 400L && ccMessageUIInfo.getLanguage() != 401L) {
                  if (ccMessageUIInfo.getLanguage() >= 0L && ccMessageUIInfo.getLanguage() < 400L) {
                     captionView.setTranslatedCaption((String)null, text, ccMessageUIInfo.isAnnounce());
                     this.applyCaptionDescription(captionContainer, name, text);
                  }
               } else {
                  captionView.setCaption(text, ccMessageUIInfo.isAnnounce());
                  this.applyCaptionDescription(captionContainer, name, text);
               }
            }
         }
      }

   }

   /**
    * Returns (primary, secondary) bottom margins from ConfViewModel. It returns null when the
    * activity or view model is missing, which sends applyCaptionMargin to its fallback path.
    */
   private Pair<Integer, Integer> getCaptionLayoutMargins() {
      ZMActivity activity = this.getActivity();
      if (activity != null) {
         ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
         if (confViewModel != null) {
            ConfLayoutMargins margins = confViewModel.getLayoutMargins();
            int bottomMarginPrimary = margins.getPrimaryMargin();
            int bottomMarginSecondary = margins.getSecondaryMargin();
            return new Pair(bottomMarginPrimary, bottomMarginSecondary);
         }
      }

      return null;
   }

   /**
    * With captions off it only clears the advisory offset. With captions on it first handles the
    * legal notice, then restores from CcViewModel: stored message info is preferred because it has
    * the speaker, and plain text is used only when there is no info. Neither one removes the
    * panel. Only the info path restarts the auto-hide timer.
    */
   private void refreshCaptionPanel() {
      if (!LTTMultiInstHelper.isCaptionTypeOn()) {
          this.hideAdvisoryContainer();
      } else {
          this.showLegalTranscriptWithAdvisory();
          String ccMessage = null;
          CcMessageUIInfo lastMessage = null;
          CcViewModel ccModel = (CcViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), CcViewModel.class.getName());
          if (ccModel != null) {
              ccMessage = ccModel.getCcMessage();
              lastMessage = ccModel.getCcMessageInfo();
          }

          if (lastMessage != null) {
              this.showCaptionWithSpeaker(lastMessage);
              this.scheduleCaptionRefresh(lastMessage);
          } else if (StringUtils.isEmptyOrNull(ccMessage)) {
              this.hideAdvisoryContainer();
              this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_caption_panel);
          } else {
              this.showCaptionText(ccMessage, false);
          }
      }
   }

   /**
    * The advisory display container is found from the window's top view (getRootView), not from
    * rootView, so it can sit anywhere in the window. Nothing happens while rootView is detached.
    */
   private void hideAdvisoryContainer() {
      if (this.rootView != null && this.rootView.isAttachedToWindow()) {
         View activityRootView = this.rootView.getRootView();
         if (activityRootView != null) {
            AdvisoryMessageDisplayContainer advisoryContainer = (AdvisoryMessageDisplayContainer)activityRootView.findViewById(AdvisoryMessageCenterContainerHelper.Companion.getDisplayContainerId());
            if (advisoryContainer != null) {
               advisoryContainer.updateCaptionOffset(false, 0, 0);
            }
         }
      }

   }

   /**
    * Returns the user list's CC editor user, or null when there is no list or no editor.
    */
   private CmmUser findCcEditorUser() {
      CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
      if (userList == null) {
         return null;
      } else {
         CmmUser stubUser = userList.getCCEditorUser();
         return stubUser == null ? null : stubUser;
      }
   }

   private void showLegalTranscriptPanel() {
      this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
   }

   /**
    * Caches a positive summary state in shared storage. A false result is not cached, so each
    * later call asks ConfHelper2 again until it reports started.
    */
   private boolean trySetSummaryStarted() {
      if (ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted()) {
         return true;
      } else if (!ConfHelper2.isSummaryStarted()) {
         return false;
      } else {
         ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStarted(true);
         return true;
      }
   }

   /**
    * Skipped while panels are suppressed or the full-screen viewer can show. Otherwise it marks
    * INTERPRETATION_CHANGE true, updates the audio interpretation container and the
    * sign-interpretation flag, and then shows or dismisses the interpretation tip depending on
    * InterpretationTip.canShowTip.
    */
   private void refreshInterpretationTips() {
      if (!ConfHelper2.isPanelSuppressed()) {
         if (!ShareBase.INSTANCE.getDi().getFullScreenModeController().canShowFullScreenModeViewer()) {
            ZMActivity activity = this.getActivity();
            if (activity != null) {
               ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
               if (confViewModel != null) {
                  MutableLiveData liveData = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE);
                  if (liveData != null) {
                     liveData.setValue(true);
                  }
               }

               InterpretationMgr interpreterMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
               this.updateInterpretationTip(activity, interpreterMgr);
               SignInterpretationMgr signInterpreterMgr = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
               if (signInterpreterMgr != null) {
                  this.updateSignInterpretationTip(activity, signInterpreterMgr);
               }

               FragmentManager fragmentManager = activity.getSupportFragmentManager();
               if (InterpretationTip.canShowTip(fragmentManager)) {
                  // Shown only once: while the tip is already up, no toolbar intent or dismiss
                  // command is sent again. The webinar-scene-changed meeting tip is dismissed
                  // before the interpretation tip appears.
                  if (!TipDialogHelper.isTipShowing(fragmentManager, TipType.TIP_INTERPRETATION.name())) {
                     ToolbarControllerHelper.INSTANCE.sendIntent(this.getActivity(), ToolbarIntent.ShowInterpretationTip.INSTANCE);
                     ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP), MeetingTipsID.TIP_WEBINAR_SCENE_CHANGED));
                     if (!ConfigHelper.canShowConfTips(activity)) {
                        TipDialogHelper.showTipAt(fragmentManager, R.id.btnMore, TipType.TIP_INTERPRETATION.name());
                     } else {
                        // Text choice: audio plus sign gives the "all" text, audio only gives the
                        // audio text, sign only gives the sign text, and neither keeps the audio
                        // default.
                        boolean isAudioTranslation = InterpretationTip.getUpdateInterpretationUI();
                        boolean isSignLanguageTranslation = InterpretationTip.getUpdateSignInterpretationUI();
                        String momText = activity.getString(R.string.zm_language_interpretation_tip_audio_330759);
                        if (isAudioTranslation) {
                           if (isSignLanguageTranslation) {
                              momText = activity.getString(R.string.zm_language_interpretation_tip_all_330759);
                           } else {
                              momText = activity.getString(R.string.zm_language_interpretation_tip_audio_330759);
                           }
                        } else if (isSignLanguageTranslation) {
                           momText = activity.getString(R.string.zm_language_interpretation_tip_sign_330759);
                        }

                        MessageTip messageTip = (new MessageTip.Builder(TipType.TIP_INTERPRETATION.name(), 0L)).withMessage(momText).build();
                        NormalMessageButtonTipNew.show(activity.getSupportFragmentManager(), messageTip);
                     }
                  }
               } else {
                  // When the tip can no longer show, an existing tip fragment with the same tag is
                  // dismissed, but only if it is a NormalMessageButtonTipNew.
                  Fragment f = fragmentManager.findFragmentByTag(TipType.TIP_INTERPRETATION.name());
                  if (f instanceof NormalMessageButtonTipNew) {
                     ((NormalMessageButtonTipNew)f).dismiss();
                  }
               }
            }
         }
      }
   }

   /**
    * Acts only once the summary has started. It removes the summary panel and closes a
    * legal-notice dialog of type 7. Then, only when smart summary is on, it shows the panel again
    * and calls onContainerShown on it.
    */
   private void showSummaryNotice() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         if (this.trySetSummaryStarted()) {
            this.getContainerFactory(this).removeDynamicView(R.layout.zm_summary_notification_panel);
            ZMDialogFragment defaultAlert = ZMLegalNoticeAlertDialog.findDialog(activity.getSupportFragmentManager(), 7);
            if (defaultAlert != null) {
               defaultAlert.dismiss();
            }

            if (ConfHelper2.isSmartSummaryOn()) {
               LogHelper.e(this.getContainerName(), "refreshSummaryLegalNotice begin");
               this.getContainerFactory(this).showContainerView(activity, R.layout.zm_summary_notification_panel);
               ConfContainerBase container = this.getContainerFactory(this).getContainer(R.layout.zm_summary_notification_panel);
               if (container != null) {
                  container.onContainerShown();
               }

            }
         }
      }
   }

   /**
    * Refreshes the legal question in an inflated LegalTranscriptContainer. If a legal-notice
    * dialog of type 4 is open, it resizes it with the first two entries of
    * MeetingHelper.getLegalNoticeSize.
    */
   private void showLegalNoticeAlert() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ConfContainerBase container = this.getContainerFactory(this).getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
         if (container instanceof LegalTranscriptContainer) {
            ((LegalTranscriptContainer)container).updateLegalQuestion();
         }

         if (ZMLegalNoticeAlertDialog.findDialog(activity.getSupportFragmentManager(), 4) != null) {
            int[] adaptersize = MeetingHelper.getLegalNoticeSize();
            ZMLegalNoticeAlertDialog.updateDialogSize(activity.getSupportFragmentManager(), 4, adaptersize[0], adaptersize[1]);
         }

      }
   }

   /**
    * With no activity it shows the legal view directly. With an activity, the advisory center gets
    * the notice first; its callback shows the view and then sends a Refresh intent. While a
    * meeting indicator is showing, the && cuts the check short and neither path shows the view.
    */
   private void showLegalTranscriptWithAdvisory() {
      FragmentActivity activity = UiUtils.getFragmentActivity(this.rootView);
      if (activity == null) {
         this.showLegalTranscriptView();
      } else {
         Function1<AdvisoryMessageCenterViewModel, Unit> navigation = new Function1<AdvisoryMessageCenterViewModel, Unit>() {
             @Override
             public Unit invoke(AdvisoryMessageCenterViewModel viewModel) {
                 DynamicControlContainer.this.showLegalTranscriptView();
                 viewModel.dispatchIntent(AdvisoryMessageIntent.Refresh.INSTANCE);
                 return Unit.INSTANCE;
             }
         };
         // The advisory message center takes over the legal notice when it can show it
         if (!MeetingIndicatorUtils.isIndicatorShowing() && !AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity, AdvisoryMessage.LegalTranscription.INSTANCE, navigation)) {
             this.showLegalTranscriptView();
         }
      }
   }

   /**
    * The panel is removed when no legal transcript is needed, and also while a type-4 legal-notice
    * dialog is open, so the dialog and the panel are never both up. Otherwise the panel is shown
    * and told it is visible.
    */
   private void showLegalTranscriptView() {
      LogHelper.e(this.getContainerName(), "showcLegalTranscriptView");
      AppVersionUtil.trace("showcLegalTranscriptView");
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         if (!LegalTranscriptHelper.isLegalTranscriptNeeded()) {
            this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
         } else {
            if (ZMLegalNoticeAlertDialog.findDialog(activity.getSupportFragmentManager(), 4) != null) {
               this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
            } else {
               LogHelper.e(this.getContainerName(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView 1");
               this.getContainerFactory(this).showContainerView(activity, R.layout.zm_dynamic_conf_legal_transcription_panel);
               ConfContainerBase container = this.getContainerFactory(this).getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
               if (container != null) {
                  container.onContainerShown();
               }

            }
         }
      }
   }

   /**
    * Full teardown: resets the advisory offset, clears the stored text, removes the layout and
    * cancels the auto-hide. Stored message info is kept.
    */
   private void hideCaptionPanel() {
      this.hideAdvisoryContainer();
      CcViewModel ccModel = (CcViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), CcViewModel.class.getName());
      if (ccModel != null) {
         ccModel.setCcMessage((String)null);
      }

      this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_caption_panel);
      this.uiHandler.removeCallbacks(this.captionRefreshTask);
   }

   /**
    * The bar is shown only when GR is enabled, the user is in GR, and a SwitchSceneViewModel
    * exists that is not showing DriveScene. In every other case the stored webinar panel height is
    * set to 0 and the layout is removed.
    */
   private void refreshWebinarPanel() {
      if (!GRMgr.getInstance().isGREnable()) {
         this.setCaptionLayoutMargin(0);
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_live_webinar);
         return;
      }
      if (GRMgr.getInstance().isInGR()) {
         ZMActivity activity = this.getActivity();
         if (activity != null) {
            SwitchSceneViewModel switchSceneHelper = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (switchSceneHelper != null && !switchSceneHelper.isSceneShowing(PrincipleScene.DriveScene)) {
               View webinar = this.getContainerFactory(this).showContainerView(this.getActivity(), R.layout.zm_dynamic_live_webinar);
               if (webinar != null) {
                  int height = webinar.getHeight();
                  // (1 << 30) - 1 = 1073741823, the upper bound a MeasureSpec size can hold. If
                  // measuring still gives 0, 0 is stored.
                  if (height == 0) {
                     // Not laid out yet: measure with the largest AT_MOST size
                     webinar.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
                     height = webinar.getMeasuredHeight();
                  }

                  this.setCaptionLayoutMargin(height);
               }
               return;
            }
         }
      }
      this.setCaptionLayoutMargin(0);
      this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_live_webinar);
   }

   /**
    * Stores the height as ConfViewModel's webinar panel height. Nothing is stored when the view
    * model is missing.
    */
   private void setCaptionLayoutMargin(int height) {
      ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfViewModel.class.getName());
      if (confViewModel != null) {
         confViewModel.setWebinarPanelHeight(height);
      }
   }

   @Override
   public void onRelease() {
      super.onRelease();
      // Passing null removes every pending task and message, so the caption auto-hide and end-tip
      // tasks cannot run after release.
      this.uiHandler.removeCallbacksAndMessages((Object)null);
   }

   /**
    * Refreshes the factory constraints first, then reposts the layout task after removing an
    * earlier post, so at most one is pending on rootView.
    */
   public void refreshCaptions() {
      this.getContainerFactory(this).updateLayoutConstraints();
      if (this.rootView != null) {
         this.rootView.removeCallbacks(this.captionLayoutTask);
         this.rootView.post(this.captionLayoutTask);
      }

   }

   @Override
   public String getContainerName() {
      return "ZmDynamicControlContainers";
   }

   @Override
   public View createView(Context context, int containerID) {
      View container = this.getContainerFactory(this).showContainerView(context, containerID);
      return container;
   }

   @Override
   public void removeDynamicView(int containerID) {
      this.getContainerFactory(this).removeDynamicView(containerID);
   }

   /**
    * Both scene arguments are ignored; the caption and webinar panels are simply re-evaluated
    * against the current state.
    */
   public void onSwitchScene(PrincipleScene oldScene, InsideScene newScene) {
      this.refreshCaptionPanel();
      this.refreshWebinarPanel();
   }

   /**
    * Observers are registered only when an activity exists. The first caption and webinar refresh
    * is deferred through ConfActivityHelper.runWhenReady, not run during binding.
    */
   @Override
   public void bindViews(ViewGroup container) {
      super.bindViews(container);
      ZMActivity activity = this.getActivity();
      if (activity != null) {
         this.registerSceneObserver(activity);
         this.initLiveDataObservers(activity);
         this.initConfUICmdObservers(activity);
         ConfActivityHelper.runWhenReady(activity, new Runnable() {
            @Override
            public void run() {
               DynamicControlContainer.this.refreshCaptionPanelOf(DynamicControlContainer.this);
               DynamicControlContainer.this.refreshWebinarPanelOf(DynamicControlContainer.this);
            }
         });
      }

   }

   @Override
   public void onContainerShown() {
   }

   /**
    * Registers one conference-command observer, keyed by command type 95, that refreshes the legal
    * notice dialog and container.
    */
   private void registerSceneObserver(ZMActivity activity) {
      SparseArray<Observer> lstTypedObservers = new SparseArray<>();
      lstTypedObservers.put(95, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            DynamicControlContainer.this.refreshLegalNoticeAlertOf(DynamicControlContainer.this);
         }
      });
      this.confLiveDataHelper.addConfCmdObservers(activity, activity, lstTypedObservers);
   }

   /**
    * A null manager is a no-op. When interpretation is not started, the one-time tip is armed
    * again and any inflated container is removed. When it is started, the tip shows once and the
    * flag is cleared; then an existing container is notified, or a new one is inflated and
    * notified if it is a LanguageInterpretationContainer.
    */
   private void updateInterpretationTip(ZMActivity activity, InterpretationMgr interpretationMgr) {
      if (interpretationMgr != null) {
         int containerResId = R.layout.zm_dynamic_conf_language_interpretation;
         if (!MeetingHelper.isInterpretationStarted(interpretationMgr)) {
            interpretationMgr.setNeedShowInterpreterTip(true);
            if (this.getContainerFactory(this).getContainer(containerResId) != null) {
               this.getContainerFactory(this).removeDynamicView(containerResId);
            }
         } else {
            if (interpretationMgr.isNeedShowInterpreterTip()) {
               interpretationMgr.setNeedShowInterpreterTip(false);
               ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
               if (confViewModel != null) {
                  confViewModel.showInterpreterTip();
               }
            }

            ConfContainerBase container = this.getContainerFactory(this).getContainer(containerResId);
            if (container != null) {
               container.onContainerShown();
            } else {
               this.getContainerFactory(this).showContainerView(activity, containerResId);
               ConfContainerBase newContainer = this.getContainerFactory(this).getContainer(containerResId);
               if (newContainer instanceof LanguageInterpretationContainer) {
                  newContainer.onContainerShown();
               }

            }
         }
      }
   }

   /**
    * The caller has already checked the manager for null. The flag is false while sign
    * interpretation runs with a language and true otherwise; this method shows nothing itself.
    */
   private void updateSignInterpretationTip(ZMActivity activity, SignInterpretationMgr signInterpreterMgr) {
      if (MeetingHelper.isSignInterpretationStarted(signInterpreterMgr) && MeetingHelper.hasSignInterpretationLanguage()) {
         if (!signInterpreterMgr.isNeedShowInterpreterTip()) {
            return;
         }
         signInterpreterMgr.setNeedShowInterpreterTip(false);
         return;
      }

      signInterpreterMgr.setNeedShowInterpreterTip(true);
   }

   /**
    * Nothing happens without an activity or when MicrophoneTip.canShowTip is false.
    */
   private void showMicrophoneTipIfNeeded(boolean allowTalk) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (MicrophoneTip.canShowTip(fragmentManager)) {
            // Any tip with the same tag is dismissed first, so the tip is re-anchored to btnAudio
            // rather than stacked; while talking is not allowed, none is shown again.
            TipDialogHelper.dismissTip(fragmentManager, TipType.TIP_MICROPHONE.name());
            if (!allowTalk) {
               return;
            }
            ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            // The toolbar intent is sent before the tip is anchored at btnAudio.
            ToolbarControllerHelper.INSTANCE.sendIntent(this.getActivity(), ToolbarIntent.ShowMicrophoneTip.INSTANCE);
            TipDialogHelper.showTipAt(fragmentManager, R.id.btnAudio, TipType.TIP_MICROPHONE.name());
         }

      }
   }

   /**
    * Only non-empty content with TalkBack off schedules the auto-hide. Removing the earlier post
    * first restarts the timer, so with messages at 0 s and 2 s the panel hides at 2 s plus
    * CAPTION_HIDE_DELAY.
    */
   private void scheduleCaptionRefresh(CcMessageUIInfo ccMessageUIInfo) {
      ZMActivity activity = this.getActivity();
      if (activity != null && !StringUtils.isEmptyOrNull(ccMessageUIInfo.getContent()) && !AccessibilityUtils.isTalkBackEnabled(activity)) {
         this.uiHandler.removeCallbacks(this.captionRefreshTask);
         this.uiHandler.postDelayed(this.captionRefreshTask, TimeConstants.CAPTION_HIDE_DELAY);
      }

   }

   /**
    * Uses the with-name string when a speaker name is known, and the text-only string otherwise.
    */
   private String buildCaptionDescription(Context context, String speakerName, String captionText) {
      String description = context.getString(R.string.zm_acc_dynamic_captions_877437, captionText);
      if (speakerName != null) {
         description = context.getString(R.string.zm_acc_dynamic_captions_with_name_877437, speakerName, captionText);
      }

      return description;
   }

   /**
    * Sets the content description only when the new text differs from the current one.
    */
   private void applyCaptionDescription(View captionContainer, String speakerName, String captionText) {
      String description = this.buildCaptionDescription(captionContainer.getContext(), speakerName, captionText);
      if (!StringUtils.isSameString((String)captionContainer.getContentDescription(), description)) {
         captionContainer.setContentDescription(description);
      }

   }

   /**
    * Bottom margin = zm_margin_large + primary - secondary. For example, 16 + 120 - 40 = 96 px. It
    * only applies to ConstraintLayout params and needs an activity.
    */
   private void applyCaptionBottomMargin(View captionView, Pair<Integer, Integer> marginPair) {
      ViewGroup.LayoutParams containerLayoutParams = captionView.getLayoutParams();
      ZMActivity activity = this.getActivity();
      if (containerLayoutParams instanceof ConstraintLayout.LayoutParams && activity != null) {
         ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)containerLayoutParams;
         Resources resources = activity.getResources();
         if (resources != null) {
            int margin = resources.getDimensionPixelSize(R.dimen.zm_margin_large);
            layoutParams.bottomMargin = margin + (Integer)marginPair.first - (Integer)marginPair.second;
            captionView.setLayoutParams(layoutParams);
         }
      }

   }

   /**
    * Same formula as applyCaptionBottomMargin, with the primary and secondary margins read from
    * ConfViewModel here rather than passed in.
    */
   private void applyCaptionMarginToView(View captionView) {
      ViewGroup.LayoutParams containerLayoutParams = captionView.getLayoutParams();
      if (containerLayoutParams instanceof ConstraintLayout.LayoutParams && this.getActivity() != null) {
         ConfViewModel confViewModel = (ConfViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfViewModel.class.getName());
         if (confViewModel != null) {
            ConfLayoutMargins margins = confViewModel.getLayoutMargins();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)containerLayoutParams;
            Resources resources = this.getActivity().getResources();
            int bottomMarginPrimary = margins.getPrimaryMargin();
            int bottomMarginSecondary = margins.getSecondaryMargin();
            if (resources != null) {
               layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.zm_margin_large) + bottomMarginPrimary - bottomMarginSecondary;
               captionView.setLayoutParams(layoutParams);
            }
         }
      }

   }

   /**
    * The margin is applied before the advisory offset is updated. Both use getMeasuredHeight,
    * which can still be the previous height until the next layout pass; refreshCaptions and the
    * height listener send the current value later.
    */
   private void applyCaptionMargin(CaptionView captionView) {
      Pair<Integer, Integer> marginPair = this.getCaptionLayoutMargins();
      if (marginPair != null) {
         this.applyCaptionBottomMargin(captionView, marginPair);
         this.updateAdvisoryContainer(captionView, captionView.getMeasuredHeight(), marginPair);
      } else {
         this.applyCaptionMarginToView(captionView);
         this.updateAdvisoryContainer(captionView, captionView.getMeasuredHeight(), (Pair)null);
      }

   }

   /**
    * While the caption is showing, the offset's bottom margin is primary - secondary, with
    * zm_margin_large left out. With no pair, it is recovered as layout bottomMargin -
    * zm_margin_large; for example, 96 - 16 = 80, which equals (120, 40). Layout params that are
    * not ConstraintLayout params give 0 - zm_margin_large. Otherwise the offset is cleared.
    */
   private void updateAdvisoryContainer(CaptionView captionView, int measuredHeight, Pair<Integer, Integer> marginPair) {
      if (this.rootView != null && this.rootView.isAttachedToWindow()) {
         View activityRootView = this.rootView.getRootView();
         if (activityRootView != null) {
            AdvisoryMessageDisplayContainer advisoryContainer = (AdvisoryMessageDisplayContainer)activityRootView.findViewById(AdvisoryMessageCenterContainerHelper.Companion.getDisplayContainerId());
            if (advisoryContainer != null) {
               boolean hasCaption = captionView.isCaptionShowing();
               int bottomMargin = 0;
               if (hasCaption) {
                  if (marginPair == null) {
                     ViewGroup.LayoutParams containerLayoutParams = captionView.getLayoutParams();
                     if (containerLayoutParams instanceof ConstraintLayout.LayoutParams) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)containerLayoutParams;
                        bottomMargin = layoutParams.bottomMargin;
                     }
                     bottomMargin -= activityRootView.getResources().getDimensionPixelSize(R.dimen.zm_margin_large);
                  } else {
                     bottomMargin = (Integer)marginPair.first - (Integer)marginPair.second;
                  }

                  advisoryContainer.updateCaptionOffset(true, measuredHeight, bottomMargin);
               } else {
                  advisoryContainer.updateCaptionOffset(false, 0, 0);
               }

            }
         }
      }
   }

   /**
    * Checks run in order and the first one that applies removes the panel: not connected, panels
    * suppressed, full-screen viewer, then shared mode 0. Modes 1, 2 and 3, written by the
    * CONF_READY and ON_IDP_VERIFY_RESULT observers, show the panel and call onContainerShown on
    * it.
    */
   private void refreshIdpVerifyPanel(ZMActivity activity) {
      LogHelper.e(this.getContainerName(), "refreshIdpVerifyPanel");
      if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
      } else if (ConfHelper2.isPanelSuppressed()) {
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
      } else if (ShareBase.INSTANCE.getDi().getFullScreenModeController().canShowFullScreenModeViewer()) {
         this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
      } else {
         int idpVerifyType = ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode();
         if (idpVerifyType == 0) {
            this.getContainerFactory(this).removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
         } else {
            this.getContainerFactory(this).showContainerView(activity, R.layout.zm_dynamic_idp_verify_panel);
            ConfContainerBase container = this.getContainerFactory(this).getContainer(R.layout.zm_dynamic_idp_verify_panel);
            if (container != null) {
               container.onContainerShown();
            }

         }
      }
   }
}
