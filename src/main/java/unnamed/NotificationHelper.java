/*
 * Looks up the system NotificationManager once, at construction, from the given context.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService("notification");
    }
}
