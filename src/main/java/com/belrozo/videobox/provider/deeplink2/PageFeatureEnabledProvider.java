package com.belrozo.videobox.provider.deeplink2;

import java.util.HashMap;
import java.util.Map;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.IPageFeatureEnabledService;

/**
 * Whether the feature of an exportable page is on for the account: each page's path holds the
 * check of its feature, read afresh on each call. A path with no check counts as off.
 */
public final class PageFeatureEnabledProvider implements IPageFeatureEnabledService {

    private final Map<String, ProviderHolder> checks = new HashMap<>();

    public PageFeatureEnabledProvider() {
        checks.put(ExportablePageEnum.HOME.getUiVal(), new ProviderHolder(AlwaysTrueCheck.INSTANCE));
        checks.put(ExportablePageEnum.MEETINGS.getUiVal(), new ProviderHolder(AlwaysEnabledCheck.INSTANCE));
        checks.put(ExportablePageEnum.CONTACTS.getUiVal(), new ProviderHolder(ZoomMessengerCheck.INSTANCE));
        checks.put(ExportablePageEnum.CALENDAR.getUiVal(), new ProviderHolder(CalendarCheck.INSTANCE));
        checks.put(ExportablePageEnum.DOCS.getUiVal(), new ProviderHolder(DocsFirstPageCheck.INSTANCE));
        checks.put(ExportablePageEnum.CLIPS.getUiVal(), new ProviderHolder(ZClipsCheck.INSTANCE));
        checks.put(ExportablePageEnum.FAX.getUiVal(), new ProviderHolder(SipCallEnabledCheck.INSTANCE));
        checks.put(ExportablePageEnum.APPS.getUiVal(), new ProviderHolder(ZappCheck.INSTANCE));
        checks.put(ExportablePageEnum.TASKS.getUiVal(), new ProviderHolder(ZoomTasksCheck.INSTANCE));
        checks.put(ExportablePageEnum.CLINICAL_NOTES.getUiVal(), new ProviderHolder(ClinicalNotesCheck.INSTANCE));
        checks.put(ExportablePageEnum.ZRA.getUiVal(), new ProviderHolder(ZraCheck.INSTANCE));
        checks.put(ExportablePageEnum.TODAY.getUiVal(), new ProviderHolder(FrontLineEnabledCheck.INSTANCE));
        checks.put(ExportablePageEnum.SHIFTS.getUiVal(), new ProviderHolder(FrontLineShiftsTabCheck.INSTANCE));
    }

    @Override
    public boolean checkFeature(String url) {
        ProviderHolder holder = checks.get(url);
        return holder != null && Boolean.TRUE.equals(holder.getFactory().invoke());
    }
}
