/*
 * Zero-argument Function0 singleton that reports whether docs belong on the first page, per
 * BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DocsFirstPageCheck extends Lambda implements Function0 {
    public static final DocsFirstPageCheck INSTANCE = new DocsFirstPageCheck();

    public DocsFirstPageCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Each call re-reads the setting; nothing is stored.
        return BusinessUtils.shouldAddZoomDocsToFirstPage();
    }
}
