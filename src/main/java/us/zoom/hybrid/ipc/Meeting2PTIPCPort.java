/*
 * Routes messages from this process's business side toward the process found under the app's
 * package name. It is one of four lazily created singleton IPCPort subclasses, which differ by the
 * value they pass to the base constructor (3 to 6). doSendMessage wraps each payload with a source
 * pid and a target pid through IPCPacketCodec. When the two pids differ it hands the packet to
 * HybridApplication. When they match it feeds the packet straight into PT2MeetingIPCPort, which
 * loops back into this port in the same way.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCPacketCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridApplication;
import us.zoom.libtools.utils.AppVersionUtil;

public class Meeting2PTIPCPort extends IPCPort {
    private static final String TAG = "Meeting2PTIPCPort";
    private static Meeting2PTIPCPort instance;

    public synchronized static Meeting2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new Meeting2PTIPCPort();
        }
        return instance;
    }

    public Meeting2PTIPCPort() {
        super(3);
    }

    @Override
    public int getCurPeerPid() {
        // The pid is looked up again through AppVersionUtil on every call rather than cached.
        return AppVersionUtil.getPid(HybridApplication.getInstance(), HybridApplication.getInstance().getPackageName());
    }

    @Override
    public boolean doSendMessage(byte[] msg) {

        // The source is the pid given to initialize. For example, initialize(1234) with the
        // package process also at pid 1234 takes the local branch below.
        int pid = getBusinessPID();
        int targetPid = getCurPeerPid();

        byte[] ipcIntactData = IPCPacketCodec.encodePacket(pid, targetPid, msg);

        if(pid != targetPid){
            return HybridApplication.getInstance().sendIpcMessage(false,targetPid, ipcIntactData);
        } else {
            // handle the packet locally if the target is same with the current running process
            PT2MeetingIPCPort.getInstance().onMessageReceived(ipcIntactData);
            return true;
        }

    }

    @Override
    public void onConnected() {
        super.onConnected();
        LogHelper.log(TAG, "connected with pid %d", new Object[]{getCurPeerPid()});
    }

    @Override
    public void initialize(int businessPid) {
        super.initialize(businessPid);
        LogHelper.log(TAG, "initialize with pid %d", new Object[]{businessPid});
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public boolean sendMessage(byte[] header) {

        _sendMessage(header);
        // Always reports true, whatever _sendMessage does.
        return true;
    }

    public void setNativePortReady(boolean ready){
        _setNativePortReady(ready);
    }



}
