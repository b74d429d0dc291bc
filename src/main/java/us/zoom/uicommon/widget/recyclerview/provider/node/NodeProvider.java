/*
 * Narrows the adapter that a provider is attached to down to BaseNodeAdapter, and returns null
 * when there is no adapter or it is of another type.
 */
package us.zoom.uicommon.widget.recyclerview.provider.node;

import us.zoom.uicommon.widget.recyclerview.provider.BaseItemProvider;
import us.zoom.uicommon.widget.recyclerview.provider.BaseProviderAdapter;

public abstract class NodeProvider extends BaseItemProvider<NodeItem> {
    @Override
    public BaseNodeAdapter getAdapter() {
        BaseProviderAdapter<NodeItem> adapter = super.getAdapter();
        if (adapter instanceof BaseNodeAdapter) {
            return (BaseNodeAdapter) adapter;
        }
        return null;
    }
}
