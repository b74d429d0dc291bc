package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.pelteza.app.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** On a D-pad device the video overlay's buttons hide by themselves 5 s after they are shown. */
@RunWith(RobolectricTestRunner.class)
public class MeetingVideoOverlayTest {

    @Test
    public void dpadButtonsHideFiveSecondsAfterTheyShow() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        MeetingVideoOverlay overlay = new MeetingVideoOverlay(app);
        overlay.audioButton = overlay.createButton(R.drawable.ic_audio);
        overlay.nextButton = overlay.createButton(R.drawable.ic_audio);
        overlay.fullscreenButton = overlay.createButton(R.drawable.ic_fullscreen);
        overlay.closeButton = overlay.createButton(R.drawable.ic_audio);

        overlay.showControls();
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(4, overlay.getVisibleButtons().size());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, overlay.getVisibleButtons().size());
    }
}
