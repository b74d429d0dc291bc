package com.belrozo.videobox.qrbiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.actions.QrAction;
import com.belrozo.videobox.qrbiz.actions.QrActionDispatcher;
import com.belrozo.videobox.qrbiz.errorcode.ZmScanErrorCode;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The sheet that asks the user to confirm what a scanned QR code will do. Each QR action describes its
 * confirmation in a ConfirmInfo and may ask the sheet for an extra ability. A code whose action asks for
 * no confirmation runs at once, and the sheet closes when its action is done.
 */
public class ZmScanQRConfirmSheet extends ZMBaseBottomSheetFragment implements QrActionDispatcher.Callback {

   private static final String TAG = "ZmScanQRConfirmSheet";
   private static final String ARG_URL = "url";
   private static final String ARG_TYPE = "type";
   private static final String ARG_CONTENT = "content";
   private static final String ARG_QR_CODE_SOURCE = "qrcodesource";

   @Nullable
   private QrActionDispatcher dispatcher;
   @Nullable
   private ConfirmInfo confirmInfo;
   @Nullable
   private TextView txtMessage;
   @Nullable
   private Button btnConfirm;
   @Nullable
   private Button btnCheckIn;
   /** The code's action asks for no confirmation: it runs when the sheet resumes. */
   private boolean runOnResume;

   /**
    * Shows the sheet for a scanned code: its url, the action type and content the engine read from it,
    * and where it was scanned (may be null). Nothing is shown while the sheet is already up.
    */
   public static void show(@NonNull FragmentManager fragmentManager, @NonNull String url, @NonNull String type,
         @Nullable String content, @Nullable String source) {
      if (!shouldShow(fragmentManager, TAG, null)) {
         return;
      }
      Bundle args = new Bundle();
      args.putString(ARG_URL, url);
      args.putString(ARG_TYPE, type);
      args.putString(ARG_CONTENT, content);
      args.putString(ARG_QR_CODE_SOURCE, source);
      ZmScanQRConfirmSheet sheet = new ZmScanQRConfirmSheet();
      sheet.setArguments(args);
      sheet.show(fragmentManager, TAG);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      dispatcher = QrActionDispatcher.create(this);
   }

   @Nullable
   @Override
   public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
      View view = inflater.inflate(R.layout.zm_scan_qr_confirm_sheet, container, false);
      txtMessage = view.findViewById(R.id.txtMessage);
      btnConfirm = view.findViewById(R.id.btnConfirm);
      btnCheckIn = view.findViewById(R.id.btnCheckIn);
      btnConfirm.setOnClickListener(v -> runAction());
      btnCheckIn.setOnClickListener(v -> checkIn());
      return view;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (dispatcher == null) {
         return;
      }
      ConfirmInfo info = dispatcher.buildConfirmSheet(this, arg(ARG_TYPE), arg(ARG_CONTENT));
      confirmInfo = info;
      // Nothing to confirm: the action runs once the sheet is in front (it may open a page over the screen).
      runOnResume = info.getTitle() == null && info.getFailureMessage() == null;
      TextView txtTitle = view.findViewById(R.id.txtTitle);
      txtTitle.setText(info.getTitle());
      txtTitle.setVisibility(info.getTitle() == null ? View.GONE : View.VISIBLE);
      if (btnConfirm != null) {
         btnConfirm.setText(info.getConfirmButtonText());
         btnConfirm.setEnabled(info.isConfirmEnabled());
         btnConfirm.setVisibility(info.getConfirmButtonText() == null ? View.GONE : View.VISIBLE);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      if (runOnResume) {
         runOnResume = false;
         runAction();
      }
   }

   /** Runs the code's action; true when it is done, and the sheet closes. */
   private boolean runAction() {
      if (dispatcher == null) {
         return false;
      }
      QrAction.ActionRequest request = new QrAction.ActionRequest(arg(ARG_URL), arg(ARG_TYPE), arg(ARG_CONTENT));
      Bundle extras = new Bundle();
      extras.putString(ARG_QR_CODE_SOURCE, arg(ARG_QR_CODE_SOURCE));
      request.setExtras(extras);
      boolean done = dispatcher.dispatch(request);
      if (done) {
         dismissAllowingStateLoss();
      }
      return done;
   }

   /** The check-in button: sends the confirmed code to the account's server; a refusal shows the failure. */
   private void checkIn() {
      boolean sent = ZmPTApp.getInstance().getCommonApp().requestDoQrData(
            StringUtils.safeString(arg(ARG_URL)), StringUtils.safeString(arg(ARG_CONTENT)), true);
      if (!sent) {
         onError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
      }
   }

   @Nullable
   private String arg(@NonNull String key) {
      Bundle args = getArguments();
      return args == null ? null : args.getString(key);
   }

   @Override
   public void onAbility(@NonNull Ability ability) {
      if (ability == Ability.ShowCheckInButton && btnCheckIn != null) {
         btnCheckIn.setVisibility(View.VISIBLE);
         if (btnConfirm != null) {
            btnConfirm.setVisibility(View.GONE);
         }
      }
   }

   /** Shows the action's failure message (the code not identified when it gives none). */
   @Override
   public void onError(int errorCode) {
      if (txtMessage == null) {
         return;
      }
      String message = confirmInfo == null ? null : confirmInfo.getFailureMessage();
      txtMessage.setText(message != null ? message : getString(R.string.zm_qr_not_identified_289199));
      txtMessage.setVisibility(View.VISIBLE);
   }

   /** What an action can ask the sheet to show besides its confirmation. */
   public enum Ability {
      /** The check-in button of a sign-in QR code. */
      ShowCheckInButton
   }

   /**
    * The texts of one confirmation: the title, the confirm button's text and whether it is enabled, and the
    * messages shown when the action succeeds or fails. A text not set is null (the sheet shows none).
    */
   public static class ConfirmInfo {
      @Nullable
      private String title;
      @Nullable
      private String confirmButtonText;
      private boolean confirmEnabled;
      @Nullable
      private String successMessage;
      @Nullable
      private String failureMessage;

      @Nullable
      public String getTitle() {
         return title;
      }

      public void setTitle(@Nullable String title) {
         this.title = title;
      }

      @Nullable
      public String getConfirmButtonText() {
         return confirmButtonText;
      }

      public void setConfirmButtonText(@Nullable String confirmButtonText) {
         this.confirmButtonText = confirmButtonText;
      }

      public boolean isConfirmEnabled() {
         return confirmEnabled;
      }

      public void setConfirmEnabled(boolean confirmEnabled) {
         this.confirmEnabled = confirmEnabled;
      }

      @Nullable
      public String getSuccessMessage() {
         return successMessage;
      }

      public void setSuccessMessage(@Nullable String successMessage) {
         this.successMessage = successMessage;
      }

      @Nullable
      public String getFailureMessage() {
         return failureMessage;
      }

      public void setFailureMessage(@Nullable String failureMessage) {
         this.failureMessage = failureMessage;
      }
   }
}
