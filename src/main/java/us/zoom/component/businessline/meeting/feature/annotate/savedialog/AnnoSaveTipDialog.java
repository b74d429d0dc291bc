/*
 * A countdown prompt about saving annotations, shown while a share is running in the matched
 * conference instance and this device is not sharing out. The countdown lives in
 * AnnoSaveTipViewModel, scoped to the activity, so the remaining time survives recreation of the
 * dialog view. A Runnable on the fragment's Handler reads it once per second to refresh the title
 * and runs the save choice at zero. Static flags shouldShowTip, isPendingSave and isTimedOut are
 * shared by all instances: showSaveTip sets isPendingSave, completing a choice clears it and
 * suppresses the next tip, and dismissSaveTip resets all three.
 */
package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.BuilderFlagHelper;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import kotlin.jvm.JvmClassMappingKt;

public class AnnoSaveTipDialog extends ZMDialogFragment {
  private static final String TAG = "AnnotateSaveTipDialog";
  /**
   * Cleared by a completed choice. The next checkAndShowSaveTip call that fails its conditions
   * sets it back to true, so exactly one check is skipped after each choice.
   */
  protected static boolean shouldShowTip = true;
  /**
   * Set when the countdown reaches zero and cleared by dismissSaveTip.
   */
  protected static boolean isTimedOut = false;

  protected static boolean isPendingSave = false;
  /**
   * A format string that receives the remaining whole seconds. onCreateDialog switches it to the
   * whiteboard variant when the dialog parameters have type 1.
   */
  protected int messageResId = R.string.zm_bo_msg_stop_share_by_main_session_title_222609;
  /**
   * Fetched from the activity's ViewModelStore under the default key, so every tip dialog in the
   * same activity shares one countdown.
   */
  private AnnoSaveTipViewModel viewModel;
  private final Handler handler = new Handler();
  private Runnable countDownTask;

  /**
   * Returns true when a save tip is already pending or a new one was shown. Otherwise it sets
   * shouldShowTip back to true and returns false. For example, right after a choice, with
   * shouldShowTip false, the first call returns false and re-enables the tip for the next call.
   */
  public static boolean checkAndShowSaveTip(boolean isWhiteboard) {
    FragmentActivity activity = ZMActivity.getFrontActivity();
    if (AnnoSaveTipDialog.isPendingSave()) {
      return true;
    }

    // Checks whether a share is running in the conference instance that the share status
    // controller currently matches.
    boolean isShareInConfInst = MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr()
            .isShareRunning(ConfInstBundles.createConfInst(ShareBase.INSTANCE.getDi().getShareStatusController().getCurrentMatchedConfInstType()));
    if (!SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut() &&  activity != null
            && isShareInConfInst && AnnoSaveTipDialog.shouldShowTip()) {
      AnnoSaveTipDialog.showSaveTip(activity.getSupportFragmentManager(), isWhiteboard);
      return true;
    }else {
      AnnoSaveTipDialog.setShouldShowTip(true);
      return false;
    }
  }

  public static void setShouldShowTip(boolean shouldShowTip) {
    AnnoSaveTipDialog.shouldShowTip = shouldShowTip;
  }

  public static void setPendingSave(boolean pendingSave) {
    AnnoSaveTipDialog.isPendingSave = pendingSave;
  }

  /**
   * Static accessors used by the anonymous countdown Runnable to reach this instance's view model
   * and handler.
   */
  public static AnnoSaveTipViewModel getViewModel(AnnoSaveTipDialog dlg) {
    return dlg.viewModel;
  }

