/*
 * Injects the media file path and media type into a ZMMediaPlayerActivity. For each field it
 * builds a ZmAutowiredInfo and asks a freshly created factory for the parser matching the declared
 * type. Only a non-null result reaches the activity's setter, and other targets or a null factory
 * are ignored.
 */
package us.zoom.bridge.autowired;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;
import us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity;

public class ZMMediaPlayerInjector {
    public static void inject(Object target) {
        if (target instanceof ZMMediaPlayerActivity) {
            ZMMediaPlayerActivity activity = (ZMMediaPlayerActivity) target;

            IInjectParserFactory factory = BridgeCore.getInjectParserFactoryProvider().create();
            if (factory == null) {
                return;
            }

            ZmAutowiredInfo targetFileInfo0 = ZmAutowiredInfo.build(
                    "args_media_file_path",
                    "java.lang.String",
                    "us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity",
                    "mMediaPath",
                    0,
                    "",
                    false);
            String targetFileValue0 = (String) factory.get("java.lang.String", targetFileInfo0).parse("java.lang.String", activity, targetFileInfo0);
            if (targetFileValue0 != null) {
                activity.setMMediaPath(targetFileValue0);
            }
            ZmAutowiredInfo targetFileInfo1 = ZmAutowiredInfo.build(
                    "args_media_file_type",
                    "int",
                    "us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity",
                    "mMediaType",
                    0,
                    "",
                    false);
            // The int field is read as a boxed Integer so that an absent value arrives as null and
            // setMMediaType is not called at all, instead of receiving some default number.
            Integer targetFileValue1 = (Integer) factory.get("int", targetFileInfo1).parse("int", activity, targetFileInfo1);
            if (targetFileValue1 != null) {
                activity.setMMediaType(targetFileValue1);
            }
        }
    }
}
