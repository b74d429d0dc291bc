/*
 * Shows the signed-in user's contact link as a QR code in a bottom sheet, with buttons to share
 * it, reset it or open a QR scanner. The link comes from an activity-scoped MyQrCodeViewModel:
 * onViewCreated asks it to load the link, and two LiveData observers feed showQrCode and
 * setLoading. showQrCode stores the link in inviteLink and draws it with ZXing. The share menu's
 * items are routed by action code through handleMenuAction, which uses that stored link. Resetting
 * goes through a nested confirmation sheet whose callback asks the view model for a new link, and
 * the observers then redraw the code.
 */
package us.zoom.zimmsg.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProviderGetKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.PreviewHolder;
import unnamed.PreviewHolder;

import us.zoom.core.helper.LogHelper;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ZmBottomSheetMyQrCodeBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import kotlin.jvm.JvmClassMappingKt;

public final class MyQrCodeBottomSheetFragment extends ZMBaseBottomSheetFragment {
  private static final String ARG_SCAN_REQUEST_CODE = "arg_scan_request_code";
  /**
   * Edge length of the square QR code in dp; getQrSizePx converts it to pixels, and that pixel
   * value is used for both the encoded matrix and the bitmap.
   */
  private static final int QR_SIZE_DP = 212;
  private static final String TAG = "MyQrCodeFragment";

  /**
   * Null until onGetContentView inflates it, so each view-touching method returns early while it
   * is null.
   */
  private ZmBottomSheetMyQrCodeBinding binding;
  /**
   * Set only by showQrCode from a non-null contact link; handleMenuAction does nothing while it is
   * still null.
   */
  private String inviteLink;

  /**
   * Held weakly; dismissShareMenu checks that the referent still exists before dismissing it and
   * clearing the field.
   */
  private WeakReference<SimpleContextMenuDialog> shareMenuDialog;

  /**
   * Read from the arguments in onGetContentView and 0 when no arguments exist; 0 hides the scan
   * button unless the parent fragment is a scanner host.
   */
  private int scanRequestCode;

  private MyQrCodeViewModel viewModel;

  /**
   * True when this sheet is embedded in a scanner host; onScanClick then only closes the sheet
   * instead of opening a second scanner.
   */
  private boolean isScanParentFragment() {
    Fragment fragment = getParentFragment();
    return fragment instanceof ScanQRCodeContainerFragment
        || fragment instanceof PreviewHolder
        || fragment instanceof PreviewHolder;
  }

  private void onShareClick(View view) {
    showShareMenu();
  }

