/*
 * Passes a HostView unchanged to the HostBase constructor and adds nothing else.
 */
package unnamed;

public final class MenuBinderHost extends HostBase {
    public MenuBinderHost(HostView view) {
        super(view);
    }
}
