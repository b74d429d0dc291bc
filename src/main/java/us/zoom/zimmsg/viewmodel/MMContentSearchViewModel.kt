/*
 * Runs a paged file search and publishes the growing result list and a loading state through
 * LiveData. search cleans up the query and calls performSearch(true), which sends the request
 * through MMFileSearchRepository and keeps the returned request id. The listener added in init on
 * IMCallbackUISingleton accepts only the response that carries that id. Each accepted page is
 * appended to searchResults, starts preview downloads and can chain another page through
 * loadNextPage. The listener is removed again in onCleared.
 */
package us.zoom.zimmsg.viewmodel

import androidx.lifecycle.LiveData
import com.belrozo.videobox.ptapp.IMProtos
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.business.utils.FileTypeUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.RegionUtils
import us.zoom.module.api.pbx.IPBXService
import us.zoom.zimmsg.filecontent.repository.MMFileSearchRepository
import us.zoom.zimmsg.single.IMCallbackUISingleton
import us.zoom.zimmsg.view.mm.MMSearchFilterParams
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.viewmodel.CommonErrorType
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel

class MMContentSearchViewModel(private val messenger: MessengerInstance) : MMFileStorageViewModel(
    messenger
) {
    companion object {
        const val STATE_ERROR: Int = 0
        const val STATE_LOADING: Int = 1
        const val STATE_LOADED: Int = 2
        private const val TAG = "MMContentSearchFragmentViewModel"
    }

    private var searchType: Int = 0
    private var keyword: String = ""
    private var filterParams: MMSearchFilterParams = MMSearchFilterParams()
    private var filterEnabled: Boolean = false
    /**
     * False while pages come from the first query phase. It becomes true once that phase returns
     * no cursor, and it is passed to searchFiles so that later pages use the second phase.
     */
    private var loadingMore = false
    /**
     * Controls whether loadNextPage sends a request. Every refresh sets it back to true.
     */
    private var hasMore = true
    /**
     * Paging cursor taken from the last accepted response. It is empty for the first page.
     */
    private var searchAfter = ""
    /**
     * Set only through setResultCount. While it stays below 20, each accepted response asks for
     * another page.
     */
    private var resultCount = 0
    private val searchResults = ArrayList<IMProtos.FileFilterSearchResult>()
    /**
     * Id of the request in flight. It is cleared when its response arrives, and performSearch
     * replaces it, so responses to older requests are dropped.
     */
    private var requestId: String = ""
    private val resultsLiveData: MutableLiveData<List<IMProtos.FileFilterSearchResult>> =
        MutableLiveData<List<IMProtos.FileFilterSearchResult>>().apply { setValue(emptyList()) }
    private val loadingStateLiveData: MutableLiveData<Int> =
        MutableLiveData<Int>().apply { setValue(0) }

    private val searchResponseListener: IMCallbackUI.SimpleIMCallbackUIListener =
        object : IMCallbackUI.SimpleIMCallbackUIListener() {
            override fun Indicate_SearchFileResponse(
                msgID: String?,
                retCode: Int,
                searchResults: IMProtos.FileFilterSearchResults?
            ) {
                if (msgID != requestId) {
                    // 不是自己的请求
                    return
                }
                // Clearing the id here means a second response carrying the same id is ignored.
                requestId = ""
                if (searchResults != null && retCode == 0) {
                    this@MMContentSearchViewModel.searchResults.addAll(searchResults.searchResultList)
                    downloadPreviews(searchResults)

                    // In the first phase an empty cursor does not end paging: loadingMore flips to
                    // true and hasMore stays true, so the next request runs the second phase from
                    // an empty cursor. Only an empty cursor in the second phase sets hasMore to
                    // false.
                    if (loadingMore) {
                        hasMore = searchResults.searchAfter.isNotEmpty()
                    } else {
                        hasMore = searchResults.searchAfter.isNotEmpty()
                        if (!hasMore) {
                            loadingMore = true
                            hasMore = true
                        }
                    }
                    searchAfter = searchResults.searchAfter
                    // With resultCount left at 0, each accepted page with hasMore true sends the
                    // next request at once, before this page's state is posted below.
                    if (resultCount < 20) {
                        loadNextPage()
                    }
                    LogHelper.log(
                        TAG,
                        "jeff searchAfter $searchAfter\ncurrent page size ${searchResults.searchResultList.size}" +
                                " with total size ${searchResults.totalSize}"
                    )
                    loadingStateLiveData.postValue(STATE_LOADED)
                    // Posts the same list object that later pages keep appending to, not a
                    // snapshot of it.
                    resultsLiveData.postValue(this@MMContentSearchViewModel.searchResults)
                } else {
                    loadingStateLiveData.postValue(STATE_ERROR)
                    // The failing retCode is mapped to a CommonErrorType for observers of the
                    // shared error LiveData.
                    getErrorLiveData().postValue(CommonErrorType.fromErrorCode(retCode))
                }
            }
        }

    init {
        IMCallbackUISingleton.getInstance().addListener(searchResponseListener)
    }

    /**
     * Asks for image previews of one response page. It checks files from source type 1 one by one,
     * then hands the whole page to the PBX service if that service is registered.
     */
    private fun downloadPreviews(searchResults: IMProtos.FileFilterSearchResults) {
        // With no file content manager the method returns here, so the PBX step is skipped too.
        val fileContentMgr: MMFileContentMgr = messenger.getFileContentMgr() ?: return
        val downloadEnabled: Boolean = messenger.isFileDownloadEnabled()
        for (fileFilterSearchResult in searchResults.searchResultList) {
            if (fileFilterSearchResult.sourceType == 1 && downloadEnabled) {
                val zoomFile: ZoomFile? =
                    fileContentMgr.getFileWithWebFileID(fileFilterSearchResult.getFileId())
                if (zoomFile != null) {
                    // A preview is requested only for image files that are not docs and have no
                    // preview yet.
                    if (FileTypeUtils.isImageType(zoomFile.getFileType()) && !zoomFile.isPreviewDownloaded && !zoomFile.isDocs()) {
                        fileContentMgr.downloadImgPreview(fileFilterSearchResult.getFileId())
                    }
                    // Each ZoomFile that was looked up is released, whether or not a preview was
                    // requested.
                    fileContentMgr.destroyFileObject(zoomFile)
                }
            }
        }
        val it: IPBXService? =
            ServiceBridge.getInstance()
                .getService(IPBXService::class.java)
        it?.downloadImgPreview(searchResults)
    }

    fun clearResults() {
        // Only the LiveData is emptied. searchResults keeps its items, so the next accepted page
        // posts them all again.
        resultsLiveData.postValue(emptyList())
    }

    fun getResultsLiveData(): LiveData<List<IMProtos.FileFilterSearchResult>> {
        return resultsLiveData
    }

    fun getLoadingStateLiveData(): LiveData<Int> {
        return loadingStateLiveData
    }

    fun loadNextPage() {
        LogHelper.log(TAG, "onScrollEnd")
        if (hasMore) {
            performSearch(false)
        }
    }

    override fun onCleared() {
        IMCallbackUISingleton.getInstance().removeListener(searchResponseListener)
        super.onCleared()
    }

    fun setResultCount(count: Int) {
        resultCount = count
    }

    fun setSearchType(type: Int) {
        searchType = type
    }

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
    }

    /**
     * Sends one page request. A refresh first drops the old results and paging state. Without a
     * refresh it continues from searchAfter in the current phase.
     */
    fun performSearch(isRefresh: Boolean) {
        if (isRefresh) {
            searchResults.clear()
            hasMore = true
            searchAfter = ""
            loadingMore = false
        }
        // setValue, unlike postValue, has to run on the main thread, so this method is meant for
        // main-thread callers.
        loadingStateLiveData.setValue(STATE_LOADING)

        // Asks for up to 40 results per page, with the stored keyword, type, filter flag and
        // cursor.
        val id: String? = MMFileSearchRepository().searchFiles(
            keyword, searchType,
            filterEnabled, loadingMore, filterParams, 40, searchAfter, null, null
        )
        LogHelper.log(
            TAG,
            "web search new reqid is ${id} in session ${filterParams.searchInSelectedSessionId}"
        )

        // A null or blank id means nothing was sent, so no response will clear the loading state
        // except this error.
        if (id == null || id.isBlank()) {
            loadingStateLiveData.postValue(STATE_ERROR)
            return
        }
        requestId = id
    }

    fun search(query: String?, filterParams: MMSearchFilterParams) {
        if (query == null || query.isBlank()) return
        if (query.trim().toString().isEmpty()) return

        // Stored trimmed and lowercased using the current locale. For example, " Report " is
        // stored as "report".
        keyword = query.trim().toString().lowercase(RegionUtils.getCurrentLocale())
        this.filterParams = filterParams

        performSearch(true)
    }
}
