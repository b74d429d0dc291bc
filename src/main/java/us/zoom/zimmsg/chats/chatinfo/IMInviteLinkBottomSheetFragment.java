/*
 * Shows a bottom sheet with a group chat's QR code and invite link, and lets the user reset the
 * link, share it or open a QR scanner. The static entry point passes the session id through
 * fragment arguments. onViewCreated reads that id, binds to an activity-scoped view model,
 * observes its live data and asks it to load. Observers push loading state, the QR bitmap, group
 * name, avatar type and reset-button visibility into the view binding, and cache the link in a
 * field that the share menu reads. A nested sheet offers a reset/cancel confirmation and reports a
 * reset through a listener.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import unnamed.PreviewHolder;
import unnamed.PreviewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ImBottomSheetInviteLinkQrCodeBinding;
import us.zoom.zimmsg.chats.chatinfo.viewmodel.IMInviteLinkViewModel;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Owns the binding, the cached link and a weak handle to the share menu; every view helper checks
 * the binding for null before touching views.
 */
public class IMInviteLinkBottomSheetFragment extends ZMBaseBottomSheetFragment {
    private static final String TAG = "IMInviteLinkBottomSheetFragment";

    /**
     * Filled from the arguments in onViewCreated. An absent or null argument becomes the empty
     * string, and then the scan button does nothing.
     */
    @Nullable
    private String sessionId;

    /**
     * Holds the last link emitted by the view model. Until the first emission it is null, and
     * every share-menu action returns early.
     */
    @Nullable
    private String inviteLink;

    private ImBottomSheetInviteLinkQrCodeBinding binding;

    /**
     * Held weakly so this fragment does not keep the menu dialog alive; used to close the previous
     * menu before a new one opens.
     */
    @Nullable
    private WeakReference<SimpleContextMenuDialog> contextMenuDialog;

    /**
     * Activity-scoped, so other fragments of the same activity that request this class get the
     * same instance; null until onViewCreated runs.
     */
    @Nullable
    private IMInviteLinkViewModel viewModel;

    /**
     * A new sheet is created and shown only when shouldShow allows it for this tag; the id travels
     * under the "sessionID" argument key.
     */
    public static void showInviteLink(@NonNull FragmentManager fragmentManager, @Nullable String sessionId) {
        if (shouldShow(fragmentManager, TAG, null)) {
            IMInviteLinkBottomSheetFragment fragment = new IMInviteLinkBottomSheetFragment();
            Bundle args = new Bundle();
            args.putString("sessionID", sessionId);
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
        }
    }

