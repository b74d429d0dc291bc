/*
 * Shows a context menu for one chat message that offers share, copy-link and reload entries.
 * openAndShowContextMenu hides any earlier instance and adds a new one carrying its arguments.
 * onActivityCreated reads those arguments and posts showContextMenu to the main thread, and each
 * tapped entry is handled by onMenuItemClick. Share opens the contact picker with request code
 * 131, whose result onActivityResult forwards before dismissing; copy link puts one unfurled
 * link's URL on the clipboard; reload posts a ReloadEvent on the event bus. The fragment also acts
 * as the FakeSessionHost that supplies the messenger instance used by these paths.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.eventbus.ReloadEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageForwarder;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public class ZmChatAppContextMenuFragment extends ZMFragment implements FakeSessionHost {

    // arguments
    private static final String PARAMS_SESSION_ID = "params_sessionId";
    /**
     * Each key is written by openAndShowContextMenu and read back once in onActivityCreated, so
     * both sides must use the same constant.
     */
    private static final String PARAMS_MESSAGE_ID = "params_messageId";
    private static final String PARAMS_NEED_RELOAD = "params_need_reload";

    private static final String PARAMS_NEED_COPYLINK = "params_need_copylink";
    private static final String PARAMS_NEED_FORWARD = "params_need_forward";
    private static final String PARAMS_TEMPLATE_INDEX = "params_template_index";

    /**
     * Bound to the main looper so the deferred showContextMenu runs on the UI thread; its pending
     * callbacks are cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to "" rather than null when the argument is absent, which the empty checks in copyText
     * and onActivityResult also reject.
     */
    private String mSessionId;
    private String mMessageId;
    private boolean isNeedReload;
    private boolean isNeedCopyLink;
    private boolean isNeedForwardMsg;
    /**
     * Used by copyText as an index into the message's list of link unfurling IDs, not as a
     * position in the menu.
     */
    private int templateIndex;

    public static void onMenuItemClick(
            ZmChatAppContextMenuFragment fragment, ListAdapter2 adapter, View view, int position) {
        // The adapter only ever holds MenuItem2 entries built in showContextMenu; a null item ends
        // the click with no action.
        BaseListItem menuItem = (MenuItem2) adapter.getItem(position);
        if (menuItem == null) {
            return;
        }

        // The codes match those given to each MenuItem2 in showContextMenu; any other code does
        // nothing.
        int action = menuItem.getAction();
        if (action == 18) { // zm_btn_share
            fragment.showSelectUI();
        } else if (action == 21) { // zm_mm_copy_link_68764
            fragment.copyText(fragment.mSessionId, fragment.mMessageId, fragment.templateIndex);
        } else if (action == 621) {
            EventBus.getInstance().post(new ReloadEvent());
        }
    }

    /**
     * Hides rather than removes the fragment, with animation; dismiss uses this for every close.
     */
    public static void performDismiss(ZmChatAppContextMenuFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.hide(fragment);
    }

    public static void openAndShowContextMenu(
            Fragment host, String sessionId, String messageId, int templateIndex,
            boolean needReload, boolean needForward, boolean needCopyLink) {
        final String tag = ZmChatAppContextMenuFragment.class.getName();
        FragmentManager parentFragmentManager = host.getParentFragmentManager();
        // Looked up before dispatching, so the hide applies to the instance present when this
        // method was called.
        final Fragment existingFragment = parentFragmentManager.findFragmentByTag(tag);
        new FragmentActionDispatcher(parentFragmentManager)
                .dispatch(
                        dispatcher -> {
                            dispatcher.setAnimated(true);
                            if (existingFragment != null) {
                                // hide the existing one
                                dispatcher.hide(existingFragment);
                            }

                            // add a new context menu fragment
                            ZmChatAppContextMenuFragment fragment =
                                    new ZmChatAppContextMenuFragment();
                            // Only the two ids go through createBundle; the flags and template
                            // index are added to the same bundle below.
                            Bundle bundle = AppHelper.createBundle(
                                    PARAMS_SESSION_ID, sessionId, PARAMS_MESSAGE_ID, messageId);

                            bundle.putBoolean(PARAMS_NEED_RELOAD, needReload);
                            bundle.putBoolean(PARAMS_NEED_COPYLINK, needCopyLink);
                            bundle.putBoolean(PARAMS_NEED_FORWARD, needForward);
                            bundle.putInt(PARAMS_TEMPLATE_INDEX, templateIndex);

                            fragment.setArguments(bundle);
                            dispatcher.addWithTag(fragment, tag);
                        });
    }

    /**
     * Without a context no menu is built and nothing is shown.
     */
    private void showContextMenu() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        ListAdapter2<MenuItem2> adapter =
                new ListAdapter2<MenuItem2>(ctx) {
                    @Override
                    public String getItemText(Object item) {
                        return null;
                    }
                };

        // Entries are added in the fixed order share, copy link, reload, one per true flag; for
        // example needForward false with the other two true gives [copy link, reload].
        List<MenuItem2> list = new ArrayList<>();
        if (isNeedForwardMsg) {
            list.add(new MenuItem2(ctx.getString(R.string.zm_btn_share), 18));
        }

        if (isNeedCopyLink) {
            list.add(new MenuItem2(ctx.getString(R.string.zm_mm_copy_link_68764), 21));
        }

        if (isNeedReload) {
            list.add(new MenuItem2(ctx.getString(R.string.zm_mm_lbl_reload_848090), 621));
        }

        adapter.addAll(list);

        // Clicks are routed to the static onMenuItemClick together with this fragment, so the
        // handlers read this instance's fields.
        SimpleContextMenuDialog.builder(ctx)
                .setAdapter(adapter, (view, position) -> onMenuItemClick(this, adapter, view, position))
                .build()
                .show(getFragmentManager());
    }

    private void showSelectUI() {
        // Skips the picker when the fragment has no activity or is not added, since the picker is
        // started from this fragment.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // The request code 131 passed here is the one onActivityResult checks, and the session and
        // message ids are handed to the picker as well.
        ChatUtils.showSelectContacts(
                this,
                null,
                true,
                false,
                true,
                zoomMessenger.isForwardMessageEnabled(),
                0,
                false,
                131,
                false,
                false,
                mSessionId,
                mMessageId,
                null);
    }

    /**
     * Each missing piece ends the method silently: empty ids, no messenger, no session, no message
     * or no unfurlings.
     */
    private void copyText(String sessionId, String messageId, int position) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return;
        }

        ZoomMessage zoomMessage = zoomChatSession.getMessageById(messageId);
        if (zoomMessage == null) {
            return;
        }

        List<String> unfurlIds = zoomMessage.getLinkUnfurlings();
        if (CollectionUtils.isCollectionEmpty(unfurlIds)) {
            return;
        }

        // With two unfurling ids, position 1 copies from the second and position 2 returns without
        // copying.
        if (position >= unfurlIds.size()) {
            return;
        }

        String unfurlId = unfurlIds.get(position);
        if (StringUtils.isEmptyOrNull(unfurlId)) {
            return;
        }
        // The unfurl id is resolved as a message in the same session, and its link URL is what
        // gets copied; if no such message exists, nothing is copied.
        zoomMessage = zoomChatSession.getMessageById(unfurlId);
        if (zoomMessage != null) {
            ZmMimeTypeUtils.copyText(getContext(), (CharSequence) zoomMessage.getLinkUrl());
        }
    }

    //
    // FakeSessionHost
    //
    @Override
    public ChatOption getChatOption() {
        // Like the other two FakeSessionHost methods, this returns a module-wide instance rather
        // than state held by this fragment.
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments the fields keep their defaults and no menu is ever shown.
        Bundle args = getArguments();
        if (args != null) {
            mSessionId = args.getString(PARAMS_SESSION_ID, "");
            mMessageId = args.getString(PARAMS_MESSAGE_ID, "");
            isNeedReload = args.getBoolean(PARAMS_NEED_RELOAD);
            isNeedCopyLink = args.getBoolean(PARAMS_NEED_COPYLINK);
            isNeedForwardMsg = args.getBoolean(PARAMS_NEED_FORWARD);
            templateIndex = args.getInt(PARAMS_TEMPLATE_INDEX);

            // Posting defers the menu until after this lifecycle callback returns; onDestroy
            // removes the post if the fragment goes away first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContextMenu();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 131 is the request code passed to showSelectContacts in showSelectUI.
        if (requestCode == 131) {
            // A cancelled or empty picker result closes the fragment at once.
            if (resultCode != Activity.RESULT_OK || data == null) {
                dismiss();
                return;
            }

            // Unlike the cancel case, the early returns from here on leave the fragment in place
            // without dismissing it.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            final IContactsService contactApi =
                    (IContactsService) ServiceBridge.getInstance().getService(IContactsService.class);
            if (contactApi == null) {
                return;
            }

            // The selected targets are read under the result key named by the contacts service, so
            // an empty selection forwards nothing.
            ArrayList<String> arrayList =
                    data.getStringArrayListExtra(contactApi.getSelectedItemsResultArg());
            if (CollectionUtils.isCollectionEmpty(arrayList)) {
                return;
            }

            final IIMChatService mmCommonService =
                    (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
            if (mmCommonService == null) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            // Exactly one message, mMessageId, is forwarded, along with any comment entered in the
            // picker.
            CharSequence comment = ChatUtils.getForwardComment(data);
            if (!StringUtils.isEmptyOrNull(mSessionId) && !StringUtils.isEmptyOrNull(mMessageId)) {
                MessageForwarder.forwardMessages(
                        getActivity(),
                        this,
                        mSessionId,
                        Collections.singletonList(mMessageId),
                        comment,
                        arrayList);
            }

            // Dismisses after a forward, and also when the ids were empty and nothing was
            // forwarded.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with FragmentResultHelper under this fragment's result target id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // remove all the pending callbacks
        mHandler.removeCallbacksAndMessages(null);
    }

    private void dismiss() {
        // Runs performDismiss through the parent fragment manager, so the fragment is hidden with
        // animation rather than removed.
        new FragmentActionDispatcher(getParentFragmentManager())
                .dispatch(ops -> performDismiss(this, ops));
    }
}
