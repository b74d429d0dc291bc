/*
 * Base for bridges that always report the fixed name android_config; subclasses add their own
 * members.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import us.zoom.hybrid.safeweb.core.NamedBridge;

abstract class AndroidConfigBridge implements NamedBridge {
    private static final String CONFIG_NAME = "android_config";

    public AndroidConfigBridge() {
    }

    @Override
    public String getName() {
        return CONFIG_NAME;
    }
}
