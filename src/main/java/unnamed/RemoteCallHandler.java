/*
 * Base for calls run against a client connection. Subclasses implement doExecute and report
 * outcomes through setFailedResult or setFailure. The constructor narrows the int callback type to
 * a byte, keeping its low eight bits.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallHandler {
    public final byte callbackType;

    public RemoteCallHandler(int callbackType) {
        this.callbackType = (byte) callbackType;
    }

    /**
     * Builds a status with code 19 and the message "SimpleName: localized message", which reads
     * "...: null" when the exception has no message.
     */
    public static Status exceptionToStatus(RemoteException exception) {
        String message = (new StringBuilder(exception.getClass().getSimpleName())).append(": ").append(exception.getLocalizedMessage()).toString();
        return new Status(19, message, null, null);
    }

    public abstract void doExecute(ClientConnection apiClient) throws DeadObjectException;

    public ApiFeature[] getRequiredFeatures(ClientConnection apiClient) {
        ClientEntry entry = (ClientEntry) apiClient.clients.get(null);
        return null;
    }

    public boolean isAvailable(ClientConnection apiClient) {
        ClientEntry entry = (ClientEntry) apiClient.clients.get(null);
        return false;
    }

    public void notifyListener(ResultListener listener, boolean wasSuccess) {}

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(RuntimeException exception);
}
