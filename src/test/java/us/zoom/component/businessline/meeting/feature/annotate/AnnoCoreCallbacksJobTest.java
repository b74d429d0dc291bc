package us.zoom.component.businessline.meeting.feature.annotate;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.AnnoUiCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.TextToolCallbackImpl;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.ViewInfoHolder;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uicallback.AnnoUiCallback;
import us.zoom.feature.annotate.core.view.AnnoTouchHandler;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;

/** The meeting side's answers to the annotation core and the text box, for one registered instance. */
@RunWith(RobolectricTestRunner.class)
public class AnnoCoreCallbacksJobTest {

    /** Both tests' instances are of conference type 2 without a render view: one key finds either. */
    @After
    public void clearInstance() {
        AnnoInstanceMgr.clearInstance(new AnnoInstInfo(2, 0L, 0L));
    }

    private static AnnotateCoordinator register(AnnoInstInfo info) {
        AnnotateCoordinator coordinator = new AnnotateCoordinator(new AnnoViewInfo(info, new AnnoDrawConfig(
                AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN, false, AnnoDrawConfig.AnnoPlatform.CLINET, "share", "doc", 1)));
        AnnoInstanceMgr.setInstance(info, coordinator);
        return coordinator;
    }

    @Test
    public void enginePageOperationsKeepThePageList() {
        AnnoInstInfo info = new AnnoInstInfo(2, 8L, 0L);
        register(info);
        AnnoUiCallbackImpl callback = new AnnoUiCallbackImpl(info, null);

        callback.onPageInfoChanged(1, 1, 21);
        assertEquals(21, callback.getPageList().get(0).getPageId());
        callback.onPageStateChanged(21);
        assertEquals(0, callback.getPageList().size());
    }

    @Test
    public void viewerTextSizeFollowsThePageScale() {
        AnnoInstInfo info = new AnnoInstInfo(2, 9L, 0L);
        register(info).getConfig().getLayoutInfo().setTransform(new AnnoLayoutInfo.AnnoTransform(1.5f, 1.5f, 0, 0, 0, 0));

        assertEquals(16, new TextToolCallbackImpl(info, null).mapPageIndex(24));
    }

    @Test
    public void aMoveSendsItsLatestPointAfterItsBatchedOnes() {
        AnnoInstInfo info = new AnnoInstInfo(2, 10L, 10L);
        register(info);
        AnnoInstanceMgr.getInstance(info);
        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        AnnoUiCallback handler = AnnoUiCallbacks.getInstance().getCallbackHandler();
        List<Float> moves = new ArrayList<>();
        AnnoUiCallbacks.getInstance().setCallbackHandler((AnnoUiCallback) Proxy.newProxyInstance(AnnoUiCallback.class.getClassLoader(),
                new Class<?>[]{AnnoUiCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("touchMove")) {
                        moves.add((Float) args[1]);
                    }
                    return null;
                }));
        try {
            ViewInfoHolder.getInstance().setViewInfo(new DrawState(2, true, 10L));
            AnnoTouchHandler touch = new AnnoTouchHandler();
            touch.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
            MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2f, 2f, 0);
            move.addBatch(20, 3f, 3f, 1f, 1f, 0);
            touch.onTouch(move);

            assertEquals(Arrays.asList(2f, 3f), moves);
        } finally {
            AnnoUiCallbacks.getInstance().setCallbackHandler(handler);
            ViewInfoHolder.getInstance().setViewInfo(viewInfo);
            AnnoInstanceMgr.clearInstance(info);
        }
    }
}
