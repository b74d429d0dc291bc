package us.zoom.common;

import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import java.io.Serializable;

import us.zoom.videomeetings.R;

/**
 * A receiver the meeting chat can send to: a user by node id, or a group by its fixed id (0
 * everyone, 1 hosts and panelists, 2 the waiting room, 3 the everyone chat group).
 */
public class ConfChatAttendeeItem implements Serializable {

  private static final long serialVersionUID = 1L;

  public String name;
  public String jid;
  public long nodeID;
  public String guid;
  /** -1 for a group or a receiver whose role is not known. */
  public int role;
  private long uniqueJoinIndex;

  public ConfChatAttendeeItem(String name, String jid, long nodeID, String guid, int role) {
    this.name = name;
    this.jid = jid;
    this.nodeID = nodeID;
    this.guid = guid;
    this.role = role;
  }

  /** A user known by the join index that stays theirs across rejoins (the peer of a direct-message group). */
  public ConfChatAttendeeItem(String name, String jid, long nodeID, String guid, int role, long uniqueJoinIndex) {
    this(name, jid, nodeID, guid, role);
    this.uniqueJoinIndex = uniqueJoinIndex;
  }

  /** 0 when the receiver was not picked by join index. */
  public long getUniqueJoinIndex() {
    return uniqueJoinIndex;
  }

  /** The receiver is a user who now waits in the waiting room (silent mode). */
  public boolean getIsInSilentMode() {
    CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(nodeID);
    return user != null && user.inSilentMode();
  }

  public ConfChatAttendeeItem(CmmUser user) {
    this(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
  }

  /** A webinar attendee as the Q&A service knows them (by node id and attendee id). */
  public ConfChatAttendeeItem(ZoomQABuddy buddy) {
    this(buddy.getName(), buddy.getJID(), buddy.getNodeID(), null, -1);
  }

  /** What the send button says to a screen reader: sending to this receiver. */
  public String getSendContentDescription(Context context) {
    if (context == null) {
      return name;
    }
    return context.getString(R.string.zm_webinar_txt_send_to) + name;
  }
}
