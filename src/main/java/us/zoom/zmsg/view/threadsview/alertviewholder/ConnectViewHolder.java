/*
 * Shows a connection-status banner at the top of the thread, and its content follows a single int
 * mode. The mode changes from three sources: the network listener reports connect states,
 * messenger callbacks report proxy and domain events, and the refresh and activity-to-front
 * callbacks either restore a proxy state saved in ConnectStateManager or register the network
 * listener again. Each real change made through setConnectMode calls attach(), and createView
 * builds the layout for the current mode. onAttached adds the messenger, refresh and activity
 * listeners, and onDetached removes those same three.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.business.common.RefreshListenerMgr;
import us.zoom.business.interfaces.IRefreshListener;
import us.zoom.libtools.interfaces.IConnectListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMProxyConnectAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.util.ConnectStateManager;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class ConnectViewHolder extends AlertViewHolder<ZMProxyConnectAlertView> {

  /**
   * The mode starts at NONE, and for NONE createView returns null. onViewRemoved sets it back to
   * NONE so that the next identical state still counts as a change.
   */
  private int connectMode = MMConnectAlertView.ConnectState.NONE;

  /**
   * Receives connect-state ints from ChatUtils. Each state is applied to this holder and is also
   * stored in the ConnectStateManager singleton, where restoreConnectState reads it back later.
   */
  private final IConnectListener networkListener = new IConnectListener() {
    @Override
    public void onConnectStateChanged(int i) {
      setConnectMode(i);
      ConnectStateManager.getInstance()
          .setConnectState(i);
    }

    @Override
    public void dismiss() {
      detach();
    }
  };

  /**
   * A new connection attempt detaches the banner. A connect return also detaches it and then
   * registers the network listener again, so that later states still arrive.
   */
  private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void onBeginConnect() {
      detach();
    }

    @Override
    public void Notify_XMPPConnectDomainChange(boolean inProxy) {
      // While in the proxy the in-proxy banner is shown; leaving the proxy detaches any banner.
      if (inProxy) {
        setConnectMode(MMConnectAlertView.ConnectState.IN_PROXY);
      } else {
        detach();
      }
    }

    @Override
    public void Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
      // Repeated TCP timeouts on the primary domain switch to the connect-proxy banner and also
      // ask ChatUtils to reconnect the primary domain.
      setConnectMode(MMConnectAlertView.ConnectState.CONNECT_PROXY);
      ChatUtils.reconnectPrimaryDomain(getHolderContext().getMessengerInst());
    }

    @Override
    public void onConnectReturn(int ret, MessengerInstance messengerInstance) {
      detach();
      registerConnectListeners();
    }
  };

  private final IRefreshListener refreshListener = new IRefreshListener() {
    @Override
    public void onRefresh() {
      registerConnectListeners();
    }
  };

  private final ZMActivity.GlobalActivityListener activityListener = new ZMActivity.GlobalActivityListener() {
    @Override
    public void onActivityMoveToFront(ZMActivity zmActivity) {
      // On return to the foreground a stored proxy state is shown again; otherwise the network
      // listener is registered to get a fresh state.
      if (!restoreConnectState()) {
        registerConnectListeners();
      }
    }

    @Override
    public void onUIMoveToBackground() {
      // Nothing to be done
    }
  };

  public ConnectViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  /**
   * The early return keeps attach() from running again for a mode already set. For example,
   * IN_PROXY followed by IN_PROXY does nothing, while IN_PROXY followed by CONNECT_PROXY stores
   * the new mode and calls attach().
   */
  private void setConnectMode(int connectMode) {
    if (this.connectMode == connectMode) {
      return;
    }
    this.connectMode = connectMode;
    attach();
  }

  private void registerConnectListeners() {
    ChatUtils.addConnectListener(getHolderContext().getMessengerInst(), networkListener);
  }

  /**
   * Only the two proxy states are restored. The method returns true after applying one of them and
   * false for any other stored value, and on false its callers register the network listener
   * instead.
   */
  private boolean restoreConnectState() {
    int connectState = ConnectStateManager.getInstance()
        .getConnectState();
    if (connectState == MMConnectAlertView.ConnectState.IN_PROXY
        || connectState == MMConnectAlertView.ConnectState.CONNECT_PROXY) {
      setConnectMode(connectState);
      return true;
    }
    return false;
  }

  @Override
  public boolean isInsertAtTop() {
    return true;
  }

  @Override
  public void onAttached() {
    getHolderContext().getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
    RefreshListenerMgr.getInstance().addListener(refreshListener);
    ZMActivity.addGlobalActivityListener(activityListener);
    if (!restoreConnectState()) {
      registerConnectListeners();
    }
  }

  @Override
  public void onDetached() {
    getHolderContext().getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
    RefreshListenerMgr.getInstance().removeListener(refreshListener);
    ZMActivity.removeGlobalActivityListener(activityListener);
  }

  @Override
  public void onViewRemoved(ZMProxyConnectAlertView connectAlertView) {
    super.onViewRemoved(connectAlertView);

    // Clearing both the stored state and the local mode means a later restore finds no proxy
    // state.
    ConnectStateManager.getInstance().resetConnectState();
    connectMode = MMConnectAlertView.ConnectState.NONE;
  }

  @Override
  public void onViewCreated(ZMProxyConnectAlertView connectAlertView) {
    super.onViewCreated(connectAlertView);
    connectAlertView.updateUI();
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.CONNECT;
  }

  @Nullable
  @Override
  public ZMProxyConnectAlertView createView() {
    // CONNECT_PROXY gets a title, a body, a proxy link and a try-again button, while IN_PROXY gets
    // only a body. The three error modes share the NETWORK_ERROR show mode, each with its own
    // message. Any other non-NONE value returns null.
    if (connectMode != MMConnectAlertView.ConnectState.NONE) {
      ZMProxyConnectAlertView proxyConnectAlertView = new ZMProxyConnectAlertView(getHolderContext().getContainer().getContext());
      proxyConnectAlertView.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
      ));
      if (connectMode == MMConnectAlertView.ConnectState.CONNECT_PROXY) {
        proxyConnectAlertView.setShowMode(ZMProxyConnectAlertView.ShowMode.CONNECT_PROXY_MODE);
        proxyConnectAlertView.setTitle(R.string.zm_mm_proxy_connect_alert_view_title_626569);
        proxyConnectAlertView.setBody(R.string.zm_mm_proxy_connect_alert_view_body_635971);
        // The link connects through the proxy for this messenger instance, while the button
        // retries a plain connect.
        proxyConnectAlertView.setLink(R.string.zm_mm_proxy_connect_alert_view_link_635971,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onProxyLinkClick(v);
              }
            });
        proxyConnectAlertView.setActionButton(R.string.zm_mm_lbl_try_again_70196,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onTryAgainClick(v);
              }
            });
      } else if (connectMode == MMConnectAlertView.ConnectState.IN_PROXY) {
        proxyConnectAlertView.setShowMode(ZMProxyConnectAlertView.ShowMode.IN_PROXY_MODE);
        proxyConnectAlertView.setBody(R.string.zm_mm_msg_service_in_proxy_connect_674136);
      } else if (connectMode == MMConnectAlertView.ConnectState.NETWORK_UNAVAILABLE) {
        proxyConnectAlertView.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
        proxyConnectAlertView.setErrorMessage(R.string.zm_mm_msg_network_unavailable_674136,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onNetworkErrorClick(v);
              }
            });
      } else if (connectMode == MMConnectAlertView.ConnectState.STREAM_CONFLICT) {
        proxyConnectAlertView.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
        proxyConnectAlertView.setErrorMessage(R.string.zm_mm_msg_stream_conflict_133816,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onStreamConflictClick(v);
              }
            });
      } else if (connectMode == MMConnectAlertView.ConnectState.SERVICE_UNAVAILABLE) {
        proxyConnectAlertView.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
        proxyConnectAlertView.setErrorMessage(R.string.zm_mm_msg_service_unavailable_77078,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onRetryClick(v);
              }
            });
      } else {
        return null;
      }
      return proxyConnectAlertView;
    }
    return null;
  }

  /**
   * The retry, try-again, network-error and stream-conflict handlers all make the same call,
   * handing the network listener to ChatUtils.connect.
   */
  private void onRetryClick(@NonNull View view) {
    ChatUtils.connect(networkListener);
  }

  /**
   * Unlike the other handlers, the proxy link passes the messenger instance and not the network
   * listener.
   */
  private void onProxyLinkClick(View view) {
    ChatUtils.connectViaProxy(getHolderContext().getMessengerInst());
  }

  private void onTryAgainClick(View view) {
    ChatUtils.connect(networkListener);
  }

  private void onNetworkErrorClick(View view) {
    ChatUtils.connect(networkListener);
  }

  private void onStreamConflictClick(@NonNull View view) {
    ChatUtils.connect(networkListener);
  }
}
