package us.zoom.zphone.zpsi.server.avaya

import java.util.UUID
import us.zoom.zphone.server.SipCall
import us.zoom.zphone.zpsi.CmmPSIServiceHelper

/**
 * A call the Avaya line reports to CmmAvayaServiceHelper (status 2: a group call waiting to be
 * picked up, 3: ringing): who calls whom, and whether this side made the change. It is kept as a
 * PSI call item, so its id carries the PSI call item prefix.
 */
class AvayaCall(
    val callingName: String?,
    val callingNumber: String?,
    val calledName: String?,
    val calledNumber: String?,
    val status: Int,
    val isLocalChange: Boolean
) : SipCall(CmmPSIServiceHelper.CALL_ITEM_PREFIX + UUID.randomUUID(), 0, !isLocalChange, false)
