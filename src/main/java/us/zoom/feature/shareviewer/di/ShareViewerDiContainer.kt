/*
 * Lazily builds a chain of data source, repository and use case, and hands out the use case
 * through getUseCase; nothing is created until the first call to getUseCase pulls the whole chain.
 */
package us.zoom.feature.shareviewer.di

import us.zoom.feature.datasource.ShareSourceStatusDataSource
import us.zoom.feature.shareviewer.base.ShareViewerDependencies
import us.zoom.feature.shareviewer.repository.ShareSourceStatusRepository
import us.zoom.feature.shareviewer.usecase.ShareViewerStatusUseCaseImpl

class ShareViewerDiContainer(
    private val dependencies: ShareViewerDependencies,
) : ShareViewerDependencies by dependencies, ShareViewerComponent {

    /**
     * Receives this container, which acts as ShareViewerDependencies by delegating every member to
     * the constructor argument. Mode NONE takes no lock, so first access should come from a single
     * thread.
     */
    private val shareSourceStatusDataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceStatusDataSource(this)
    }

    private val shareSourceStatusRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceStatusRepository(dataSource = shareSourceStatusDataSource)
    }

    private val _shareViewerInfoUseCaseImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerStatusUseCaseImpl(repository = shareSourceStatusRepository)
    }

    override fun getUseCase(): ShareViewerStatusUseCaseImpl = _shareViewerInfoUseCaseImpl

    companion object {
        private const val TAG = "ShareViewerDiContainer"
    }
}
