/*
 * Routes a scanned QR code to the action that claims its type. dispatch runs that action's handle,
 * and buildConfirmSheet asks the same action for its sheet. Actions that report back share the
 * Callback passed to create. Types that no action claims go to UnrecognizedQrAction, which reports
 * an error.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import java.util.HashSet;
import java.util.Set;

public final class QrActionDispatcher {
   /**
    * HashSet iteration order is undefined, so results rely on the registered actions claiming
    * distinct type codes, which every registered action does.
    */
   private final Set<QrAction> actions = new HashSet<>();
   private final UnrecognizedQrAction fallbackAction;

   private QrActionDispatcher(@NonNull Callback callback) {
      this.fallbackAction = new UnrecognizedQrAction(callback);
      this.registerActions(callback);
   }

   private void registerActions(@NonNull Callback callback) {
      this.actions.add(new MeetingCheckInAction(callback));
      this.actions.add(new ContactRequestAction());
      this.actions.add(new ZrScanAction());
      this.actions.add(new WorkspacesAction());
      this.actions.add(new JoinZoomEventAction());
      this.actions.add(new HybridScanAction());
      this.actions.add(new ZpaSignInAction(callback));
      this.actions.add(new QrLoginAction());
   }

   public boolean dispatch(QrAction.ActionRequest request) {
      for (QrAction action : this.actions) {
         if (action.matchesType(request.getType())) {
            // Returns the matching action's result. matchesType is called on each action visited
            // before the match, which matters for MeetingCheckInAction because that call stores
            // the type.
            return action.handle(request);
         }
      }

      // no registered action matches this type
      return this.fallbackAction.handle(request);
   }

   @NonNull
   public static QrActionDispatcher create(@NonNull Callback callback) {
      return new QrActionDispatcher(callback);
   }

   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      for (QrAction action : this.actions) {
         if (action.matchesType(type)) {
            return action.buildConfirmSheet(dialog, type, content);
         }
      }

      // The fallback also reports ERROR_CODE_OTHER through the callback while building its sheet.
      return this.fallbackAction.buildConfirmSheet(dialog, type, content);
   }

   /**
    * Receives abilities from ZpaSignInAction and error codes from MeetingCheckInAction and
    * UnrecognizedQrAction.
    */
   public interface Callback {
      void onAbility(@NonNull ZmScanQRConfirmSheet.Ability ability);

      void onError(int errorCode);
   }
}
