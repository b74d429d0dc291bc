package us.zoom.zmsg.dataflow;

/**
 * A keyed store whose changes listeners can hear.
 */
public interface DataObservable<K, V extends KeyedItem<K>> {

    void addListener(DataChangeListener<K, V> listener);

    void removeListener(DataChangeListener<K, V> listener);
}
