/*
 * Runs a recipient picker for sharing a docs file and reports the outcome through a
 * ZoomDocsResultCallback. share adds a new instance to the caller's parent fragment manager and
 * hides any earlier instance found under the same tag. After the activity is created, the contact
 * selector is posted to the main thread. Its result in onActivityResult becomes a callback of 1
 * with the selected item, or 0 for cancel, and then the fragment removes itself. isSharing is
 * saved across recreation and keeps the selector from opening twice.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.model.zoomdocs.ZoomDocsResultCallback;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareDocsFileFragment extends ZMFragment {

    /**
     * Request code passed to the contact selector and checked in onActivityResult so other results
     * are ignored.
     */
    private static final int REQUEST_CODE = 153;
    /**
     * Set directly by launchShareFragment rather than through arguments, so it lives only in
     * memory. Each use checks it for null.
     */
    private ZoomDocsResultCallback mShareDocsFileCallback;

    private static final String PARAMS_SHARING = "params_sharing";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean isSharing = false;

    /**
     * The fragment parameter is whatever should be hidden, which share supplies as the previous
     * instance with the same tag, or null. The file type and size limit travel in the arguments
     * that showSelectUI hands to the selector.
     */
    public static void launchShareFragment(Fragment fragment,
                                           ZoomDocsResultCallback shareFileCallback,
                                           String fileTypeExt, int fileMaxSize,
                                           String tag,
                                           FragmentOps ops) {
        ops.setAnimated(true);
        if (fragment != null) {
            ops.hide(fragment);
        }
        ShareDocsFileFragment shareFragment = new ShareDocsFileFragment();
        shareFragment.mShareDocsFileCallback = shareFileCallback;
        Bundle arguments = new Bundle();
        arguments.putString("params_file_type", fileTypeExt);
        arguments.putInt("params_file_size", fileMaxSize);
        shareFragment.setArguments(arguments);
        ops.addWithTag(shareFragment, tag);
    }

    public static void dismissFromTransaction(ShareDocsFileFragment fragment,
                                              FragmentOps ops) {
        ops.setAnimated(true);
        ops.remove(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retrieve sharing state.
        if (savedInstanceState != null) {
            isSharing = savedInstanceState.getBoolean(PARAMS_SHARING, false);
        }
        // The selector opens only when the flag is false, so a restored true flag after recreation
        // skips it. Posting defers showSelectUI to a later main-thread turn.
        if (!isSharing) {
            isSharing = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSelectUIDeferred(ShareDocsFileFragment.this);
                }
            });
        }
    }

    public static void showSelectUIDeferred(ShareDocsFileFragment shareFragment) {
        shareFragment.showSelectUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A cancel or missing data reports 0 to the callback and removes the fragment.
        if (resultCode != Activity.RESULT_OK || data == null) {
            close();
            dismiss();
            return;
        }
        String fileUrl = data.getStringExtra("selectedItem");
        // A non-empty selected item is reported as success in a one-element array, while an empty
        // or missing one counts as cancel.
        if (!StringUtils.isEmptyOrNull(fileUrl)) {
            sendMessage(fileUrl);
        } else {
            close();
        }
        dismiss();
    }

    private void showSelectUI() {
        // The deferred post can run after detach, so this checks that the fragment is still
        // attached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ChatUtils.showSelectContacts(
                this,
                getArguments(),
                false,
                false,
                true,
                zoomMessenger.isForwardMessageEnabled(),
                0,
                false,
                REQUEST_CODE,
                false,
                false,
                null, null, null);
    }

    private void sendMessage(String fileUrl) {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onResult(1, new String[]{fileUrl}, null);
        }
    }

    private void close() {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onResult(0, null, null);
        }
    }

    private void dismiss() {
        // Removal goes through a FragmentActionDispatcher on the parent manager, the same manager
        // share added the fragment to.
        new FragmentActionDispatcher(getParentFragmentManager()).dispatch(ops -> dismissFromTransaction(this, ops));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending showSelectUI post so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save sharing state.
        outState.putBoolean(PARAMS_SHARING, isSharing);
    }

    public static void share(Fragment fragment, String fileTypeExt, int fileMaxSize, ZoomDocsResultCallback callback) {
        // The class name serves as the tag, so the lookup finds the earlier instance, if any, that
        // launchShareFragment then hides.
        String tag = ShareDocsFileFragment.class.getName();
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Fragment share = fragmentManager.findFragmentByTag(tag);
        new FragmentActionDispatcher(fragmentManager).dispatch(ops -> launchShareFragment(share, callback, fileTypeExt, fileMaxSize, tag, ops));
    }
}
