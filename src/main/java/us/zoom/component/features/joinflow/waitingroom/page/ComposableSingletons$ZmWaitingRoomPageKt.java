/*
 * Holds two composable lambdas, created once at class load, that each render the waiting-room page
 * content from fixed literal state: one with the VIDEO splash layout and one with the LOGO layout.
 * When invoked with a Composer, a lambda may return early after the recompose check. Otherwise it
 * builds an AVPreviewUIState, a WaitingRoomSplashData and a WaitingRoomPageUiState, then passes
 * them to WaitingRoomPageContent with callbacks that do nothing. The lambdas live in static fields
 * set by two static initializer blocks, which Java runs in source order, and the getters hand
 * those fields out.
 */
package us.zoom.component.features.joinflow.waitingroom.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.i52;
import unnamed.nc8;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;

import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomPageUiState;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData;
import us.zoom.component.features.joinflow.waitingroom.ui.ZmWaitingRoomElementUIKt;
import us.zoom.videomeetings.R;

/**
 * The instance holds no state of its own; everything lives in static fields, so all callers share
 * the same two lambdas.
 */
public final class ComposableSingletons$ZmWaitingRoomPageKt {
    /**
     * Assigned in the second static block, so it is still null while the first block builds
     * composableLambda2.
     */
    public static final ComposableSingletons$ZmWaitingRoomPageKt INSTANCE;
    /**
     * LOGO-layout lambda; public and non-final, so the getter returns whatever was last assigned
     * here.
     */
    public static Function2 composableLambda1;
    /**
     * VIDEO-layout lambda, set by the first static block.
     */
    public static Function2 composableLambda2;

