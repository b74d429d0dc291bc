/*
 * A no-argument function object that reports a null-pointer error for a missing content view when
 * invoked.
 */
package com.belrozo.videobox.newjoinflow.waitingview.newui

import us.zoom.libtools.utils.ErrorReporter

class ZmNewJoinFlowJbhOrWrContainerOldReFreshContentView2 : Function0<Unit> {

    override fun invoke() {
        ErrorReporter.reportNullPointer("reFreshContentView contentView==null");
    }
}
