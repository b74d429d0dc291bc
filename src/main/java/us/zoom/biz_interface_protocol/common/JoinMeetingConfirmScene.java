package us.zoom.biz_interface_protocol.common;

/**
 * Join-confirmation scene returned by BizManager.getJoinMeetingConfirmScene. Its events (extra
 * confirmation, terms and privacy, password) reach the CommonListener instances that
 * BizManager.addCommonListener takes.
 */
public interface JoinMeetingConfirmScene {
}
