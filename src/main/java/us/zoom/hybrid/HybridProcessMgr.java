/*
 * Starts, tracks and stops a separate conf process and carries byte messages between it and local
 * IPC ports. createHybridProcess starts HybridConfService in the foreground, polls for the new
 * pid, creates two ports for it and binds; HybridServiceConnection then fills businessServices and
 * responseCallbacks under that pid once the binding connects. Outgoing data goes through the pid's
 * HybridBusinessService, and replies come back through HybridResponseCallback into dispatchToPort.
 * The port list and maps are shared with those classes through static accessors.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BundleFactory;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.ipc.PT2MeetingIPCPort;
import us.zoom.hybrid.ipc.ZHybridServer2ClientPort;
import us.zoom.hybrid.jni.ZHybridSDK;

public class HybridProcessMgr {
	private final static String LOG_TAG = "HybridProcessMgr";
	/**
	 * All collections are keyed or matched by the conf process pid; an entry in businessServices
	 * means the binding to that pid is connected.
	 */
	private final List<IPCPort> ports = new ArrayList<>();
	private final Map<Integer, HybridBusinessService> businessServices = new HashMap<>();
	private final Map<Integer, ResponseCallback> responseCallbacks = new HashMap<>();
	private final Map<Integer, ServiceConnection> serviceConnections = new HashMap<>();

	private static HybridProcessMgr sharedInstance = null;

	// accessors for the service connection and its response callback
	public static List<IPCPort> getPorts(HybridProcessMgr processMgr) {
		return processMgr.ports;
	}

	public static Map<Integer, HybridBusinessService> getBusinessServices(HybridProcessMgr processMgr) {
		return processMgr.businessServices;
	}

	public static Map<Integer, ResponseCallback> getResponseCallbacks(HybridProcessMgr processMgr) {
		return processMgr.responseCallbacks;
	}

	/**
	 * Entry point for HybridResponseCallback to hand a reply to the private dispatchToPort.
	 */
	public static void forwardMessage(HybridProcessMgr processMgr, boolean toPT, int pid, byte[] data) {
		processMgr.dispatchToPort(toPT, pid, data);
	}

	/**
	 * Returns the conf process pid, or 0 on failure. The process suffix is the text before the
	 * first space of cmd, so "hybrid_conf -x" gives the package name plus ":hybrid_conf"; a cmd
	 * with no space returns 0 at once.
	 */
	public synchronized int createHybridProcess(String cmd, int contentType) {
		String conf_process_name = null;

		if (cmd != null && cmd.contains(" ")) {
			conf_process_name = cmd.split(" ")[0];

		}

		if (conf_process_name == null)
		  return 0;

		Context ctx = HybridApplication.getInstance();

		String process_name = ctx.getPackageName() + ":" + conf_process_name;
		int oldPid = HybridApplication.getInstance().getProcessIdByName(process_name);

		// A pid already present in businessServices is reused as is; a positive pid without a
		// binding is stopped first so a fresh process can start.
		if (businessServices.containsKey(oldPid)) {
			return oldPid;
		} else if (oldPid > 0) {
			// a leftover conf process is killed before a new one is started
			LogHelper.info(LOG_TAG, "PT destroyed, businessServiceBridges is empty, but conf process exists %d", new Object[]{oldPid});
			getInstance().killHybridProcess(oldPid);
			// Gives up with 0 if the old process is still listed after the three-second wait.
			if (!waitForProcessStopped(process_name)) {
				LogHelper.info(LOG_TAG, "hybrid conf process is still running");
				return 0;
			}
		}

		int pid = 0;
		try {
			Intent zHybridConfServiceIntent = new Intent(ctx, HybridConfService.class);
			zHybridConfServiceIntent.putExtra("command_line", cmd);
			zHybridConfServiceIntent.putExtra("notification_content", ZHybridSDK.getNotificationContent(contentType));

			ctx.startForegroundService(zHybridConfServiceIntent);
			int newPid = waitForPid(ctx, process_name);
			if (newPid > 0) {
				// Two ports per pid: ZHybridServer2ClientPort takes toPT replies and
				// PT2MeetingIPCPort the others, which is how dispatchToPort picks between them.
				ZHybridServer2ClientPort server2ClientPort = new ZHybridServer2ClientPort();
				server2ClientPort.initialize(newPid);
				this.ports.add(server2ClientPort);

				PT2MeetingIPCPort ptMeetingIPCPort = new PT2MeetingIPCPort();
				ptMeetingIPCPort.initialize(newPid);
				this.ports.add(ptMeetingIPCPort);

				HybridServiceConnection hybridServiceConnection = new HybridServiceConnection(this, newPid);
				// Binding uses the same intent as the start; the connection is kept by pid so
				// unbindAndStopService can release it, along with the wake hold, later.
				ctx.bindService(zHybridConfServiceIntent, hybridServiceConnection, Context.BIND_AUTO_CREATE);
				pid = newPid;
				serviceConnections.put(pid, hybridServiceConnection);
				HybridApplication.getInstance().keepPartialWake(true);
				return pid;
			} else {
				ctx.stopService(zHybridConfServiceIntent);
				return 0;
			}

		} catch (Exception e) {
			LogHelper.error(LOG_TAG, e,"createHybridProcess failed");
			// Any exception, including an interrupted wait for the pid, stops the service and
			// yields 0.
			ctx.stopService(new Intent(ctx, HybridConfService.class));
			pid = 0;
		}

		return pid;
	}

	/**
	 * Returns true whenever the binder call does not throw, without looking at the remote boolean;
	 * false when no service is connected for the pid.
	 */
	public boolean sendMessage(boolean toPT, int processId, byte[] data) {
		HybridBusinessService businessService = null;
		if (businessServices.containsKey(processId)) {
			businessService = businessServices.get(processId);
		}
		if (businessService != null) {
			try {
				businessService.sendMessage(toPT, data);
				return true;
			} catch (RemoteException e) {
			    LogHelper.error(LOG_TAG, e, "send message failed");
			}
		}
		return false;
	}

	public boolean killHybridProcess(int pid) {
		String process_name = BundleFactory.concat(HybridApplication.getInstance().getPackageName(), ":hybrid_conf");
		// Order: unbind and stop the service, wait up to three seconds for the process to leave,
		// then kill the pid whether or not it left; always returns true.
		unbindAndStopService(pid);
		waitForProcessStopped(process_name);
		android.os.Process.killProcess(pid);
		return true;
	}

	/**
	 * True only when pid equals the current pid of the package's ":hybrid_conf" process.
	 */
	public boolean isHybridProcessRunning(int pid) {
		String process_name = BundleFactory.concat(HybridApplication.getInstance().getPackageName(), ":hybrid_conf");
		int runningPid = HybridApplication.getInstance().getProcessIdByName(process_name);
		return runningPid == pid;
	}

	public int getDefaultPid() {
		return 0;
	}

	public static synchronized HybridProcessMgr getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new HybridProcessMgr();
		}
		return sharedInstance;
	}

	/**
	 * Unbinds only when a connection was recorded for pid, but always drops the wake hold and
	 * stops HybridConfService.
	 */
	private void unbindAndStopService(int pid) {
		if (serviceConnections.containsKey(pid)) {
			ServiceConnection serviceConnection = serviceConnections.get(pid);
			if (serviceConnection != null) {
				LogHelper.info(LOG_TAG, "unbind service connection with pid=%d", pid);
			}
			HybridApplication.getInstance().unbindService(serviceConnection);
			serviceConnections.remove(pid);
		}
		HybridApplication.getInstance().keepPartialWake(false);
		LogHelper.info(LOG_TAG, "stopService");
		HybridApplication.getInstance().stopService(new Intent(HybridApplication.getInstance(), HybridConfService.class));
	}

	public int waitForPid(Context ctx, String processName) throws InterruptedException {
		int pid = 0;
		long startTime = System.currentTimeMillis();
		LogHelper.info(LOG_TAG, "waiting to get pid");
		// Checks every 100 ms for about 1000 ms; a process that appears after roughly 200 ms is
		// seen on the third check. Returns 0 if none shows up.
		while (System.currentTimeMillis() - startTime < 1000) {
			pid = HybridApplication.getInstance().getProcessIdByName(processName);
			if (pid > 0) {
				break;
			}
			Thread.sleep(100);
		}
		LogHelper.info(LOG_TAG, "get pid=%d successfully ",pid);
		return pid;
	}

	public boolean waitForProcessStopped(String processName) {
		long startTime = System.currentTimeMillis();
		LogHelper.info(LOG_TAG, "waiting %s stopped", processName);
		boolean timeout = true;
		try {
			// Checks every 50 ms for up to 3000 ms and returns true once no pid is found; a
			// timeout or an interruption returns false.
			while (System.currentTimeMillis() - startTime < 3 * 1000) {
				int pid = HybridApplication.getInstance().getProcessIdByName(processName);
				if (pid <= 0) {
					timeout = false;
					break;
				}
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
		    LogHelper.error(LOG_TAG, e, null);
		}

		LogHelper.info(LOG_TAG, "%s stopped",processName);
		return !timeout;
	}

	private void dispatchToPort(boolean toPT, int pid, byte[] data) {
		IPCPort port = null;
		for (IPCPort ipcPort : ports) {
			// toPT selects ZHybridServer2ClientPort, otherwise PT2MeetingIPCPort, and takes the
			// first one whose business pid matches; with no match the data is dropped.
			if ((toPT && ipcPort instanceof ZHybridServer2ClientPort) || (!toPT && ipcPort instanceof PT2MeetingIPCPort)) {
				if (ipcPort.getBusinessPID() == pid) {
					port = ipcPort;
					break;
				}
			}
		}
		if (port != null) {
			port.onMessageReceived(data);
		}
	}
}
