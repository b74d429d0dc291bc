/*
 * Resolves a Bundle-typed autowired value from the target's stored arguments. It reads an
 * Activity's intent extras, or a platform or AndroidX Fragment's arguments, and then returns the
 * entry stored under the info's name.
 */
package us.zoom.bridge.core.autowired;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import us.zoom.bridge.core.interfaces.service.InjectParser;
import us.zoom.model.ZmAutowiredInfo;

public class DefaultBundleInjectParser implements InjectParser {
    @Override
    public Bundle parse(String fieldType, Object target, ZmAutowiredInfo autowiredInfo) {
        Bundle bundle = null;
        // Only infos with resource id 0 and a non-null field type are read; otherwise, or for any
        // other target type, bundle stays null and the method returns null.
        if (autowiredInfo != null && autowiredInfo.getResId() == 0 && fieldType != null) {
            if (target instanceof Activity) {
                bundle = ((Activity) target).getIntent().getExtras();
            } else if (target instanceof Fragment) {
                bundle = ((Fragment) target).getArguments();
            } else if (target instanceof androidx.fragment.app.Fragment) {
                bundle = ((androidx.fragment.app.Fragment) target).getArguments();
            }
        }

        if (bundle != null) {
            // A stored value that is not a Bundle fails the cast, and the catch turns that into
            // null, which the injectors treat as absent.
            try {
                return (Bundle) bundle.get(autowiredInfo.getName());
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }
}
