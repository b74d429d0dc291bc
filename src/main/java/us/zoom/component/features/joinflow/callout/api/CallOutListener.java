package us.zoom.component.features.joinflow.callout.api;

/**
 * The call-out feature as the business line holds it: JoinFlowManager.getCallOutApi hands it out
 * while the join flow is initialized, and the business line observes the meeting on its behalf.
 */
public interface CallOutListener {
}
