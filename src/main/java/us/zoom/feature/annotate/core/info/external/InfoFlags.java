/*
 * Holds two private flags, dirty and active, both false when constructed.
 */
package us.zoom.feature.annotate.core.info.external;

class InfoFlags {
    private boolean dirty;
    private boolean active;

    public InfoFlags() {
    }
}
