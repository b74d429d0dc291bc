/*
 * Defines parameter objects for requests: Params adds a label, a time, a duration, an enabled flag
 * and two optional strings to the key kept by BaseParams. The overloads fill in what the caller
 * leaves out, with duration 0 and extras null.
 */
package us.zoom.zmsg.navigation2.base.request;

import us.zoom.zmsg.navigation2.Key;

public interface ParamRequest<PARAM extends ParamRequest.Params<? extends Key>> extends RequestBase<PARAM> {
    class Params<K extends Key> extends RequestBase.BaseParams<K> {
        protected final String label;
        protected final long timeMillis;
        protected final long durationMillis;
        /**
         * Not final, unlike the other fields; it stays false when the constructor used does not
         * take it.
         */
        protected boolean enabled;
        protected final String extra;
        protected final String extraSecondary;

        public Params(K key, String label, long timeMillis, long durationMillis, boolean enabled, String extra, String extraSecondary) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.durationMillis = durationMillis;
            this.enabled = enabled;
            this.extra = extra;
            this.extraSecondary = extraSecondary;
        }

        public String getExtra() {
            return this.extra;
        }

        public long getDurationMillis() {
            return this.durationMillis;
        }

        public String getExtraSecondary() {
            return this.extraSecondary;
        }

        public String getLabel() {
            return this.label;
        }

        public long getTimeMillis() {
            return this.timeMillis;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Same as the full constructor, with extraSecondary left null.
         */
        public Params(K key, String label, long timeMillis, long durationMillis, boolean enabled, String extra) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.durationMillis = durationMillis;
            this.enabled = enabled;
            this.extra = extra;
            this.extraSecondary = null;
        }

        /**
         * Duration is 0 and both extras are null; only key, label, time and flag are taken.
         */
        public Params(K key, String label, long timeMillis, boolean enabled) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.enabled = enabled;
            this.durationMillis = 0L;
            this.extra = null;
            this.extraSecondary = null;
        }

        /**
         * Takes no flag, so enabled keeps its default false: new Params(k, "a", 1000L) gives
         * enabled false, duration 0 and extra null.
         */
        public Params(K key, String label, long timeMillis) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.durationMillis = 0L;
            this.extra = null;
            this.extraSecondary = null;
        }

        /**
         * Note the argument order: extra comes before timeMillis here, while the duration-taking
         * overloads put extra after enabled; duration is 0 and extraSecondary null.
         */
        public Params(K key, String label, String extra, long timeMillis, boolean enabled) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.enabled = enabled;
            this.extra = extra;
            this.durationMillis = 0L;
            this.extraSecondary = null;
        }

        /**
         * Same order as the overload above, with extraSecondary added at the end; duration stays
         * 0.
         */
        public Params(K key, String label, String extra, long timeMillis, boolean enabled, String extraSecondary) {
            super(key);
            this.label = label;
            this.timeMillis = timeMillis;
            this.enabled = enabled;
            this.extra = extra;
            this.extraSecondary = extraSecondary;
            this.durationMillis = 0L;
        }
    }
}
