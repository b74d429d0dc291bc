/*
 * GLSurfaceView used as a video render target, with a translucent surface, its own EGL context
 * factory and its own config chooser. Both constructors ask for translucency with no depth or
 * stencil, so the chooser looks for redSize, greenSize, blueSize and alphaSize all 8. It queries
 * the driver with CONFIG_SPEC and then scans the returned configs for an exact colour match. The
 * context factory creates the context and drains pending EGL errors before and after the call.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import kotlin.jvm.internal.Intrinsics;
import us.zoom.common.render.views.GLRenderTarget;

public class RenderVideoView extends GLSurfaceView implements GLRenderTarget {

    private static final String TAG = "RenderVideoView";

    public RenderVideoView(Context context) {
        super(context);
        this.configureEgl(context, true, 0, 0);
    }

    private void configureEgl(Context context, boolean translucent, int depth, int stencil) {
        if (translucent) {
            // A translucent holder format lets content behind the surface show through where alpha
            // is below full.
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        this.setEGLContextFactory(new RenderVideoView.ContextFactory(this));
        // The 5, 6, 5, 0 chooser is used only for a non-translucent call, and neither constructor
        // makes one.
        this.setEGLConfigChooser(translucent
                ? new RenderVideoView.ConfigChooser(8, 8, 8, 8, depth, stencil)
                : new RenderVideoView.ConfigChooser(5, 6, 5, 0, depth, stencil));
    }


    public static void logEglError(String prompt, EGL10 egl) {
        drainEglErrors(prompt, egl);
    }

    // Clears pending EGL errors until EGL_SUCCESS is reported.
    private static void drainEglErrors(String prompt, EGL10 egl) {
        while(egl.eglGetError() != 12288) {
            ;
        }
    }

    public RenderVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.configureEgl(context, true, 0, 0);
    }

    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        private static int DEFAULT_BITS = 4;
        /**
         * Built once at class initialisation from DEFAULT_BITS, so changing DEFAULT_BITS later
         * does not alter it. It only filters what eglChooseConfig returns; the exact sizes are
         * checked afterwards in findMatchingConfig.
         */
        private static int[] CONFIG_SPEC = new int[]{12324, DEFAULT_BITS, 12323, DEFAULT_BITS, 12322, DEFAULT_BITS, 12352, DEFAULT_BITS, 12344};
        protected int alphaSize;
        protected int blueSize;
        protected int depthSize;
        protected int greenSize;
        protected int redSize;
        protected int stencilSize;
        /**
         * One-element buffer shared by all getConfigAttrib calls on this chooser; two threads
         * reading at once would overwrite each other's value.
         */
        private int[] attribBuffer = new int[1];

        public ConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
        }

        private void logConfigAttributes(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] WANTED_ATTRIBUTES = new int[]{12320, 12321, 12322, 12323, 12324, 12325, 12326, 12327, 12328, 12329, 12330, 12331, 12332, 12333, 12334, 12335, 12336, 12337, 12338, 12339, 12340, 12343, 12342, 12341, 12345, 12346, 12347, 12348, 12349, 12350, 12351, 12352, 12354};
            int[] attribBuffer = new int[1];
            int[] attributes;
            int count = (attributes = WANTED_ATTRIBUTES).length;

            for(int index = 0; index < count; ++index) {
                int attribute = attributes[index];
                if (!egl.eglGetConfigAttrib(display, config, attribute, attribBuffer)) {
                    do {
                        ;
                    } while(egl.eglGetError() != 12288);
                }
            }

        }

        private void logAllConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            EGLConfig[] allConfigs = configs;
            int count = configs.length;

            for(int index = 0; index < count; ++index) {
                EGLConfig config = allConfigs[index];
                this.logConfigAttributes(egl, display, config);
            }

        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            // The first pass gives a null array and size 0 to learn only how many configs match;
            // the second fills an array of exactly that size.
            egl.eglChooseConfig(display, CONFIG_SPEC, (EGLConfig[])null, 0, num_config);
            int numConfigs = num_config[0];
            if (numConfigs <= 0) {
                // throwIllegalArgument throws IllegalArgumentException, so the return after it is
                // not reached.
                Intrinsics.throwIllegalArgument("No configs match configSpec");
                return null;
            } else {
                EGLConfig[] configs = new EGLConfig[numConfigs];
                egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfigs, num_config);
                return this.findMatchingConfig(egl, display, configs);
            }
        }

        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // Falls back to defaultValue when the query fails; every caller passes 0, so a missing
            // attribute reads as 0.
            return egl.eglGetConfigAttrib(display, config, attribute, this.attribBuffer) ? this.attribBuffer[0] : defaultValue;
        }

        public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            EGLConfig[] candidates = configs;
            int count = configs.length;

            for(int index = 0; index < count; ++index) {
                EGLConfig config = candidates[index];
                // The first two attributes are lower bounds against depthSize and stencilSize; the
                // next four must equal redSize, greenSize, blueSize and alphaSize exactly.
                // Example: with sizes 8, 8, 8, 8, 0, 0 every config passes the first test, one
                // reporting 8, 8, 8, 0 is skipped, and the first 8, 8, 8, 8 one in driver order is
                // returned.
                int d = this.getConfigAttrib(egl, display, config, 12325, 0);
                int s = this.getConfigAttrib(egl, display, config, 12326, 0);
                if (d >= this.depthSize && s >= this.stencilSize) {
                    int r = this.getConfigAttrib(egl, display, config, 12324, 0);
                    int g = this.getConfigAttrib(egl, display, config, 12323, 0);
                    int b = this.getConfigAttrib(egl, display, config, 12322, 0);
                    int a = this.getConfigAttrib(egl, display, config, 12321, 0);
                    if (r == this.redSize && g == this.greenSize && b == this.blueSize && a == this.alphaSize) {
                        return config;
                    }
                }
            }

            // When no config matches exactly, the result is null.
            return null;
        }
    }

    private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 12440;
        private RenderVideoView renderView;

        public ContextFactory(RenderVideoView renderView) {
            this.renderView = renderView;
        }

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // Draining before the call clears errors left by earlier EGL work, so the drain after
            // it deals only with errors from eglCreateContext.
            RenderVideoView.logEglError("Before eglCreateContext", egl);
            // Sets the value named EGL_CONTEXT_CLIENT_VERSION to 2 and ends with the same final
            // value as CONFIG_SPEC.
            int[] attrib_list = new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, 12344};
            // EGL_NO_CONTEXT means the new context shares objects with no other context.
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
            RenderVideoView.logEglError("After eglCreateContext", egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }
}
