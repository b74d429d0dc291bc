/*
 * Builds and shows a context menu dialog for one voicemail entry in chat, then runs the action of
 * the row the user taps. show fills a ContextMenuAdapter with rows and builds a header with the
 * duration, the name and a verified icon. Which rows appear depends on whether the peer is
 * external, whether a buddy is found, network state, sign-in state and the deletable flag. Taps go
 * through dispatchItemClick to performAction. The current dialog is held only weakly in dialogRef,
 * and show calls dismiss first so only the newest dialog is tracked; an optional dismissCallback
 * replaces the default delete path.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService;
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;
import us.zoom.zphone.zpbx.ui.util.SipVerifiedViewHelper;

public final class VoicemailContextMenu {
   public static final int $stable = 8;
   private final Context context;
   /**
    * Weak so the menu object does not keep a closed dialog alive; dismiss resets it to null.
    */
   private WeakReference<SimpleContextMenuDialog> dialogRef;
   /**
    * When set, the delete row (action 1) invokes this instead of opening the voicemail manager's
    * delete dialog.
    */
   private Function0 dismissCallback;

   public VoicemailContextMenu(Context context) {
      super();
      this.context = context;
   }

   /**
    * Row click handler: resolves the tapped position to its row and hands it to performAction; a
    * null row is ignored.
    */
   private static final void dispatchItemClick(ListAdapter2 adapter, VoicemailContextMenu menu, CallHistoryActionRequest callInfo, View v, int position) {
      PbxCallRecordType item = (PbxCallRecordType)adapter.getItem(position);
      if (item != null) {
         menu.performAction(item, callInfo);
      }

   }

   /**
    * Can be called repeatedly: a null ref or an already collected dialog is skipped, and the ref
    * is cleared either way.
    */
   public final void dismiss() {
      WeakReference<SimpleContextMenuDialog> ref = this.dialogRef;
      if (ref != null) {
         SimpleContextMenuDialog dialog = (SimpleContextMenuDialog)ref.get();
         if (dialog != null) {
            dialog.dismiss();
         }
      }

      this.dialogRef = null;
   }

   public final Function0 getDismissCallback() {
      return this.dismissCallback;
   }

   /**
    * Runs the action code stored on the row, and disabled rows do nothing. The buddy lookup
    * happens up front, but only action 6 uses it.
    */
   private final void performAction(PbxCallRecordType item, CallHistoryActionRequest callInfo) {
      if (!item.isDisabled()) {
         ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
         String peerUri = callInfo.peerUri;
         ZmBuddyMetaInfo buddy = searchHelper.getBuddyMetaInfo(callInfo.accountId, peerUri);
         int action = item.getAction();
         switch (action) {
            // Delete row, added by show with code 1.
            case 1:
               Function0 callback = this.dismissCallback;
               // A registered callback takes over the delete; otherwise it goes through the session's voicemail manager.
               if (callback != null) {
                  callback.invoke();
               } else {
                  IPbxVMBusinessService vmBusinessService = PathReplaceRegistry.getService(IPbxVMBusinessService.class);
                  Object manager = null;
                  if (vmBusinessService != null) {
                     manager = vmBusinessService.getChatVMManagerBySessionId(callInfo.sourceId);
                  }

                  // The delete dialog opens only if the session's manager is a
                  // PBXChatVoicemailManager, the network is available and the entry is still
                  // deletable; otherwise the tap has no effect.
                  if (manager instanceof PBXChatVoicemailManager) {
                     CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
                     if (callManager.checkNetworkAvailable(this.context)) {
                        if (callInfo.deletable) {
                           ((PBXChatVoicemailManager)manager).showDeleteDialog(this.context, callInfo);
                        }
                     }
                  }
               }
               break;
            // show never adds rows with these codes, so they and any unknown code do nothing.
            case 2:
            case 3:
            case 4:
            default:
               break;
            case 5:
               // Copy number row: shows the toast, then copies the raw peerUri, not the display
               // name.
               ToastUtils.show(this.context.getString(R.string.zm_sip_copy_number_toast_85339), 0);
               ZmMimeTypeUtils.copyText(this.context, (CharSequence)peerUri);
               break;
            case 6:
               // View profile row: requires the context to be a ZMActivity and a buddy resolved
               // for accountId and peerUri; otherwise nothing happens.
               if (this.context instanceof ZMActivity && buddy != null) {
                  IMainService mainService = (IMainService)ServiceBridge.getInstance().getService(IMainService.class);
                  if (mainService != null) {
                     mainService.showBookItemDetailsActivity((FragmentActivity)this.context, buddy);
                  }
               }
         }
      }

   }

   public final void setDismissCallback(Function0 function0) {
      this.dismissCallback = function0;
   }

   /**
    * Does nothing while the call manager reports a stream conflict. The context must be a
    * ZMActivity, since it is cast to get the fragment manager. Rows are added in this order: copy
    * number, view profile, delete.
    */
   public final void show(CallHistoryActionRequest callInfo) {
      CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
      if (!callManager.isStreamConflict()) {
         this.dismiss();
         Context activityContext = this.context;
         FragmentManager fragmentManager = ((ZMActivity)activityContext).getSupportFragmentManager();
         ContextMenuAdapter adapter = new ContextMenuAdapter(this.context);
         ArrayList<PbxCallRecordType> data = new ArrayList<>();
         boolean audioEnabled = AudioTypeUtils.isNetworkAvailable(this.context);
         IZmSignService service = (IZmSignService)ServiceBridge.getInstance().getService(IZmSignService.class);
         boolean isWebSignedOn = false;
         if (service != null) {
            isWebSignedOn = service.getLoginApp().isWebSignedOn();
         }

         // Copy number and view profile rows appear only for non-external peers. View profile also
         // needs a Zoom messenger and a buddy found for this peer.
         if (callInfo.isExternal ^ true) {
            MessengerModule messengerModule = MessengerModule.getInstance();
            boolean hasZoomMessenger = messengerModule.hasZoomMessenger();
            ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
            String accountId = callInfo.accountId;
            String peerUri = callInfo.peerUri;
            boolean hasBuddy;
            if (searchHelper.getBuddyMetaInfo(accountId, peerUri) != null) {
               hasBuddy = true;
            } else {
               hasBuddy = false;
            }

            data.add(new PbxCallRecordType(this.context.getString(R.string.zm_sip_copy_number_85339), 5));
            if (hasZoomMessenger && hasBuddy) {
               data.add(new PbxCallRecordType(this.context.getString(R.string.zm_sip_view_profile_94136), 6));
            }
         }

         // The delete row needs network, a deletable entry and web sign-in, and it is tinted with
         // the error text color. isWebSignedOn stays false when the sign service is absent.
         if (audioEnabled && callInfo.deletable && isWebSignedOn) {
            Context ctx = this.context;
            String deleteLabel = ctx.getString(R.string.zm_sip_delete_item_61381);
            data.add(new PbxCallRecordType(deleteLabel, 1, ctx.getColor(R.color.text_text_alternative_error)));
         }

         adapter.addAll(data);
         ArrayList<String> extraItems = new ArrayList<>();
         CmmSIPMediaFileItemBean mediaFileItem;
         // Header info lines: one formatted duration line when a media file is attached, otherwise
         // none.
         if ((mediaFileItem = callInfo.mediaFile) != null) {
            Context ctx = this.context;
            String durationText = ctx.getString(R.string.zm_pbx_info_call_duration_179220, TimeFormatUtils.formatDuration(mediaFileItem.getFileDuration()));
            extraItems.add(durationText);
         }

         String peerName = callInfo.displayName;
         // When the spam state is known, spamType 2 replaces the name with the spam label and 3
         // with the maybe-spam label; any other value keeps displayName.
         if (!callInfo.isSpamUnknown) {
            String spamLabel;
            switch (callInfo.spamType) {
               case 2:
                  spamLabel = this.context.getString(R.string.zm_sip_history_spam_183009);
                  peerName = spamLabel;
                  break;
               case 3:
                  spamLabel = this.context.getString(R.string.zm_sip_history_maybe_spam_183009);
                  peerName = spamLabel;
            }
         }

         // Example: no spam label and a null or empty displayName leaves the header showing
         // fallbackName.
         if (StringUtils.isEmptyOrNull(peerName)) {
            peerName = callInfo.fallbackName;
         }

         View customView = DialogUtils.createInfoView(this.context, extraItems, peerName);
         if (customView != null) {
            String peerUri = callInfo.peerUri;
            int isVerified = callInfo.isVerified;
            int spamType = callInfo.spamType;
            // The verified icon goes beside txtName only when SipVerifiedViewHelper approves this
            // peer, verification value and spam type.
            if (SipVerifiedViewHelper.shouldShowVerified(peerUri, isVerified, spamType)) {
               View nameView = customView.findViewById(R.id.txtName);
               SipVerifiedViewHelper.setVerifiedIcon(this.context, (TextView)nameView, R.dimen.zm_padding_normal);
            }
         }

         // The click lambda captures callInfo, so performAction always acts on this entry. The
         // weak ref is stored after show so a later dismiss can close this dialog.
         SimpleContextMenuDialog contextMenuDialog = SimpleContextMenuDialog.builder(this.context).setAdapter(adapter, (v, which) -> dispatchItemClick(adapter, this, callInfo, v, which)).setHeaderView(customView).build();
         contextMenuDialog.show(fragmentManager);
         this.dialogRef = new WeakReference<>(contextMenuDialog);
      }
   }
}
