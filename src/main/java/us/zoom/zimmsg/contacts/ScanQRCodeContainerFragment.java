/*
 * Hosts a QR-code scanner screen. It places a PreviewHolder fragment in its layout and adds
 * buttons to pick a gallery image, show a QR sheet, toggle the flashlight and close. Later steps
 * find the PreviewHolder again by PERMISSION_FRAGMENT_TAG whenever a decoded image or a flashlight
 * change must reach it. A gallery pick opens a document picker and comes back through
 * onActivityResult, where the image is decoded here and the text is handed to the preview
 * fragment; a failed decode shows a timed error banner. An optional session_id argument switches
 * the QR button from the user's own code to a channel invite link.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.Result;
import com.belrozo.videobox.SimpleActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.HideViewRunnable;
import unnamed.PreviewHolder;
import androidx.core.os.BundleKt;
import kotlin.Pair;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.model.zxing.client.android.ImageQRCodeReader;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.FragmentScanQrCodeContainerBinding;
import us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A {@link androidx.fragment.app.Fragment} which contains {@link PreviewHolder}
 * and handles its misc other functions.
 */
public final class ScanQRCodeContainerFragment extends ZMDialogFragment {
    /**
     * Log tag used by every LogHelper call in this class.
     */
    private static final String TAG = "ScanQRCodeContainerFragment";

    /**
     * Tag given to the PreviewHolder when it is added; decodeImages and setFlashlightState look
     * the fragment up by this tag, so the value must stay the same in all three places.
     */
    private static final String PERMISSION_FRAGMENT_TAG =
            "ScanQRCodeWithPermissionFragment";
    /**
     * Local record of the torch state, flipped by toggleFlashlight and reset to false by dismiss;
     * it is not saved across recreation.
     */
    private boolean flashlightOn = false;
    /**
     * View binding; set in onCreateView and cleared in onDestroyView, so any code that can run
     * after the view is gone checks it for null.
     */
    private FragmentScanQrCodeContainerBinding binding;

    /**
     * Passes session_id in the arguments; onViewCreated and showQrCodeSheet read it back to choose
     * the invite-link behaviour.
     */
    public static void showWithSessionId(Fragment fm, String sessionId) {
        Bundle args = BundleKt.bundleOf(new Pair<>("session_id", sessionId));
        SimpleActivity.show(fm, ScanQRCodeContainerFragment.class.getName(), args, 0, 3, false, 0);
    }
    
    /**
     * Starts the screen without arguments, so session_id is absent and the QR button keeps its
     * own-code behaviour.
     */
    public static void showForResult(Fragment fm, int requestCode) {
        SimpleActivity.show(fm, ScanQRCodeContainerFragment.class.getName(),
                null, requestCode, 3, false, 0);
    }

    /**
     * Static forwarders to the private instance methods below; the click lambdas and listeners
     * route through them.
     */
    public static void invokeToggleFlashlight(ScanQRCodeContainerFragment fragment, View view) {
        fragment.toggleFlashlight(view);
    }

    public static void invokeAddScanFragment(ScanQRCodeContainerFragment fragment, FragmentOps ops) {
        fragment.addScanFragment(ops);
    }

    public static void invokeGalleryClick(ScanQRCodeContainerFragment fragment, View view) {
        fragment.onGalleryClick(view);
    }

    public static void invokeQrCodeSheet(ScanQRCodeContainerFragment fragment, View view) {
        fragment.showQrCodeSheet(view);
    }

    public static void invokeHideView(WeakReference<View> view) {
        hideView(view);
    }

    /**
     * Exposes the current binding, which is null before onCreateView and after onDestroyView.
     */
    public static FragmentScanQrCodeContainerBinding bindingOf(ScanQRCodeContainerFragment fragment) {
        return fragment.binding;
    }