  public static Handler getHandler(AnnoSaveTipDialog dlg) {
    return dlg.handler;
  }
  /**
   * Fetches the shared view model, cancels its countdown and removes this instance's pending tick.
   * dismissSaveTip and onShareSourceChanged call it so the shared countdown does not keep running
   * for a later dialog.
   */
  private  void bindViewModel() {
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity == null) {
      return;
    }

    ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
    ViewModelProvider.Factory modelFactory = fragmentActivity.getDefaultViewModelProviderFactory();
    CreationExtras defaultViewModelCreationExtras = fragmentActivity.getDefaultViewModelCreationExtras();
    ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStore, modelFactory, defaultViewModelCreationExtras);

    KClass modelClass = Reflection.getOrCreateKotlinClass(AnnoSaveTipViewModel.class);

    String canonicalName = modelClass.getQualifiedName();

    // getQualifiedName is null for local and anonymous classes, and throwIllegalArgument throws
    // IllegalArgumentException, so the return after it is never reached.
    if (canonicalName == null) {
      Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return;
    }
    // The key matches the one ViewModelProvider.get(Class) uses by default, so lookups by class
    // elsewhere in this activity return the same instance.
    viewModel = (AnnoSaveTipViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
      viewModel.cancel();
    if (countDownTask != null) {
      handler.removeCallbacks(countDownTask);
    }

  }

  public static boolean shouldShowTip() {
    return shouldShowTip;
  }

  public static boolean isPendingSave() {
    return isPendingSave;
  }

  // Refreshes the countdown once per second; when it runs out the annotation is saved and the dialog closes.
  private void startCountDown() {
    // Remaining time is read from the view model on every tick rather than counted locally, so a
    // recreated view continues where the shared countdown stands. Seconds are truncated: 2500 ms
    // logs and shows 2.
    countDownTask = new Runnable() {
      @Override
      public void run() {
        AnnoSaveTipViewModel viewModel = getViewModel(AnnoSaveTipDialog.this);
        if (viewModel == null) {
          return;
        }
        long millisUntilFinished = viewModel.getRemainingMillis();
        LogHelper.info(TAG, "mCountDownTimer onTick wait " + millisUntilFinished / 1000 + "s");
        updateCountdownText(millisUntilFinished);
        if (millisUntilFinished > 0) {
          getHandler(AnnoSaveTipDialog.this).postDelayed(this, 1000);
        } else {
          isTimedOut = true;
          // checkPermission is false here. Without save permission, neither save branch runs and
          // the method goes straight to clearing the pending state.
          handleSaveChoice(true,false);
          dismiss();
        }
      }
    };
    handler.post(countDownTask);
  }

  /**
   * The view model is cancelled before anything else, so the countdown stops even when there is no
   * activity. If saving lacks permission and checkPermission is true, a permission request is made
   * when a source API exists, and the method returns without touching isPendingSave or
   * shouldShowTip. The same early return happens when no source API exists.
   */
  public void handleSaveChoice(boolean save, boolean checkPermission) {
    if (viewModel != null) {
      viewModel.cancel();
    }
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity == null) {
      return;
    }
    if (save) {
      boolean isHavePermission = ZmPermissionUIUtils.hasSavePermission(fragmentActivity);
      if (isHavePermission) {
        AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (notifyHub != null) {
          // With permission, the choice is carried out by posting null to the notifier's getStateG
          // value.
          notifyHub.getStateG().setValue(null);
        }
      }else if (checkPermission){
        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi != null) {
          ZmPermissionUIUtils.requestSavePermission(fragmentActivity, sourceApi.getSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE));
          return;
        }
        return;
      }
    }
    // Completion path: clears the pending flag, suppresses the next tip, then asks the source API
    // to refresh conference state.
    isPendingSave = false;
    AnnoSaveTipDialog.setShouldShowTip(false);
    IAnnoSourceApi source = AnnoManager.getInstance().getSourceApi();
    if (source != null) {
      source.refreshConfState(fragmentActivity);
    }
  }

  /**
   * Only a CommonAlertDialog is updated. The empty dialog used when there was no activity ignores
   * ticks. The application context is used so the formatting does not depend on the fragment being
   * attached.
   */
  public void updateCountdownText(long millisUntilFinished) {
   Context context = ZmBaseApplication.getAppContext();
   if (context == null) {
     return;
    }
    Dialog dialog = getDialog();
    if (dialog instanceof CommonAlertDialog) {
      CommonAlertDialog alertDialog = (CommonAlertDialog) dialog;
      long secondsRemaining = millisUntilFinished / 1000;
      String message = context.getString(messageResId, secondsRemaining);
      alertDialog.updateTitle(message);
    }
  }

  /**
   * The parameters come from showSaveTip under "dialog_fragment_parameters", where isWhiteboard
   * maps to type 1.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle savedRef = getArguments();
    if (savedRef != null) {
      ZMDialogFragment.DialogParams fragmentParams = savedRef.getParcelable("dialog_fragment_parameters");
      if (fragmentParams != null) {
        if (fragmentParams.type == 1) {
          this.messageResId = R.string.zm_bo_msg_stop_whiteboard_share_by_main_session_title_222609;
        }
      }
    }

    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity == null) {
      return this.createEmptyDialog();
    }

    ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
    ViewModelProvider.Factory modelFactory = fragmentActivity.getDefaultViewModelProviderFactory();
    CreationExtras defaultViewModelCreationExtras = fragmentActivity.getDefaultViewModelCreationExtras();
    ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStore, modelFactory, defaultViewModelCreationExtras);

    KClass modelClass = Reflection.getOrCreateKotlinClass(AnnoSaveTipViewModel.class);

    String canonicalName = modelClass.getQualifiedName();

    if (canonicalName == null) {
      Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return null;
    }
    viewModel =(AnnoSaveTipViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(fragmentActivity);
    // Non-cancelable, with outside touches ignored. Together with the key listener below, only the
    // buttons or the countdown can end the prompt.
    builder.setCancelable(false)
        .setTitle(getString(messageResId, new Object[] {viewModel.getRemainingMillis() / 1000}))
        .setMessage(R.string.zm_bo_msg_stop_share_by_main_session_desc_222609)
        .setNegativeButton(R.string.zm_btn_do_not_save_222609, new
            DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Choosing not to save skips the permission logic and completes immediately.
                handleSaveChoice(false,false);
              }
            })
        .setPositiveButton(R.string.zm_btn_ok, new
            DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Choosing to save may request permission and return without completing.
                handleSaveChoice(true,true);
              }
            })
        .setCanceledOnTouchOutside(false);
    Dialog dialog = builder.create();
    // Swallow the back key so the tip can only be closed through its buttons or the countdown.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    });
    return dialog;
  }
  /**
   * Stops this view's ticks but leaves the shared view model running, so a recreated view resumes
   * the same countdown.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (countDownTask != null) {
      handler.removeCallbacks(countDownTask);
    }
  }

  /**
   * Starting the view model only when it is not already running keeps an existing countdown from
   * being reset when the view is recreated.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    FragmentActivity fragmentActivity = UiUtils.getFragmentActivity(view);
    if (fragmentActivity == null) {
      return;
    }
    ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
    ViewModelProvider.Factory modelFactory = fragmentActivity.getDefaultViewModelProviderFactory();
    CreationExtras defaultViewModelCreationExtras = fragmentActivity.getDefaultViewModelCreationExtras();
    ViewModelProvider pagerInternals = new ViewModelProvider(viewModelStore, modelFactory, defaultViewModelCreationExtras);
    KClass modelClass = Reflection.getOrCreateKotlinClass(AnnoSaveTipViewModel.class);
    String canonicalName = modelClass.getQualifiedName();
    if (canonicalName == null) {
      Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return;
    }
    viewModel =(AnnoSaveTipViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
    if (!viewModel.isRunning()) {
      viewModel.start();
    }
    startCountDown();
  }

  /**
   * With a null activity this returns false and leaves the flags untouched. Otherwise all static
   * flags are reset, the shared countdown is cancelled before dismissal, and the result of
   * ZMDialogFragment.dismiss is returned.
   */
  public static boolean dismissSaveTip(FragmentActivity fragmentActivity) {
    if (fragmentActivity != null) {
      isTimedOut = false;
      shouldShowTip = true;
      isPendingSave = false;
      FragmentManager fragmentManager  = fragmentActivity.getSupportFragmentManager();
      Fragment f = fragmentManager.findFragmentByTag("AnnotateSaveTipDialog");
      if (f instanceof AnnoSaveTipDialog) {

        AnnoSaveTipDialog dlg = (AnnoSaveTipDialog) f;
        dlg.bindViewModel();
      }
      return ZMDialogFragment.dismiss(fragmentActivity.getSupportFragmentManager(), "AnnotateSaveTipDialog");
    }
    return false;
  }

  /**
   * Dismisses the tip when the conference instance type is not 2. The type comes from the given
   * source, or from the active share source when the source is null. shouldShowTip is left
   * unchanged here, unlike dismissSaveTip.
   */
  public static void onShareSourceChanged(ShareSource source) {
    FragmentActivity activity = ZMActivity.getFrontActivity();
    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Fragment f = fragmentManager.findFragmentByTag("AnnotateSaveTipDialog");
    if (f instanceof AnnoSaveTipDialog) {
      AnnoSaveTipDialog dlg = ((AnnoSaveTipDialog) f);
      int type = 0;
      if (source == null) {
        LogHelper.warn(TAG, "no valid as share source");
        type = ShareBase.INSTANCE.getDi().getShareStatusController().getActiveASShareSourceMatchedConfInstType();
      }else {
        type = source.getConfInstType();
      }
      if (type != 2) {
        dlg.dismiss();
        dlg.bindViewModel();
        isPendingSave = false;
      }
    }
  }

  /**
   * ZMDialogFragment.shouldShow decides with the given parameters whether to show. isPendingSave
   * is set before showNow, which commits at once, so the fragment can be found by its tag as soon
   * as this returns.
   */
  private static AnnoSaveTipDialog showSaveTip(FragmentManager fragmentManager, boolean isWhiteboard) {
    ZMDialogFragment.DialogParams fragmentParams =  new ZMDialogFragment.DialogParams(isWhiteboard ? 1 : 0);
    boolean shouldShow = ZMDialogFragment.shouldShow(fragmentManager, "AnnotateSaveTipDialog", fragmentParams);
    if (shouldShow) {
      AnnoSaveTipDialog dialog = new AnnoSaveTipDialog();
      Bundle args = new Bundle();
      args.putParcelable("dialog_fragment_parameters", fragmentParams);
      dialog.setArguments(args);
      isPendingSave = true;
      dialog.showNow(fragmentManager, "AnnotateSaveTipDialog");
      return dialog;
    }
    return null;
  }
}
