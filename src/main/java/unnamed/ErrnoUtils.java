/*
 * Reports whether a throwable is an ErrnoException whose errno equals EACCES. Any other throwable,
 * null included, gives false.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class ErrnoUtils {
    public static boolean isAccessDenied(Throwable th) {
        return isEaccesErrno(th);
    }

    private static boolean isEaccesErrno(Throwable th) {
        return (th instanceof ErrnoException) && ((ErrnoException) th).errno == OsConstants.EACCES;
    }
}
