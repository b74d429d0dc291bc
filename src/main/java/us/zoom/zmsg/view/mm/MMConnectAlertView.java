package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import us.zoom.libtools.interfaces.IConnectListener;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ConnectStateManager;

/**
 * The chat screens' connection alert.
 */
public class MMConnectAlertView extends LinearLayout {
    @Nullable
    private ZMAlertView.VisibilityListener visibilityListener;

    /**
     * Hears how a connect started from the alert stands: a state keeps the alert shown (and is
     * kept in ConnectStateManager for the next alert), dismiss hides it.
     */
    private final IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnectStateChanged(int state) {
            ConnectStateManager.getInstance().setConnectState(state);
            setVisibility(state == ConnectState.NONE ? GONE : VISIBLE);
        }

        @Override
        public void dismiss() {
            ConnectStateManager.getInstance().resetConnectState();
            setVisibility(GONE);
        }
    };

    public MMConnectAlertView(Context context) {
        super(context);
        inflateLayout();
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public MMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    /** The alert's own layout, inflated into it when it is made; 0: none (the plain bar). */
    public int getLayoutRes() {
        return 0;
    }

    /** Told when the alert is shown and when it is hidden. */
    public void setVisibilityListener(@Nullable ZMAlertView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        int old = getVisibility();
        super.setVisibility(visibility);
        if (visibilityListener == null || old == visibility) {
            return;
        }
        if (visibility == VISIBLE) {
            visibilityListener.onShow();
        } else if (old == VISIBLE) {
            visibilityListener.onDismiss();
        }
    }

    /** The messaging context whose connection the alert shows: team chat's; a meeting's chat alert gives its own. */
    @Nullable
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    /** The proxy alert's link: connects through the proxy. */
    public static void onProxyLinkClick(MMConnectAlertView alertView, View view) {
        ChatUtils.connectViaProxy(alertView.getMessengerInst());
    }

    /** The proxy alert's try-again button: connects again. */
    public static void onTryAgainClick(MMConnectAlertView alertView, View view) {
        ChatUtils.connect(alertView.connectListener);
    }

    /** The no-network message: connects again. */
    public static void onNetworkErrorClick(MMConnectAlertView alertView, View view) {
        ChatUtils.connect(alertView.connectListener);
    }

    /** The signed-in-elsewhere message: connects again, taking the sign-in back. */
    public static void onStreamConflictClick(MMConnectAlertView alertView, View view) {
        ChatUtils.connect(alertView.connectListener);
    }

    /** The service-unavailable message: connects again. */
    public static void onRetryClick(MMConnectAlertView alertView, View view) {
        ChatUtils.connect(alertView.connectListener);
    }

    private void inflateLayout() {
        int layoutRes = getLayoutRes();
        if (layoutRes != 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        }
    }

    /**
     * What the connection alert shows: nothing, the device has no network, another device took
     * over the sign-in, the messaging service can't be reached, the service may be reached through
     * a proxy, or the connection goes through a proxy.
     */
    public static final class ConnectState {
        public static final int NONE = 0;
        public static final int NETWORK_UNAVAILABLE = 1;
        public static final int STREAM_CONFLICT = 2;
        public static final int SERVICE_UNAVAILABLE = 3;
        public static final int CONNECT_PROXY = 4;
        public static final int IN_PROXY = 5;

        private ConnectState() {
        }
    }
}
