package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.zphone.zpbx.ui.sms.CallActionInfo
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

/**
 * A recipient chip in the new-fax page's To field: the SMS page's recipient span over the name,
 * keeping the contact; a number that is not a valid fax number is drawn in the warning colour.
 */
class PBXFaxRecipientSpan(context: Context, contact: PBXMessageContact, isValid: Boolean) :
    CallActionInfo(context, contact, !isValid)
