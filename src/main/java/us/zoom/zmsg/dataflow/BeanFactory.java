package us.zoom.zmsg.dataflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.SectionItem;

/**
 * Makes the row bean an MMListAdapter shows for one item of its store.
 *
 * @param <K> the item key type
 * @param <V> the item type
 * @param <B> the bean type
 */
public interface BeanFactory<K, V extends DataFlowItem<K>, B extends SectionItem> {
    /** The bean for the item; null leaves the item out of the list. */
    @Nullable
    B bake(@NonNull V item);
}
