/*
 * A non-cancelable dialog fragment that shows the chat app and hands its view, permission and
 * activity results, and teardown to a ChatAppUI presenter. The presenter is bound at construction
 * to the conference instance when running in the conference process, and to the PT instance
 * otherwise. While the view exists, the fragment is subscribed to the event bus and passes each
 * chat-app event's callback, with its action if present, to the presenter.
 */
package us.zoom.zapp.chatapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.eventbus.ZmChatAppEvent;

import com.google.common.eventbus.Subscribe;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappInternalUtils;

public final class ZmChatAppFragment extends ZMDialogFragment {

    private final ChatAppUI presenter;


    public ZmChatAppFragment() {
        ZappAppInst zappAppInst = ZappAppInst.PT_INST;

        if (CommonConfigManager.getInstance().isConfProcess()) {
            zappAppInst = ZappAppInst.CONF_INST;
        }

        presenter = new ChatAppUI(this, zappAppInst);
    }

    /**
     * The tag is the fragment class name registered for OPEN_CHATAPP_CONTEXT, and shouldShow
     * decides from it whether to display; when it declines, the new fragment is dropped. showNow
     * adds the fragment synchronously, so it is attached by the time show returns.
     */
    public static void show(@Nullable FragmentManager fragmentManager, Bundle saveArgs) {
        ZmChatAppFragment zmChatAppFragment = new ZmChatAppFragment();
        String className = ZappInternalUtils.getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
        if (shouldShow(fragmentManager, className, null)) {
            zmChatAppFragment.setArguments(saveArgs);
            zmChatAppFragment.setCancelable(false);
            zmChatAppFragment.showNow(fragmentManager, className);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Subscribing here and unregistering in onDestroyView limits event handling to the time
        // the view exists.
        EventBus.getInstance().addSubscriberMethods(this);
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroyView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
        presenter.cleanUpCookies();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Subscribe
    public void onChatAppEvent(ZmChatAppEvent event) {

        // An event with an empty or null action only queues its callback. One with an action hands
        // both to the presenter together.
        if (StringUtils.isEmptyOrNull(event.getAction())) {
            presenter.addPendingCallback(event.getCallback());
        } else {
            presenter.setActionAndCallback(event.getCallback(), event.getAction());
        }

    }

}
