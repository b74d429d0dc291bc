/*
 * Supplies ShareInfoLabelViewModel instances to a ViewModelProvider, each built on a chain of data
 * source, repository and use case that the factory creates lazily and then keeps. The first create
 * call reads the use case lazy, which reads the repository lazy, which reads the data source lazy.
 * Nothing is built until a view model is first requested. Later create calls reuse the same use
 * case, so every view model from one factory shares that use case and everything beneath it.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource;
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository.ShareInfoLabelRepository;
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public final class ShareInfoLabelViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE_VERSION = 8;
    private final Lazy dataSource$delegate;
    private final Lazy repository$delegate;
    private final Lazy useCase$delegate;
    public ShareInfoLabelViewModelFactory(FragmentActivity fragmentActivity) {
        // LazyThreadSafetyMode.NONE takes no lock, so the first read of each lazy must not happen
        // on two threads at once.
        this.dataSource$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShareInfoLabelDataSourceProvider(fragmentActivity));
        this.repository$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShareInfoLabelRepositoryProvider());
        this.useCase$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShareInfoLabelUseCaseProvider());
    }

    /** Lazily builds the repository on top of the data source. */
    private final class ShareInfoLabelRepositoryProvider extends Lambda implements Function0 {
        ShareInfoLabelRepositoryProvider() {
            super(0);
        }

        @Override
        public final ShareInfoLabelRepository invoke() {
            return new ShareInfoLabelRepository(getDataSource());
        }
    }

    /** Lazily builds the use case on top of the repository. */
    private final class ShareInfoLabelUseCaseProvider extends Lambda implements Function0 {
        ShareInfoLabelUseCaseProvider() {
            super(0);
        }

        @Override
        public final ShareInfoLabelUseCase invoke() {
            return new ShareInfoLabelUseCase(getRepository());
        }
    }

    private final ShareInfoLabelDataSource getDataSource() {
        return (ShareInfoLabelDataSource)this.dataSource$delegate.getValue();
    }

    private final ShareInfoLabelRepository getRepository() {
        return (ShareInfoLabelRepository)this.repository$delegate.getValue();
    }

    private final ShareInfoLabelUseCase getUseCase() {
        return (ShareInfoLabelUseCase)this.useCase$delegate.getValue();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new ShareInfoLabelViewModel(getUseCase());
    }
}
