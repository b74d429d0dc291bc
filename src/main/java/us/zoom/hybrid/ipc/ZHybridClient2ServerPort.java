/*
 * Client-side half of a second port pair, built like Meeting2PTIPCPort but passing 5 to the base
 * constructor. Packets are sourced from the business pid, addressed to the app's package process
 * and sent through HybridApplication with the flag set to true instead of false. When source and
 * target match, the packet goes directly to ZHybridServer2ClientPort's onMessageReceived without
 * leaving the process.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCPacketCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridApplication;
import us.zoom.libtools.utils.AppVersionUtil;

public class ZHybridClient2ServerPort extends IPCPort {
    private static final String TAG = "ZHybridClient2ServerPort";
    private static ZHybridClient2ServerPort instance;

    public synchronized static ZHybridClient2ServerPort getInstance() {
        if (instance == null) {
            instance = new ZHybridClient2ServerPort();
        }
        return instance;
    }

    public ZHybridClient2ServerPort() {
        super(5);
    }

    @Override
    public int getCurPeerPid() {
        return AppVersionUtil.getPid(HybridApplication.getInstance(), HybridApplication.getInstance().getPackageName());
    }

    @Override
    public boolean doSendMessage(byte[] msg) {

        int pid = getBusinessPID();
        int targetPid = getCurPeerPid();



        byte[] ipcIntactData = IPCPacketCodec.encodePacket(pid, targetPid, msg);

        // Equal pids mean this process is also the target. The fully encoded packet, pid headers
        // included, is consumed in place and the send counts as successful.
        if(pid != targetPid){
            return HybridApplication.getInstance().sendIpcMessage(true,targetPid, ipcIntactData);
        } else {
            // handle the packet locally if the target is same with the current running process
            ZHybridServer2ClientPort.getInstance().onMessageReceived(ipcIntactData);
            return true;
        }



    }

    @Override
    public void onConnected() {
        super.onConnected();

        // Logs the package-process pid looked up at this moment, not the business pid.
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
        // Returns true without inspecting what _sendMessage did.
        return true;
    }

    public void setNativePortReady(boolean ready){
        _setNativePortReady(ready);
    }
}
