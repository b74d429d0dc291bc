/*
 * Declares a request whose result is an Android Bundle, parameterized by a KeyHolder that wraps
 * one mutable key; setKey replaces the key and returns the same holder for chaining.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.Keyed;

public interface BundleRequest<PARAM extends BundleRequest.KeyHolder<? extends Key>> extends NavRequest<Bundle, PARAM> {
    class KeyHolder<K extends Key> implements Keyed<K> {
        protected K key;

        public KeyHolder(K key) {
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
