/*
 * Carries messages in the opposite direction to Meeting2PTIPCPort. Each packet gets the current
 * process pid as its source and the pid given to initialize as its target. The packet goes out
 * through HybridProcessMgr when the two pids differ, and is delivered straight into
 * Meeting2PTIPCPort when they match. One lazily created instance is shared per process, and
 * sendMessage and setNativePortReady only forward to the base class.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCPacketCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.HybridProcessMgr;

public class PT2MeetingIPCPort extends IPCPort {
    private static final String TAG = "PT2MeetingIPCPort";
    private static PT2MeetingIPCPort instance;

    public synchronized static PT2MeetingIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    public PT2MeetingIPCPort() {
        super(4);
    }

    @Override
    public int getCurPeerPid() {
        // The peer is the pid initialize last received. ZHybridSDK passes the current process pid,
        // so source and target then match and sends loop back locally.
        return getBusinessPID();
    }

    @Override
    public boolean doSendMessage(byte[] msg) {

        int pid = HybridApplication.getInstance().getPid();
        int targetPid = getCurPeerPid();



        byte[] ipcIntactData = IPCPacketCodec.encodePacket(pid, targetPid, msg);

        if(pid != targetPid){
            return HybridProcessMgr.getInstance().sendMessage(false,targetPid, ipcIntactData);
        } else {
            // handle the packet locally if the target is same with the current running process
            Meeting2PTIPCPort.getInstance().onMessageReceived(ipcIntactData);
            return true;
        }



    }

    @Override
    public void onConnected() {
        super.onConnected();

        LogHelper.log(TAG, "connected to pid %d", new Object[]{getBusinessPID()});



    }

    @Override
    public void initialize(int pid) {
        super.initialize(pid);

        LogHelper.log(TAG, "initialize with pid %d", new Object[]{pid});
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public boolean sendMessage(byte[] header) {

        _sendMessage(header);
        // Returns true without inspecting what _sendMessage did.
        return true;
    }

    public void setNativePortReady(boolean ready){
        _setNativePortReady(ready);
    }

}
