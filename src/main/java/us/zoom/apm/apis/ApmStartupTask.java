/*
 * Carries only an Android context, passed unchanged to InitContext.
 */
package us.zoom.apm.apis;

import android.content.Context;

import us.zoom.android.initializaition.InitContext;

public final class ApmStartupTask extends InitContext {

    public ApmStartupTask(Context context) {
        super(context);
    }
}
