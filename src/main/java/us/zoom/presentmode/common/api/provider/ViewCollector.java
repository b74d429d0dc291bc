/*
 * Builds a list of views, given a no-argument function named visibilityProvider.
 */
package us.zoom.presentmode.common.api.provider;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface ViewCollector {
    List<View> collectViews(Function0 visibilityProvider);
}
