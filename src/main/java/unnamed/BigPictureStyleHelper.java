/*
 * Passes an Icon to BigPictureStyle.bigLargeIcon, which sets the large icon shown when the
 * notification is expanded.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {
    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }
}
