/*
 * Shows an in-meeting dial pad for sending keypad digits to one participant, whose name and node
 * id arrive in the fragment arguments. Key presses go through onKeyDial into the number field,
 * which plays a tone and announces the key for accessibility. A text watcher then routes the
 * field's text to applyDialNumber, which sends it to the default conference status. While resumed,
 * the fragment registers a weakly held UI command handler and runs a small video thumbnail of the
 * active speaker. User video changes and video focus changes reach that thumbnail through posted
 * event tasks. onPause undoes the registration and stops rendering, and onResume sets both up
 * again.
 */
package com.belrozo.videobox.view.sip;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.dialog.ZmEndCallConfirmDialog;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;
import us.zoom.common.meeting.render.units.VideoMeetingRenderUnit;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * Acts as the click listener for the close, hide and dial controls, and as the key listener for
 * the keypad view.
 */
public class ZmMeetingDialKeyboardFragment extends ZMDialogFragment implements View.OnClickListener, DialKeyboardView.OnKeyDialListener {
   private static final String TAG = "ZmMeetingDialKeyboardFragment";
   /**
    * Length of each key tone in milliseconds, passed to ToneGenerator.startTone.
    */
   public static final int TONE_DURATION_MS = 150;
   /**
    * Argument key for the participant node id, read when the dial button is pressed and when
    * digits are sent.
    */
   public static final String NODE_ID_KEY = "node_id";
   public static final String SCREAM_NAME_KEY = "scream_name";
   private EditText dialNumberInput;
   private AudioManager audioManager;
   private ToneGenerator toneGenerator;
   /**
    * Reacts to taps and side changes on the thumbnail; double and long clicks are ignored.
    */
   private ZmBaseThumbnailRenderView.ThumbnailEventListener thumbnailListener = new ZmBaseThumbnailRenderView.ThumbnailEventListener() {
      public void onClick() {
         LogHelper.info("ZmMeetingDialKeyboardFragment", "onClick: on thumbnail clicked", new Object[0]);
         FragmentActivity activity = ZmMeetingDialKeyboardFragment.this.getActivity();
         if (activity != null) {
            ConfActivityHelper.returnToConf(activity);
         }

         // Runs whether or not an activity was found, so the dial pad closes even if it could not
         // return to the meeting.
         ZmMeetingDialKeyboardFragment.this.finishFragment(true);
      }

      // Re-reads the shown state from the conference status rather than using sideStatus, so the
      // panel follows the meeting-wide setting.
      public void onSideStatusChanged(ZmBaseThumbnailRenderView.ThumbnailSideStatus sideStatus) {
         ZmMeetingDialKeyboardFragment.this.setThumbnailPanelShown(ConfInstMgr.getInstance().getConfStatus().isThumbnailShown(ZmMeetingDialKeyboardFragment.this.getActivity()));
      }

      public void onDoubleClick() {
      }

      public void onLongClick() {
      }
   };
   private ZmThumbnailRenderViewPanel thumbnailPanel;
   private ZmThumbnailRenderView thumbnailRenderView;
   private ZmMeetingDialKeyboardFragment.UiCmdHandler uiCmdHandler;
   /**
    * Command types the handler is registered for between onResume and onPause; filled once in the
    * static block.
    */
   private static final HashSet<ZmConfUICmdType> CONF_UI_CMDS = new HashSet();

   public ZmMeetingDialKeyboardFragment() {
   }

   private void setThumbnailPanelShown(boolean show) {
      if (this.thumbnailPanel != null) {
         this.thumbnailPanel.setThumbnailShown(show);
      }

   }