    public static void invokeClose(ScanQRCodeContainerFragment fragment, ZMPrismDefaultTopBar topBar) {
        fragment.closeFragment(topBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the host activity to portrait for the scanner.
        requireActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isDismissible() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment system adds the returned root itself.
        binding = FragmentScanQrCodeContainerBinding.inflate(inflater, container, false);

        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                invokeClose(ScanQRCodeContainerFragment.this, binding.topBar);
            }

            @Override
            public void onCancel() {
                invokeClose(ScanQRCodeContainerFragment.this, binding.topBar);
            }
        });

        binding.btnOpenGallery.setOnClickListener(v ->
                invokeGalleryClick(ScanQRCodeContainerFragment.this, v));
        binding.btnMyQrCode.setOnClickListener(v ->
                invokeQrCodeSheet(ScanQRCodeContainerFragment.this, v));
        binding.btnToggleFlashlight.setOnClickListener(v ->
                invokeToggleFlashlight(ScanQRCodeContainerFragment.this, v));

        // Starts hidden unless the messenger allows contact requests by QR code; onViewCreated may
        // make it visible again.
        binding.btnMyQrCode.setVisibility(isContactRequestEnabled() ? View.VISIBLE : View.GONE);

        binding.btnOpenGallery.setContentDescription(
                getString(R.string.zm_lbl_choose_photo));
        binding.btnMyQrCode.setContentDescription(
                getString(R.string.zm_accessibility_button_99142,
                        getString(R.string.zm_qr_my_qr_code_580145)));
        // The starting description offers to turn the torch on, which matches flashlightOn
        // starting false.
        binding.btnToggleFlashlight.setContentDescription(
                getString(R.string.zm_accessibility_flashlight_on_202108));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected; later callbacks then skip their UI
        // work.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }

        // Without a fragment manager, neither the preview fragment is added nor the session label
        // applied.
        FragmentManager manager = getFragmentManagerByType(2);
        if (manager != null) {
            // The dispatcher runs the replace through FragmentOps, putting the PreviewHolder into
            // the container under the lookup tag.
            new FragmentActionDispatcher(manager).dispatch(
                    ops -> invokeAddScanFragment(this, ops));

            Bundle args = getArguments();
            String sessionId = args != null
                    ? args.getString("session_id")
                    : null;
            // With a session id the button becomes a channel invite-link button and is shown even
            // when contact requests by QR are off.
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                if (binding != null) {
                    binding.myQrCodeButtonTextView.setText(
                            R.string.zm_mm_share_invite_link_channel_qr_858973);

                    binding.btnMyQrCode.setContentDescription(
                            getString(R.string.zm_accessibility_button_99142,
                                    getString(R.string.zm_mm_share_invite_link_channel_qr_858973)));
                    binding.btnMyQrCode.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void addScanFragment(@NonNull FragmentOps ops) {
        // Replacing rather than adding keeps one preview fragment in the container even if the
        // view is created again.
        ops.replaceWithTag(binding.layoutScanQrCodeContainer.getId(), new PreviewHolder(),
                PERMISSION_FRAGMENT_TAG);
    }

    private void closeFragment(@SuppressWarnings("unused") @Nullable View v) {
        // Skips the close when the fragment is already detached, since requireActivity would throw
        // then.
        if (!isAdded()) {
            return;
        }
        // As a dialog, dismiss also switches the torch off through the dismiss override; as a full
        // screen, the host activity is finished instead.
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().finish();
        }
    }

    private void openGallery() {
        // Open the gallery picker
        launchImagePicker();
    }

    @MainThread
    private void onGalleryClick(@SuppressWarnings("unused") @Nullable View view) {
        openGallery();
    }

    private void toggleFlashlight(View view) {
        // Example: with flashlightOn false, the state is set to true first and then the flag flips
        // to true, so the flag follows the applied state.
        setFlashlightState(!flashlightOn);
        flashlightOn ^= true;
    }

    private void showQrCodeSheet(View view) {
        // Both sheets need a fragment manager; without one the click does nothing.
        FragmentManager manager = getFragmentManagerByType(2);
        if (manager == null) {
            return;
        }

        Bundle args = getArguments();
        String sessionId = args != null
                ? args.getString("session_id")
                : null;

        // No session id shows the user's own QR code sheet; otherwise the invite-link sheet for
        // that session opens.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            MyQrCodeBottomSheetFragment.show(manager);
        } else {
            IMInviteLinkBottomSheetFragment.showInviteLink(manager, sessionId);
        }
    }

    private boolean isContactRequestEnabled() {
        // Returns false when the messenger is not available, which hides the QR button in
        // onCreateView.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.isEnableContactRequestViaQrCode();
    }

    /**
     * Decodes a QR code from the first picked image and either passes its text to the preview
     * fragment or shows the error banner.
     */
    private void decodeImages(ArrayList<FileItem> imageFiles) {
        if (!isAdded()) {
            return;
        }
        if (imageFiles == null || imageFiles.isEmpty()) {
            return;
        }

        // Only the first item is read; onActivityResult fills file paths with content URI strings,
        // which the reader resolves through the context.
        FileItem item = imageFiles.get(0);
        if (item == null) {
            return;
        }
        LogHelper.logInfo(TAG, "Got image at path %s", item.getFilePath());

        Result result = null;
        ImageQRCodeReader reader = new ImageQRCodeReader();
        // Any decoding exception is logged and leaves result null, which leads to the error banner
        // below.
        try {
            result = reader.decode(requireContext(), item.getFilePath());
        } catch (Exception e) {
            LogHelper.logException(TAG, e, "Exception during read QR from image");
        }

        // A null or empty text counts as a failed decode.
        if (result != null && result.getText() != null && !result.getText().isEmpty()) {
            LogHelper.logInfo(TAG, "Decoded string result: %s", result.getText());

            FragmentManager manager = getFragmentManagerByType(2);
            if (manager != null) {
                Fragment fragment = manager.findFragmentByTag(PERMISSION_FRAGMENT_TAG);
                // The text is delivered only when the tagged fragment is a PreviewHolder;
                // otherwise control falls through and the error banner is shown even though
                // decoding worked.
                if (fragment instanceof PreviewHolder) {
                    PreviewHolder pfragment = (PreviewHolder) fragment;
                    pfragment.onQRCodeDecoded(result.getText());
                    return;
                }
            }
        }

        if (binding != null) {
            // The runnable holds only a weak reference to the banner, so the pending five-second
            // post does not keep a destroyed view alive.
            WeakReference<View> errorView = new WeakReference<>(binding.errorDialog);
            binding.errorDialog.setVisibility(View.VISIBLE);
            binding.errorDialog.postDelayed(new HideViewRunnable(errorView, (byte)0),
                    5000);
        }

        LogHelper.logInfo(TAG, "Could not decode a result from file");
    }

    @MainThread
    private void setFlashlightState(boolean on) {
        // Lookups and getString need an attached fragment, so a detached call changes nothing,
        // including the icon.
        if (!isAdded()) {
            return;
        }

        FragmentManager manager = getFragmentManagerByType(2);
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag(PERMISSION_FRAGMENT_TAG);
            if (fragment instanceof PreviewHolder) {
                PreviewHolder pfragment = (PreviewHolder) fragment;

                // The view model is touched only while the preview fragment is attached and has
                // created it.
                if (pfragment.isAdded()) {
                    ScanQRCodeViewModel viewModel = pfragment.viewModel;
                    if (viewModel != null) {
                        viewModel.setFlashlightEnabled(on);
                    }
                }
            }
        }

        if (binding != null) {
            // The description names the action the next tap performs: "off" while the torch is on,
            // "on" while it is off.
            binding.btnToggleFlashlight.setContentDescription(getString(
                    on
                            ? R.string.zm_accessibility_flashlight_off_202108
                            : R.string.zm_accessibility_flashlight_on_202108));

            binding.btnToggleFlashlight.setImageDrawable(
                    requireContext().getDrawable(on ? R.drawable.zm_flashlight_filled_blue : R.drawable.zm_flashlight));

            binding.btnToggleFlashlight.setBackground(
                    requireContext().getDrawable(on ? R.drawable.zm_btn_round_white : R.drawable.zm_btn_round_transparent));
        }
    }

    @Override
    public void dismiss() {
        // Turns the torch off and resets the flag before the dialog goes away, so the camera light
        // is not left on.
        setFlashlightState(false);
        flashlightOn = false;
        super.dismiss();
    }

    private void launchImagePicker() {
        // Function to open the image picker.
        try {
            // ACTION_OPEN_DOCUMENT with a wildcard type plus EXTRA_MIME_TYPES limits the picker to
            // JPEG and PNG, and one selection only.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            // Request code 134 must match the check in onActivityResult, or the picked image is
            // ignored.
            ActivityUtils.startFragmentForResult(this, intent, 134);
        } catch (ActivityNotFoundException e) {
            LogHelper.logException(TAG, e, "EMUI choosePhoto failed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // no item selected
                return;
            }

            ArrayList<FileItem> list = new ArrayList<>();
            // Some pickers return the selection as ClipData even for a single item, so it is read
            // first and getData is the fallback.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); ++i) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item == null) {
                        continue;
                    }
                    Uri uri = item.getUri();
                    if (uri == null) {
                        continue;
                    }
                    list.add(new FileItem(uri.toString(), 1));
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    list.add(new FileItem(uri.toString(), 1));
                }
            }
            // An empty list makes decodeImages return quietly, without the error banner.
            decodeImages(list);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (getActivity() != null) {
                // Every configuration change delivered here rebuilds the whole activity; failures
                // are logged and ignored.
                getActivity().recreate();
            }
        } catch (Exception e) {
            LogHelper.logException(TAG, e, null);
        }
    }

    /**
     * Hides the view only if it has not been collected yet; a cleared reference is a no-op.
     */
    private static void hideView(WeakReference<View> view) {
        View v = view.get();
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
