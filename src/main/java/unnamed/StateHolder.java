/*
 * Holds a mutable VisibilityListener reference on top of the StateHolderBase.
 */
package unnamed;

public final class StateHolder extends StateHolderBase {
    public VisibilityListener state;
}
