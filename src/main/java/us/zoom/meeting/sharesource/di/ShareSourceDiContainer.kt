/*
 * Builds one shared set of share-source objects and hands them out through the ShareSourceDi
 * getters. The container delegates IShareSourceMgrHost to mgrHost, so both data sources get the
 * container itself as host, while both use cases get mgrHost directly and share one repository.
 */
package us.zoom.meeting.sharesource.di

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.datasource.NormalShareSoundDataSource
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.repository.ShareSourceRepository
import us.zoom.meeting.sharesource.usecase.ShareSinkUseCaseImpl
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCaseImpl

/**
 * Container for share source dependency injection.
 */
class ShareSourceDiContainer(
    private val mgrHost: IShareSourceMgrHost
) : IShareSourceMgrHost by mgrHost, ShareSourceDi {
    private val shareSourceDataSource =
        NormalShareSoundDataSource(this)
    private val shareSinkDataSource =
        ShareSourceDataSource(this)

    /**
     * Properties initialize in declaration order, so the repository must stay below both data
     * sources. The NormalShareSoundDataSource goes in as normalShareDataSource and the
     * ShareSourceDataSource as shareSourceDataSource.
     */
    private val shareSourceRepository = ShareSourceRepository(
        shareSourceDataSource = shareSinkDataSource,
        normalShareDataSource = shareSourceDataSource
    )

    private val shareSourceUseCase = ShareSourceUseCaseImpl(
        repository = shareSourceRepository,
        host = mgrHost
    )

    private val shareSinkUseCase = ShareSinkUseCaseImpl(
        repository = shareSourceRepository,
        host = mgrHost
    )

    companion object {
        private const val TAG = "ShareSourceDiContainer"
    }

    override fun getShareSinkUseCase(): ShareSinkUseCaseImpl {
        return shareSinkUseCase
    }

    override fun getShareSourceUseCase(): ShareSourceUseCaseImpl {
        return shareSourceUseCase
    }

    override fun getShareSourceRepository(): ShareSourceRepository {
        return shareSourceRepository
    }

    /**
     * Resets only the source use case; the sink use case and the repository are left as they are.
     */
    fun release() {
        LogHelper.e(TAG, "[release]")
        shareSourceUseCase.reset()
    }
}
