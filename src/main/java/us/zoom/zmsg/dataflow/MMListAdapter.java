package us.zoom.zmsg.dataflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.SectionItem;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.zmsg.list.DataSource;
import us.zoom.zmsg.list.ListItem;

/**
 * A sectioned list adapter fed by a keyed store (getListener is added to the store). Each item the filter keeps
 * is turned into a row bean by the bean factory (beans are cached by key and made again when their item is
 * updated), the beans are sorted by the comparator and shown in one section. When the filter keeps nothing, the
 * fallback bean (e.g. an empty-list placeholder) is shown in a section of its own.
 * A new whole list is shown at once; item changes too, unless shouldCompress: then they are gathered and applied after the cooldown
 * policy's delay, so that a burst of changes redraws the list once. While the view is paused nothing is redrawn;
 * the changes are applied on resume.
 *
 * @param <K> the item key type
 * @param <V> the item type
 * @param <B> the row bean type
 */
public abstract class MMListAdapter<K, V extends DataFlowItem<K>, B extends SectionItem>
        extends ZMSectionAdapter<K, BaseRecyclerAdapter.BaseViewHolder, B> implements DataSource<V> {
    private static final String SECTION_DATA = "data";
    private static final String SECTION_FALLBACK = "fallback";

    private final MMViewOwner viewOwner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<K, V> items = new LinkedHashMap<>();
    private final HashMap<K, B> beanCache = new HashMap<>();
    @Nullable
    private BeanFactory<K, V, B> beanFactory;
    @Nullable
    private ListItem<V> filter;
    @Nullable
    private Comparator<? super SectionItem> comparator;
    @NonNull
    private CooldownPolicy cooldownPolicy = new ExponentialCooldown();
    private boolean paused = false;
    private boolean refreshPending = false;
    private boolean refreshScheduled = false;
    private int burst = 0;
    private long lastRefreshTime = 0;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshScheduled = false;
            refreshAll();
        }
    };

    private final DataChangeListener<K, V> listener = new DataChangeListener<K, V>() {
        @Override
        public void onListChanged(List<V> list) {
            items.clear();
            getBeanMap().clear();
            if (list != null) {
                for (V item : list) {
                    items.put(item.getKey(), item);
                }
            }
            requestRefresh(true);
        }

        @Override
        public void onAdded(V item) {
            items.put(item.getKey(), item);
            getBeanMap().remove(item.getKey());
            requestRefresh(false);
        }

        @Override
        public void onUpdated(V item, boolean subPartsChanged) {
            items.put(item.getKey(), item);
            getBeanMap().remove(item.getKey());
            requestRefresh(false);
        }

        @Override
        public void onRemoved(V item) {
            items.remove(item.getKey());
            getBeanMap().remove(item.getKey());
            requestRefresh(false);
        }

        @Override
        public void onClear() {
            items.clear();
            getBeanMap().clear();
            requestRefresh(true);
        }
    };

    public MMListAdapter(@NonNull Context context, @NonNull MMViewOwner viewOwner) {
        super(context);
        this.viewOwner = viewOwner;
    }

    @NonNull
    public abstract BeanFactory<K, V, B> createBeanFactory();

    @NonNull
    public String getLogTag() {
        return "MMListAdapter";
    }

    @NonNull
    public MMViewOwner getViewOwner() {
        return viewOwner;
    }

    /** The list's sections have no title, so there are no header rows: an empty view. */
    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        return new BaseRecyclerAdapter.BaseViewHolder(new View(parent.getContext()));
    }

    /** Add it to the store the list shows. */
    @NonNull
    public DataChangeListener<K, V> getListener() {
        return listener;
    }

    @Override
    public void attach(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    /** Gather store changes and apply them after the cooldown (true), or apply each at once (false). */
    public boolean shouldCompress() {
        return false;
    }

    public void setCooldownPolicy(@NonNull CooldownPolicy policy) {
        this.cooldownPolicy = policy;
    }

    @Nullable
    public Comparator<? super SectionItem> getComparator() {
        return comparator;
    }

    /** Null keeps the store's order. The list is sorted again at the next refresh. */
    public void setComparator(@Nullable Comparator<? super SectionItem> comparator) {
        this.comparator = comparator;
    }

    @Nullable
    public ListItem<V> getFilter() {
        return filter;
    }

    public void setFilter(@Nullable ListItem<V> filter) {
        this.filter = filter;
    }

    /** A bean map kept outside the adapter (shared across adapters); null: the adapter's own. */
    @Nullable
    public Map<K, B> getExternalBeanMap() {
        return null;
    }

    @NonNull
    private Map<K, B> getBeanMap() {
        Map<K, B> external = getExternalBeanMap();
        return external != null ? external : beanCache;
    }

    /** The bean shown when the filter keeps nothing; null shows an empty list. */
    @Nullable
    public B getFallbackBean(@NonNull ListItem<V> filter) {
        return null;
    }

    /** The placeholder bean currently shown, if any. */
    @Nullable
    public B getPlaceholderBean() {
        Section<B> section = findSection(bean -> true);
        return section != null && SECTION_FALLBACK.equals(section.getKey()) ? section.getData() : null;
    }

    /** The items the list shows, in store order: all of them without a filter, else each through filterItem. */
    @NonNull
    public List<V> filterData(@NonNull List<? extends V> list) {
        if (filter == null) {
            return new ArrayList<>(list);
        }
        List<V> result = new ArrayList<>(list.size());
        for (V item : list) {
            V kept = filterItem(item);
            if (kept != null) {
                result.add(kept);
            }
        }
        return result;
    }

    /** The item if the filter keeps it (every item without a filter), else null. */
    @Nullable
    public V filterItem(@NonNull V item) {
        ListItem<V> current = filter;
        return current == null || current.accept(item) ? item : null;
    }

    @Nullable
    public B getBean(@NonNull K key) {
        Map<K, B> beans = getBeanMap();
        B bean = beans.get(key);
        if (bean == null) {
            V item = items.get(key);
            if (item != null) {
                bean = getBeanFactory().bake(item);
                if (bean != null) {
                    beans.put(key, bean);
                }
            }
        }
        return bean;
    }

    @NonNull
    private BeanFactory<K, V, B> getBeanFactory() {
        if (beanFactory == null) {
            beanFactory = createBeanFactory();
        }
        return beanFactory;
    }

    /** The store item shown by the holder's row, or null. */
    @Nullable
    public V getDataItem(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        B bean = getDataAt(position);
        return bean == null ? null : items.get(bean.getSectionItemKey());
    }

    /** Drops the beans baked so far (the bean map in use under the current filter); the next refresh bakes again. */
    public void resetData() {
        getBeanMap().clear();
    }

    /** The bean of a shown item, baked from the item itself when missing (filterData may build items the store lacks). */
    @Nullable
    private B bakeBean(@NonNull V item) {
        Map<K, B> beans = getBeanMap();
        B bean = beans.get(item.getKey());
        if (bean == null) {
            bean = getBeanFactory().bake(item);
            if (bean != null) {
                beans.put(item.getKey(), bean);
            }
        }
        return bean;
    }

    /** Bakes every bean again and redraws. */
    public void refreshItems() {
        getBeanMap().clear();
        refreshAll();
    }

    /** Filters, bakes and sorts the store's items again and shows them (later, while the view is paused). */
    public void refreshAll() {
        if (paused) {
            refreshPending = true;
            return;
        }
        refreshPending = false;
        handler.removeCallbacks(refreshRunnable);
        refreshScheduled = false;
        lastRefreshTime = SystemClock.elapsedRealtime();
        List<V> shown = filterData(new ArrayList<>(items.values()));
        List<B> beans = new ArrayList<>(shown.size());
        for (V item : shown) {
            B bean = bakeBean(item);
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (comparator != null) {
            Collections.sort(beans, comparator);
        }
        List<Section<B>> sections = new ArrayList<>();
        if (!beans.isEmpty()) {
            sections.add(new Section<>(SECTION_DATA, null, null, beans));
        } else if (filter != null) {
            B fallback = getFallbackBean(filter);
            if (fallback != null) {
                sections.add(new Section<>(SECTION_FALLBACK, null, fallback, Collections.singletonList(fallback)));
            }
        }
        LogHelper.debug(getLogTag(), "refreshAll: " + beans.size() + " of " + items.size(), new Object[0]);
        setSections(sections);
    }

    /** wholeList: a new list (or none) is shown at once; single item changes may wait for the cooldown. */
    private void requestRefresh(boolean wholeList) {
        if (paused) {
            refreshPending = true;
            return;
        }
        if (wholeList || !shouldCompress()) {
            refreshAll();
            return;
        }
        if (refreshScheduled) {
            return;
        }
        // the burst ends when the list has been quiet for the last delay
        long sinceLast = SystemClock.elapsedRealtime() - lastRefreshTime;
        burst = sinceLast > cooldownPolicy.getDelay(burst) ? 0 : burst + 1;
        refreshScheduled = true;
        handler.postDelayed(refreshRunnable, cooldownPolicy.getDelay(burst));
    }

    public void onViewResumed() {
        paused = false;
        if (refreshPending) {
            refreshAll();
        }
    }

    public void onViewPaused() {
        paused = true;
        if (refreshScheduled) {
            handler.removeCallbacks(refreshRunnable);
            refreshScheduled = false;
            refreshPending = true;
        }
    }

    /** How long to wait before applying gathered changes; burst counts the refreshes of the current burst. */
    public interface CooldownPolicy {
        long getDelay(int burst);
    }

    /** Always the same wait. */
    public static class FixedCooldown implements CooldownPolicy {
        private final long delayMs;

        public FixedCooldown(long delayMs) {
            this.delayMs = delayMs;
        }

        @Override
        public long getDelay(int burst) {
            return delayMs;
        }
    }

    /** No wait for the first change, then 100 ms doubling for each refresh of the burst, at most 3200 ms. */
    public static class ExponentialCooldown implements CooldownPolicy {
        private static final long BASE_MS = 100;
        private static final long MAX_MS = 3200;

        @Override
        public long getDelay(int burst) {
            if (burst <= 0) {
                return 0;
            }
            return Math.min(BASE_MS << Math.min(burst - 1, 5), MAX_MS);
        }
    }
}
