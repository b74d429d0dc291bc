/*
 * Decides on a background thread whether a bitmap is mostly made of pixels in a grey range, and
 * reports to a ResultCallback on the main thread. check copies the bitmap, queues the scan on one
 * worker thread shared by every instance, and posts onCloneResult at once; the scan posts
 * onCheckResult later. The worker and the main-thread handler are static, and the first
 * constructor call creates the executor. The caller and the running scan share a cancel flag, and
 * each scan recycles the bitmap it was given.
 */
package us.zoom.libtools.screencheck;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import us.zoom.core.helper.LogHelper;

/**
 * Base implementation of {@link ScreenCheck} that counts the bitmap pixels whose grey value lies
 * between {@link #lowerBound} and {@link #upperBound} on a background thread.
 */
abstract class AbstractScreenCheck implements ScreenCheck {

    private static final String TAG = "AbsZmScreenCheck";

    private static final int DEFAULT_THRESHOLD = 97;

    private int threshold = DEFAULT_THRESHOLD;

    private volatile boolean cancelled = false;

    /**
     * One thread with at most 10 waiting tasks; when the queue is full the oldest waiting scan is
     * dropped, and its callback never gets onCheckResult.
     */
    private static volatile ExecutorService executor;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbstractScreenCheck() {
        // Locking on the class keeps two instances built at the same time from each creating an
        // executor.
        synchronized (AbstractScreenCheck.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        1, 1, 0L,
                        TimeUnit.MILLISECONDS,
                        new ArrayBlockingQueue<>(10),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
        }
    }

    protected int lowerBound;

    protected int upperBound;

    public AbstractScreenCheck(int lowerBound, int upperBound) {
        this();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public void check(Bitmap bitmap, ResultCallback callback) {
        try {
            Bitmap cloneBitmap = Bitmap.createBitmap(bitmap);
            submitCheck(cloneBitmap, callback);
            postResult(callback, cloneBitmap.equals(bitmap));
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            LogHelper.logMessage(TAG, "error:" + e);
            // cloneBitmap创建失败的情况下，使用原方法executor.submit(bitmap)再次检查当前界面
            submitCheck(bitmap, callback);
            postResult(callback, false);
        }
    }

    @Override
    public void cancel() {
        // This only stops a scan that is already running. Each scan clears the flag when it
        // starts, so a cancel issued before then is lost. A stopped scan reports false.
        cancelled = true;
    }

    private void submitCheck(Bitmap bitmap, ResultCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean isBlack = runCheck(AbstractScreenCheck.this, bitmap);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCheckResult(isBlack);
                    }
                });
            }
        });
    }

    public static boolean runCheck(AbstractScreenCheck check, Bitmap bitmap) {
        return check.checkBitmap(bitmap);
    }

    private void postResult(ResultCallback callback, boolean result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCloneResult(result);
            }
        });
    }

    /**
     * A 100x100 bitmap with 9,800 pixels in range gives a rate of 98, above the default 97, so the
     * result is true; 9,790 pixels give 97 through integer division, so the result is false.
     */
    private boolean hasEnoughPixelsInRange(Bitmap bitmap, int currLowerBound, int currUpperBound) {
        cancelled = false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int total = width * height;
        int count = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // The flag is checked before every pixel, so a cancel takes effect quickly; the
                // bitmap is still recycled on this path.
                if (cancelled) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return false;
                }
                int pixel = bitmap.getPixel(i, j);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                // 灰度算法：0.3 * R + 0.59 * G + 0.11 * B
                int grey = (int) (blue * 0.11 + (green * 0.59 + red * 0.3));
                // 处于灰度范围内，就算命中一个点
                if (grey >= currLowerBound && grey <= currUpperBound) {
                    count++;
                }
            }
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // 有效像素占用比例超过阈值
        int rate = count * 100 / total;
        return rate > threshold;
    }

    private boolean checkBitmap(Bitmap bitmap) {
        return hasEnoughPixelsInRange(bitmap, lowerBound, upperBound);
    }

    @Override
    public void setThreshold(int threshold) {
        // There is no range check. The rate runs from 0 to 100, so a threshold of 100 or more
        // always gives false and a negative one always gives true, cancelled scans aside.
        this.threshold = threshold;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
