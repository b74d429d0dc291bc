package com.belrozo.videobox.provider.deeplink;

import android.content.Context;

import com.belrozo.videobox.provider.utils.TabCodeConverter;
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy;

import us.zoom.bridge.core.Fiche;
import us.zoom.module.api.navigation.IUiPageTabStatusService;
import us.zoom.module.data.model.NavigationRequest;

/**
 * Where the page under a path lives: a home tab when the app has the home screen that hosts the
 * tabs and the path names a tab; else in the simple activity when a page is registered under it.
 */
public final class PageTabStatusProvider implements IUiPageTabStatusService {

    @Override
    public boolean isExistingAsHomeTab(String path, NavigationRequest request, Context context) {
        return Fiche.hasTarget("/videobox/activity/mmChatInIM") && !TabCodeConverter.INSTANCE.convert(path).isEmpty();
    }

    @Override
    public boolean isExistingInSimpleActivity(String path, NavigationRequest request, Context context) {
        return SimpleActivityNavProxy.hasPage(path);
    }
}
