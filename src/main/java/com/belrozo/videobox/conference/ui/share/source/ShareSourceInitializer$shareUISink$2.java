/*
 * Shared factory for the lazy shareUISink field; the ShareSourceUiSinker it builds on first access
 * is the instance registered with, and later removed from, the share sink observable.
 */
package com.belrozo.videobox.conference.ui.share.source;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker.ShareSourceUiSinker;

final class ShareSourceInitializer$shareUISink$2 extends Lambda implements Function0 {
    public static final ShareSourceInitializer$shareUISink$2 INSTANCE = new ShareSourceInitializer$shareUISink$2();

    public ShareSourceInitializer$shareUISink$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ShareSourceUiSinker invoke() {
        return new ShareSourceUiSinker();
    }
}
