package com.belrozo.videobox.I420.factor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.I420.I420ViewModel
import com.belrozo.videobox.I420.datasource.I420InfoDataSource
import com.belrozo.videobox.I420.datasource.I420StatusDataSource
import com.belrozo.videobox.I420.repository.I420InfoRepository
import com.belrozo.videobox.I420.usecase.I420SenderUseCase

/**
 * Builds the I420 view model over its use case, repository and the two data sources.
 */
class I420ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = I420InfoRepository(I420InfoDataSource(), I420StatusDataSource())
        return I420ViewModel(I420SenderUseCase(repository)) as T
    }
}
