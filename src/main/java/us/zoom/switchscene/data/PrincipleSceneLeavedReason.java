package us.zoom.switchscene.data;

/**
 * Why a principle scene was reported as left.
 */
public enum PrincipleSceneLeavedReason {
    OnRealPause
}
