package us.zoom.zphone.zpbx.syscall;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

import us.zoom.core.helper.LogHelper;

/**
 * The ConnectionService of the phone account SipConnectionManager registers: telecom asks it for
 * the connection of each phone call handed to it, incoming or outgoing, and gets
 * SipConnectionManager's SipCallConnection for the call
 * (telecom fails a request without a call id, for which there is none).
 */
public class SipConnectionService extends ConnectionService {

    private static final String TAG = "SipConnectionService";

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        LogHelper.error(TAG, "onCreateIncomingConnectionFailed");
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        LogHelper.error(TAG, "onCreateOutgoingConnectionFailed");
    }
}
