/*
 * Function adapter that converts each SidecarDisplayFeature passed in through
 * SidecarFeatureMapper; any other input fails the cast.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureConverter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SidecarFeatureMapper.toDisplayFeature((SidecarDisplayFeature) obj);
    }
}
