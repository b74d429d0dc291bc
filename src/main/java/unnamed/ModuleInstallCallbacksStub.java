/*
 * Binder callback receiver for module-install transactions. dispatchTransaction reads the Status
 * and payload that the opcode expects from the Parcel. Only opcode 2 passes the outcome to the
 * held TaskCompletionHolder and returns true. Opcodes 1, 3 and 4 read their arguments, call
 * Unsupported.report and return false, and unknown opcodes also return false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacksStub extends BinderStub implements IInterface {
    public final TaskCompletionHolder callbacks;

    public ModuleInstallCallbacksStub(TaskCompletionHolder callbacks) {
        // The descriptor string given to the base stub names the remote interface these
        // transactions belong to.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", (byte) 0);
        this.callbacks = callbacks;
    }

    @Override
    public final boolean dispatchTransaction(int opcode, Parcel data, Parcel reply) {
        TaskCompletionHolder holder;

        switch (opcode) {
            case 1: {
                Status status1 = (Status)ParcelReader.readParcelable(data, Status.CREATOR);
                ModuleAvailabilityResult info = (ModuleAvailabilityResult)ParcelReader.readParcelable(data, ModuleAvailabilityResult.CREATOR);

                // The parcel is finished before any of the read values is acted on.
                ParcelReader.finishReading(data);
                Unsupported.report();

                return false;
            }

            case 2: {
                Status status2 = (Status)ParcelReader.readParcelable(data, Status.CREATOR);
                InstallResult info1 = (InstallResult)ParcelReader.readParcelable(data, InstallResult.CREATOR);

                ParcelReader.finishReading(data);

                int status = status2.p;

                holder = this.callbacks;

                // A status code of 0 or below completes the task with the InstallResult. A
                // positive code fails the task instead.
                if (status <= 0) {
                    holder.taskSource.setResult(info1);
                } else {
                    // A non-null H makes the failure a ResolvableApiException built from the same
                    // Status; otherwise it is a plain ApiException.
                    if (status2.H != null) {
                        holder.setException(new ResolvableApiException(status2));
                    } else {
                        holder.setException(new ApiException(status2));
                    }
                }

                break;
            }

            case 3: {
                Status status3 = (Status)ParcelReader.readParcelable(data, Status.CREATOR);
                InstallIntentResult info2 = (InstallIntentResult)ParcelReader.readParcelable(data, InstallIntentResult.CREATOR);

                ParcelReader.finishReading(data);
                Unsupported.report();

                return false;
            }

            case 4: {
                Status status4 = (Status)ParcelReader.readParcelable(data, Status.CREATOR);

                ParcelReader.finishReading(data);
                Unsupported.report();

                return false;
            }

            default:
                return false;
        }

        return true;
    }
}
