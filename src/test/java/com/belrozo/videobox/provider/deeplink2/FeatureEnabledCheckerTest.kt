package com.belrozo.videobox.provider.deeplink2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A path may be opened as a home tab only when it is exportable and its feature is on for the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureEnabledCheckerTest {

    @Test
    fun onlyExportablePagesWithTheirFeatureOnPass() {
        assertEquals("/clips", FeatureEnabledChecker.INSTANCE.isFeatureEnabled("/clips"))
        assertNull(FeatureEnabledChecker.INSTANCE.isFeatureEnabled("/shifts"))
        assertNull(FeatureEnabledChecker.INSTANCE.isFeatureEnabled("/chat"))
    }
}
