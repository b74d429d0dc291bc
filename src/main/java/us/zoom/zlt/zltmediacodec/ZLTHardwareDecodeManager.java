/*
 * Manages a pool of hardware video decoder slots, each pairing a MediaDecoder with a
 * SurfaceTexture, frame counters and a ReentrantLock. Static entry points forward to one shared
 * instance that init builds. Decoder tokens carry their slot in the top byte, and the render calls
 * use it to attach the slot's SurfaceTexture to a GL texture, latch new frames and read frame info
 * from the decoder. A render begins with prepareRender or beginRender, which take the slot lock
 * and keep it, and ends with endRender or finishRender on the same thread, which release it.
 */
package us.zoom.zlt.zltmediacodec;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.BundleFactory;
import unnamed.HashUtils;

public class ZLTHardwareDecodeManager implements SurfaceTexture.OnFrameAvailableListener {
    public static final String TAG = "zealot";
    /**
     * Set once by init; createDecoder waits for it and getDecoderAvailableMap checks m_kInited,
     * but the other static forwarders use it directly, so init must have completed before they are
     * called.
     */
    protected static ZLTHardwareDecodeManager instance = null;
    /**
     * Raised only after _init has filled every array, so a true value means the instance is
     * usable.
     */
    protected static boolean m_kInited = false;
    public static int m_kVendorType = 0;
    /**
     * Both start at 4 and become 12 when init sees vendor type 5; they must not change after _init
     * sizes the arrays with them.
     */
    protected static int m_kDecoderNum = 4;
    protected static int MAX_DECODERS_NUM = 4;

    protected SurfaceTexture[] m_surfaceTextures = null;

    protected MediaDecoder[] m_decoders;

    /**
     * Counts frames signaled to onFrameAvailable per slot; its gap to m_FrameRenderCount is the
     * number of frames updateRenderData still has to latch.
     */
    protected int[] m_FrameAvailableCount = null;

    protected int[] m_FrameRenderCount = null;

    protected int[] m_FrameDecodeCount = null;

    /**
     * One lock per slot; updateRenderData holds it only for its own run, while the prepare and
     * begin calls leave it held.
     */
    protected ReentrantLock[] m_locks = null;

    protected Notifier m_notifier;

    public interface Notifier {
        void onNotify();
    }

    public static int beginRender(long traceID, int token, int textureID, float[] textureTransformMatrix, float[] decoderTransformMatrix, int[] ret) {
        return instance._beginRender(traceID, token, textureID, textureTransformMatrix, decoderTransformMatrix, ret);
    }

    public static int createDecoder(int decoder) {
        waitUntilReady();
        return instance._createDecoder(decoder);
    }

    public static int decode(int decoder, byte[] outData, int length, int width, int height, int flag, int colorFormat, float[] decoderTransformMatrix, int loop) {
        return instance._decode(decoder, outData, length, width, height, flag, colorFormat, decoderTransformMatrix, loop);
    }

    public static int endRender(long traceID, int token) {
        return instance._endRender(traceID, token);
    }

    public static int finishRender(long traceID, int token) {
        return instance._finishRender(traceID, token);
    }

    public static int getDecoderAvailableMap() {
        if (m_kInited) {
            return instance._getDecoderAvailableMap();
        }
        return 0;
    }

    public static SurfaceTexture getSurfaceTexture(int decoder) {
        return instance.m_surfaceTextures[decoder];
    }

