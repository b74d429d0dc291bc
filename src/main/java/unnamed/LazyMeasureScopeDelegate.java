/*
 * Measure scope for lazy items: each density, unit and layout call forwards unchanged to the host
 * scope, and getMeasuredItems adds per-index subcomposition of item content. The item provider is
 * read once at construction and kept as a snapshot, and subcomposed lists are cached by index, so
 * repeated requests during this scope's life reuse both.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LazyMeasureScopeDelegate implements ItemMeasureScope {
    public final IntObjectCache measuredCache;
    public final ComposeMeasureHost measureScope;
    public final ItemProvider itemsSnapshot;
    public final ItemContentFactory provider;

    public LazyMeasureScopeDelegate(ItemContentFactory factory, ComposeMeasureHost host) {
        this.provider = factory;
        this.measureScope = host;
        // Invoking the factory's provider function here fixes the item list for this instance;
        // items changed afterwards are seen only by a newly built delegate.
        this.itemsSnapshot = (ItemProvider)factory.itemProvider.invoke();
        IntMaps.empty();
        this.measuredCache = new IntObjectCache();
    }

    @Override
    public final float intToDp(int i) {
        return this.measureScope.intToDp(i);
    }

    @Override
    public final float floatToDp(float f) {
        return this.measureScope.floatToDp(f);
    }

    @Override
    public final long sizeToDpSize(long v) {
        return this.measureScope.sizeToDpSize(v);
    }

    @Override
    public final long floatToSp(float f) {
        return this.measureScope.floatToSp(f);
    }

    @Override
    public final float getDensity() {
        return this.measureScope.getDensity();
    }

    /**
     * On a cache miss, looks up the key and content type for index i in the snapshot, asks the
     * factory for that item's content and subcomposes it under the key. For example, the first
     * call for index 3 subcomposes and stores the list, and a second call returns that same list
     * without subcomposing again.
     */
    public final List getMeasuredItems(int i) {
        IntObjectCache cache = this.measuredCache;
        List cached = (List)cache.get(i);
        if(cached != null) {
            return cached;
        }
        ItemProvider items = this.itemsSnapshot;
        Object object0 = items.getKey(i);
        List list1 = this.measureScope.subcompose(object0, this.provider.getContent(i, object0, items.getContentType(i)));
        cache.put(i, list1);
        return list1;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.measureScope.isLookingAhead();
    }

    @Override
    public final long dpSizeToSize(long v) {
        return this.measureScope.dpSizeToSize(v);
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        return this.measureScope.getLayoutDirection();
    }

    @Override
    public final float spToDp(long v) {
        return this.measureScope.spToDp(v);
    }

    @Override
    public final int roundDpToPx(float f) {
        return this.measureScope.roundDpToPx(f);
    }

    @Override
    public final MeasureOutcome layoutWithRulers(int i, int v, Map map0, RulersBlock rulers, Function1 function10) {
        return this.measureScope.layoutWithRulers(i, v, map0, rulers, function10);
    }

    @Override
    public final float spToPx(long v) {
        return this.measureScope.spToPx(v);
    }

    @Override
    public final long dpToSp(float f) {
        return this.measureScope.dpToSp(f);
    }

    @Override
    public final MeasureOutcome layout(int i, int v, Map map0, Function1 function10) {
        return this.measureScope.layout(i, v, map0, function10);
    }

    @Override
    public final float getFontScale() {
        return this.measureScope.getFontScale();
    }

    @Override
    public final float dpToPx(float f) {
        return this.measureScope.dpToPx(f);
    }
}
