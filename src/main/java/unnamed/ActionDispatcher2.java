/*
 * Adapts one target object to many callback interfaces. Each callback casts the stored target to
 * the class it expects and forwards the call to a static handler on that class, so the behavior
 * lives in the target classes and this object only routes. Three callbacks branch on the type
 * byte: execute, onRefresh and the two-argument onItemClick. The rest ignore the type and assume a
 * single target class. A callback whose expected class does not match the target fails with
 * ClassCastException at the cast.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.belrozo.annotate.popup.toolbarpopup.MenuListPopup;
import com.belrozo.videobox.fragment.MeetingInfoFragment;
import com.belrozo.videobox.fragment.MyProfileFragment;
import com.belrozo.videobox.fragment.NewVersionDialog;
import com.belrozo.videobox.fragment.PMIModifyIDFragment;
import com.belrozo.videobox.fragment.PermissionGuideFragment;
import com.belrozo.videobox.fragment.profile.MyProfileV2Fragment;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;
import us.zoom.plist.view.PListActivity;
import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.zimmsg.chats.session.MMShareInputView;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.filecontent.MMSessionFilesFragment;
import us.zoom.zimmsg.teamchat.more.MoreTabCallback;
import us.zoom.zimmsg.teamchat.more.MoreTabListFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListFragment;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerActivity;
import us.zoom.zmsg.sticker.StickerInfo;
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.PrivateStickerFragment;
import us.zoom.zphone.zpbx.ui.ParkContextMenuDialog;
import us.zoom.zphone.zpbx.ui.PhonePBXHistoryListView;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageSearchFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelEndCallContextMenuDialog;

public final class ActionDispatcher2 implements FragmentActionDispatcher.FragmentAction, LifecycleListener, ContentListener, ZMBaseRecyclerViewAdapter.OnItemClickListener, ItemClickListener2, AdapterListener, MoreTabCallback, MyQrCodeBottomSheetFragment.ConfirmResetContactLinkBottomSheet.ResetListener, DialogListeners.OnCancelListener, FragmentListener, PrivateStickerListView.OnStickerClickListener, ResultListener, EventListener {
    /**
     * All three switches read this same value. Their listed values do not overlap: execute uses 0,
     * 2, 5, 10, 11, 13, 15, 16, 17, 21 and 25, onRefresh uses 1, 4, 22 and 23, and onItemClick
     * uses 8. Each switch sends every unlisted value to its default branch.
     */
    public final byte type;
    /**
     * This is the receiver of every forwarded call. Its runtime class must match what the invoked
     * callback casts it to, for example a MeetingInfoFragment when execute runs with type 5.
     */
    public final Object target;

    /**
     * Both values are stored as given. Nothing ties the type to the target's class, so a mismatch
     * only shows when a callback casts the target.
     */
    public ActionDispatcher2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    // The type selects which target class handles the callback.
    @Override
    public final void execute(FragmentOps fragmentOps) {
        byte type = this.type;
        Object obj = this.target;
        // Unlisted values fall to the default, including values meant for onRefresh such as 1, and
        // cast the target to PhotoPagerFragment.
        switch (type) {
            case 0:
                MMSelectContactsFragment.handleFragmentAction((MMSelectContactsFragment) obj, fragmentOps);
                return;
            case 2:
                MMShareInputView.handleFragmentAction((MMShareInputView) obj, fragmentOps);
                return;
            case 5:
                MeetingInfoFragment.handleFragmentAction((MeetingInfoFragment) obj, fragmentOps);
                return;
            case 10:
                MyProfileFragment.handleFragmentAction((MyProfileFragment) obj, fragmentOps);
                return;
            case 11:
                MyProfileV2Fragment.handleFragmentAction((MyProfileV2Fragment) obj, fragmentOps);
                return;
            case 13:
                NewVersionDialog.handleFragmentAction((NewVersionDialog) obj, fragmentOps);
                return;
            case 15:
                PBXMessageSearchFragment.handleFragmentAction((PBXMessageSearchFragment) obj, fragmentOps);
                return;
            case 16:
                // Type 16 passes a ZmRecyclerPListFragment target to a static handler on
                // PListActivity, not on the fragment's own class.
                PListActivity.handleFragmentAction((ZmRecyclerPListFragment) obj, fragmentOps);
                return;
            case 17:
                PMIModifyIDFragment.handleFragmentAction((PMIModifyIDFragment) obj, fragmentOps);
                return;
            case 21:
                PermissionGuideFragment.handleFragmentAction((PermissionGuideFragment) obj, fragmentOps);
                return;
            case 25:
                PhotoPickerActivity.handleFragmentAction((PhotoPickerActivity) obj, fragmentOps);
                return;
            default:
                PhotoPickerActivity.handlePagerFragmentAction((PhotoPagerFragment) obj, fragmentOps);
                return;
        }
    }

    /**
     * Treats the target as a Function, invokes it with the argument and casts the returned object
     * to Result2. A result of any other class throws ClassCastException.
     */
    @Override
    public final Result2 apply(Object obj) {
        return (Result2) ((Function) this.target).invoke(obj);
    }

    /**
     * Returns three states: 1 when the matcher accepts the target as a Context2, 0 when it rejects
     * it, and -1 when the check throws MediaCodecUtil.DecoderQueryException. Other exceptions
     * propagate.
     */
    @Override
    public final int matchesFilter(Object obj) {
        try {
            return ((Matcher2) obj).matches((Context2) this.target) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    /**
     * Counts the request as pending before handing it to the queue.
     */
    @Override
    public final void enqueueRequest(Request request) {
        RequestQueue requestQueue = (RequestQueue) this.target;
        // The increment happens while holding the queue's lock object. enqueue runs after that
        // lock is released, so it is not called under the lock from here.
        synchronized (requestQueue.lock) {
            requestQueue.pendingCount++;
        }
        requestQueue.enqueue(request);
    }

    /**
     * Routes recycler item clicks to the MenuListPopup target, whatever the type.
     */
    @Override
    public final void onItemClick(ZMBaseRecyclerViewAdapter adapter, View view, int position) {
        MenuListPopup.handleItemClick((MenuListPopup) this.target, adapter, view, position);
    }

    @Override
    public final void onRefresh() {
        byte type = this.type;
        Object obj = this.target;
        // Every value other than 1, 4, 22 and 23 lands on the PhonePbxPTTFragment handler.
        switch (type) {
            case 1:
                MMSessionFilesFragment.handleRefresh((MMSessionFilesFragment) obj);
                return;
            case 4:
                MeetingChatMessageListFragment.handleRefresh((MeetingChatMessageListFragment) obj);
                return;
            // Type 22 calls the view's own refreshList instead of a static handler.
            case 22:
                ((PhonePBXHistoryListView) obj).refreshList();
                return;
            case 23:
                PhonePBXVoiceMailListView.performRefresh((PhonePBXVoiceMailListView) obj);
                return;
            default:
                PhonePbxPTTFragment.handleRefresh((PhonePbxPTTFragment) obj);
                return;
        }
    }

    /**
     * Follows the same pattern as apply, but the result is cast to Presenter while the declared
     * return type stays Object.
     */
    @Override
    public final Object applyPresenter(Object obj) {
        return (Presenter) ((Function) this.target).invoke(obj);
    }

    @Override
    public final void onItemClick(View view, int position) {
        byte type = this.type;
        Object obj = this.target;
        // Only type 8 reaches the Mitel end-call menu. Any other value, including 0, is handled as
        // a park context menu click.
        switch (type) {
            case 8:
                MitelEndCallContextMenuDialog.handleMenuItemClick((MitelEndCallContextMenuDialog) obj, view, position);
                return;
            default:
                ParkContextMenuDialog.handleMenuItemClick((ParkContextMenuDialog) obj, view, position);
                return;
        }
    }

    @Override
    public final void onTabClick(String str) {
        // The selected tab key string is passed on unchanged.
        MoreTabListFragment.handleTabKeySelected((MoreTabListFragment) this.target, str);
    }

    @Override
    public final void onReset() {
        // The reset event carries no data, so only the target is passed on.
        MyQrCodeBottomSheetFragment.handleResetContactLink((MyQrCodeBottomSheetFragment) this.target);
    }

    @Override
    public final void onCancel(ZMPrismDialog dialog) {
        // The cancelled prism dialog is handed over together with the fax fragment target.
        PBXFaxCreateFragment.handleDialogCancel((PBXFaxCreateFragment) this.target, dialog);
    }

    @Override
    public final void onStickerClick(StickerInfo stickerInfo) {
        // The clicked sticker's info goes to the PrivateStickerFragment target unchanged.
        PrivateStickerFragment.handleStickerSelected((PrivateStickerFragment) this.target, stickerInfo);
    }
}
