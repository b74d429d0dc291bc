/*
 * Reads a private FragmentManager field named "b" by reflection and reports whether it holds
 * Boolean.TRUE.
 */
package us.zoom.libtools.fragmentmanager;

import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;

public final class FragmentManagerHelper {

    private static final String TAG = "FragmentManagerHelper";

    // Reads the manager's private "executing actions" flag through reflection.
    public static final boolean isExecutingActions(FragmentManager fragmentManager) {
        Field field = null;
        Boolean bool = null;
        try {
            // getDeclaredField looks only at FragmentManager itself. A missing field or failed
            // access is logged and gives false, as does a null or non-Boolean value; finally turns
            // accessibility back off in every case.
            field = FragmentManager.class.getDeclaredField("b");
            field.setAccessible(true);
            Object obj = field.get(fragmentManager);
            if (obj instanceof Boolean) {
                bool = (Boolean) obj;
            }
            return Intrinsics.areEqual(bool, Boolean.TRUE);
        } catch (Exception e) {
            LogHelper.logException(TAG, "[isExecutingActions] exception:" + e);
            return false;
        } finally {
            if (field != null) {
                field.setAccessible(false);
            }
        }
    }
}
