/*
 * Keeps per-layout pools of views inflated ahead of time by AsyncInflater and hands them out in
 * place of normal inflation. initialize creates the inflater, and prefillPool asks it to fill each
 * configured layout's deque up to its capacity. inflate and inflateCached take the oldest pooled
 * view, run any callbacks waiting on that layout, and fall back to LayoutInflater when the pool is
 * empty. attachActivity uses reflection to swap the context of pooled views, and
 * clearAttachedViews later drops the views tagged with that activity's class. destroy raises the
 * finished flag, which stops prefilling and callback registration until initialize runs again.
 */
package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 异步 View 的缓存。
 */
class ViewCacheManager {
    private val logTag = "ViewCacheManager"

    /**
     * 缓存的 View 队列，key 为布局对应的 int id
     */
    private val pooledViews = HashMap<Int, ArrayDeque<PooledView>>()

    /**
     * Preferences file shared by the save and get methods for the main-tab and phone-tab id sets.
     */
    private val prefsName = "asyncView_cache_sp"

    /**
     * 手机端界面使用的 View id 的存储 key
     */
    private val phoneTabKey = "phone_tab_key"

    /**
     * 主界面使用的 View id 的存储 key
     */
    private val mainTabKey = "main_tab_key"

    /**
     * 各页面使用的 View id，key 为页面的 class
     */
    private val classViewIds = HashMap<Class<*>, MutableSet<Int>>()

    /**
     * 缓存 View 被取出时执行的回调，key 为布局 id
     */
    private val pendingCallbacks = ConcurrentHashMap<Int, ArrayList<AsyncViewCallback>>()

    /**
     * 异步加载是否已经停止
     */
    private val finished = AtomicBoolean(false)

    private var asyncInflater: AsyncInflater? = null

    /**
     * Counts every view, descendants included, whose context attachContext replaced. Nothing here
     * resets it, so the logged figure grows across attachActivity calls.
     */
    private var attachCount = 0

    /**
     * 用于直接替换 View 的 mContext 属性
     */

    private var contextField: Field? = null

    init {
        try {
            // The field is looked up once. If the lookup throws, contextField stays null and
            // attachContext skips the replacement, so views keep their original context.
            contextField = View::class.java.getDeclaredField("mContext")
            contextField?.isAccessible = true
        } catch (e: Exception) {
            LogHelper.error(logTag, "reflection fail : %s",e.stackTrace)
        }
    }

    companion object {
        /**
         * LazyThreadSafetyMode.NONE means creating the instance takes no lock.
         */
        val instance by lazy(LazyThreadSafetyMode.NONE) {
            ViewCacheManager()
        }
    }

    private fun isMainThread(): Boolean {
        // Compares thread ids rather than loopers to decide whether the caller is on the main
        // thread.
        return Thread.currentThread().id == Looper.getMainLooper().thread.id
    }

    /**
     * 把缓存 View 的 context 替换为 activity
     * @param includeAll 为 true 时替换全部缓存 View，否则只替换该 activity 使用的 View
     */
    fun attachActivity(activity: Activity, includeAll: Boolean = false) {
        val start = System.currentTimeMillis()
        asyncInflater?.setContext(activity)
        val set = classViewIds[activity.javaClass]
        for (entry in pooledViews) {
            val layoutId = entry.key
            for (cache in entry.value) {
                // set is null when the activity class was never registered through addViewId(s),
                // and then only includeAll lets views through. Example: with {Main: {A}}
                // registered and A and B pooled, attachActivity(main) rewrites only A, while
                // includeAll rewrites and tags both.
                val nonNull = set?.contains(layoutId) ?: false
                if (includeAll || nonNull) {
                    // This tag is what clearAttachedViews matches on, so tagging with includeAll
                    // marks every pooled view for removal with this activity.
                    cache.contextClass = activity.javaClass;
                    attachContext(cache.view, activity)
                }
            }
        }
        LogHelper.info(logTag, "attachMainActivity view count: $attachCount, replaceContext: $includeAll")
        LogHelper.info(logTag, "attachMainActivity time: %d", (System.currentTimeMillis() - start))

    }

