/*
 * Passes a window layout component and a consumer adapter to the base adapter and adds nothing
 * else.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutAdapter extends BaseWindowLayoutAdapter {

    public WindowLayoutAdapter(WindowLayoutComponent component, TypedHolder consumerAdapter) {
        super(component, consumerAdapter);
    }
}
