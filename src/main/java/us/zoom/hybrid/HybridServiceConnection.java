/*
 * Handles binding events for one conf process pid. On connect it wraps the binder as a
 * HybridBusinessService and stores it, plus a registered HybridResponseCallback, in the manager's
 * maps under the pid; on disconnect it unregisters the callback, removes both entries and the
 * pid's port, then broadcasts a stop intent.
 */
package us.zoom.hybrid;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionLogger;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;

class HybridServiceConnection implements ServiceConnection {
    final int pid;
    final HybridProcessMgr processMgr;

    public HybridServiceConnection(HybridProcessMgr processMgr, int pid) {
        this.processMgr = processMgr;
        this.pid = pid;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogHelper.info("HybridProcessMgr", "%s with pid=%d, connected", name.getClassName(), pid);
        // All ports in the manager's list are notified, whatever pid they belong to.
        for (IPCPort port : HybridProcessMgr.getPorts(this.processMgr)) {
            if (port != null) {
                port.onConnected();
            }
        }
        HybridBusinessService businessService = HybridBusinessService.HybridBusinessServiceStub.asInterface(service);
        // The service is stored before registration, so sendMessage works for this pid even if
        // registration then fails.
        HybridProcessMgr.getBusinessServices(this.processMgr).put(pid, businessService);

        HybridResponseCallback responseCallback = new HybridResponseCallback(this);
        try {
            businessService.registerResponseCallback(responseCallback);
            // The callback is stored only after registration succeeds; a RemoteException is
            // reported and leaves no entry.
            HybridProcessMgr.getResponseCallbacks(this.processMgr).put(pid, responseCallback);
        } catch (RemoteException e) {
            ExceptionLogger.report(e);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogHelper.info("HybridProcessMgr", "%s with pid=%d, disconnected", name.getClassName(), pid);
        HybridBusinessService service = null;
        if (HybridProcessMgr.getBusinessServices(this.processMgr).containsKey(pid)) {
            service = HybridProcessMgr.getBusinessServices(this.processMgr).get(pid);
        }
        ResponseCallback responseCallback = null;
        if (HybridProcessMgr.getResponseCallbacks(this.processMgr).containsKey(pid)) {
            responseCallback = HybridProcessMgr.getResponseCallbacks(this.processMgr).get(pid);
        }

        try {
            // Unregisters only when both are known; the callback entry stays if unregister throws,
            // while the service entry is removed either way.
            if (service != null && responseCallback != null) {
                service.unregisterResponseCallback(responseCallback);
            }
            HybridProcessMgr.getResponseCallbacks(this.processMgr).remove(pid);
        } catch (RemoteException e) {
            LogHelper.error("HybridProcessMgr", "unregister Msg Callabck failed", e);
        }
        HybridProcessMgr.getBusinessServices(processMgr).remove(pid);
        List<IPCPort> toBeRemoved = new ArrayList<>();
        for (IPCPort port : HybridProcessMgr.getPorts(this.processMgr)) {
            // Only the first port with this pid is uninitialized and removed, because of the
            // break.
            if (port.getBusinessPID() == pid) {
                port.uninitialize(pid);
                toBeRemoved.add(port);
                break;
            }
        }
        HybridProcessMgr.getPorts(this.processMgr).removeAll(toBeRemoved);

        // Broadcast last, once the maps and ports no longer hold this pid.
        HybridApplication.getInstance().sendBroadcast(new Intent("hybrid_conf_activity.stop"));
    }
}
