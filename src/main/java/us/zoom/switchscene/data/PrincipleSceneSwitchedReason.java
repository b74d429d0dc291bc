package us.zoom.switchscene.data;

/**
 * Why a principle scene was reported as switched to.
 */
public enum PrincipleSceneSwitchedReason {
    Init,
    OnRealResumed
}