    static {

        // Wraps the rendering function in a ComposableLambdaImpl with its own integer key,
        // different from composableLambda1's, and false as the second argument.
        composableLambda2 = new ComposableLambdaImpl(2000100564, false, new Function2() {
            // After the skip check, builds fresh state objects on every call rather than reusing
            // any from an earlier call.
            public final void invoke(Composer composer, int i) {
                // Skip when the composer reports nothing to recompose
                if ((i & 0xb) == 2) {
                    // The cast needs the runtime composer to be an i52; any other Composer throws
                    // ClassCastException here.
                    i52 composerImpl = (i52) composer;
                    if (composerImpl.A()) {
                        composerImpl.R();
                        return;
                    }
                }
                // Assigned once each below, in dependency order: the image feeds the preview
                // state, and the splash data feeds the page state.
                WaitingRoomPageUiState waitingRoomPageUiState;
                AVPreviewUIState aVPreviewUIState;
                WaitingRoomSplashData waitingRoomSplashData;
                // Only the no-avatar drawable resource id is given as a value; the other leading
                // slots are null.
                ImageData imageData = new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_video_preview_no_avatar), 15, null);
                // VIDEO-case preview state; unlike the LOGO lambda it sets the first flag true,
                // passes the no-avatar image instead of null, and uses different values in the
                // tenth slot and the trailing integer.
                aVPreviewUIState = new AVPreviewUIState(true, false, false, true, 0, false, null, false, false, 0, null, false, "1", 0, null, false, imageData, false, false, false, null, false, null, null, null, false, null, false, null, null, null, null, -102538, null);
                // A very long repeated meeting name, passed as the fifth page-state argument, so
                // the content receives text far longer than a normal title.
                String name = "jordan's Personal Meeting Roomjordan's Personal Meeting Roomjordan's Personal Meeting Roomjordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Roomjordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room";
                // Passed as the eighth page-state argument; both lambdas set it to true.
                boolean enabled = true;
                // Placeholder title, description and logo strings, a local file path, a remote
                // media address, and 2 as the seventh argument where the LOGO lambda passes 0.
                waitingRoomSplashData = new WaitingRoomSplashData(WaitingRoomLayoutType.VIDEO, "title", "description", "/data/user/0/us.zoom.videomeetings/data/WaitingRoom/B9538950-96E5-4918-8826-C24C82C78FF7_default_image", "logoPath", "https://www.runoob.com/try/demo_source/mov_bbb.mp4", 2, false, 0F, 384, null);
                // First and ninth flags false, the seventh argument taken from nc8.c with the
                // composer and the webinar-start string resource, and trailing integer 4111 where
                // the LOGO lambda uses 4110.
                waitingRoomPageUiState = new WaitingRoomPageUiState(false, false, false, null, name, "meetingTime meetingTime", nc8.c(composer, R.string.zm_msg_waiting_webinear_start), enabled, false, waitingRoomSplashData, true, 1000L, false, 4111, null);
                // Arguments in order: page state, six no-op Function0 callbacks, null, another
                // no-op Function0, the preview state, two no-op Function1 callbacks, the composer
                // and three fixed integers.
                ZmWaitingRoomElementUIKt.WaitingRoomPageContent(waitingRoomPageUiState, new Function0() {
                   // Returns at once, so the matching action in the rendered content changes
                   // nothing.
                   public final void invokeVoid() {
                        return;
                    }
                    // The Object-returning invoke only forwards to invokeVoid and then returns
                    // Unit.INSTANCE, because Function0 requires a return value.
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, null, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }
                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, aVPreviewUIState, new Function1() {
                    // Ignores the boolean it receives.
                    public final void invoke(boolean z) {
                        return;
                    }
                    @Override
                    public Object invoke(Object obj) {
                        // Unboxes the argument: null throws NullPointerException and a non-Boolean
                        // throws ClassCastException.
                        invoke(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                }, new Function1() {
                    public final void invoke(boolean z) {
                        return;
                    }
                    @Override
                    public Object invoke(Object obj) {
                        invoke(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 1176202680, 54, 128);
            }
            // Entry point through the Function2 interface: casts to Composer and Number, then
            // forwards to the typed invoke, so a non-Number second argument throws
            // ClassCastException.
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns the LOGO-layout lambda set in the second static block.
     */
    public final Function2 getComposableLambda1() {
        return composableLambda1;
    }

    /**
     * Returns the VIDEO-layout lambda set in the first static block.
     */
    public final Function2 getComposableLambda2() {
        return composableLambda2;
    }

    static {
        // Runs after the first static block, so INSTANCE exists only once composableLambda2 is
        // already set.
        INSTANCE = new ComposableSingletons$ZmWaitingRoomPageKt();
        // Same structure as composableLambda2, but with its own integer key and LOGO-layout state.
        composableLambda1 = new ComposableLambdaImpl(1265127148, false, new Function2() {
            public final void invoke(Composer composer, int i) {
                // Skip when the composer reports nothing to recompose
                if ((i & 0xb) == 2) {
                    i52 composerImpl = (i52) composer;
                    if (composerImpl.A()) {
                        composerImpl.R();
                        return;
                    }
                }
                WaitingRoomPageUiState waitingRoomPageUiState;
                AVPreviewUIState aVPreviewUIState;
                WaitingRoomSplashData waitingRoomSplashData;
                // LOGO-case preview state: first flag false, 64 in the tenth slot, no image, and a
                // different trailing integer from the VIDEO case.
                aVPreviewUIState = new AVPreviewUIState(false, false, false, true, 0, false, null, false, false, 64, null, false, "1", 0, null, false, null, false, false, false, null, false, null, null, null, false, null, false, null, null, null, null, -4745, null);
                String name = "jordan's Personal Meeting Roomjordan's Personal Meeting Roomjordan's Personal Meeting Roomjordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Roomjordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room jordan's Personal Meeting Room";
                boolean enabled = true;
                // Same strings, path and media address as the VIDEO case, but 0 as the seventh
                // argument.
                waitingRoomSplashData = new WaitingRoomSplashData(WaitingRoomLayoutType.LOGO, "title", "description", "/data/user/0/us.zoom.videomeetings/data/WaitingRoom/B9538950-96E5-4918-8826-C24C82C78FF7_default_image", "logoPath", "https://www.runoob.com/try/demo_source/mov_bbb.mp4", 0, false, 0F, 384, null);
                // First and ninth flags true and trailing integer 4110; the other values match the
                // VIDEO case.
                waitingRoomPageUiState = new WaitingRoomPageUiState(true, false, false, null, name, "meetingTime meetingTime", nc8.c(composer, R.string.zm_msg_waiting_webinear_start), enabled, true, waitingRoomSplashData, true, 1000L, false, 4110, null);
                // Same callback count, order, null slot and trailing integers as the VIDEO
                // lambda's call.
                ZmWaitingRoomElementUIKt.WaitingRoomPageContent(waitingRoomPageUiState, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, null, new Function0() {
                    public final void invokeVoid() {
                        return;
                    }

                    @Override
                    public Object invoke() {
                        invokeVoid();
                        return Unit.INSTANCE;
                    }
                }, aVPreviewUIState, new Function1() {
                    public final void invoke(boolean z) {
                        return;
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                }, new Function1() {
                    public final void invoke(boolean z) {
                        return;
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 1176202680, 54, 128);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Same casts and failure cases as the VIDEO lambda's Function2 entry point.
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        });
    }
}
