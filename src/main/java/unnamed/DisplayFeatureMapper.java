/*
 * Converts the window extension's layout info into a snapshot holding only folding features that
 * are valid for the current window. getDisplayFeatures chooses a metrics calculator and display
 * helper by API level, computes the window metrics, and passes them with the layout info to
 * mapLayoutInfo. mapLayoutInfo checks each feature through mapFoldingFeature.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class DisplayFeatureMapper {
    public static FoldingFeatureInfo mapFoldingFeature(WindowMetricsSnapshot metrics, FoldingFeature oemFeature) {
        // Dereferences the metrics so that null fails immediately, before any feature is read.
        metrics.getClass();
        Objects.requireNonNull(oemFeature);
        int type = oemFeature.getType();
        // Type 1 maps to FOLD and 2 to HINGE. Any other type yields null and the feature is
        // dropped.
        FoldType foldType = type != 1 ? type != 2 ? null : FoldType.HINGE : FoldType.FOLD;
        if (foldType == null) {
            return null;
        }
        int state = oemFeature.getState();
        // State 1 maps to FLAT and 2 to HALF_OPENED. An unknown state also drops the feature.
        FoldState foldState = state != 1 ? state != 2 ? null : FoldState.HALF_OPENED : FoldState.FLAT;
        if (foldState == null) {
            return null;
        }
        BoundsBox bounds = new BoundsBox((Rect) Objects.requireNonNull(oemFeature.getBounds()));
        Rect windowBounds = metrics.boundsHolder.getRect();
        // the feature must not be empty, must span the full width or height, and must not cover the whole window
        if ((bounds.height() != 0 || bounds.width() != 0)
                && (bounds.width() == windowBounds.width() || bounds.height() == windowBounds.height())
                && (bounds.width() >= windowBounds.width() || bounds.height() >= windowBounds.height())
                && (bounds.width() != windowBounds.width() || bounds.height() != windowBounds.height())) {
            return new FoldingFeatureInfo(new BoundsBox((Rect) Objects.requireNonNull(oemFeature.getBounds())), foldType, foldState);
        }
        return null;
    }

    public static WindowLayoutSnapshot mapLayoutInfo(WindowMetricsSnapshot metrics, WindowLayoutInfo layoutInfo) {
        metrics.getClass();
        final List<DisplayFeature> displayFeatures = layoutInfo.getDisplayFeatures();
        // Features that are not folding features, and folds rejected by mapFoldingFeature, are
        // skipped, so the snapshot can be empty.
        final ArrayList arrayList = CommonHelpers.newListFor(displayFeatures);
        for (DisplayFeature displayFeature : displayFeatures) {
            if (displayFeature instanceof FoldingFeature) {
                FoldingFeatureInfo mapFoldingFeature = DisplayFeatureMapper.mapFoldingFeature(metrics, (FoldingFeature) displayFeature);
                if (mapFoldingFeature != null) {
                    arrayList.add(mapFoldingFeature);
                }
            }
        }
        return new WindowLayoutSnapshot(arrayList);
    }

    public static WindowLayoutSnapshot getDisplayFeatures(Context context, WindowLayoutInfo windowLayoutInfo) {
        MetricsCalculator calculator = ItemChange.LEGACY_CALCULATOR;
        MetricsCalculator api30Calculator = Api30Calculators.CALCULATOR;
        MetricsCalculator api34Calculator = Api34Calculators.CALCULATOR;
        context.getClass();
        int i = Build.VERSION.SDK_INT;
        DisplayHelper helper;
        // The display helper depends only on whether the API level is at least 34.
        if (i >= 34) {
            helper = Api34Calculators.DISPLAY_HELPER;
        } else {
            helper = LegacyDisplayHelpers.DISPLAY_HELPER;
        }
        SetBuilders.setOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
        // From API 30 any context is accepted. The calculator is the API 34 one from 34 upward and
        // the API 30 one otherwise.
        if (i >= 30) {
            if (i >= 34) {
                calculator = api34Calculator;
            } else if (i >= 30) {
                calculator = api30Calculator;
            }
            return mapLayoutInfo(calculator.computeForContext(context, helper), windowLayoutInfo);
        }
        // On API 29 only an Activity is accepted. Neither inner branch matches at 29, so the
        // legacy calculator stays in use.
        if (i >= 29 && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (i >= 34) {
                calculator = api34Calculator;
            } else if (i >= 30) {
                calculator = api30Calculator;
            }
            return mapLayoutInfo(calculator.computeForActivity(activity, helper), windowLayoutInfo);
        }
        // Below API 29, or on 29 with a context that is not an Activity, the problem is reported
        // and null is returned, so callers must handle a null snapshot.
        ThreadErrorReporter.report("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
        return null;
    }
}
