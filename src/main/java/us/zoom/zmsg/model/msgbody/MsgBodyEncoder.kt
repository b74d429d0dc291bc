package us.zoom.zmsg.model.msgbody

import us.zoom.zmsg.model.GroupAction

/**
 * Reads the body of a message whose body is encoded: a group event (types 20 to 25) carries its
 * GroupAction; another kind's body is its text.
 */
class MsgBodyEncoder {

    fun decode(type: Int, body: String?): Any? {
        return if (type in 20..25) GroupAction.loadFromString(body) else body
    }
}
