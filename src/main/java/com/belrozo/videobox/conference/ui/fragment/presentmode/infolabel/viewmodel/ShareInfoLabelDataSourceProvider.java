/*
 * Acts as a Kotlin zero-argument function that builds a new ShareInfoLabelDataSource for the
 * activity captured at construction each time it is invoked. ShareInfoLabelViewModelFactory wraps
 * it in a lazy, so it runs at most once per factory.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShareInfoLabelDataSourceProvider extends Lambda implements Function0 {
    final FragmentActivity fragmentActivity;

    public ShareInfoLabelDataSourceProvider(FragmentActivity fragmentActivity) {
        super(0);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final ShareInfoLabelDataSource invoke() {
        return new ShareInfoLabelDataSource(fragmentActivity);
    }
}
