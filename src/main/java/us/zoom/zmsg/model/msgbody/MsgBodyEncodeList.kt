package us.zoom.zmsg.model.msgbody

/** The decoder of encoded message bodies that the message models share. */
val msgBodyEncoder: MsgBodyEncoder = MsgBodyEncoder()
