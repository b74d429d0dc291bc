package com.belrozo.videobox.conference.model.data;

/**
 * ON_BEGIN_JOIN_LEAVE_BACKSTAGE: a move into or out of the backstage began. The screens only take
 * note that it began (picture-in-picture is reset, the guide sheet and transition dialogs close).
 */
public class BeginJoinLeaveInfo {
}
