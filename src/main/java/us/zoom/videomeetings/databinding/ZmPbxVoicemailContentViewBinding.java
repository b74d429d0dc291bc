/*
 * Gives typed, final references to the views of the voicemail content layout, whose root is a
 * ZMPrismScrollView. Construction runs inflate, then bind, then the private constructor: inflate
 * builds the view tree without attaching it, adds the root to the parent only on request, and
 * hands the root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names its resource. The root
 * is reachable both through getRoot and through svVoicemailExpandScroll, which hold the same
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMSeekBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout;

/**
 * Each public field is assigned once in the constructor and never changes, so a binding stays tied
 * to the one view tree it was built from; a second inflation of the layout needs a new instance.
 */
public final class ZmPbxVoicemailContentViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ZMPrismScrollView so callers need no cast.
   */
  private final ZMPrismScrollView rootView;

  public final AvatarView avatarView;

  public final ImageView btnAudioShare;

  public final ImageView btnCallback;

  public final ImageView btnCloseTask;

  public final ImageView btnDelete;

  public final ImageView btnDownVote;

  /**
   * Unlike the other btn fields this one is a TextView, so the view under the btnEditTask id must
   * be a TextView or a subclass for bind to succeed.
   */
  public final TextView btnEditTask;

  public final ImageView btnMore;

  public final AudioPlayerControllerButton btnToggle;

  public final ImageView btnUpVote;

  public final ZMCommonTextView btnViewTask;

  public final ConstraintLayout clContentView;

  public final ConstraintLayout clTask;

  public final LinearLayout decryptPromptPanel;

  /**
   * Declared as plain View, so bind accepts any view class under this id and only checks that it
   * exists.
   */
  public final View divider0;

  public final View divider1;

  public final PBXVoicemailTopicFlowLayout flowTopics;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so the views of one section can be shown or hidden together.
   */
  public final Group gpOtherInfo;

  public final Group gpSharedBy;

  public final Group gpSharing;

  public final Group gpTo;

  public final Group gpTranscription;

  public final ImageView iconTaskIQ;

  public final IMPresenceStateView imgPresence;

  public final ImageView imgVoicemailState;

  public final ConstraintLayout infoPanel;

  public final RelativeLayout layoutAvatar;

  /**
   * Bound from the layout id ll_restrict_ip; the field name is the camel-case form of that id, so
   * search the layout for the underscore spelling.
   */
  public final LinearLayout llRestrictIp;

  public final ZMSeekBar seekBar;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  public final ZMPrismScrollView svVoicemailExpandScroll;

  /**
   * A ConstraintLayout Barrier places itself at the edge of the views it references and has no
   * content of its own.
   */
  public final Barrier tagBarrier;

  /**
   * Plain View like the dividers; bind checks only that a view with this id exists.
   */
  public final View tagPlaceHolder;

  public final TextView tvAsrEngine;

  /**
   * Typed as ZMSimpleEmojiTextView rather than TextView, so the layout must use that class or a
   * subclass under tvBuddyName.
   */
  public final ZMSimpleEmojiTextView tvBuddyName;

  public final TextView tvCallNo;

  public final TextView tvDate;

  public final TextView tvDateTag;

  public final TextView tvDecryptPrompt;

  public final TextView tvEncryption;

  public final TextView tvEncryptionTag;

  public final TextView tvOtherInfo;

  public final TextView tvOtherInfoTag;

  public final TextView tvPriorityTopicsTag;

  public final TextView tvProgressCurrent;

  public final TextView tvProgressTotal;

  public final TextView tvSharedBy;

  public final TextView tvSharedByTag;

  public final TextView tvSharing;

  public final TextView tvSharingTag;

  public final TextView tvSpeakerStatus;

  public final TextView tvTaskContent;

  public final TextView tvTaskTitle;

  public final TextView tvTo;

  public final TextView tvToTag;

  public final TextView tvTranscription;

  public final TextView tvTranscriptionTag;

  public final TextView tvVerification;

  public final TextView tvVerificationTag;

  public final TextView tvViewDevices;

  public final FrameLayout videoPlayerViewContainer;

  /**
   * Called only from bind. Many parameters share a type, so arguments are matched purely by
   * position; swapping two TextView arguments in that call would compile and bind the wrong views.
   * Keep parameter order, field order and the call in bind aligned when adding a view.
   */
  private ZmPbxVoicemailContentViewBinding(ZMPrismScrollView rootView,
      AvatarView avatarView, ImageView btnAudioShare,
      ImageView btnCallback, ImageView btnCloseTask,
      ImageView btnDelete, ImageView btnDownVote,
      TextView btnEditTask, ImageView btnMore,
      AudioPlayerControllerButton btnToggle, ImageView btnUpVote,
      ZMCommonTextView btnViewTask, ConstraintLayout clContentView,
      ConstraintLayout clTask, LinearLayout decryptPromptPanel,
      View divider0, View divider1, PBXVoicemailTopicFlowLayout flowTopics,
      Group gpOtherInfo, Group gpSharedBy, Group gpSharing,
      Group gpTo, Group gpTranscription, ImageView iconTaskIQ,
      IMPresenceStateView imgPresence, ImageView imgVoicemailState,
      ConstraintLayout infoPanel, RelativeLayout layoutAvatar,
      LinearLayout llRestrictIp, ZMSeekBar seekBar,
      ZMPrismScrollView svVoicemailExpandScroll, Barrier tagBarrier,
      View tagPlaceHolder, TextView tvAsrEngine,
      ZMSimpleEmojiTextView tvBuddyName, TextView tvCallNo,
      TextView tvDate, TextView tvDateTag, TextView tvDecryptPrompt,
      TextView tvEncryption, TextView tvEncryptionTag,
      TextView tvOtherInfo, TextView tvOtherInfoTag,
      TextView tvPriorityTopicsTag, TextView tvProgressCurrent,
      TextView tvProgressTotal, TextView tvSharedBy,
      TextView tvSharedByTag, TextView tvSharing,
      TextView tvSharingTag, TextView tvSpeakerStatus,
      TextView tvTaskContent, TextView tvTaskTitle, TextView tvTo,
      TextView tvToTag, TextView tvTranscription,
      TextView tvTranscriptionTag, TextView tvVerification,
      TextView tvVerificationTag, TextView tvViewDevices,
      FrameLayout videoPlayerViewContainer) {
    // Assignments mirror the parameter list one to one; leaving any field unassigned would not
    // compile, because every field is final.
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAudioShare = btnAudioShare;
    this.btnCallback = btnCallback;
    this.btnCloseTask = btnCloseTask;
    this.btnDelete = btnDelete;
    this.btnDownVote = btnDownVote;
    this.btnEditTask = btnEditTask;
    this.btnMore = btnMore;
    this.btnToggle = btnToggle;
    this.btnUpVote = btnUpVote;
    this.btnViewTask = btnViewTask;
    this.clContentView = clContentView;
    this.clTask = clTask;
    this.decryptPromptPanel = decryptPromptPanel;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.flowTopics = flowTopics;
    this.gpOtherInfo = gpOtherInfo;
    this.gpSharedBy = gpSharedBy;
    this.gpSharing = gpSharing;
    this.gpTo = gpTo;
    this.gpTranscription = gpTranscription;
    this.iconTaskIQ = iconTaskIQ;
    this.imgPresence = imgPresence;
    this.imgVoicemailState = imgVoicemailState;
    this.infoPanel = infoPanel;
    this.layoutAvatar = layoutAvatar;
    this.llRestrictIp = llRestrictIp;
    this.seekBar = seekBar;
    this.svVoicemailExpandScroll = svVoicemailExpandScroll;
    this.tagBarrier = tagBarrier;
    this.tagPlaceHolder = tagPlaceHolder;
    this.tvAsrEngine = tvAsrEngine;
    this.tvBuddyName = tvBuddyName;
    this.tvCallNo = tvCallNo;
    this.tvDate = tvDate;
    this.tvDateTag = tvDateTag;
    this.tvDecryptPrompt = tvDecryptPrompt;
    this.tvEncryption = tvEncryption;
    this.tvEncryptionTag = tvEncryptionTag;
    this.tvOtherInfo = tvOtherInfo;
    this.tvOtherInfoTag = tvOtherInfoTag;
    this.tvPriorityTopicsTag = tvPriorityTopicsTag;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressTotal = tvProgressTotal;
    this.tvSharedBy = tvSharedBy;
    this.tvSharedByTag = tvSharedByTag;
    this.tvSharing = tvSharing;
    this.tvSharingTag = tvSharingTag;
    this.tvSpeakerStatus = tvSpeakerStatus;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTo = tvTo;
    this.tvToTag = tvToTag;
    this.tvTranscription = tvTranscription;
    this.tvTranscriptionTag = tvTranscriptionTag;
    this.tvVerification = tvVerification;
    this.tvVerificationTag = tvVerificationTag;
    this.tvViewDevices = tvViewDevices;
    this.videoPlayerViewContainer = videoPlayerViewContainer;
  }

  /**
   * Always returns the same ZMPrismScrollView that bind received.
   */
  @Override
  public ZMPrismScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any parent
   * and the result is not attached anywhere.
   */
  public static ZmPbxVoicemailContentViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws a NullPointerException.
   */
  public static ZmPbxVoicemailContentViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate would return the parent
    // instead of the inflated root, and bind would be handed the wrong view. Passing parent still
    // lets the root's layout parameters be built for that parent type.
    View root = inflater.inflate(R.layout.zm_pbx_voicemail_content_view, parent, false);
    if (attachToParent) {
      // Adding by hand afterwards gives the same attached result as attachToRoot true while root
      // keeps pointing at the inflated layout.
      parent.addView(root);
    }
    // bind, not inflate, decides whether the layout is complete, so inflate throws the same
    // NullPointerException when a required view is absent; if attachToParent was true, the root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be a ZMPrismScrollView: it is cast in two places and any other class throws
   * ClassCastException. Every listed child is required; this method never returns null or a
   * partial binding.
   */
  public static ZmPbxVoicemailContentViewBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block used as a forward jump: any break leaves it and lands on the error code below,
    // while the only normal exit is the return at the end of the block.
    missingId: {
      // Lookups run in field order and the first absent view ends the search. Example: if
      // avatarView is found but btnAudioShare is not, id is left at R.id.btnAudioShare, the
      // remaining views are never searched, and the exception message names btnAudioShare.
      id = R.id.avatarView;
      // The generic return type is inferred from the variable, so a view with the right id but an
      // incompatible class fails with ClassCastException on assignment, not at the null check that
      // follows.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnAudioShare;
      ImageView btnAudioShare = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioShare == null) {
        break missingId;
      }

      id = R.id.btnCallback;
      ImageView btnCallback = ViewBindings.findChildViewById(rootView, id);
      if (btnCallback == null) {
        break missingId;
      }

      id = R.id.btnCloseTask;
      ImageView btnCloseTask = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTask == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDownVote;
      ImageView btnDownVote = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = R.id.btnEditTask;
      TextView btnEditTask = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTask == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btnUpVote;
      ImageView btnUpVote = ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = R.id.btnViewTask;
      ZMCommonTextView btnViewTask = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTask == null) {
        break missingId;
      }

      id = R.id.clContentView;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.clTask;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.decryptPromptPanel;
      LinearLayout decryptPromptPanel = ViewBindings.findChildViewById(rootView, id);
      if (decryptPromptPanel == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flowTopics;
      PBXVoicemailTopicFlowLayout flowTopics = ViewBindings.findChildViewById(rootView, id);
      if (flowTopics == null) {
        break missingId;
      }

      id = R.id.gpOtherInfo;
      Group gpOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpOtherInfo == null) {
        break missingId;
      }

      id = R.id.gpSharedBy;
      Group gpSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (gpSharedBy == null) {
        break missingId;
      }

      id = R.id.gpSharing;
      Group gpSharing = ViewBindings.findChildViewById(rootView, id);
      if (gpSharing == null) {
        break missingId;
      }

      id = R.id.gpTo;
      Group gpTo = ViewBindings.findChildViewById(rootView, id);
      if (gpTo == null) {
        break missingId;
      }

      id = R.id.gpTranscription;
      Group gpTranscription = ViewBindings.findChildViewById(rootView, id);
      if (gpTranscription == null) {
        break missingId;
      }

      id = R.id.iconTaskIQ;
      ImageView iconTaskIQ = ViewBindings.findChildViewById(rootView, id);
      if (iconTaskIQ == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.imgVoicemailState;
      ImageView imgVoicemailState = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicemailState == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.ll_restrict_ip;
      LinearLayout llRestrictIp = ViewBindings.findChildViewById(rootView, id);
      if (llRestrictIp == null) {
        break missingId;
      }

      id = R.id.seekBar;
      ZMSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is obtained by cast instead of a child lookup
      // and has no null check; the cast throws if the root is some other class.
      ZMPrismScrollView svVoicemailExpandScroll = (ZMPrismScrollView) rootView;

      id = R.id.tagBarrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = R.id.tagPlaceHolder;
      View tagPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvAsrEngine;
      TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      ZMSimpleEmojiTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.tvCallNo;
      TextView tvCallNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTag;
      TextView tvDateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTag == null) {
        break missingId;
      }

      id = R.id.tvDecryptPrompt;
      TextView tvDecryptPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDecryptPrompt == null) {
        break missingId;
      }

      id = R.id.tvEncryption;
      TextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = R.id.tvEncryptionTag;
      TextView tvEncryptionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionTag == null) {
        break missingId;
      }

      id = R.id.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tvOtherInfoTag;
      TextView tvOtherInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfoTag == null) {
        break missingId;
      }

      id = R.id.tvPriorityTopicsTag;
      TextView tvPriorityTopicsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityTopicsTag == null) {
        break missingId;
      }

      id = R.id.tvProgressCurrent;
      TextView tvProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCurrent == null) {
        break missingId;
      }

      id = R.id.tvProgressTotal;
      TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = R.id.tvSharedBy;
      TextView tvSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedBy == null) {
        break missingId;
      }

      id = R.id.tvSharedByTag;
      TextView tvSharedByTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedByTag == null) {
        break missingId;
      }

      id = R.id.tvSharing;
      TextView tvSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvSharing == null) {
        break missingId;
      }

      id = R.id.tvSharingTag;
      TextView tvSharingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingTag == null) {
        break missingId;
      }

      id = R.id.tvSpeakerStatus;
      TextView tvSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskContent;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToTag;
      TextView tvToTag = ViewBindings.findChildViewById(rootView, id);
      if (tvToTag == null) {
        break missingId;
      }

      id = R.id.tvTranscription;
      TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscription == null) {
        break missingId;
      }

      id = R.id.tvTranscriptionTag;
      TextView tvTranscriptionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionTag == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.tvVerificationTag;
      TextView tvVerificationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTag == null) {
        break missingId;
      }

      id = R.id.tvViewDevices;
      TextView tvViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDevices == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every child id above resolved to a
      // non-null view.
      id = R.id.videoPlayerViewContainer;
      FrameLayout videoPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerViewContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as svVoicemailExpandScroll, so both
      // fields end up holding the same object.
      return new ZmPbxVoicemailContentViewBinding((ZMPrismScrollView) rootView, avatarView,
          btnAudioShare, btnCallback, btnCloseTask, btnDelete, btnDownVote, btnEditTask, btnMore,
          btnToggle, btnUpVote, btnViewTask, clContentView, clTask, decryptPromptPanel, divider0,
          divider1, flowTopics, gpOtherInfo, gpSharedBy, gpSharing, gpTo, gpTranscription,
          iconTaskIQ, imgPresence, imgVoicemailState, infoPanel, layoutAvatar, llRestrictIp,
          seekBar, svVoicemailExpandScroll, tagBarrier, tagPlaceHolder, tvAsrEngine, tvBuddyName,
          tvCallNo, tvDate, tvDateTag, tvDecryptPrompt, tvEncryption, tvEncryptionTag, tvOtherInfo,
          tvOtherInfoTag, tvPriorityTopicsTag, tvProgressCurrent, tvProgressTotal, tvSharedBy,
          tvSharedByTag, tvSharing, tvSharingTag, tvSpeakerStatus, tvTaskContent, tvTaskTitle, tvTo,
          tvToTag, tvTranscription, tvTranscriptionTag, tvVerification, tvVerificationTag,
          tvViewDevices, videoPlayerViewContainer);
    }
    // Reached only by a break from the block above, with id set to the lookup that failed;
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returned as null, so callers
    // of bind and inflate get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
