/*
 * Builds the share presenter's data sources, repositories and use cases on demand and exposes the
 * three use cases through ShareDi. Each piece is created once per container, so repeated reads
 * return the same instance. Reading commandUseCase first builds the command and permission
 * repositories, which in turn build the command, permission and common data sources. Data sources
 * receive the container itself as their host, and the container forwards host members to the
 * wrapped host.
 */
package us.zoom.feature.shareout.di

import kotlin.LazyThreadSafetyMode.NONE
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.datasource.ShareCommonDataSource
import us.zoom.feature.shareout.datasource.SharePresenerCommandDataSource
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.feature.shareout.usecase.SharePresenterCommandUseCaseImpl
import us.zoom.feature.shareout.usecase.SharePresenterNativeUseCaseImpl
import us.zoom.feature.shareout.usecase.SharePresenterPermissionUseCaseImpl

/**
 * @suppress DI container for data Sources, Repositories, Usecases.
 * Every part is created lazily on first use and shared within this container.
 */
internal class SharePresenterDiContainer(private val host: ISharePresenterHost) : ISharePresenterHost by host, ShareDi {

    companion object {
        private const val TAG = "SharePresenterDiContainer"
    }

    /**
     * lazy(NONE) skips locking, so first access from two threads at once could build two
     * instances.
     */
    private val shareCommonDataSourceLazy: Lazy<ShareCommonDataSource> = lazy(NONE) {
        ShareCommonDataSource(this)
    }

    private val permissionDataSourceLazy: Lazy<SharePresenterPermissionDataSource> = lazy(NONE) {
        SharePresenterPermissionDataSource(this)
    }

    private val commandDataSourceLazy: Lazy<SharePresenerCommandDataSource> = lazy(NONE) {
        SharePresenerCommandDataSource(this)
    }

    private val permissionRepositoryLazy: Lazy<SharePresenterPermissionRepository> = lazy(NONE) {
        SharePresenterPermissionRepository(permissionDataSource)
    }

    private val commandRepositoryLazy: Lazy<SharePresenerCommandRepository> = lazy(NONE) {
        // This repository shares permissionDataSource with the permission repository and takes the
        // container's single ShareCommonDataSource instance.
        SharePresenerCommandRepository(this, commandDataSource, permissionDataSource, shareCommonDataSource)
    }

    private val permissionUseCaseLazy: Lazy<SharePresenterPermissionUseCaseImpl> = lazy(NONE) {
        SharePresenterPermissionUseCaseImpl(permissionRepository)
    }

    private val commandUseCaseLazy: Lazy<SharePresenterCommandUseCaseImpl> = lazy(NONE) {
        // permissionRepository is the same instance that is handed to the permission use case.
        SharePresenterCommandUseCaseImpl(commandRepository, permissionRepository)
    }

    private val nativeUseCaseLazy: Lazy<SharePresenterNativeUseCaseImpl> = lazy(NONE) {
        SharePresenterNativeUseCaseImpl(this)
    }

    /**
     * These delegated properties must stay below the Lazy fields they read, because the delegate
     * is captured during construction and an earlier declaration would see a null Lazy.
     */
    private val shareCommonDataSource by shareCommonDataSourceLazy

    private val permissionDataSource by permissionDataSourceLazy

    private val commandDataSource by commandDataSourceLazy

    private val permissionRepository by permissionRepositoryLazy

    private val commandRepository by commandRepositoryLazy

    override val commandUseCase: SharePresenterCommandUseCaseImpl by commandUseCaseLazy

    override val nativeUseCase: SharePresenterNativeUseCaseImpl by nativeUseCaseLazy

    private val permissionUseCaseImpl: SharePresenterPermissionUseCaseImpl by permissionUseCaseLazy

    /**
     * Returns the lazily built permission use case, the same instance on every read.
     */
    override val permissionUseCase: SharePresenterPermissionUseCaseImpl
        get() = permissionUseCaseImpl
}
