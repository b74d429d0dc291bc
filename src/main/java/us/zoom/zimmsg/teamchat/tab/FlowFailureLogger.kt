/*
 * Logs a flow failure as an error under the IMTabBarController tag, writing its code and message,
 * either of which may print as null.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function3
import us.zoom.core.helper.LogHelper

internal object FlowFailureLogger : Function3<Int?, String?, Throwable?, Unit> {
    override fun invoke(code: Int?, errorMsg: String?, e: Throwable?) {
        LogHelper.e("IMTabBarController", "[flow_onFailed] code[$code], errorMsg: $errorMsg")
    }
}
