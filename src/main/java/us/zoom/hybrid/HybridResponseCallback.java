/*
 * Binder callback handed to the conf process; each onResponse is routed through the connection's
 * manager to the port for the connection's pid.
 */
package us.zoom.hybrid;

class HybridResponseCallback extends ResponseCallback.ResponseCallbackStub {
    final HybridServiceConnection connection;

    public HybridResponseCallback(HybridServiceConnection conn) {
        this.connection = conn;
    }

    @Override
    public void onResponse(boolean toPT, byte[] response) {
        HybridProcessMgr.forwardMessage(this.connection.processMgr, toPT, this.connection.pid, response);
    }
}
