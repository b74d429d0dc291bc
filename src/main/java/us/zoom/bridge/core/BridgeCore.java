package us.zoom.bridge.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.core.autowired.DefaultBundleInjectParser;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.bridge.core.interfaces.service.InjectParser;
import us.zoom.model.ZmAutowiredInfo;

/**
 * The router's core, as the generated injectors use it: the parsers that read an autowired field's
 * value from an activity's intent extras or a fragment's arguments, under the field's autowired
 * name. A Bundle field gets the nested bundle; any other field the extra's value as it is.
 */
public final class BridgeCore {

    /** Makes the parser factory the injectors ask for each injection. */
    public interface InjectParserFactoryProvider {
        IInjectParserFactory create();
    }

    private static final InjectParser VALUE_PARSER = BridgeCore::parseValue;
    private static final InjectParser BUNDLE_PARSER = new DefaultBundleInjectParser();
    private static final IInjectParserFactory FACTORY =
            (fieldType, autowiredInfo) -> "android.os.Bundle".equals(fieldType) ? BUNDLE_PARSER : VALUE_PARSER;

    private BridgeCore() {
    }

    public static InjectParserFactoryProvider getInjectParserFactoryProvider() {
        return () -> FACTORY;
    }

    private static Object parseValue(String fieldType, Object target, ZmAutowiredInfo autowiredInfo) {
        Bundle bundle = null;
        if (target instanceof Activity) {
            bundle = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            bundle = ((Fragment) target).getArguments();
        }
        return bundle == null || autowiredInfo == null ? null : bundle.get(autowiredInfo.getName());
    }
}