    /**
     * Only the first call builds the instance; later calls just log. Vendor settings are applied
     * before construction so _init sizes its arrays with the final counts. Because _init generates
     * GL textures, the first call needs a current GL context on its thread.
     */
    public static void init(Notifier notifier) {
        Logger2.log("ZLTHardwareDecodeManager::init: " + instance);
        synchronized (ZLTHardwareDecodeManager.class) {
            if (instance == null) {
                int vendorType = Logger2.getVendorType();
                m_kVendorType = vendorType;
                if (vendorType == 5) {
                    m_kDecoderNum = 12;
                    MAX_DECODERS_NUM = 12;
                }
                Logger2.log("vendor type: " + m_kVendorType);
                instance = new ZLTHardwareDecodeManager();
                instance._init(notifier);
                m_kInited = true;
                Logger2.log("init finished");
                // Wakes the threads blocked in waitUntilReady, such as a caller of createDecoder.
                ZLTHardwareDecodeManager.class.notifyAll();
                Logger2.log("init notified");
            }
        }
    }

    public static void notifyRenderBuffer(int token) {
        if (m_kVendorType == 5) {
            instance._notifyRenderBuffer_new(token);
        } else {
            instance._notifyRenderBuffer(token);
        }
    }

    public static int prepareRender(long traceID, int token, float[] textureTransformMatrix, float[] decoderTransformMatrix) {
        return instance._prepareRender(traceID, token, textureTransformMatrix, decoderTransformMatrix);
    }

    public static void releaseToken(int token) {
        instance._releaseToken(token);
    }

    public static long updateRenderData(long traceID, int token, int postToken) {
        return instance._updateRenderData(traceID, token, postToken);
    }