   /**
    * Lazily initialises the render view on first use, then makes it visible and starts drawing the
    * given user; does nothing before onViewCreated has found the view.
    */
   private void startThumbnail(int confInstType, long userId, long subId) {
      LogHelper.info("ZmMeetingDialKeyboardFragment", "startThumbnail() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]", new Object[0]);
      if (this.thumbnailRenderView != null) {
         if (this.thumbnailRenderView.needInit()) {
            this.thumbnailRenderView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.DialKeyboardThumbnail, true, true);
         }

         this.thumbnailRenderView.setVisibility(View.VISIBLE);
         this.thumbnailRenderView.startRunning(confInstType, userId, subId);
      }

   }

   private void stopThumbnail() {
      LogHelper.info("ZmMeetingDialKeyboardFragment", "stopThumbnail: ", new Object[0]);
      if (this.thumbnailRenderView != null) {
         this.thumbnailRenderView.stopRunning();
         // Resetting the render unit after stopping lets the next startThumbnail begin from a
         // fresh unit, possibly for another user.
         this.thumbnailRenderView.resetRenderUnit();
         this.thumbnailRenderView.setVisibility(View.GONE);
      }

   }

   /**
    * Picks the user id the thumbnail should draw, or -1 when the user list, instance type or video
    * object cannot be had.
    */
   private long getActiveVideoUserId() {
      ZmVideoMultiInstHelper.Scene scene = ZmVideoMultiInstHelper.Scene.Speaker_ActiveVideo;
      IConfInst confContext = ZmVideoMultiInstHelper.getConfInstByScene(scene);
      CmmUserList userList = confContext.getUserList();
      if (userList == null) {
         LogHelper.error("ZmMeetingDialKeyboardFragment", "checkShowActiveVideo: failed to get user list");
         return -1L;
      } else {
         // Participant count without on-hold users; it decides both the peer-only case below and
         // whether the computed id or the video object's choice is used.
         int count = confContext.getClientWithoutOnHoldUserCount(true);
         boolean canOnlyStartManualVideo = ZmVideoMultiInstHelper.canOnlyStartManualVideo();
         UserEvent cmmUser = this.getConfInstType();
         if (cmmUser == null) {
            return -1L;
         }
         long newActiveUserId;
         // When only manual video may start, the id collapses to 1 if the instance user id is
         // non-zero and to -1 otherwise.
         if (canOnlyStartManualVideo) {
            newActiveUserId = cmmUser.getUserId() != 0L ? 1L : -1L;
         } else {
            newActiveUserId = cmmUser.getUserId();
            // Outside GR the count refines the choice: with 1 participant nobody else is shown,
            // and with exactly 2 the peer's node id is used if a peer is found.
            if (!GRMgr.getInstance().isInGR()) {
               switch(count) {
               case 1:
                  newActiveUserId = -1L;
                  break;
               case 2:
                  CmmUser peerUser = userList.getPeerUser(false, true);
                  if (peerUser != null) {
                     newActiveUserId = peerUser.getNodeId();
                  }
               }
            }
         }

         // Fetches the instance again for the same scene to get its video object; a null object
         // ends the lookup with -1.
         VideoSessionMgr proxy = ZmVideoMultiInstHelper.getConfInstByScene(scene).getVideoObj();
         if (proxy == null) {
            return -1L;
         } else {
            long uid;
            // For example, with count 2 and a peer of node 42 the result is 42; with count 1 the
            // computed id is dropped and the result is the manually selected user in manual mode,
            // otherwise 1.
            if (count >= 2) {
               uid = newActiveUserId;
            } else if (proxy.isManualMode()) {
               uid = proxy.getSelectedUser();
            } else {
               uid = 1L;
            }

            return uid;
         }
      }
   }

   /**
    * Plays a short local tone for the first character of a key, skipped when there is no activity,
    * when the ringer is silent or vibrate-only, or when the key is empty.
    */
   private void playDtmfTone(String dtmfTone) {
      if (this.getActivity() != null) {
         // The audio manager is fetched once and reused for later keys.
         if (this.audioManager == null) {
            this.audioManager = (AudioManager)this.getActivity().getSystemService("audio");
         }

         int ringerMode = this.audioManager.getRingerMode();
         // Ringer mode 0 is AudioManager.RINGER_MODE_SILENT and 1 is RINGER_MODE_VIBRATE, so tones
         // only sound in normal mode.
         if (ringerMode == 0) {
            return;
         }

         if (ringerMode == 1) {
            return;
         }

         if (StringUtils.isEmptyOrNull(dtmfTone)) {
            return;
         }
         char tone = dtmfTone.charAt(0);
         // Starts at 0, which is ToneGenerator.TONE_DTMF_0, so '0' and any character not listed
         // below play the zero tone.
         int toneType = 0;

         try {
            switch(tone) {
            // ToneGenerator numbers its DTMF tones 0 to 9 for the digits, 10 for star and 11 for
            // pound, which the cases follow.
            case '#':
               toneType = 11;
               break;
            case '*':
               toneType = 10;
               break;
            case '1':
               toneType = 1;
               break;
            case '2':
               toneType = 2;
               break;
            case '3':
               toneType = 3;
               break;
            case '4':
               toneType = 4;
               break;
            case '5':
               toneType = 5;
               break;
            case '6':
               toneType = 6;
               break;
            case '7':
               toneType = 7;
               break;
            case '8':
               toneType = 8;
               break;
            case '9':
               toneType = 9;
            }

            // The generator is created on the first tone and kept until onDestroyView releases it.
            if (this.toneGenerator == null) {
               // DTMF stream at volume 60
               this.toneGenerator = new ToneGenerator(8, 60);
            }

            // Any failure while creating the generator or starting the tone is swallowed, so a key
            // press never fails because of audio.
            this.toneGenerator.startTone(toneType, TONE_DURATION_MS);
         } catch (Exception e) {
         }
      }

   }

   /**
    * Writes the number into the field and sends it to the participant from the node_id argument,
    * but only when it differs from what the field already holds; null just clears the field and
    * sends nothing.
    */
   private void applyDialNumber(String dialNumber) {
      if (this.dialNumberInput != null) {
         if (dialNumber == null) {
            this.dialNumberInput.setText("");
         } else {
            // Skipping identical text keeps the setText call below, which fires the text watcher
            // again, from sending the same number repeatedly.
            boolean changed = !this.dialNumberInput.getText().toString().equals(dialNumber);
            if (changed) {
               this.dialNumberInput.setText(dialNumber);
               Bundle args = this.getArguments();
               if (args != null) {
                  IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                  if (defaultConfStatus != null) {
                     long nodeId = args.getLong("node_id");
                     // The number is parsed as an int and the node id is cast to int before the
                     // send call.
                     defaultConfStatus.sendZoomPhoneDTMFNumber(Integer.parseInt(dialNumber), (int)nodeId);
                  }
               }
            }

         }
      }
   }

   /**
    * Passes the field's current text back through applyDialNumber.
    */
   private void reapplyDialNumber() {
      if (this.dialNumberInput != null) {
         this.applyDialNumber(this.dialNumberInput.getText().toString());
      }
   }

   /**
    * Starts the thumbnail for the computed conference instance type and the active video user,
    * with sub id 0.
    */
   private void startActiveVideoThumbnail() {
      this.startThumbnail(ConfInstMgr.getInstance().computeConfInstType(), this.getActiveVideoUserId(), 0L);
   }

   /**
    * Sends a spoken accessibility event carrying the given text, only when an accessibility
    * service is running and the manager is available.
    */
   private void announceAccessibilityEvent(int eventType, String type) {
      if (AccessibilityUtils.isAccessibilityServiceEnabled(this.getActivity())) {
         AccessibilityManager am = (AccessibilityManager)this.getContext().getSystemService("accessibility");
         if (am != null) {
            AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(eventType);
            accessibilityEvent.setContentDescription(type);
            am.sendAccessibilityEvent(accessibilityEvent);
         }
      }
   }

   /**
    * Picks the conference instance type: 5 in a breakout room, 8 in a PBO meeting, the current
    * share source's type in GR (4 when there is none), and 1 otherwise. It is wrapped with user id
    * 1 in a UserEvent.
    */
   private UserEvent getConfInstType() {
      int confInstType = 1;
      if (ConfBoHelper.isInBo()) {
         confInstType = 5;
      } else if (ConfPboHelper.isInPBOMeeting()) {
         confInstType = 8;
      } else if (GRMgr.getInstance().isInGR()) {
         ShareSourceInfo info = ShareSourceManager.INSTANCE.getDi().getShareSourceRepository().getCurrentShareSource();
         confInstType = info != null ? info.getInstanceType() : 4;
      }

      return new UserEvent(confInstType, 1L);
   }

   /**
    * Posts a task that tells the running video unit that the focus mode whitelist changed; nothing
    * happens when there is no event task manager or the thumbnail is not running.
    */
   private void subscribeVideoFocusMode() {
      if (this.getEventTaskManager() != null) {
         this.getEventTaskManager().post(new EventTask("sinkVideoFocusModeChanged") {
            public void run(EventData data) {
               if (ZmMeetingDialKeyboardFragment.this.thumbnailRenderView != null && ZmMeetingDialKeyboardFragment.this.thumbnailRenderView.isRunning()) {
                  ZmBaseRenderUnit unit = ZmMeetingDialKeyboardFragment.this.thumbnailRenderView.getRenderingUnit();
                  if (unit instanceof VideoMeetingRenderUnit) {
                     ((VideoMeetingRenderUnit)unit).onVideoFocusModeWhitelistChanged();
                  }

               }
            }
         });
      }
   }

   /**
    * Posts a task that passes a user video change to the thumbnail's video unit when the thumbnail
    * is running.
    */
   private void handleUserVideoChange(UserListEvent evt) {
      if (this.getEventTaskManager() != null) {
         this.getEventTaskManager().post(new EventTask("SINK_ON_USER_VIDEO_CHANGE") {
            public void run(EventData data) {
               if (ZmMeetingDialKeyboardFragment.this.thumbnailRenderView != null && ZmMeetingDialKeyboardFragment.this.thumbnailRenderView.isRunning()) {
                  ZmBaseRenderUnit unit = ZmMeetingDialKeyboardFragment.this.thumbnailRenderView.getRenderingUnit();
                  if (unit instanceof VideoMeetingRenderUnit) {
                     // When more than 100 user ids arrive, the unit refreshes all video status at
                     // once instead of handling the list.
                     if (evt.getUserIds().size() > 100) {
                        ((VideoMeetingRenderUnit)unit).onVideoStatusChanged();
                     } else {
                        ((VideoMeetingRenderUnit)unit).onVideoStatusChanged(evt);
                     }

                  }
               }
            }
         });
      }
   }

   /**
    * Close and hide both finish the fragment; dial opens the end call confirmation for the
    * participant from the arguments. Each path sends its own telemetry event.
    */
   public void onClick(View view) {
      if (view != null) {
         int id = view.getId();
         if (id != R.id.btnClose && id != R.id.txtHideKeyPad) {
            if (id == R.id.btnDial) {
               FragmentActivity activity = this.getActivity();
               Bundle args = this.getArguments();
               if (activity != null && args != null) {
                  ZmEndCallConfirmDialog.show(this.getActivity().getSupportFragmentManager(), args.getString("scream_name"), args.getLong("node_id"));
                  TelemetryHelper.getInstance().sendMeetingInteract(619, 23, 120, 254, 2);
               }
            }
         } else {
            this.finishFragment(true);
            TelemetryHelper.getInstance().sendMeetingInteract(618, 23, 120, 254, 2);
         }
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // On phones the activity is held in portrait (1 is
      // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); tablets keep their orientation.
      if (this.getActivity() != null && !ZmDeviceUtils.isTabletNew(this.getActivity())) {
         this.getActivity().setRequestedOrientation(1);
      }

   }

   /**
    * Inflates the dial pad and wires its listeners; returns null, so no view is shown, when there
    * are no arguments or no number field.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.zm_meeting_dial_pad, container, false);
      TextView txtScreamName = (TextView)root.findViewById(R.id.txtScreamName);
      DialKeyboardView keybordView = (DialKeyboardView)root.findViewById(R.id.panelKeybord);
      this.dialNumberInput = (EditText)root.findViewById(R.id.txtDialNum);
      TextView txtHideKeyPad = (TextView)root.findViewById(R.id.txtHideKeyPad);
      txtHideKeyPad.setVisibility(View.VISIBLE);
      ImageView btnDial = (ImageView)root.findViewById(R.id.btnDial);
      ImageView btnClose = (ImageView)root.findViewById(R.id.btnClose);
      Bundle args = this.getArguments();
      if (args != null && this.dialNumberInput != null) {
         txtScreamName.setText(args.getString("scream_name"));
         keybordView.setOnKeyDialListener(this);
         btnDial.setOnClickListener(this);
         txtHideKeyPad.setOnClickListener(this);
         btnClose.setOnClickListener(this);
         // The field cannot take focus by touch, so the soft keyboard stays hidden and text comes
         // in through onKeyDial.
         this.dialNumberInput.setFocusableInTouchMode(false);
         this.dialNumberInput.addTextChangedListener(new TextWatcher() {
            // Records whether the field was empty before each change, so afterTextChanged can tell
            // text placed into an empty field apart from later edits.
            boolean wasEmpty = true;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               this.wasEmpty = TextUtils.isEmpty(s);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
               String text = s.toString();
               // Only text landing in an empty field is normalised; if normalising changes it, the
               // normalised number replaces it, the caret goes to the end and the tag keeps the
               // original text in quotes.
               if (this.wasEmpty) {
                  String normalizedNumber = AsrEngineNames.normalizeNumber(text);
                  if (!StringUtils.isSameString(text, normalizedNumber == null ? "" : normalizedNumber)) {
                     // This setText fires the watcher again, but the field is no longer empty
                     // then, so the nested pass takes the plain path below and does not normalise
                     // again.
                     ZmMeetingDialKeyboardFragment.this.applyDialNumber(normalizedNumber);
                     ZmMeetingDialKeyboardFragment.this.dialNumberInput.setSelection(ZmMeetingDialKeyboardFragment.this.dialNumberInput.getText().length());
                     ZmMeetingDialKeyboardFragment.this.dialNumberInput.setTag("\"" + text + "\"");
                     return;
                  }
               }
               // Any other change clears the tag left by a normalised paste.
               ZmMeetingDialKeyboardFragment.this.dialNumberInput.setTag(null);
               ZmMeetingDialKeyboardFragment.this.reapplyDialNumber();
            }
         });
         // Gives screen readers either a prompt when the field is empty or the digits one at a
         // time.
         this.dialNumberInput.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
               super.onInitializeAccessibilityNodeInfo(host, info);
               String a11const = ZmMeetingDialKeyboardFragment.this.dialNumberInput.getText().toString();
               if (a11const.length() == 0) {
                  a11const = ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_accessibility_sip_enter_number_149527);
               } else {
                  // Splitting on the empty string gives one element per character, so "12#"
                  // becomes "1,2,#", which the pound text then replaces, making the reader say
                  // each key.
                  a11const = StringUtils.join(a11const.split(""), ",");
                  if (a11const.contains("*")) {
                     a11const = a11const.replaceAll("\\*", ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_sip_accessbility_keypad_star_61381));
                  }

                  if (a11const.contains("#")) {
                     a11const = a11const.replaceAll("\\#", ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_sip_accessbility_keypad_pound_61381));
                  }
               }

               info.setText(a11const);
               info.setContentDescription(a11const);
            }
         });
         return root;
      } else {
         return null;
      }
   }

   /**
    * Stops and releases the thumbnail renderer and frees the tone generator before the base class
    * tears down the view.
    */
   public void onDestroyView() {
      this.stopThumbnail();
      if (this.thumbnailRenderView != null) {
         this.thumbnailRenderView.release();
      }

      // Nulling the field after release lets playDtmfTone build a fresh generator if tones are
      // needed again.
      if (this.toneGenerator != null) {
         this.toneGenerator.release();
         this.toneGenerator = null;
      }

      super.onDestroyView();
   }

   /**
    * Announces the pressed key, with star and pound spelled out, then inserts it at the caret,
    * moves the caret past it and plays its tone.
    */
   public void onKeyDial(String dialKey) {
      if (ZmOsUtils.isAtLeastJB()) {
         String accessibityText = dialKey;
         if (dialKey.equals("*")) {
            accessibityText = this.getString(R.string.zm_sip_accessbility_keypad_star_61381);
         } else if (dialKey.equals("#")) {
            accessibityText = this.getString(R.string.zm_sip_accessbility_keypad_pound_61381);
         }

         // 16384 is AccessibilityEvent.TYPE_ANNOUNCEMENT.
         this.announceAccessibilityEvent(16384, accessibityText);
      }

      if (this.dialNumberInput != null) {
         // A negative selection start, as with no selection, inserts at the front.
         int position = this.dialNumberInput.getSelectionStart();
         if (position < 0) {
            position = 0;
         }

         this.dialNumberInput.getText().insert(position, dialKey);
         // The inserted text fires the watcher, which handles sending.
         this.dialNumberInput.setSelection(dialKey.length() + position);
         this.playDtmfTone(dialKey);
      }
   }

   /**
    * Undoes the command registration from onResume and stops the thumbnail, so no commands or
    * frames reach the fragment while it is paused.
    */
   public void onPause() {
      super.onPause();
      if (this.uiCmdHandler != null) {
         MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Context, this.uiCmdHandler, CONF_UI_CMDS);
      }

      if (this.thumbnailRenderView != null) {
         this.thumbnailRenderView.stopRunning(false);
      }

   }

   public void onResume() {
      super.onResume();
      // The handler is kept across pauses; on later resumes only its weak target is refreshed.
      if (this.uiCmdHandler == null) {
         this.uiCmdHandler = new ZmMeetingDialKeyboardFragment.UiCmdHandler(this);
      } else {
         this.uiCmdHandler.setTarget(this);
      }

      MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Context, this.uiCmdHandler, CONF_UI_CMDS);
      // The thumbnail restarts on every resume because onPause stopped it.
      this.startActiveVideoThumbnail();
   }

   /**
    * Finds the thumbnail panel and its render view; they stay null if the layout has no panel, and
    * the thumbnail methods then do nothing.
    */
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.thumbnailPanel = (ZmThumbnailRenderViewPanel)view.findViewById(R.id.panelThumbnail);
      if (this.thumbnailPanel != null) {
         this.thumbnailRenderView = this.thumbnailPanel.getThumbnailRenderView();
      }

      if (this.thumbnailRenderView != null) {
         this.thumbnailRenderView.setEventListener(this.thumbnailListener);
      }
   }

   /**
    * Opens the dial pad in a separate activity, passing the participant's name and node id under
    * the keys the fragment reads.
    */
   public static void showDialKeyboard(ZMActivity zmActivity, String screamName, long nodeId) {
      Bundle bundle = new Bundle();
      bundle.putString("scream_name", screamName);
      bundle.putLong("node_id", nodeId);
      SimpleActivity.show(zmActivity, ZmContextGroupSessionType.CONF_PLIST.ordinal(), ZmMeetingDialKeyboardFragment.class.getName(), bundle, 0, 1, false, 2);
   }

   static {
      // Only these command types reach UiCmdHandler while the fragment is resumed.
      CONF_UI_CMDS.add(ZmConfUICmdType.USER_EVENTS);
      CONF_UI_CMDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
      CONF_UI_CMDS.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
      CONF_UI_CMDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
   }

   /**
    * Holds the fragment only weakly, so a pending command cannot keep a destroyed fragment in
    * memory, and ignores commands once the fragment is no longer added.
    */
   private static class UiCmdHandler extends WeakTargetHandler<ZmMeetingDialKeyboardFragment> {
      public UiCmdHandler(ZmMeetingDialKeyboardFragment t) {
         super(t);
      }

      /**
       * Only a status change carrying AudioEventData with command 216 does anything here, and it
       * refreshes the thumbnail's focus mode handling; the method returns false for every command.
       */
      public <T> boolean handleUICommand(ConfUiCommand<T> cmd) {
         LogHelper.info("ZmMeetingDialKeyboardFragment", "handleUICommand() called with: cmd = [" + cmd + "]", new Object[0]);
         if (this.mRef != null) {
            ZmMeetingDialKeyboardFragment fragment = (ZmMeetingDialKeyboardFragment)this.mRef.get();
            if (fragment != null && fragment.isAdded()) {
               ZmConfUICmdType cmdType = cmd.getArgs().getType();
               T data = cmd.getData();
               if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof AudioEventData) {
                  AudioEventData evtData = (AudioEventData)data;
                  if (evtData.getCmd() == 216) {
                     fragment.subscribeVideoFocusMode();
                  }
               }
            }
         }

         return false;
      }

      public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int userCmd, List<Long> userIds) {
         // When the base handler already dealt with the change, the method returns true before any
         // local work.
         if (super.onUsersStatusChanged(instType, isLargeGroup, userCmd, userIds)) {
            return true;
         } else {
            LogHelper.info("ZmMeetingDialKeyboardFragment", "onUsersStatusChanged() called with: instType = [" + instType + "], isLargeGroup = [" + isLargeGroup + "], userCmd = [" + userCmd + "], userIds = [" + userIds + "]", new Object[0]);
            if (this.mRef != null) {
               ZmMeetingDialKeyboardFragment fragment = (ZmMeetingDialKeyboardFragment)this.mRef.get();
               if (fragment != null && fragment.isAdded()) {
                  // Only user commands 5 and 20 go on to the thumbnail; any other command with a
                  // live, added fragment returns true at once.
                  if (userCmd != 5 && userCmd != 20) {
                     return true;
                  }

                  // Wraps the instance type and ids into a UserListEvent so handleUserVideoChange
                  // can pick a full or per-user refresh.
                  fragment.handleUserVideoChange(new UserListEvent(instType, userIds));
               }
            }

            return false;
         }
      }
   }
}
