/*
 * Wraps an Android Context by handing it unchanged to ContextBase.
 */
package unnamed;

import android.content.Context;

public final class AppContextWrapper extends ContextBase {
    public AppContextWrapper(Context base) {
        super(base);
    }
}