    /**
     * After init the unsynchronized check returns at once. Otherwise the flag is checked again
     * under the class monitor, so an init that finishes in between is not missed before the thread
     * waits for init's notifyAll.
     */
    public static void waitUntilReady() {
        if (m_kInited) {
            return;
        }
        Logger2.log("going to waiting");
        synchronized (ZLTHardwareDecodeManager.class) {
            if (!m_kInited) {
                Logger2.log("waiting");
                try {
                    ZLTHardwareDecodeManager.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int _beginRender(long traceID, int token, int textureID, float[] textureTransformMatrix, float[] decoderTransformMatrix, int[] ret) {
        // the top byte of a token is the decoder index
        int index = token >> 24;
        // The arithmetic shift keeps the sign, so a token with its top bit set gives a negative
        // index and is rejected here, as is any index at or above m_kDecoderNum; 0x02000005
        // selects slot 2.
        if (index < 0 || index >= m_kDecoderNum) {
            return -1;
        }
        Logger2.log("zltjava beginRender " + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        // The lock stays held on return until endRender or finishRender releases it on this
        // thread.
        this.m_locks[index].lock();
        Logger2.log("zltjava entered beginRender lock " + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        // The caller's texture is bound and given its filter and wrap parameters before the slot's
        // SurfaceTexture is attached to it.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10241, 9729.0f);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10240, 9729.0f);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10242, 33071);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10243, 33071);
        // SurfaceTexture timestamps are in nanoseconds; dividing by 1000 gives the microsecond
        // scale this class uses against MediaDecoder values.
        long timestamp = this.m_surfaceTextures[index].getTimestamp() / 1000;
        try {
            this.m_surfaceTextures[index].attachToGLContext(textureID);
            // A new image is latched only when the surface lags the decoder's latest timestamp,
            // and the timestamp is read again so the frame info matches the latched image. A
            // failed attach or update is only logged, and the outputs are still filled.
            if (timestamp < this.m_decoders[index].getLatestTimestamp()) {
                this.m_surfaceTextures[index].updateTexImage();
                timestamp = this.m_surfaceTextures[index].getTimestamp() / 1000;
            }
        } catch (Exception e) {
            Logger2.log("zltjava attachToGLContext exception " + e.getMessage());
            e.printStackTrace();
        }
        Logger2.log("beginRender use texid: " + textureID + "timestamp: " + timestamp);
        this.m_surfaceTextures[index].getTransformMatrix(textureTransformMatrix);
        long frameInfo = this.m_decoders[index].getFrameInfo(timestamp);
        // The frame info is split: the high 32 bits go to ret[0] and the low 32 to ret[1]. For
        // example 0x0000000A00000003 gives 10 and 3.
        ret[0] = (int) (frameInfo >> 32);
        ret[1] = (int) frameInfo;
        System.arraycopy(this.m_decoders[index].getTransformMatrix(), 0, decoderTransformMatrix, 0, this.m_decoders[index].getTransformMatrix().length);
        return 0;
    }

    public int _createDecoder(int decoder) {
        Logger2.log("createDecoder index: " + decoder);
        // No range check here; decoder must be a slot below m_kDecoderNum.
        int result = this.m_decoders[decoder].create();
        Logger2.log("createDecoder " + decoder + " ret=" + result);
        return result;
    }

    public int _decode(int decoder, byte[] outData, int length, int width, int height, int flag, int colorFormat, float[] decoderTransformMatrix, int loop) {
        StringBuilder builder = BundleFactory.builderWithInt(decoder, "mgr decode: ", " ");
        HashUtils.appendTwoInts(builder, outData.length, " ", length, " ");
        HashUtils.appendTwoInts(builder, width, " ", height, " ");
        HashUtils.appendTwoInts(builder, flag, " ", colorFormat, " ");
        builder.append(decoderTransformMatrix[0]);
        Logger2.log(builder.toString());
        int token = this.m_decoders[decoder].decode(outData, length, width, height, flag, colorFormat, decoderTransformMatrix, loop);
        this.m_FrameDecodeCount[decoder]++;
        Logger2.log("mgr decode return token: " + Integer.toHexString(token));
        return token;
    }

    /**
     * A failed detach is only logged here, while finishRender also records an error on the
     * decoder.
     */
    public int _endRender(long traceID, int token) {
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return -1;
        }
        Logger2.log("zltjava endRender will unlock" + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        try {
            this.m_surfaceTextures[index].detachFromGLContext();
        } catch (Exception e) {
            Logger2.log("zltjava detachFromGLContext exception " + e.getMessage());
        }
        // getHoldCount counts only the calling thread's holds, so every reentrant hold this thread
        // took in prepare or begin calls is dropped, and a call from another thread unlocks
        // nothing.
        int holdCount = this.m_locks[index].getHoldCount();
        for (int i = 0; i < holdCount; i++) {
            this.m_locks[index].unlock();
        }
        Logger2.log("zltjava endRender unlock" + Integer.toHexString(token));
        return 0;
    }

    public int _finishRender(long traceID, int token) {
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return -1;
        }
        Logger2.log("zltjava finishRender will unlock" + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        try {
            this.m_surfaceTextures[index].detachFromGLContext();
        } catch (Exception e) {
            Logger2.log("zltjava detachFromGLContext exception " + e.getMessage());
            // This error mark is the only difference from endRender.
            this.m_decoders[index].setError(-107);
        }
        int holdCount = this.m_locks[index].getHoldCount();
        for (int i = 0; i < holdCount; i++) {
            this.m_locks[index].unlock();
        }
        Logger2.log("zltjava finishRender unlock" + Integer.toHexString(token));
        return 0;
    }

    public int _getDecoderAvailableMap() {
        int map = 0;
        // Bit i is set when decoder i reports available; if slots 0 and 2 are available the result
        // is 0b101, which is 5.
        for (int i = 0; i < MAX_DECODERS_NUM; i++) {
            map |= (this.m_decoders[i].isAvailable() ? 1 : 0) << i;
        }
        return map;
    }

    /**
     * Each SurfaceTexture is created on its own generated texture and then detached, so the render
     * calls can attach it to whatever texture they supply. Frame-available callbacks arrive on a
     * dedicated "zlt" HandlerThread, not on the caller's thread.
     */
    public void _init(Notifier notifier) {
        Logger2.log("ZLTHardwareDecodeManager::_init");
        this.m_notifier = notifier;
        this.m_surfaceTextures = new SurfaceTexture[MAX_DECODERS_NUM];
        this.m_FrameAvailableCount = new int[MAX_DECODERS_NUM];
        this.m_FrameRenderCount = new int[MAX_DECODERS_NUM];
        this.m_FrameDecodeCount = new int[MAX_DECODERS_NUM];
        this.m_locks = new ReentrantLock[MAX_DECODERS_NUM];
        int decoderNum = m_kDecoderNum;
        this.m_decoders = new MediaDecoder[decoderNum];
        int[] textureIds = new int[decoderNum];
        GLES20.glGenTextures(decoderNum, textureIds, 0);
        HandlerThread handlerThread = new HandlerThread("zlt");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        for (int i = 0; i < m_kDecoderNum; i++) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[i]);
            Logger2.log("ZLTHardwareDecodeManager texture id " + textureIds[i]);
            this.m_surfaceTextures[i] = new SurfaceTexture(textureIds[i]);
            this.m_surfaceTextures[i].setOnFrameAvailableListener(this, handler);
            this.m_surfaceTextures[i].detachFromGLContext();
            this.m_FrameAvailableCount[i] = 0;
            this.m_FrameRenderCount[i] = 0;
            this.m_FrameDecodeCount[i] = 0;
            this.m_decoders[i] = new MediaDecoder(i);
            this.m_locks[i] = new ReentrantLock();
        }
    }

    public void _notifyRenderBuffer(int token) {
        Logger2.log("notifyRenderBuffer: " + Integer.toHexString(token));
        // Tokens 0 and -1 are ignored before the slot check, as in the other token methods.
        if (token == 0 || token == -1) {
            return;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return;
        }
        // Only the low 16 bits reach the decoder; token 0x02000005 passes 5 to slot 2.
        this.m_decoders[index].notifyRenderBuffer(token & 65535);
        try {
            // This path pauses 1 ms after each notification; the _new variant, used for vendor
            // type 5, does not.
            Thread.sleep(1L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void _notifyRenderBuffer_new(int token) {
        Logger2.log("notifyRenderBuffer_new: " + Integer.toHexString(token));
        if (token == 0 || token == -1) {
            return;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return;
        }
        this.m_decoders[index].notifyRenderBuffer(token & 65535);
    }

    public void _onlyReleaseRef(int token) {
        if (token == 0 || token == -1) {
            return;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return;
        }
        this.m_decoders[index].releaseToken(255);
    }

    /**
     * Returns a newly generated texture id with the slot's SurfaceTexture attached, or -1 for a
     * bad slot. The lock taken here stays held for endRender or finishRender. A failed attach sets
     * error -106 but the texture id is still returned.
     */
    public int _prepareRender(long traceID, int token, float[] textureTransformMatrix, float[] decoderTransformMatrix) {
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return -1;
        }
        Logger2.log("zltjava prepareRender " + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        this.m_locks[index].lock();
        Logger2.log("zltjava entered prepareRender lock " + Long.toHexString(traceID) + " " + Integer.toHexString(token));
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        Logger2.log("_prepareRender use texid: " + textureIds[0] + "timestamp: " + (this.m_surfaceTextures[index].getTimestamp() / 1000));
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10241, 9729.0f);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10240, 9729.0f);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10242, 33071);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10243, 33071);
        try {
            this.m_surfaceTextures[index].attachToGLContext(textureIds[0]);
            this.m_surfaceTextures[index].getTransformMatrix(textureTransformMatrix);
            System.arraycopy(this.m_decoders[index].getTransformMatrix(), 0, decoderTransformMatrix, 0, this.m_decoders[index].getTransformMatrix().length);
        } catch (Exception e) {
            Logger2.log("zltjava _prepareRender exception " + e.getMessage());
            this.m_decoders[index].setError(-106);
        }
        return textureIds[0];
    }

    public void _releaseToken(int token) {
        if (token == 0 || token == -1) {
            return;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return;
        }
        this.m_decoders[index].releaseToken(token);
    }

    public void addRefToken(int token) {
        if (token == 0 || token == -1) {
            return;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return;
        }
        instance.m_decoders[index].addRefToken(token);
    }

    /**
     * Returns -1 when token is 0 (after releasing postToken), 0 for a bad slot, -1 when latching
     * fails or the surface has no frame of the current segment yet, and otherwise the decoder's
     * frame info for the latched timestamp.
     */
    public long _updateRenderData(long traceID, int token, int postToken) {
        Logger2.log(Long.toHexString(traceID) + " updateRender: " + Integer.toHexString(token) + " " + Integer.toHexString(postToken));
        if (token == 0) {
            _onlyReleaseRef(postToken);
            return -1L;
        }
        int index = token >> 24;
        if (index < 0 || index >= m_kDecoderNum) {
            return 0L;
        }
        Logger2.log("zltjava updateRenderData will enter lock");
        this.m_locks[index].lock();
        Logger2.log("zltjava updateRenderData enter lock");
        // Frames signaled but not yet latched. For example, with 7 available and 5 rendered,
        // updateTexImage runs twice and the render count ends at 7, leaving the surface on the
        // newest frame.
        int pendingFrames = this.m_FrameAvailableCount[index] - this.m_FrameRenderCount[index];
        Logger2.log(Long.toHexString(traceID) + " updateRenderData: " + this.m_FrameDecodeCount[index] + " received: " + this.m_FrameAvailableCount[index] + " render: " + this.m_FrameRenderCount[index] + " timestamp: " + (this.m_surfaceTextures[index].getTimestamp() / 1000));
        if (pendingFrames > 0) {
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            Logger2.log("updateRenderData use texid: " + textureIds[0]);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
            try {
                this.m_surfaceTextures[index].attachToGLContext(textureIds[0]);
                while (pendingFrames > 0) {
                    this.m_surfaceTextures[index].updateTexImage();
                    pendingFrames--;
                    this.m_FrameRenderCount[index] = this.m_FrameRenderCount[index] + 1;
                }
                this.m_surfaceTextures[index].detachFromGLContext();
            } catch (Exception e) {
                // Each early return must unlock, because this method takes the lock only for its
                // own run.
                this.m_locks[index].unlock();
                this.m_decoders[index].setError(-105);
                Logger2.log("updateTexImage failed: " + e.getMessage());
                return -1L;
            }
        } else if (this.m_surfaceTextures[index].getTimestamp() / 1000 < this.m_decoders[index].getSegmentTimestamp()) {
            Logger2.log(Long.toHexString(traceID) + " surface not updated at new segment: " + index + " " + (this.m_surfaceTextures[index].getTimestamp() / 1000) + " " + this.m_decoders[index].getSegmentTimestamp());
            this.m_locks[index].unlock();
            return -1L;
        }
        long timestamp = this.m_surfaceTextures[index].getTimestamp() / 1000;
        Logger2.log(Long.toHexString(traceID) + " updateRenderData timestamp: " + (this.m_surfaceTextures[index].getTimestamp() / 1000));
        // The new token gains its reference before postToken's is released, both while the slot
        // lock is held.
        addRefToken(token);
        _onlyReleaseRef(postToken);
        long frameInfo = this.m_decoders[index].getFrameInfo(timestamp);
        this.m_locks[index].unlock();
        Logger2.log("zltjava updateRenderData unlock");
        return frameInfo;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Logger2.log("ZLTHardwareDecodeManager::onFrameAvailable " + surfaceTexture + " timestamp: " + (surfaceTexture.getTimestamp() / 1000));
        for (int i = 0; i < MAX_DECODERS_NUM; i++) {
            if (surfaceTexture == this.m_surfaceTextures[i]) {
                this.m_FrameAvailableCount[i]++;
                Logger2.log(BundleFactory.builderWithInt(i, "ZLTHardwareDecodeManager::onFrameAvailable m_FrameAvailableCount[", "]").append(this.m_FrameAvailableCount[i]).toString());
            }
        }
    }
}
