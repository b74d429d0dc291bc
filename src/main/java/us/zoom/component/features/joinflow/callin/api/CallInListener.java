package us.zoom.component.features.joinflow.callin.api;

/**
 * The call-in feature as the business line holds it: JoinFlowManager.getCallInApi hands it out
 * while the join flow is initialized, and the business line observes the meeting on its behalf.
 */
public interface CallInListener {
}
