/*
 * Shared factory for the lazy shareSourceApi field, creating the single ShareSourceApiImpl with a
 * DefaultActivityProvider so the API resolves activities from the bound list.
 */
package com.belrozo.videobox.conference.ui.share.source;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShareSourceInitializer$shareSourceApiImpl$2 extends Lambda implements Function0 {
    public static final ShareSourceInitializer$shareSourceApiImpl$2 INSTANCE = new ShareSourceInitializer$shareSourceApiImpl$2();

    public ShareSourceInitializer$shareSourceApiImpl$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ShareSourceApiImpl invoke() {
        return new ShareSourceApiImpl(new DefaultActivityProvider());
    }
}
