/*
 * Sets SimpleActivity's public useAnimTypeField flag from a value resolved by the bridge's parser
 * factory, and does nothing for other targets or when no factory is created.
 */
package us.zoom.bridge.autowired;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;

public class SimpleActivityInjector {
    public static void inject(Object target) {
        if (target instanceof SimpleActivity) {
            SimpleActivity activity = (SimpleActivity) target;

            IInjectParserFactory factory = BridgeCore.getInjectParserFactoryProvider().create();
            if (factory == null) {
                return;
            }

            ZmAutowiredInfo targetFileInfo0 = ZmAutowiredInfo.build(
                    "useAnimTypeField",
                    "boolean",
                    "com.belrozo.videobox.SimpleActivity",
                    "useAnimTypeField",
                    0,
                    "",
                    false);
            // The parser is looked up and called with the primitive name "boolean", but its result
            // comes back boxed. A null result leaves the field at its current value rather than
            // being unboxed.
            Boolean targetFileValue0 = (Boolean) factory.get("boolean", targetFileInfo0).parse("boolean", activity, targetFileInfo0);
            if (targetFileValue0 != null) {
                activity.useAnimTypeField = targetFileValue0;
            }
        }
    }
}
