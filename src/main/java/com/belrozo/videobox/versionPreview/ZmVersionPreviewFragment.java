/*
 * Hosts a version preview screen whose work lives in VersionPreviewLogic. The fragment only
 * forwards its creation and teardown callbacks to that delegate and returns the delegate's view.
 * showVersionPreview packs the session, thread, message and URL into the argument bundle. It adds
 * the chat session's group flag when the messenger can find that session, then opens the fragment
 * inside SimpleActivity.
 */
package com.belrozo.videobox.versionPreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.business.tab.BusinessTabItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZmVersionPreviewFragment extends ZMILazyLoadFragment implements BusinessTabItem {
    private static final String TAG = "ZmVersionPreviewFragment";

    public static final String KEY_URL = "url";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_THREAD_ID = "threadId";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_IS_GROUP = "isGroup";

    /**
     * Created together with the fragment, before any lifecycle callback, so the delegate exists by
     * the time onCreate forwards to it.
     */
    private final VersionPreviewLogic delegate = new VersionPreviewLogic(this);

    public static void showVersionPreview(@NonNull ZMActivity activity, @Nullable String sessionId,
                                          @Nullable String threadId, @Nullable String messageId, @Nullable String url) {

        // Any of the four strings may be null and is stored as null, so readers of these keys must
        // allow for that.
        Bundle bundle = BundleKt.bundleOf(new Pair<>(KEY_URL, url), new Pair<>(KEY_MESSAGE_ID, messageId));
        bundle.putString(KEY_THREAD_ID, threadId);
        bundle.putString(KEY_SESSION_ID, sessionId);

        // KEY_IS_GROUP is written only when both the messenger and the session are found, so
        // readers of the bundle must supply their own default when the key is absent.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session != null) {
                bundle.putBoolean(KEY_IS_GROUP, session.isGroup());
            }
        }

        SimpleActivity.show(activity,
                ZmVersionPreviewFragment.class.getName(),
                bundle, 0, 1,
                false,
                1
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class runs first, so the fragment is fully created before the delegate's own
        // setup runs.
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes entirely from the delegate and may be null.
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        // The delegate runs before the base class, the reverse of onCreate, so its cleanup happens
        // while the fragment's view is still attached.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }
}
