/*
 * Lays out a flow of constraint widgets for a linear solver. invalidateWidgets flags the helper's
 * widgets for recalculation. resolveHorizontalSize and resolveVerticalSize give a widget's size
 * for an available length, and call applyMeasure when a percent size changes. applyMeasure fills
 * the shared Measure, runs the Measurer and copies the result back onto the widget. addToSolver
 * runs the base class, then connects children according to wrapMode: mode 0 lays out only the
 * first FlowChild, modes 1 and 3 lay out each FlowChild in chainList, and mode 2 builds a grid of
 * column and row heads.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowLayout extends WidgetHelper {
    public int measuredWidth;

    public int measuredHeight;

    /**
     * Reused by every applyMeasure call, so it holds only the latest request and result.
     */
    public Measure measure;

    /**
     * When null, applyMeasure fills it from the parent's nextMeasurer.
     */
    public Measurer measurer;

    public int horizontalStyle;

    public int verticalStyle;

    public int firstHorizontalStyle;

    public int firstVerticalStyle;

    public int lastHorizontalStyle;

    public int lastVerticalStyle;

    public float flowHorizontalBias;

    public float flowVerticalBias;

    public float firstHorizontalBias;

    public float firstVerticalBias;

    public float lastHorizontalBias;

    public float lastVerticalBias;

    public int horizontalGap;

    public int verticalGap;

    public int horizontalAlign;

    public int verticalAlign;

    public int wrapMode;

    public int maxElementsWrap;

    public int orientation;

    /**
     * FlowChild entries that wrap modes 0, 1 and 3 lay out in order.
     */
    public ArrayList chainList;

    public ConstraintWidget[] verticalChains;

    public ConstraintWidget[] horizontalChains;

    /**
     * In wrap mode 2, element 0 is the column count and element 1 the row count.
     */
    public int[] chainSize;

    /**
     * Grid cells, indexed row by row unless orientation is 1; the first chainCount are reset
     * before the grid is connected.
     */
    public ConstraintWidget[] chainWidgets;

    public int chainCount;

    public int topPadding;

    public int bottomPadding;

    public int startPadding;

    public int endPadding;

    public int leftPadding;

    public int rightPadding;

    public boolean needsLayout;

    @Override
    public final void invalidateWidgets() {
        for (int i = 0; i < this.widgetsCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (constraintWidget != null) {
                // Null slots below widgetsCount are skipped.
                constraintWidget.needsRecalc = true;
            }
        }
    }

    public final int resolveHorizontalSize(ConstraintWidget constraintWidget, int i) {
        // A missing widget counts as size 0.
        if (constraintWidget == null) {
            return 0;
        }
        int[] iArr = constraintWidget.dimensionBehaviours;
        // Any behaviour other than 3 keeps the widget's current width.
        if (iArr[1] != 3) {
            return constraintWidget.getWidth();
        }
        int i2 = constraintWidget.horizontalMatchMode;
        // Match mode 0 gives 0.
        if (i2 == 0) {
            return 0;
        }
        if (i2 == 2) {
            // The percent of the given length is truncated, so 0.5 of 600 gives 300; the widget is
            // remeasured only when this differs from its width.
            int i3 = (int) (constraintWidget.horizontalPercent * ((float) i));
            if (i3 != constraintWidget.getWidth()) {
                constraintWidget.forceMeasure = true;
                applyMeasure(iArr[0], constraintWidget.getHeight(), 1, i3, constraintWidget);
            }
            return i3;
        } else if (i2 != 1 && i2 == 3) {
            return (int) ((((float) constraintWidget.getHeight()) * constraintWidget.dimensionRatioValue) + 0.5f);
        } else {
            return constraintWidget.getWidth();
        }
    }

    public final int resolveVerticalSize(ConstraintWidget constraintWidget, int i) {
        if (constraintWidget == null) {
            return 0;
        }
        int[] iArr = constraintWidget.dimensionBehaviours;
        if (iArr[0] != 3) {
            return constraintWidget.getHeight();
        }
        int i2 = constraintWidget.verticalMatchMode;
        if (i2 == 0) {
            return 0;
        }
        if (i2 == 2) {
            // Same rule for the height: 0.25 of 800 gives 200.
            int i3 = (int) (constraintWidget.verticalPercent * ((float) i));
            if (i3 != constraintWidget.getHeight()) {
                constraintWidget.forceMeasure = true;
                applyMeasure(1, i3, iArr[1], constraintWidget.getWidth(), constraintWidget);
            }
            return i3;
        } else if (i2 != 1 && i2 == 3) {
            // Width times the ratio, rounded half up, so 90 and 0.5 give 45.
            return (int) ((((float) constraintWidget.getWidth()) * constraintWidget.dimensionRatioValue) + 0.5f);
        } else {
            return constraintWidget.getHeight();
        }
    }

    /**
     * Arguments one and three become the horizontal and vertical behaviours, and arguments two and
     * four the horizontal and vertical dimensions.
     */
    public final void applyMeasure(int i, int i2, int i3, int i4, ConstraintWidget constraintWidget) {
        Measurer measurer;
        while (true) {
            // Stops at the first non-null measurer; until then it copies the parent's nextMeasurer
            // into the field.
            measurer = this.measurer;
            if (measurer != null) {
                break;
            }
            LayoutContainer constraintWidgetContainer = this.parent;
            if (constraintWidgetContainer == null) {
                break;
            }
            this.measurer = constraintWidgetContainer.nextMeasurer;
        }
        Measure measure = this.measure;
        measure.horizontalBehavior = i;
        measure.verticalBehavior = i3;
        measure.horizontalDimension = i2;
        measure.verticalDimension = i4;
        // The results come back in the same Measure and are written onto the widget, baseline
        // included.
        measurer.measure(constraintWidget, measure);
        constraintWidget.setWidth(measure.measuredWidth);
        constraintWidget.setHeight(measure.measuredHeight);
        constraintWidget.baselineDistance = measure.measuredBaseline;
        constraintWidget.setHasBaseline(measure.measuredHasBaseline);
    }

    @Override
    public final void addToSolver(LinearSystem linearSystem, boolean z) {
        ArrayList arrayList = this.chainList;
        // The base class adds its constraints before any chain is connected.
        super.addToSolver(linearSystem, z);
        LayoutContainer constraintWidgetContainer = this.parent;
        // Right-to-left only when a parent exists and says so.
        boolean z2 = constraintWidgetContainer != null && constraintWidgetContainer.isRtl;
        int i = this.wrapMode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // Modes 3 and 1 both lay out each child in order and mark only the final
                        // one as last.
                        int size = arrayList.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            ((FlowChild) arrayList.get(i2)).layoutChild(i2, z2, i2 == size - 1);
                        }
                    }
                } else if (!(this.chainSize == null || this.horizontalChains == null || this.verticalChains == null)) {
                    // Grid mode runs only when chainSize and both head arrays exist.
                    for (int i3 = 0; i3 < this.chainCount; i3++) {
                        this.chainWidgets[i3].reset();
                    }
                    // Column count, then row count.
                    int i4 = this.chainSize[0];
                    int i5 = this.chainSize[1];
                    ConstraintWidget constraintWidget = null;
                    float f = this.flowHorizontalBias;
                    for (int i6 = 0; i6 < i4; i6++) {
                        int i7 = i6;
                        if (z2) {
                            // Right-to-left walks the columns from the end and mirrors the bias,
                            // so 0.3 becomes 0.7.
                            i7 = (i4 - i6) - 1;
                            f = 1.0f - this.flowHorizontalBias;
                        }
                        ConstraintWidget constraintWidget2 = this.horizontalChains[i7];
                        if (!(constraintWidget2 == null || constraintWidget2.visibility == 8)) {
                            ConstraintAnchor constraintAnchor = constraintWidget2.leftAnchor;
                            // The head at index 0, if visible, is tied to the flow's left edge
                            // with leftPadding and takes the style and the bias.
                            if (i6 == 0) {
                                constraintWidget2.connect(constraintAnchor, this.leftAnchor, this.leftPadding);
                                constraintWidget2.horizontalMargin = this.horizontalStyle;
                                constraintWidget2.horizontalBias = f;
                            }
                            // The head at the last index is tied to the flow's right edge with
                            // rightPadding.
                            if (i6 == i4 - 1) {
                                constraintWidget2.connect(constraintWidget2.rightAnchor, this.rightAnchor, this.rightPadding);
                            }
                            // Each visible head is linked to the previous one both ways: its left
                            // to the previous right with horizontalGap, and the previous right
                            // back to it with gap 0.
                            if (i6 > 0 && constraintWidget != null) {
                                ConstraintAnchor constraintAnchor2 = constraintWidget.rightAnchor;
                                constraintWidget2.connect(constraintAnchor, constraintAnchor2, this.horizontalGap);
                                constraintWidget.connect(constraintAnchor2, constraintAnchor, 0);
                            }
                            constraintWidget = constraintWidget2;
                        }
                    }
                    // Row heads are chained top to bottom the same way, using topPadding,
                    // bottomPadding, verticalGap, verticalStyle and flowVerticalBias, without
                    // mirroring.
                    for (int i8 = 0; i8 < i5; i8++) {
                        ConstraintWidget constraintWidget3 = this.verticalChains[i8];
                        if (!(constraintWidget3 == null || constraintWidget3.visibility == 8)) {
                            ConstraintAnchor constraintAnchor3 = constraintWidget3.topAnchor;
                            if (i8 == 0) {
                                constraintWidget3.connect(constraintAnchor3, this.topAnchor, this.topPadding);
                                constraintWidget3.verticalMargin = this.verticalStyle;
                                constraintWidget3.verticalBias = this.flowVerticalBias;
                            }
                            if (i8 == i5 - 1) {
                                constraintWidget3.connect(constraintWidget3.bottomAnchor, this.bottomAnchor, this.bottomPadding);
                            }
                            if (i8 > 0 && constraintWidget != null) {
                                ConstraintAnchor constraintAnchor4 = constraintWidget.bottomAnchor;
                                constraintWidget3.connect(constraintAnchor3, constraintAnchor4, this.verticalGap);
                                constraintWidget.connect(constraintAnchor4, constraintAnchor3, 0);
                            }
                            constraintWidget = constraintWidget3;
                        }
                    }
                    for (int i9 = 0; i9 < i4; i9++) {
                        for (int i10 = 0; i10 < i5; i10++) {
                            // The cell index is row times columns plus column, so 3 columns,
                            // column 1 and row 2 give 7; orientation 1 uses column times rows plus
                            // row.
                            int i11 = (i10 * i4) + i9;
                            if (this.orientation == 1) {
                                i11 = (i9 * i5) + i10;
                            }
                            ConstraintWidget[] constraintWidgetArr = this.chainWidgets;
                            // Indices past the end of chainWidgets are skipped.
                            if (i11 < constraintWidgetArr.length) {
                                ConstraintWidget constraintWidget4 = constraintWidgetArr[i11];
                                if (!(constraintWidget4 == null || constraintWidget4.visibility == 8)) {
                                    ConstraintWidget constraintWidget5 = this.horizontalChains[i9];
                                    ConstraintWidget constraintWidget6 = this.verticalChains[i10];
                                    // Each cell is aligned to its column head on left and right
                                    // and to its row head on top and bottom, unless the cell is
                                    // that head.
                                    if (constraintWidget4 != constraintWidget5) {
                                        constraintWidget4.connect(constraintWidget4.leftAnchor, constraintWidget5.leftAnchor, 0);
                                        constraintWidget4.connect(constraintWidget4.rightAnchor, constraintWidget5.rightAnchor, 0);
                                    }
                                    if (constraintWidget4 != constraintWidget6) {
                                        constraintWidget4.connect(constraintWidget4.topAnchor, constraintWidget6.topAnchor, 0);
                                        constraintWidget4.connect(constraintWidget4.bottomAnchor, constraintWidget6.bottomAnchor, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Mode 1: each child is laid out, and only the final one is marked last.
                int size2 = arrayList.size();
                for (int i12 = 0; i12 < size2; i12++) {
                    ((FlowChild) arrayList.get(i12)).layoutChild(i12, z2, i12 == size2 - 1);
                }
            }
        } else if (arrayList.size() > 0) {
            ((FlowChild) arrayList.get(0)).layoutChild(0, z2, true);
        }
        // Cleared after every mode, even when grid mode connected nothing.
        this.needsLayout = false;
    }
}
