/*
 * Intercepts a fixed set of web-page bridge calls by function name and forwards each to an
 * IUniteLogic callback. handleJsFunction answers a recognized call at once with a success response
 * carrying the caller's jsCallId. It also stores the call name and its UI params in a LiveData.
 * The observer that setupHandle attaches to a Fragment later reads that value and dispatches it to
 * the matching logic method. Calls stored before setupHandle runs reach the logic only when an
 * observer is attached.
 */
package us.zoom.unite.jsapi

import androidx.fragment.app.Fragment
import org.json.JSONObject
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.unite.logic.IUniteLogic
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper.JsInterceptResult

class DefaultJsHandler {
    /**
     * Filled only in init, so exactly the eight names registered there are intercepted.
     */
    private val registeredFunctions = mutableSetOf<String>()
    /**
     * Hand-off point between handleJsFunction, which writes each recognized call here, and the
     * observer installed by setupHandle, which reads it.
     */
    private val jsInfoData = LiveDataCompat<JsInfo>()

    init {
        registerFunction(SET_NAVIGATION_BAR_CONFIG)
        registerFunction(SET_DETAIL_NAVIGATION_BAR_CONFIG)
        registerFunction(SET_SUB_NAVIGATION_CONFIG)
        registerFunction(UPDATE_SUB_NAVIGATION_ITEM)
        registerFunction(SET_SELECTED_SUB_NAVIGATION_ITEM)
        registerFunction(SET_FLOATING_ACTION_BUTTON_CONFIG)
        registerFunction(ACTIVE_SEARCH)
        registerFunction(CANCEL_SEARCH)
    }

    private fun registerFunction(functionName: String) {
        registeredFunctions.add(functionName)
    }

    /**
     * 处理js function
     *
     * @param functionName function名字
     * @param request call参数
     * @param param ui参数
     */
    fun handleJsFunction(
        functionName: String,
        request: JSONObject,
        param: JSONObject?
    ): JsInterceptResult {
        // An unregistered name returns a false result with no response, so nothing is stored or
        // dispatched.
        if (functionName in registeredFunctions) {
            // A null param becomes an empty JSONObject, so observers always receive a non-null
            // param.
            jsInfoData.value = if (param == null) {
                JsInfo(functionName, JSONObject())
            } else {
                JsInfo(functionName, param)
            }
            LogHelper.debug(TAG, "default JSHandle find $functionName")
            // The response is built before the logic runs, so returnCode 0 only means the name was
            // recognized, not that the logic call succeeded.
            return JsInterceptResult(
                true, JsResponseBuilder.create()
                    .withJsCallId(request)
                    .build()
            )
        }
        return JsInterceptResult(false, null)
    }

    fun setupHandle(logic: IUniteLogic, owner: Fragment) {
        // Dropping this owner's earlier observers keeps a repeated setupHandle with the same
        // fragment from dispatching every call twice; observers of other owners stay attached.
        jsInfoData.removeObservers(owner)
        jsInfoData.observe(owner) { info ->
            when (info.functionName) {
                SET_NAVIGATION_BAR_CONFIG -> logic.onSetNavigationBarConfig(info.param)
                SET_DETAIL_NAVIGATION_BAR_CONFIG -> logic.onSetDetailNavigationBarConfig(info.param)
                SET_SUB_NAVIGATION_CONFIG -> logic.onSetSubNavigationConfig(info.param)
                UPDATE_SUB_NAVIGATION_ITEM -> logic.onUpdateSubNavigationItem(info.param)
                SET_SELECTED_SUB_NAVIGATION_ITEM -> logic.onSelectSubNavigationItem(info.param)
                SET_FLOATING_ACTION_BUTTON_CONFIG -> logic.onSetFloatingActionButtonConfig(info.param)
                ACTIVE_SEARCH -> logic.onActiveSearch(info.param)
                // The cancel call is the only one whose param is not passed on.
                CANCEL_SEARCH -> logic.onCancelSearch()
                else -> LogHelper.warn(TAG, "Unknown js event, functionName=${info.functionName}")
            }
        }
    }

    /**
     * One intercepted call: the bridge function name plus its UI params.
     */
    private data class JsInfo(
        val functionName: String,
        val param: JSONObject
    )

    companion object {
        private const val TAG = "DefaultJsHandler"
        const val SET_NAVIGATION_BAR_CONFIG: String = "mobile.setNavigationBarConfig"
        const val SET_DETAIL_NAVIGATION_BAR_CONFIG: String =
            "mobile.setDetailNavigationBarConfig"

        const val SET_SUB_NAVIGATION_CONFIG: String = "mobile.setSubNavigationConfig"
        const val UPDATE_SUB_NAVIGATION_ITEM: String = "mobile.updateSubNavigationItem"
        const val SET_SELECTED_SUB_NAVIGATION_ITEM: String = "mobile.setSelectedSubNavigationItem"
        const val SET_FLOATING_ACTION_BUTTON_CONFIG: String = "mobile.setFloatingActionButtonConfig"
        const val ACTIVE_SEARCH: String = "mobile.activeSearch"
        const val CANCEL_SEARCH: String = "mobile.cancelSearch"
    }

}
