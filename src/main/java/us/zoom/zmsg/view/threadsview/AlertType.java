package us.zoom.zmsg.view.threadsview;

/**
 * The kinds of alert a thread session's alert area shows; each AlertViewHolder owns one kind.
 */
public enum AlertType {
  E2EHintType,
  MessageAlert,
  AddMemberFailed,
  TimedChatHint,
  CSEAuth,
  CSEHintType,
  MyNotesAlert,
  CONNECT
}
