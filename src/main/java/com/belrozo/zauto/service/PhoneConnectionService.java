package com.belrozo.zauto.service;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;

import com.belrozo.zauto.AutoManager;
import com.belrozo.zauto.CallConnection;

import us.zoom.core.helper.LogHelper;

/**
 * The ConnectionService behind AutoManager's self-managed phone account: Telecom asks it for the
 * connection of the call AutoManager places for the meeting, and gets AutoManager's new CallConnection.
 */
public class PhoneConnectionService extends ConnectionService {

    private static final String TAG = "PhoneConnectionService";

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        CallConnection connection = AutoManager.getInstance(getApplicationContext()).createCall();
        if (connection == null) {
            LogHelper.info(TAG, "onCreateOutgoingConnection: the phone account was unregistered");
            return Connection.createFailedConnection(new DisconnectCause(DisconnectCause.ERROR));
        }
        return connection;
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        LogHelper.error(TAG, "onCreateOutgoingConnectionFailed");
    }
}
