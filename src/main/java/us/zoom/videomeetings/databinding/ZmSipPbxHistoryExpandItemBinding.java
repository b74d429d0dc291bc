/*
 * Binds the zm_sip_pbx_history_expand_item layout, whose LinearLayout root holds an audio player
 * area, a transcript area with a loading indicator and a RecyclerView, and several text, image and
 * button views. inflate builds the tree and passes it to bind. bind resolves twenty-three children
 * one at a time in a fixed order and stops at the first one not found. Otherwise it passes them,
 * plus the root under two names, to the private constructor. Fields are public and final, so
 * callers read the views straight from the instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ZMSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

public final class ZmSipPbxHistoryExpandItemBinding implements ViewBinding {
  /**
   * Same object as sipExpandCoverContent, because bind passes rootView for both.
   */
  private final LinearLayout rootView;

  public final RelativeLayout audioController;

  public final RelativeLayout audioStatusController;

  /**
   * Custom view types such as this one, ZMSeekBar and ZMSimpleEmojiTextView rely on the cast in
   * bind; a different class declared under the matching id throws ClassCastException instead of
   * the missing-view exception.
   */
  public final AudioPlayerControllerButton btnAudioPlayer;

  public final TextView btnAudioShare;

  public final ImageView imgOutCall;

  public final LinearLayout llRestrictIp;

  public final RelativeLayout panelRecordingTranscript;

  public final LinearLayout panelScript;

  public final RelativeLayout panelTranscriptLoading;

  public final ProgressBar pbTranscriptLoadingProgress;

  public final RecyclerView recordingTranscript;

  public final ZMSeekBar seekAudioPlayer;

  /**
   * Not found by id: it is rootView itself, so it is never null and has no missing-view check.
   */
  public final LinearLayout sipExpandCoverContent;

  public final TextView tvAsrEngine;

  public final TextView tvTranscriptLoading;

  public final TextView txtAudioPlayerCurrent;

  public final TextView txtAudioPlayerTotal;

  public final ZMSimpleEmojiTextView txtBuddyName;

  public final TextView txtCallNo;

  public final TextView txtCallback;

  public final ImageButton txtDelete;

  public final TextView txtRecordStartTime;

  public final TextView txtSpamInfo;

  public final TextView txtSpeakerStatus;

  /**
   * Only bind calls this; each argument is stored as given, and rootView and sipExpandCoverContent
   * receive the same instance.
   */
  private ZmSipPbxHistoryExpandItemBinding(LinearLayout rootView,
      RelativeLayout audioController, RelativeLayout audioStatusController,
      AudioPlayerControllerButton btnAudioPlayer, TextView btnAudioShare,
      ImageView imgOutCall, LinearLayout llRestrictIp,
      RelativeLayout panelRecordingTranscript, LinearLayout panelScript,
      RelativeLayout panelTranscriptLoading,
      ProgressBar pbTranscriptLoadingProgress, RecyclerView recordingTranscript,
      ZMSeekBar seekAudioPlayer, LinearLayout sipExpandCoverContent,
      TextView tvAsrEngine, TextView tvTranscriptLoading,
      TextView txtAudioPlayerCurrent, TextView txtAudioPlayerTotal,
      ZMSimpleEmojiTextView txtBuddyName, TextView txtCallNo,
      TextView txtCallback, ImageButton txtDelete,
      TextView txtRecordStartTime, TextView txtSpamInfo,
      TextView txtSpeakerStatus) {
    this.rootView = rootView;
    this.audioController = audioController;
    this.audioStatusController = audioStatusController;
    this.btnAudioPlayer = btnAudioPlayer;
    this.btnAudioShare = btnAudioShare;
    this.imgOutCall = imgOutCall;
    this.llRestrictIp = llRestrictIp;
    this.panelRecordingTranscript = panelRecordingTranscript;
    this.panelScript = panelScript;
    this.panelTranscriptLoading = panelTranscriptLoading;
    this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
    this.recordingTranscript = recordingTranscript;
    this.seekAudioPlayer = seekAudioPlayer;
    this.sipExpandCoverContent = sipExpandCoverContent;
    this.tvAsrEngine = tvAsrEngine;
    this.tvTranscriptLoading = tvTranscriptLoading;
    this.txtAudioPlayerCurrent = txtAudioPlayerCurrent;
    this.txtAudioPlayerTotal = txtAudioPlayerTotal;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtCallback = txtCallback;
    this.txtDelete = txtDelete;
    this.txtRecordStartTime = txtRecordStartTime;
    this.txtSpamInfo = txtSpamInfo;
    this.txtSpeakerStatus = txtSpeakerStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmSipPbxHistoryExpandItemBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the item is inflated detached and without layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  public static ZmSipPbxHistoryExpandItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; parent only supplies layout params, and attaching is done
    // by the explicit addView below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmSipPbxHistoryExpandItemBinding bind(View rootView) {
    // Holds the id being resolved; it is read after the labeled block only when a lookup has
    // failed.
    int id;
    // Each step assigns id first and breaks on null, so the error names the first missing view in
    // this order. For example, if panelScript and txtCallNo are both absent, only panelScript is
    // reported.
    missingId: {
      id = R.id.audioController;
      // findChildViewById searches the views inside rootView, and the cast assumes the view found
      // under this id is a RelativeLayout.
      RelativeLayout audioController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.audioStatusController;
      RelativeLayout audioStatusController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioStatusController == null) {
        break missingId;
      }

      id = R.id.btnAudioPlayer;
      AudioPlayerControllerButton btnAudioPlayer = (AudioPlayerControllerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btnAudioShare;
      TextView btnAudioShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAudioShare == null) {
        break missingId;
      }

      id = R.id.imgOutCall;
      ImageView imgOutCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = R.id.ll_restrict_ip;
      LinearLayout llRestrictIp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRestrictIp == null) {
        break missingId;
      }

      id = R.id.panelRecordingTranscript;
      RelativeLayout panelRecordingTranscript = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelRecordingTranscript == null) {
        break missingId;
      }

      id = R.id.panelScript;
      LinearLayout panelScript = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelScript == null) {
        break missingId;
      }

      id = R.id.panelTranscriptLoading;
      RelativeLayout panelTranscriptLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTranscriptLoading == null) {
        break missingId;
      }

      id = R.id.pbTranscriptLoadingProgress;
      ProgressBar pbTranscriptLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbTranscriptLoadingProgress == null) {
        break missingId;
      }

      id = R.id.recordingTranscript;
      RecyclerView recordingTranscript = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTranscript == null) {
        break missingId;
      }

      id = R.id.seekAudioPlayer;
      ZMSeekBar seekAudioPlayer = (ZMSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekAudioPlayer == null) {
        break missingId;
      }

      // This step reads no id and cannot fail, so id keeps the seekAudioPlayer value until the
      // next lookup reassigns it.
      LinearLayout sipExpandCoverContent = (LinearLayout) rootView;

      id = R.id.tvAsrEngine;
      TextView tvAsrEngine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = R.id.tvTranscriptLoading;
      TextView tvTranscriptLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptLoading == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerCurrent;
      TextView txtAudioPlayerCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerCurrent == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerTotal;
      TextView txtAudioPlayerTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerTotal == null) {
        break missingId;
      }

      id = R.id.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCallNo;
      TextView txtCallNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = R.id.txtCallback;
      TextView txtCallback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCallback == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      // Typed as ImageButton, so callers get an ImageButton here whatever the txt prefix suggests.
      ImageButton txtDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtRecordStartTime;
      TextView txtRecordStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRecordStartTime == null) {
        break missingId;
      }

      id = R.id.txtSpamInfo;
      TextView txtSpamInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSpamInfo == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view exists and the constructor below receives
      // no null.
      id = R.id.txtSpeakerStatus;
      TextView txtSpeakerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share the
      // type TextView, so a swapped pair would still compile but bind the wrong view.
      return new ZmSipPbxHistoryExpandItemBinding((LinearLayout) rootView, audioController,
          audioStatusController, btnAudioPlayer, btnAudioShare, imgOutCall, llRestrictIp,
          panelRecordingTranscript, panelScript, panelTranscriptLoading, pbTranscriptLoadingProgress,
          recordingTranscript, seekAudioPlayer, sipExpandCoverContent, tvAsrEngine,
          tvTranscriptLoading, txtAudioPlayerCurrent, txtAudioPlayerTotal, txtBuddyName, txtCallNo,
          txtCallback, txtDelete, txtRecordStartTime, txtSpamInfo, txtSpeakerStatus);
    }
    // Reached only through a break. A NullPointerException carrying the missing view's resource
    // name is thrown, so no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
