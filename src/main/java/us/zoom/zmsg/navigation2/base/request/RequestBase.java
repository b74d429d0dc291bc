package us.zoom.zmsg.navigation2.base.request;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.Keyed;

/**
 * A navigation request that takes its parameters as a PARAM object; the parameters carry the key
 * of what is opened.
 */
public interface RequestBase<PARAM extends RequestBase.BaseParams<? extends Key>> {

    /**
     * The parameters every request has: the key. setKey replaces it in place and returns this.
     */
    class BaseParams<K extends Key> implements Keyed<K> {
        protected K key;

        public BaseParams(K key) {
            this.key = key;
        }

        @Override
        public Keyed<K> setKey(K key) {
            this.key = key;
            return this;
        }

        @Override
        public K getKey() {
            return this.key;
        }
    }
}
