/*
 * Thin InitContext subclass that only forwards an Android context upward.
 */
package us.zoom.apm.apis;

import android.content.Context;

import us.zoom.android.initializaition.InitContext;

public final class ApmStartupHelper extends InitContext {

    public ApmStartupHelper(Context context) {
        super(context);
    }
}