  @Nullable
  private ZoomBuddy getMyBuddy() {
    // Returns null when the messenger is unavailable, and onViewCreated then leaves the avatar and
    // name unset.
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      return zoomMessenger.getMyself();
    }
    return null;
  }

  public void dismissShareMenu() {
    if (shareMenuDialog != null && shareMenuDialog.get() != null) {
      shareMenuDialog.get().dismiss();
      shareMenuDialog = null;
    }
  }

  /**
   * Only one share menu exists at a time: any earlier one is dismissed before the new one is
   * built.
   */
  private void showShareMenu() {
    if (!isAdded()) {
      return;
    }

    dismissShareMenu();

    ListAdapter2<MenuItem2> listAdapter = new ListAdapter2<MenuItem2>(requireContext()) {
      @Override public String getItemText(Object item) {
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
      }
    };
    // Each item's integer is the action code that handleMenuAction switches on, so adding an item
    // needs a matching case there.
    ArrayList<MenuItem2> menuItems = new ArrayList<>();
    menuItems.add(
        new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_send_invite_459929),
            600));
    menuItems.add(
        new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_copy_invite_459929), 603));
    menuItems.add(new MenuItem2(
        getString(R.string.zm_mm_share_invite_link_invite_invite_by_email_459929), 606));
    menuItems.add(new MenuItem2(
        getString(R.string.zm_mm_share_invite_link_invite_invite_by_contact_459929), 609));
    menuItems.add(new MenuItem2(getString(R.string.zm_mm_btn_save_image), 27));
    listAdapter.addAll(menuItems);
    // The menu is shown through a ZMActivity's fragment manager; any other host is reported as an
    // error and no menu appears.
    FragmentActivity activity = requireActivity();
    if (!(activity instanceof ZMActivity)) {
      ErrorReporter.reportThrowable(new ClassCastException(
          "MyQrCodeFragment-> showSelectContextDialog: " + activity));
      return;
    }
    FragmentManager fragmentManager = ((ZMActivity) activity).getSupportFragmentManager();

    BaseContextMenuDialog dialog =
        SimpleContextMenuDialog
            .builder(requireContext())
            .setAdapter(listAdapter,
                new AdapterListener() {
                  @Override
                  public void onItemClick(View view, int position) {
                    // Looks the item up by its clicked position in the same adapter the menu was
                    // built from.
                    MenuItem2 item = (MenuItem2) listAdapter.getItem(position);
                    if (item != null) {
                      handleMenuAction(item);
                    }
                  }
                }
            )
            .build();
    dialog.show(fragmentManager);
    shareMenuDialog = new WeakReference<>((SimpleContextMenuDialog) dialog);
  }

  /**
   * Runs as the confirm sheet's reset callback; the new link and the loading state reach this
   * sheet through the observers set up in onGetContentView.
   */
  private void refreshContactLink() {
    if (viewModel != null) {
      viewModel.resetContactLink();
    }
  }

  public void showResetConfirm() {
    ConfirmResetContactLinkBottomSheet bottomSheet = new ConfirmResetContactLinkBottomSheet();
    bottomSheet.setOnClickResetLinkListener(this::refreshContactLink);
    // Using the child fragment manager ties the confirm sheet to this fragment rather than to the
    // activity.
    bottomSheet.show(getChildFragmentManager(), null);
  }

  private void onResetClick(View view) {
    showResetConfirm();
  }

  private void onScanClick(View view) {
    if (isScanParentFragment()) {
      closeSheet();
      return;
    }
    // The scan result goes to the parent fragment when there is one, otherwise to this fragment,
    // under the request code from the arguments.
    ScanQRCodeContainerFragment.showForResult(getParentFragment() != null ?
        getParentFragment() : this, scanRequestCode);
    closeSheet();
  }

  /**
   * When shown as a dialog only the sheet is dismissed; when embedded without a dialog the whole
   * host activity is finished.
   */
  private void closeSheet() {
    if (getShowsDialog()) {
      dismiss();
    } else {
      requireActivity().finish();
    }
  }

  private void saveQrImage() {
    if (binding == null) {
      return;
    }

    // get the view
    View v = binding.layoutMyQrCode;
    v.setDrawingCacheEnabled(true);

    // The copy is taken while the drawing cache is enabled, because disabling the cache on the
    // next line releases the cached bitmap.
    Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
    v.setDrawingCacheEnabled(false);

    // Each save writes to a new file named with a random UUID in the cache directory, so repeated
    // saves do not overwrite each other.
    File file = createQrImageFile();
    boolean ret = BitmapUtils.saveBitmap(b, file.getAbsolutePath(), 100);
    // Only a successful write adds the file to the gallery; either outcome shows a toast.
    if (ret) {
      ZmMimeTypeUtils.addToGallery(requireContext(), file);
      ToastUtils.show(R.string.zm_mm_msg_saved_to_album, 1);
    } else {
      ToastUtils.show(R.string.zm_mm_msg_saved_to_album_failed_102727, 1);
    }

    // Recycled after saving because the pixels are no longer needed once written to the file.
    if (b != null) {
      b.recycle();
    }
  }

  @NonNull
  private File createQrImageFile() {
    File pageDir = new File(FileUtils.getCachePath(requireContext()),
        UUID.randomUUID().toString() + ".jpg");
    FileUtils.prepareFile(pageDir.getAbsolutePath(), true);
    return pageDir;
  }

  private void handleMenuAction(MenuItem2 item) {
    // Guards against a detached fragment, a missing item and a link that has not arrived yet,
    // since every action below needs all three.
    if (!isAdded() || item == null || inviteLink == null) {
      return;
    }
    switch (item.getAction()) {
      case 600: {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
        intent.setType("text/plain");
        ActivityUtils.startActivityWithoutFlags(requireContext(), intent);
        // Only the generic send action dismisses this sheet after starting the chooser target.
        dismiss();
      }
      break;
      case 603: {
        if (!StringUtils.isEmptyOrNull(inviteLink)) {
          ZmMimeTypeUtils.copyText(requireContext(), inviteLink);
          ToastUtils.show(R.string.zm_mm_share_invite_link_invite_share_link_copied_459929,
              1);
        } else {
          LogHelper.warn(TAG, "Error copying share invite link");
        }
      }
      break;
      // A mailto: URI limits the target to email apps; any failure to start one is logged rather
      // than thrown.
      case 606: {
        try {
          Intent intent = new Intent(Intent.ACTION_SENDTO);
          intent.setData(Uri.parse("mailto:"));
          intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
          ActivityUtils.startActivityWithoutFlags(requireContext(), intent);
        } catch (Exception e) {
          LogHelper.error(TAG, e.getMessage());
        }
      }
      break;
      case 609: {
        // Without a default SMS app no intent is sent and a toast says no app was found.
        if (Telephony.Sms.getDefaultSmsPackage(requireContext()) != null) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
          intent.putExtra("sms_body", this.inviteLink);
          ActivityUtils.startActivityWithoutFlags(requireContext(), intent);
          break;
        }

        ToastUtils.show(requireContext().
            getString(
                R.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929));
      }
      break;
      case 27: {
        // Request code 124 must match the check in onRequestPermissionsResult; when permission is
        // missing the save resumes there once it is granted.
        if (ZmPermissionUIUtils.checkStoragePermission(this,
            124,
            ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
          saveQrImage();
        }
      }
      break;
    }
  }
  /**
   * Observer for the view model's contact link. A null value is only logged, leaving the previous
   * code and inviteLink in place.
   */
  private void showQrCode(String filePath) {
    if (binding == null) {
      return;
    }

    if (filePath != null) {
      LogHelper.info(TAG, "Contact link received", new Object[0]);
      inviteLink = filePath;
      Bitmap bitmap = createQrBitmap(inviteLink);
      binding.ivMyQr.setImageBitmap(bitmap);
      // show the logo only if the QR code was drawn
      if (binding.ivMyQr.getDrawable() != null) {
        binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
      } else {
        binding.ivZoomLogoOnQr.setVisibility(View.GONE);
      }
    } else {
      LogHelper.warn(TAG, "Contact Link for Connect via QR Code was null");
    }
  }

  /**
   * Encodes with ZXing at error-correction level H into a square matrix of getQrSizePx pixels,
   * then copies it pixel by pixel into a bitmap. For a size of 424 px the loops make 424 × 424 =
   * 179,776 setPixel calls. Returns null for an empty link or when encoding throws.
   */
  private Bitmap createQrBitmap(final String inviteLink) {
    if (StringUtils.isEmptyOrNull(inviteLink)) {
      LogHelper.warn(TAG, "getQrCodeAsBitmap got an empty string");
      return null;
    }

    int size = getQrSizePx();
    BitMatrix qrCode = null;
    try {
      Map<EncodeHintType, Object> hintMap = new HashMap<>();
      hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      qrCode = new QRCodeWriter().encode(inviteLink, BarcodeFormat.QR_CODE, size, size, hintMap);
    } catch (WriterException e) {
      LogHelper.info(TAG, e.getMessage(), new Object[0]);
    }

    if (qrCode == null) {
      return null;
    }

    // RGB_565 is enough because only opaque black and white pixels are written.
    Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
    for (int x = 0; x < size; x++) {
      for (int y = 0; y < size; y++) {
        if (qrCode.get(x, y)) {
          bmp.setPixel(x, y, Color.BLACK);
        } else {
          bmp.setPixel(x, y, Color.WHITE);
        }
      }
    }
    return bmp;
  }

  private int getQrSizePx() {
    return CommonFunctionsKt.dpToPx(requireContext(), QR_SIZE_DP);
  }

  /**
   * Observer for the view model's loading state. While loading, sharing is disabled and the old
   * code and logo are cleared so a stale link is not shown; when loading ends, showQrCode redraws
   * them.
   */
  private void setLoading(boolean loading) {
    if (binding == null) {
      return;
    }
    binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    binding.btnShare.setEnabled(!loading);
    if (loading) {
      binding.ivMyQr.setImageBitmap(null);
      binding.ivZoomLogoOnQr.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Matches the request code passed to checkStoragePermission in handleMenuAction; the save is
    // retried only if storage permission is now held.
    if (requestCode == 124) {
      if (ZmPermissionUIUtils.hasStoragePermission(this,
          ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
        saveQrImage();
      }
    }
  }

  /**
   * Inflates the layout, reads the request code and wires the view model, observers and buttons.
   * The view model lives in the activity's store, so it is shared with other users of the same
   * activity and outlives this sheet.
   */
  @Override
  public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
    binding = ZmBottomSheetMyQrCodeBinding.inflate(inflater, container, false);
    if (getArguments() != null) {
      scanRequestCode = getArguments().getInt(ARG_SCAN_REQUEST_CODE, 0);
    }
    // view model scoped to the host activity
    FragmentActivity activity = requireActivity();
    ViewModelStore viewModelStore = activity.getViewModelStore();
    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
    CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
    KClass modelClass = Reflection.getOrCreateKotlinClass(MyQrCodeViewModel.class);
    String qualifiedName = modelClass.getQualifiedName();
    // Local and anonymous classes have no qualified name. In that case no key can be built, and
    // the lookup fails as the view model provider's own does.
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // The key is the default-key prefix followed by the class's qualified name, the same key
    // ViewModelProvider.get(Class) would build, so both lookups return the same instance.
    viewModel = (MyQrCodeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
    // Both observers use the view lifecycle owner, so updates stop when this sheet's view is
    // destroyed.
    viewModel.getContactLink().observe(getViewLifecycleOwner(), this::showQrCode);
    viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::setLoading);
    binding.btnReset.setOnClickListener(this::onResetClick);
    binding.btnShare.setOnClickListener(this::onShareClick);
    binding.btnScan.setOnClickListener(this::onScanClick);
    // The vendor check takes priority; otherwise a scanner host shows the button, a request code
    // of 0 hides it, and any other code keeps the layout's default visibility.
    if(VendorUtils.isVendor("meta")) {
      binding.btnScan.setVisibility(View.GONE);
    } else if (isScanParentFragment()) {
      binding.btnScan.setVisibility(View.VISIBLE);
    } else if (scanRequestCode == 0) {
      binding.btnScan.setVisibility(View.GONE);
    }
    binding.tvJobTitle.setVisibility(View.GONE);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // When the messenger has no meta info for the user, the avatar falls back to one built from
    // the screen name and JID.
    if (binding != null) {
      ZoomBuddy buddy = getMyBuddy();
      if (buddy != null) {
        ZmBuddyMetaInfo zmBuddyMetaInfo =
            ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        if (zmBuddyMetaInfo != null) {
          binding.avatarView.show(BuddyAvatarHelper.getAvatarInfo(zmBuddyMetaInfo));
        } else {
          binding.avatarView.show(new AvatarView.ParamsBuilder(0, true).setName(buddy.getScreenName(), buddy.getJid()));
        }
        binding.tvFullName.setText(buddy.getScreenName());
      }
      if (viewModel != null) {
        // Starts the load whose results arrive through the observers registered in
        // onGetContentView.
        viewModel.loadContactLink();
      }
    }
  }

  /**
   * Uses request code 0, so the scan button is hidden unless the parent fragment is a scanner
   * host.
   */
  public static void show(@NonNull FragmentManager fragmentManager) {
    showWithRequestCode(fragmentManager, 0);
  }

  public static void showWithRequestCode(@NonNull FragmentManager fragmentManager, int scanQrCodeRequestCode) {
    final String TAG = "MyQrCodeFragment";
    // Creates and shows a new sheet only when shouldShow allows it for this tag; the same tag is
    // then used to add the fragment.
    if (shouldShow(fragmentManager, TAG, null)) {
      final MyQrCodeBottomSheetFragment fragment = new MyQrCodeBottomSheetFragment();
      Bundle args = new Bundle();
      args.putInt(ARG_SCAN_REQUEST_CODE, scanQrCodeRequestCode);
      fragment.setArguments(args);
      fragment.show(fragmentManager, TAG);
    }
  }
    /**
     * Confirmation sheet for resetting the contact link; it opens fully expanded and skips the
     * collapsed state, so both buttons are visible at once.
     */
    public static class ConfirmResetContactLinkBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

        public interface ResetListener {
            void onReset();
        }

        private BottomSheetConfirmResetContactLinkBinding binding;

        private ResetListener listener;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);

            // In a dialog fragment the dialog already exists when onCreateView runs, so its
            // behaviour can be adjusted here; the null check covers the case without a dialog.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            binding.btnReset.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);

            return binding.getRoot();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        @Override
        public void onClick(View v) {
            // Reset invokes the listener before dismissing. The listener is set only through the
            // setter, so a sheet recreated by the system has none and only dismisses.
            if (v == binding.btnReset) {
                if (listener != null) {
                    listener.onReset();
                }
                dismiss();
            } else if (v == binding.btnCancel) {
                dismiss();
            }
        }

        public void setOnClickResetLinkListener(@Nullable ResetListener listener) {
            this.listener = listener;
        }
    }
}
