package us.zoom.component.sdk.meetingsdk.api.impl.meeting;

/**
 * What the meeting business line answers when the meeting sink asks it: whether joining needs one
 * more confirmation from the user. The business line injects it through
 * MeetingSdkMgr.getUiContainer().getBizInjector().
 */
public interface MeetingApi {
    boolean needsConfirm();
}
