/*
 * Fills two home-tab fields of an IMActivity with values resolved by the bridge's parser factory.
 * A factory is created on each call. For each field, a ZmAutowiredInfo describes the field, the
 * parser matching its declared type produces a value, and a non-null value is passed to the
 * activity's setter. Targets of any other type, or a null factory, leave the activity untouched.
 */
package us.zoom.bridge.autowired;

import android.os.Bundle;

import com.belrozo.videobox.IMActivity;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;

public class IMActivityInjector {
    public static void inject(Object target) {
        if (target instanceof IMActivity) {
            IMActivity activity = (IMActivity) target;

            IInjectParserFactory factory = BridgeCore.getInjectParserFactoryProvider().create();
            if (factory == null) {
                return;
            }

            ZmAutowiredInfo targetFileInfo0 = ZmAutowiredInfo.build(
                    "mInitTabCodeInHome",
                    "java.lang.String",
                    "com.belrozo.videobox.IMActivity",
                    "initSelectedTabCode",
                    0,
                    "",
                    false);
            String targetFileValue0 = (String) factory.get("java.lang.String", targetFileInfo0).parse("java.lang.String", activity, targetFileInfo0);
            // A null result means the parser found nothing, so the setter is skipped and the
            // activity keeps the tab code it already holds.
            if (targetFileValue0 != null) {
                activity.setInitSelectedTabCode(targetFileValue0);
            }
            ZmAutowiredInfo targetFileInfo1 = ZmAutowiredInfo.build(
                    "mInitTabExtraInHome",
                    "android.os.Bundle",
                    "com.belrozo.videobox.IMActivity",
                    "initSelectedTabBundle",
                    0,
                    "",
                    false);
            Bundle targetFileValue1 = (Bundle) factory.get("android.os.Bundle", targetFileInfo1).parse("android.os.Bundle", activity, targetFileInfo1);
            if (targetFileValue1 != null) {
                activity.setInitSelectedTabBundle(targetFileValue1);
            }
        }
    }
}
