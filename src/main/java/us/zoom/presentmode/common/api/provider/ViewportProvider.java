/*
 * Reports the current viewport as an untyped Kotlin Pair.
 */
package us.zoom.presentmode.common.api.provider;

import kotlin.Pair;

public interface ViewportProvider {

    Pair getViewport();
}