    /**
     * 保存手机端界面使用的 View id
     */
    fun savePhoneTabs(context: Context, set: Set<String>) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(phoneTabKey, set).apply()
    }

    /**
     * 获取手机端界面使用的 View id
     */
    fun getPhoneTabs(context: Context): Set<String>? {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Returns an empty set when nothing has been saved under the key.
        return sp.getStringSet(phoneTabKey, LinkedHashSet())
    }

    /**
     * 获取并移除对应布局的回调
     */
    fun takePendingCallbacks(layoutId: Int): ArrayList<AsyncViewCallback>? {
        // Reads and then removes the list. The result is null when no callback was registered for
        // the layout.
        val array = pendingCallbacks[layoutId]
        pendingCallbacks.remove(layoutId)
        return array
    }

    /**
     * 获取主界面使用的 View id
     */
    fun getMainTabs(context: Context): Set<String>? {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sp.getStringSet(mainTabKey, LinkedHashSet())
    }

    /**
     * 销毁，清空缓存和回调
     */
    fun destroy() {
        finished.set(true)
        pooledViews.clear()
        pendingCallbacks.clear()
        asyncInflater = null
    }

    /**
     * 添加回调：主线程直接执行，否则挂到当前正在加载的布局上
     */
    fun addPendingCallback(pendingCallback: AsyncViewCallback) {
        // On the main thread the callback runs at once. Otherwise it is queued under the layout
        // AsyncInflater reports as being inflated. When no layout is reported, or after destroy,
        // the callback is dropped and never runs.
        if (isMainThread()) {
            pendingCallback.onViewCacheReady()
        } else {
            if (!finished.get()) {
                val layoutId = AsyncInflater.getInflatingLayoutId()?.get()
                if (layoutId != null) {
                    if (pendingCallbacks.containsKey(layoutId)) {
                        pendingCallbacks[layoutId]?.add(pendingCallback)
                    } else {
                        pendingCallbacks[layoutId] = arrayListOf(pendingCallback)
                    }
                }
            }
        }
    }

    /**
     * 添加页面使用的 View ViewId
     */
    fun addViewId(classKey: Class<*>, viewId: Int) {
        // The set is created on the first id for a class, and HashSet ignores duplicate ids.
        val set = classViewIds.getOrPut(classKey) {
            HashSet()
        }
        set.add(viewId)
    }

    /**
     * 添加页面使用的 View ViewId
     */
    fun addViewIds(classKey: Class<*>, viewIds: List<Int>) {
        val set = classViewIds.getOrPut(classKey) {
            HashSet()
        }
        set.addAll(viewIds)
    }

    /**
     * 入口，把布局加入对象池并准备数据
     * @param inflateConfigs 列表，内容如[InflateConfig]定义
     */
    fun initialize(
        context: Context,
        inflateConfigs: List<InflateConfig>
    ) {
        // Clearing the flag lets a manager that was destroyed be filled again. The new
        // AsyncInflater replaces any earlier one.
        finished.set(false)
        asyncInflater = AsyncInflater(context)
        inflateConfigs.forEach {
            prefillPool(it.layoutId, it.capacity)
        }
    }

    /**
     * 加入对象池
     * @param layoutId 布局 Id
     * @param capacity 缓存容量
     */
    private fun prefillPool(layoutId: Int, capacity: Int) {
        LogHelper.info(logTag, "addViewToMap : %d, isFinish: %s",layoutId, finished)
        if (!finished.get()) {
            val queue = pooledViews.getOrPut(layoutId) {
                ArrayDeque()
            }
            // left is the number of views still needed. Example: capacity 3 with 1 queued requests
            // 2 more. A queue already above capacity gives a negative value and nothing is
            // requested.
            val left = capacity - queue.size
            if (left >= 0) {
                for (i in 0 until left) {
                    // Each finished inflation is appended at the tail, while takePooledView
                    // removes from the head, so the oldest view is handed out first.
                    asyncInflater?.inflate(layoutId, null) { view, _, _ ->
                        queue.addLast(PooledView(view, null))
                    }
                }
            }
        }
    }

    /**
     * 依据缓存创建
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, layoutId: Int): View {
        // Draws from the singleton's pool whatever the calling context is. A pooled view comes
        // back with the context it was last attached to.
        var view: View? = instance.takePooledView(layoutId);
        if (view != null) {
            view.context::class
        } else {
            //如果没有缓存，则创建返回
            view = inflater.inflate(layoutId, parent, false);
        }
        return view
    }

    /**
     * 依据缓存创建
     */
    fun inflateCached(context: Context, inflater: LayoutInflater, parent: ViewGroup?, layoutId: Int): View {
        var view: View? = null
        // The lookup uses the exact runtime class of context, so a wrapper around a registered
        // activity finds no set and always inflates normally.
        val set = classViewIds[context.javaClass]
        if (set != null && set.contains(layoutId)) {
            view = instance.takePooledView(layoutId);
        }
        if (view != null) {
            view.context::class
        } else {
            //如果没有缓存，则创建返回
            view = inflater.inflate(layoutId, parent, false);
        }
        return view
    }

    /**
     * 取出一个 View
     *@return view 缓存的 View。当缓存不存在时返回 null
     */
    private fun takePooledView(layoutId: Int): View? {
        val viewQueue = pooledViews[layoutId]
        if (viewQueue != null && viewQueue.size > 0) {
           // After removing the head view, callbacks waiting on this layout run synchronously on
           // the caller's thread, before the view is returned.
           val cache = viewQueue.removeAt(0)
            LogHelper.info(logTag, "view context: %s",cache.view.context)
            takePendingCallbacks(layoutId)?.forEach {
                it.onViewCacheReady()
            }
            return cache.view
        }
        return null
    }

    /**
     * 释放与该 context 关联的缓存 View
     * @param context Activity/fragment 的 context
     */
    fun clearAttachedViews(context: Context) {
        for (entry in pooledViews) {
            // Removes views tagged with this class from every layout's queue. Views never attached
            // (contextClass null) stay in the pool.
            entry.value.removeAll {
                it.contextClass == context.javaClass
            }
        }
        asyncInflater?.setContext(AppContextProvider.getAppContext())
    }

    private fun attachContext(view: View, context: Context) {
        // Called recursively, so each view in the tree adds one to the count.
        attachCount ++
        contextField?.set(view, context)
        if (view is ViewStub) {
            // A ViewStub inflates its layout later with its own inflater. Cloning the inflater
            // into the new context makes that deferred inflation use the activity as well.
            val layoutInflater = asyncInflater?.inflater?.cloneInContext(context)
            view.layoutInflater = layoutInflater
        }
        if (view is ViewGroup) {
            // Depth-first recursion gives every descendant the same context as its root.
            for (i in 0 until view.childCount) {
                val childAt = view.getChildAt(i)
                attachContext(childAt, context)
            }
        }
    }

    /**
     * 保存主界面使用的 View Id
     * context：用于读写 SharedPreferences 的 context
     * layoutIds：该界面使用的 View id
     */
    fun saveMainTabs(context: Context, layoutIds: Set<String>) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(mainTabKey, layoutIds).apply()
    }

    /**
     * View layout 对象池配置项
     */
    data class InflateConfig @JvmOverloads constructor(internal val layoutId: Int, internal val capacity: Int = 1)

    /**
     * contextClass stays null until attachActivity tags the view with an activity class.
     */
    private class PooledView (val view: View, var contextClass: Class<*>? = null)
}
