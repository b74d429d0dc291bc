/*
 * Server-side counterpart of ZHybridClient2ServerPort, passing 6 to the base constructor. It
 * stamps packets with the current process pid as source and its business pid as target. It sends
 * them through HybridProcessMgr with the flag set to true, and on matching pids passes them
 * straight into ZHybridClient2ServerPort. Like the other ports, it is a synchronized lazy
 * singleton whose public sendMessage and setNativePortReady forward to the base class.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCPacketCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.HybridProcessMgr;

public class ZHybridServer2ClientPort extends IPCPort {
    private static final String TAG = "ZHybridServer2ClientPort";
    private static ZHybridServer2ClientPort instance;

    public synchronized static ZHybridServer2ClientPort getInstance() {
        if (instance == null) {
            instance = new ZHybridServer2ClientPort();
        }
        return instance;
    }

    public ZHybridServer2ClientPort() {
        super(6);
    }

    @Override
    public int getCurPeerPid() {
        return getBusinessPID();
    }

    @Override
    public boolean doSendMessage(byte[] msg) {
        // Unlike the client port, the source here is the running process rather than the business
        // pid, while the target is the business pid.
        int pid = HybridApplication.getInstance().getPid();
        int targetPid = getCurPeerPid();



        byte[] ipcIntactData = IPCPacketCodec.encodePacket(pid, targetPid, msg);

        if(pid != targetPid){
            return HybridProcessMgr.getInstance().sendMessage(true,targetPid, ipcIntactData);
        } else {
            // handle the packet locally if the target is same with the current running process
            ZHybridClient2ServerPort.getInstance().onMessageReceived(ipcIntactData);
            return true;
        }



    }

    @Override
    public void onConnected() {
        super.onConnected();

        // The logged pid here is the business pid, which is also the send target.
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
