/*
 * Holds the fields shared by the response classes, nested in each as baseBean with these defaults.
 */
package us.zoom.zphone.zpbx

data class DirectCallResponseBase(
    val cmd: Int = 0,
    val mResult:Int = 0,
    val mErrorMsg:String? = "",
    val traceId:String? = "",
    val mAction:Int = 1,
){
    override fun toString(): String =
        "CmmPbxDirectCallResponseBaseProtoBean(mCmd=$cmd, mResult=$mResult, mErrorMsg=$mErrorMsg, " +
            "mTraceId=$traceId, mAction=$mAction)"
}