    /**
     * Inflates the sheet body and wires the three buttons. The reset button calls resetInviteLink
     * directly, without going through the nested confirmation sheet.
     */
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ImBottomSheetInviteLinkQrCodeBinding.inflate(inflater, container, false);
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClicked(v);
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });

        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner(v);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the content view was not built, no observers are attached and nothing is loaded.
        if (binding == null) {
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default returns "" both when the key is missing and when
            // showInviteLink stored a null id.
            sessionId = args.getString("sessionID","");
        }

        // Obtain the activity-scoped view model
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        // The key below repeats the default key ViewModelProvider builds for a class, so this
        // returns the same instance as provider.get(IMInviteLinkViewModel.class) on this activity.
        KClass modelClass = Reflection.getOrCreateKotlinClass(IMInviteLinkViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name and cannot be keyed, so this path
        // throws instead of creating a model.
        if (qualifiedName == null) {
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (IMInviteLinkViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are not stacked when the view is recreated.
        viewModel.isLoading().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object bool) {
                setLoading((Boolean) bool);
            }
        });
        viewModel.getQrCodeBitmap().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object bitmap) {
                setQrBitmap((Bitmap) bitmap);
            }
        });
        // The boolean from isGroupLoading decides whether the reset button is shown; it does not
        // drive a loading indicator.
        viewModel.isGroupLoading().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object bool) {
                setResetVisible((Boolean) bool);
            }
        });
        viewModel.getGroupName().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object name) {
                setFullName((String) name);
            }
        });
        // Emits an Integer group type: 0 selects the public-room avatar, and any other value
        // selects the private one.
        viewModel.isPrivateRoom().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object isPrivate) {
                updateAvatar((Integer) isPrivate);
            }
        });
        // The link is only cached here; the share actions read it later.
        viewModel.getInviteLink().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object link) {
                setInviteLink((String) link);
            }
        });

        // Starts loading for the session id read above, which may be the empty string.
        viewModel.load(sessionId, MessengerModule.getInstance(), requireContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 124 is the one passed to checkStoragePermission by the save-image action.
        // The save runs only if read and write storage access is now granted, so a denial does
        // nothing.
        if (requestCode == 124 &&
                ZmPermissionUIUtils.hasStoragePermission(this, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
            // 保存图片
            saveQrToAlbum();
        }
    }

    private void saveQrToAlbum() {
        if (binding == null) {
            return;
        }
        // Captures the whole QR card layout rather than only the QR image, so the name and avatar
        // around the code appear in the saved picture.
        View view = binding.layoutMyQrCode;
        view.setDrawingCacheEnabled(true);
        // The drawing cache is copied before caching is turned off, because turning it off can
        // release the cached bitmap.
        Bitmap imageBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        File qrFile = createQrImageFile();
        // 保存图片
        if (BitmapUtils.saveBitmap(imageBitmap, qrFile.getAbsolutePath(),
                100)) {
            ZmMimeTypeUtils.addToGallery(requireContext(), qrFile);
            ToastUtils.show(R.string.zm_mm_msg_saved_to_album, 1);
        } else {
            ToastUtils.show(R.string.zm_mm_msg_saved_to_album_failed_102727, 1);
        }
        // The copy is recycled once it has been written, since nothing else holds it.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }
    }

    @NonNull
    private File createQrImageFile() {
        // A random UUID name keeps saves from overwriting each other; for example, two taps
        // produce two distinct .jpg files in the cache directory.
        File qrFile = new File(FileUtils.getCachePath(requireContext()), UUID.randomUUID().toString() + ".jpg");
        FileUtils.prepareFile(qrFile.getAbsolutePath(), true);
        return qrFile;
    }


    /**
     * While loading, sharing is disabled and the old QR image and logo overlay are cleared. When
     * loading ends nothing is restored here; the QR observer sets the new image.
     */
    private void setLoading(boolean isLoading) {
        if (binding != null) {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnShare.setEnabled(!isLoading);
            if (isLoading) {
                binding.ivMyQr.setImageBitmap(null);
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        }
    }

    private void setQrBitmap(@Nullable Bitmap bitmap) {
        if (binding == null) {
            return;
        }
        // A null bitmap is only logged, so the image view stays as setLoading left it.
        if (bitmap != null) {
            binding.ivMyQr.setImageBitmap(bitmap);
            Drawable drawable = binding.ivMyQr.getDrawable();
            // The logo overlay is shown only when the image view actually ended up holding a
            // drawable.
            if (drawable != null) {
                binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
            } else {
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        } else {
            LogHelper.warning(TAG, "Contact Link for Connect via QR Code was null");
        }
    }

    private void setResetVisible(@NonNull Boolean isPrivateGroup) {
        if (binding == null) {
            return;
        }
        // The divider follows the reset button, so no stray divider shows when the button is
        // hidden.
        binding.btnReset.setVisibility(isPrivateGroup ? View.VISIBLE : View.GONE);
        binding.buttonDividerView.setVisibility(isPrivateGroup ? View.VISIBLE : View.GONE);
    }

    private void setFullName(@NonNull String groupName) {
        if (binding != null) {
            binding.tvFullName.setText(groupName);
        }

    }

    private void setInviteLink(@Nullable String url) {
        // A null value makes every menu action return early. An empty string passes that check,
        // and only the copy action rejects it.
        this.inviteLink = url;
    }

    private void updateAvatar(@NonNull Integer groupType) {
        if (binding == null) {
            return;
        }
        // Both branches build the same avatar parameters and differ only in the drawable resource.
        binding.avatarView.show(0 == groupType ?
                // public group
                new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_room, null) :
                // private group
                new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_private_room, null)
        );
    }

    private boolean hasContainerParent() {
        return getParentFragment() instanceof ScanQRCodeContainerFragment
                || getParentFragment() instanceof PreviewHolder
                || getParentFragment() instanceof PreviewHolder;
    }

    /**
     * Needs both a parent fragment and a non-empty session id; if either is missing the click does
     * nothing. Otherwise the scanner opens from the parent, and then this sheet closes.
     */
    private void openScanner(View view) {
        final Fragment parent = getParentFragment();
        if (parent != null) {
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                ScanQRCodeContainerFragment.showWithSessionId(parent, sessionId);
                finishOrDismiss();
            }
        }
    }

    /**
     * When shown as a dialog the sheet is dismissed; when hosted as a plain fragment the whole
     * activity is finished instead.
     */
    private void finishOrDismiss() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().finish();
        }
    }

    private void onResetClicked(View v) {
        resetInviteLink();
    }

    private void onShareClick(View v) {
        showSelectContextDialog();
    }

    /**
     * Builds the share menu and shows it through the activity's fragment manager. Nothing is shown
     * if the fragment is detached.
     */
    private void showSelectContextDialog() {
        if (!isAdded()) {
            return;
        }
        // Closes any menu that is still open, so only one menu is tracked in contextMenuDialog.
        dismissContextMenu();
        ListAdapter2<MenuItem2> adapter = new ListAdapter2<MenuItem2>(requireContext()) {
            @Override
            public String getItemText(Object o) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), o);
            }
        };

        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
        // The numbers are action codes matched in onContextItemSelected: 600 send, 603 copy, 606
        // email, 609 SMS and 27 save image.
        menuItems.add(new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_send_invite_459929), 600));
        menuItems.add(new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_copy_invite_459929), 603));
        menuItems.add(new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_invite_by_email_459929), 606));
        menuItems.add(new MenuItem2(getString(R.string.zm_mm_share_invite_link_invite_invite_by_contact_459929), 609));
        menuItems.add(new MenuItem2(getString(R.string.zm_mm_btn_save_image), 27));
        adapter.addAll(menuItems);

        FragmentActivity activity = requireActivity();
        // Only a ZMActivity supplies the fragment manager used here. Any other host is reported as
        // a ClassCastException, and no menu appears.
        if (activity instanceof ZMActivity) {
            FragmentManager fragmentManager = ((ZMActivity) activity).getSupportFragmentManager();
            SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(requireContext())
                    .setAdapter(adapter, new AdapterListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Object o = adapter.getItem(position);
                            if (o != null) {
                                onContextItemSelected((MenuItem2) o);
                            }
                        }
                    }).build();
            dialog.show(fragmentManager);
            contextMenuDialog = new WeakReference<>(dialog);
        } else {
            ErrorReporter.reportThrowable(new ClassCastException(
                    TAG + "-> showSelectContextDialog: " + activity));
        }

    }

    /**
     * Dispatches on the item's action code. Codes outside the five listed in the menu fall through
     * without effect.
     */
    private void onContextItemSelected(@NonNull MenuItem2 item) {
        if (!isAdded() || item == null || inviteLink == null) {
            return;
        }

        int action = item.getAction();
        // checkStoragePermission returning true means access is already held, so the image is
        // saved now; otherwise the save waits for onRequestPermissionsResult.
        if (action == 27) {
            if (ZmPermissionUIUtils.checkStoragePermission(this,
                    124,
                    ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
                saveQrToAlbum();
            }
        } else if (action == 600) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.putExtra(Intent.EXTRA_TEXT, inviteLink);
            it.setType("text/plain");
            ActivityUtils.startActivityWithoutFlags(requireContext(),it);
            // Only the generic send action closes the sheet afterwards; the other actions leave it
            // open.
            dismiss();
        } else if (action == 606) {
            // Any exception while starting the mail app is caught and logged rather than
            // propagated to the click handler.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                ActivityUtils.startActivityWithoutFlags(requireContext(),intent);
            } catch (Exception e) {
                LogHelper.error(TAG, e.getMessage());
            }
        } else if (action == 603) {
            if (!StringUtils.isEmptyOrNull(inviteLink)) {
                ZmMimeTypeUtils.copyText(requireContext(), inviteLink);
                ToastUtils.show(R.string.zm_mm_share_invite_link_invite_share_link_copied_459929, 1);
            } else {
                LogHelper.warning(TAG, "Error copying share invite link");
            }
        } else if (action == 609) {
            // A null default SMS package means no SMS app is set, so a toast is shown instead of
            // starting the intent.
            final String smsPkgName = Telephony.Sms.getDefaultSmsPackage(requireContext());
            if (smsPkgName != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                intent.putExtra("sms_body", inviteLink);
                ActivityUtils.startActivityWithoutFlags(requireContext(),intent);
            } else {
                ToastUtils.show(
                        requireContext().getString(
                                R.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929)
                        );
            }
        }
    }

    /**
     * The field is cleared only when the dialog was still reachable. If the dialog was already
     * collected, the empty reference stays and is checked again next time.
     */
    public void dismissContextMenu() {
        if (contextMenuDialog != null) {
            WeakReference<SimpleContextMenuDialog> reference = this.contextMenuDialog;
            if (reference.get() != null) {
                reference.get().dismiss();
                this.contextMenuDialog = null;
            }
        }
    }

    /**
     * Asks the view model to reset the link for the current session. Nothing happens if
     * onViewCreated has not yet created the model.
     */
    public void resetInviteLink() {
        if (viewModel != null) {
            viewModel.resetLink(this.sessionId, MessengerModule.getInstance(), requireContext());
        }
    }

    /**
     * Confirmation sheet with reset and cancel buttons that reports a confirmed reset to a
     * listener set by the caller.
     */
    public static class ConfirmResetContactLinkBottomSheet extends BottomSheetDialogFragment implements
            View.OnClickListener {

        private BottomSheetConfirmResetContactLinkBinding binding;

        /**
         * The listener type is the nested interface of MyQrCodeBottomSheetFragment's confirmation
         * sheet, not the ResetListener declared at the end of this class.
         */
        @Nullable
        private MyQrCodeBottomSheetFragment.ConfirmResetContactLinkBottomSheet.ResetListener resetListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        @Override
        public View onCreateView(
                @NonNull LayoutInflater inflater,
                @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);
            // The dialog exists by the time the view is created when this fragment is shown as a
            // dialog. The sheet then opens fully expanded and skips the collapsed state when it is
            // hidden.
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

        public void setOnClickResetLinkListener(
                @Nullable MyQrCodeBottomSheetFragment.ConfirmResetContactLinkBottomSheet.ResetListener listener) {
            this.resetListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Reset notifies the listener, if one was set, and then closes; cancel only closes.
            if (v == binding.btnReset) {
                if (resetListener != null) {
                    resetListener.onReset();
                }
                dismiss();
            } else if (v == binding.btnCancel) {
                dismiss();
            }

        }

        public interface ResetListener {

            void onReset();
        }
    }
}
