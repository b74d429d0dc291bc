/*
 * Runs a camera screen that photographs a package label, crops the photo to an on-screen frame,
 * and reads its text with an ML Kit text recognizer. When the page is bound, the camera provider
 * is set up asynchronously and the preview and image-capture use cases are bound on the main
 * thread. A capture is cropped on the main thread, then handed to a single-thread executor that
 * builds the recognizer input, logs metrics and submits recognition. Results come back on the main
 * thread, where recognized lines are flattened into delivery records and posted to the workspace
 * manager with a PNG copy of the crop, and the activity is closed.
 */
package us.zoom.zspaces.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;

import com.google.mlkit.common.MlKitException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionDispatcher2;
import unnamed.AttributeStore;
import unnamed.CameraBinding;
import unnamed.CameraConfigSource;
import unnamed.CameraFilter;
import unnamed.CameraSelector;
import unnamed.CancellationToken;
import unnamed.CaptureCallback;
import unnamed.CaptureParams;
import unnamed.CompleterFuture;
import unnamed.ConfigValidator;
import unnamed.ContextCallback;
import unnamed.DeliveryInfoGroup;
import unnamed.DeliveryItem;
import unnamed.DeliveryResultListener;
import unnamed.Dismissable;
import unnamed.ExceptionLogger;
import unnamed.ExecutorFactory;
import unnamed.ForwardingFuture;
import unnamed.FunctionAdapter;
import unnamed.FutureFactory;
import unnamed.ImageBuffer;
import unnamed.ImageCapture;
import unnamed.ImageCaptureBuilder;
import unnamed.ImageConverter;
import unnamed.ImageFormat;
import unnamed.ImageMetadata;
import unnamed.ImageMetadataBuilder;
import unnamed.ImageSourceType;
import unnamed.InputImage;
import unnamed.LibraryVersion;
import unnamed.LogDispatcher;
import unnamed.LogEvent;
import unnamed.LogEventType;
import unnamed.LogTask;
import unnamed.LoggerCache;
import unnamed.LoggerFactory;
import unnamed.LoggerOptions;
import unnamed.MlKitLogger;
import unnamed.PermissionContract;
import unnamed.PreviewConfigBuilder;
import unnamed.Presenter;
import unnamed.RecognizeCallable;
import unnamed.RequestState;
import unnamed.Result2;
import unnamed.ResultDispatcher;
import unnamed.ResultTask;
import unnamed.ScaledBounds;
import unnamed.SwitchCallbackAdapter;
import unnamed.Task;
import unnamed.TaskExecutors;
import unnamed.TaskFactory;
import unnamed.Tasks;
import unnamed.TextRecognition;
import unnamed.TextRecognizer;
import unnamed.TextRecognizerImpl;
import unnamed.TextRecognizerOptions;
import unnamed.TouchRunnable;
import unnamed.UseCaseGroupBuilder;

import us.zoom.core.helper.LogHelper;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;
import us.zoom.zspaces.jni.ZPackageDeliveryInfo;

public class ZmPackageDetectorFragment extends ZMILazyLoadFragment {

    private static final String TAG = "ZmPackageDetectorFragment";

    /**
     * Target length in pixels of the longer side of the bitmap sent with the results. scaleBitmap
     * shrinks larger images to it and enlarges smaller ones to it.
     */
    private static final int MAX_DIMENSION = 800;

    private PreviewView previewView;
    private View cropFrame;
    private ZMPrismButton captureButton;
    private ZMPrismButton flashButton;
    private ProgressBar progressBar;

    /**
     * Stays null until startCamera succeeds, so takePhoto ignores clicks until then.
     */
    private ImageCapture imageCapture;
    /**
     * Set only by a successful bind. While it is null, the flash toggle and updateFlashState do
     * nothing.
     */
    private CameraBinding camera;
    /**
     * Created on the first capture on the executor thread and then reused for later captures.
     */
    private TextRecognizer textRecognizer;

    /**
     * Single-thread executor created in registerPage. Because it has one thread, recognition jobs
     * run one at a time in the order captures finish.
     */
    private ExecutorService executor;

    @Override
    public void trackPageCreate() {
        super.trackPageCreate();
    }

    @Override
    public void onDestroy() {
        // shutdown stops new submissions but lets a queued recognition job finish.
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void registerPage() {
        super.registerPage();
        LogHelper.info(TAG, "onPageCreate...");
        // The permission request is launched before the view is bound. Without the grant,
        // bindPageView hides both buttons, and onPageResume shows them again once permission is
        // present and a camera is bound.
        if (!hasCameraPermission()) {
            requestCameraPermission();
        }
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Copies one recognized line into a delivery record. A null text becomes an empty string, and
     * the bounding box is stored as left, top, width and height, so a box spanning 10..110
     * horizontally gives x 10 and width 100.
     */
    private static ZPackageDeliveryInfo toDeliveryInfo(ScaledBounds bounds) {
        ZPackageDeliveryInfo result = new ZPackageDeliveryInfo();
        String text = bounds.text;
        if (text == null) {
            text = "";
        }
        result.setText(text);
        result.setConfidence(bounds.confidence);
        Rect bound = bounds.boundingBox;
        result.setX(bound.left);
        result.setY(bound.top);
        result.setWidth(bound.width());
        result.setHeight(bound.height());
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.zm_package_detector_fragment, container, false);
        return root;
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Runs on every resume, so the torch and the flash button are reset to off each time the
        // page comes back.
        if (hasCameraPermission()) {
            // 更新闪光灯状态
            updateFlashState();
        }
    }

    @Override
    public void bindPageView(View view) {
        super.bindPageView(view);
        // 初始化视图组件
        previewView = view.findViewById(R.id.camera_preview);
        cropFrame = view.findViewById(R.id.crop_frame);

        captureButton = view.findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(this::onCaptureClicked);

        flashButton = view.findViewById(R.id.btn_brightness);
        flashButton.setCheckable(true);
        flashButton.setOnClickListener(this::onFlashClicked);

        if (!hasCameraPermission()) {
            captureButton.setVisibility(View.GONE);
            flashButton.setVisibility(View.GONE);
        }

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.default_top_bar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishActivity();
                }
            });
            topBar.setTitle(getResources().getString(R.string.zm_scan_delivery_782419));
        }

        progressBar = view.findViewById(R.id.progress_bar);

        // Camera binding starts only after the preview view is found, because startCamera attaches
        // the preview to previewView's surface provider.
        bindCamera();
    }

    private void bindCamera() {
        Context context = requireContext();
        // 获取相机提供者，首次使用时初始化
        Presenter provider = Presenter.INSTANCE;
        CompleterFuture initFuture;
        // The initialization future is shared through the provider singleton and created under its
        // lock. Concurrent or repeated calls therefore reuse one initialization instead of
        // starting another.
        synchronized (provider.lock) {
            initFuture = provider.initializeFuture;
            if (initFuture == null) {
                CameraConfigSource configSource = new CameraConfigSource(context);
                initFuture = FutureFactory.getFuture(new SwitchCallbackAdapter(provider, configSource, (byte) 1));
                provider.initializeFuture = initFuture;
            }
        }
        ContextCallback contextCallback = new ContextCallback(context, (byte) 25);
        ActionDispatcher2 dispatcher = new ActionDispatcher2(contextCallback, (byte) 29);
        // Chains a second asynchronous step onto the initialization future. The direct executor
        // runs that step on whichever thread completes the first future.
        final ForwardingFuture cameraFutures = Tasks.transformAsync(
                initFuture,
                new FunctionAdapter(dispatcher, (byte) 21),
                TaskExecutors.directExecutor());

        // The listener is dispatched on the main thread after the chained future completes, so any
        // work it does on the camera runs on the UI thread.
        cameraFutures.addListener(
                new TouchRunnable(this, cameraFutures, (byte) 5),
                ExecutorFactory.getMainExecutor(
                        requireContext()
                )
        );
    }

    private void startCamera(Result2 cameraProviderFuture) {
        try {
            // get() is only reached after the future has completed, so it returns or throws
            // without waiting. An ExecutionException or InterruptedException is reported, and
            // camera is left as it was.
            Presenter cameraProvider = (Presenter) cameraProviderFuture.get();

            // The preview configuration is built from the attribute set of a fresh capture builder
            // and validated before the preview use case is created.
            PreviewConfigBuilder b = new PreviewConfigBuilder(AttributeStore.from(new ImageCaptureBuilder((byte) 1).attributes));
            ConfigValidator.validate(b);

            Dismissable preview = new Dismissable(b);
            preview.surfaceProviderExecutor = Dismissable.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            ImageCaptureBuilder builder = new ImageCaptureBuilder((byte) 0);
            builder.attributes.insert(CaptureParams.CAPTURE_MODE, 0);
            // imageCapture is assigned before binding. A failure in bindToLifecycle can still
            // leave it set while camera stays null.
            imageCapture = builder.build();

            LinkedHashSet set = new LinkedHashSet<>();
            set.add(new CameraFilter(1));
            CameraSelector cameraSelector = new CameraSelector(set);

            UseCaseGroupBuilder useCaseGroupBuilder = new UseCaseGroupBuilder();
            // Sharing the preview's viewport makes the capture use the same field of view as the
            // preview. The crop math in takePhoto relies on this.
            useCaseGroupBuilder.viewPort = previewView.getViewPort();
            useCaseGroupBuilder.useCases.add(imageCapture);
            useCaseGroupBuilder.useCases.add(preview);
            RequestState useCaseGroup = useCaseGroupBuilder.build();

            // Removing all existing bindings first keeps a repeated bind from stacking use cases
            // on the provider.
            cameraProvider.unbindAll();
            // Binding to this fragment's lifecycle lets the camera start and stop with the
            // fragment.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup);
        } catch (ExecutionException | InterruptedException e) {
            ExceptionLogger.report(e);
        }
    }

    private void onCaptureClicked(View v) {
        takePhoto();
    }

    private void onFlashClicked(View v) {
        toggleFlash();
    }

    private void requestCameraPermission() {
        registerForActivityResult(new PermissionContract((byte) 2), new ResultDispatcher((byte) 9))
                .launch(Manifest.permission.CAMERA);
    }

    private boolean hasCameraPermission() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void updateFlashState() {
        if (camera != null) {
            // The flash button is shown only when the bound camera reports a flash unit. Its
            // checked state and the torch are both forced off so they start in agreement.
            boolean hasFlash = camera.getCameraInfo().hasFlashUnit();
            if (flashButton != null) {
                flashButton.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
                flashButton.setChecked(false);
                camera.getCameraControl().enableTorch(false);
                flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
            }
            if (captureButton != null) {
                captureButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void takePhoto() {
        LogHelper.info(TAG, "takePhoto clicked ......");
        if (imageCapture == null) {
            return;
        }
        // The progress bar is hidden by onError, by a failure to create the recognizer, or by the
        // recognition failure and cancel paths. The success path ends by finishing the activity.
        progressBar.setVisibility(View.VISIBLE);

        imageCapture.takePicture(
                ExecutorFactory.getMainExecutor(requireContext()),
                new CaptureCallback() {
                    // Runs on the main executor passed to takePicture, so reading view positions
                    // here is done on the UI thread.
                    @Override
                    public void onCaptureSuccess(ImageBuffer image) throws Exception {
                        // 将图像转换为Bitmap
                        Bitmap fullBitmap = Bitmap.createBitmap(
                                ImageConverter.toBitmap(image),
                                image.getCropRect().left,
                                image.getCropRect().top,
                                image.getCropRect().width(),
                                image.getCropRect().height()
                        );

                        // 计算裁剪区域
                        int[] previewLocation = new int[2];
                        previewView.getLocationOnScreen(previewLocation);

                        int[] cropFrameLocation = new int[2];
                        cropFrame.getLocationOnScreen(cropFrameLocation);

                        // 计算在原始图像中的裁剪区域
                        int left = cropFrameLocation[0] - previewLocation[0];
                        int top = cropFrameLocation[1] - previewLocation[1];
                        // Maps the frame from view pixels to image pixels. For example, with the
                        // preview at screen (0, 200), the frame at (100, 500), a 1080-wide preview
                        // and a 2160-wide bitmap, left is 100, scaleFactorX is 2.0 and imageLeft
                        // is 200.
                        float scaleFactorX = (float) fullBitmap.getWidth() / previewView.getWidth();
                        float scaleFactorY = (float) fullBitmap.getHeight() / previewView.getHeight();

                        // 转换到原始图像坐标
                        int imageLeft = (int) (left * scaleFactorX);
                        // Each axis is scaled separately, so a bitmap whose aspect ratio differs
                        // from the preview's is stretched differently in x and y.
                        int imageTop = (int) (top * scaleFactorY);
                        int imageWidth = (int) (cropFrame.getWidth() * scaleFactorX);
                        int imageHeight = (int) (cropFrame.getHeight() * scaleFactorY);

                        // 裁剪Bitmap
                        Bitmap croppedBitmap = Bitmap.createBitmap(
                                fullBitmap,
                                imageLeft,
                                imageTop,
                                imageWidth,
                                imageHeight
                        );

                        // Only the lightweight crop runs on the UI thread. Building the recognizer
                        // input, logging and submitting recognition are queued on the single
                        // background thread.
                        executor.execute(() -> {
                            processCapturedImage(image, croppedBitmap);
                        });
                        image.close();
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        LogHelper.error(TAG, exception, "take photo failed......");
                        progressBar.setVisibility(View.GONE);
                    }

                    // This runs on the executor thread, so every view update is posted back to the
                    // main executor. A recognizer client is requested only when none exists yet.
                    private void processCapturedImage(ImageBuffer image, Bitmap croppedBitmap) {
                        // 创建TextRecognizer
                        if (textRecognizer == null) {
                            createTextRecognizer();
                        }
                        // 处理图像
                        if (textRecognizer == null) {
                            LogHelper.error(TAG, "create text-recognition failed!");
                            ExecutorFactory.getMainExecutor(requireContext()).execute(this::hideProgress);
                            return;
                        }

                        // The rotation comes from the capture's image info and is passed to the
                        // recognizer, so text is read upright even when the sensor and display
                        // orientations differ.
                        final int rotationDegrees = image.getImageInfo().getRotationDegrees();

                        LogHelper.info(TAG, "processing detector......");
                        // Captures the recognizer in a local variable so the rest of the job uses
                        // one instance.
                        final TextRecognizer detector = textRecognizer;

                        // 创建输入图像并统计构建耗时
                        long startTime = SystemClock.elapsedRealtime();
                        InputImage inputImage = new InputImage(croppedBitmap, rotationDegrees);
                        int height = croppedBitmap.getHeight();
                        int width = croppedBitmap.getWidth();
                        int allocationByteCount = croppedBitmap.getAllocationByteCount();
                        MlKitLogger logger;
                        // The logger cache is created lazily under the LoggerFactory class lock.
                        // The first job creates it, and later jobs reuse it to look up a logger
                        // for the default options.
                        synchronized (LoggerFactory.class) {
                            LoggerOptions options = new LoggerOptions();
                            synchronized (LoggerFactory.class) {
                                LoggerCache cache = LoggerFactory.cache;
                                if (cache == null) {
                                    cache = new LoggerCache((byte) 0);
                                    LoggerFactory.cache = cache;
                                }
                                logger = (MlKitLogger) cache.get(options);
                            }
                        }
                        // The time measured covers building the InputImage and looking up the
                        // logger.
                        long constructionTime = SystemClock.elapsedRealtime() - startTime;
                        LogEventType eventType = LogEventType.INPUT_IMAGE_CONSTRUCTION;
                        Task versionTask = logger.versionTask;
                        long now = SystemClock.elapsedRealtime();
                        HashMap lastLogTimes = logger.lastLogTimes;
                        // 同一事件最多每30秒记录一次
                        if (lastLogTimes.get(eventType) == null || now - (Long) lastLogTimes.get(eventType) > 30000L) {
                            // Throttles per event type. If this event was logged at 0 ms, a
                            // capture at 25000 ms skips logging and one at 31000 ms logs again and
                            // stores 31000 as the new time.
                            lastLogTimes.put(eventType, now);
                            ImageMetadataBuilder metadataBuilder = new ImageMetadataBuilder();
                            metadataBuilder.imageFormat = ImageFormat.BITMAP;
                            metadataBuilder.imageSource = ImageSourceType.BITMAP;
                            // Each mask clears the sign bit, so every metadata value stored is
                            // non-negative.
                            metadataBuilder.byteCount = allocationByteCount & 0x7fffffff;
                            metadataBuilder.height = height & 0x7fffffff;
                            metadataBuilder.width = width & 0x7fffffff;
                            metadataBuilder.durationMs = constructionTime & 0x7fffffffffffffffL;
                            metadataBuilder.rotation = rotationDegrees & 0x7fffffff;
                            ImageMetadata metadata = new ImageMetadata(metadataBuilder);
                            RequestState request = new RequestState();
                            request.payload = metadata;
                            LogEvent event = new LogEvent(request);
                            // Uses the version from the logger's version task if that task
                            // succeeded. Otherwise it falls back to looking up the version by the
                            // logger's library name.
                            String version = versionTask.isSuccessful()
                                    ? (String) versionTask.getResult()
                                    : LibraryVersion.INSTANCE.getVersion(logger.libraryName);
                            LogDispatcher.dispatch(new LogTask(logger, event, version), 1);
                        }

                        // 提交识别任务
                        TextRecognizerImpl recognizer = (TextRecognizerImpl) detector;
                        Task task;
                        // Checking the closed flag and submitting are done under the recognizer's
                        // lock, so a close cannot slip between the check and the submit. A closed
                        // recognizer yields a failed task with code 14, and an image smaller than
                        // 32 pixels on either side yields a failed task with code 3.
                        synchronized (recognizer) {
                            if (recognizer.closed.get()) {
                                task = TaskFactory.forException(new MlKitException("This detector is already closed!", 14));
                            } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                                task = recognizer.taskRunner.submit(
                                        recognizer.executor,
                                        new RecognizeCallable(recognizer, inputImage),
                                        (CancellationToken) recognizer.cancellationSource.token);
                            } else {
                                task = TaskFactory.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
                            }
                        }

                        // Even a failed task goes through postResults, so its failure listener can
                        // react. The PNG buffer is built here on the executor thread, before any
                        // result arrives.
                        postResults(toPngBuffer(croppedBitmap), task);
                    }

                    private void hideProgress() {
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    private void createTextRecognizer() {
        try {
            textRecognizer = TextRecognition.getClient(
                    new TextRecognizerOptions()
            );
        } catch (Exception e) {
            LogHelper.error(TAG, e, "failed to create TextRecognizer");
        }
    }

    private void toggleFlash() {
        if (camera == null) {
            return;
        }
        // The button's checked state is the only record of the torch state. Each click sets the
        // torch to the opposite of it and updates the accessibility description to match.
        boolean currentFlash = flashButton.isChecked();
        if (currentFlash) {
            camera.getCameraControl().enableTorch(false);
            flashButton.setChecked(false);
            flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
        } else {
            camera.getCameraControl().enableTorch(true);
            flashButton.setChecked(true);
            flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_on_782419));
        }
    }

    private ByteBuffer toPngBuffer(Bitmap bitmap) {
        Bitmap scaled = scaleBitmap(bitmap);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes the scaled copy, not the full-size crop, so the posted image is bounded by
        // MAX_DIMENSION.
        scaled.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // rewind moves the position back to 0, so the consumer reads the buffer from the start
        // without flipping it.
        buffer.rewind();
        return buffer;
    }

    private void postResults(ByteBuffer buffer, ResultTask task) {
        // All three listeners run on the main executor. On success, the result is treated as a
        // group of blocks and posted.
        task.addOnSuccessListener(
                ExecutorFactory.getMainExecutor(requireContext()),
                result -> postDeliveryInfo2(buffer, (DeliveryInfoGroup) result)
        );

        // The same listener type is registered for both the failure and the cancel outcomes.
        task.addOnFailureListener(
                ExecutorFactory.getMainExecutor(requireContext()),
                new DeliveryResultListener(this)
        );

        task.addOnCanceledListener(
                ExecutorFactory.getMainExecutor(requireContext()),
                new DeliveryResultListener(this)
        );
    }

    private static void logFlag(Boolean flag) {

    }

    private void postDeliveryInfo2(ByteBuffer buffer, DeliveryInfoGroup group) {
        ArrayList<ZPackageDeliveryInfo> infos = new ArrayList<>();
        // Flattens blocks into their lines. Each line becomes one record, in block order and then
        // line order, and an empty group produces an empty list.
        for (DeliveryItem p : Collections.unmodifiableList(group.blocks)) {
            List<ScaledBounds> pl;
            // Each block's line list is read under that block's lock.
            synchronized (p) {
                pl = p.lines;
            }
            for (ScaledBounds b : pl) {
                infos.add(toDeliveryInfo(b));
            }
        }
        LogHelper.info(TAG, "postDeliveryInfo: " + infos);
        ZMSWorkspaceMgr.getInstance().postDeliveryInfo(buffer, infos);

        // The activity closes right after posting, so the progress bar is never hidden on success.
        finishActivity();
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        RectF src = new RectF();
        src.right = bitmap.getWidth();
        src.bottom = bitmap.getHeight();
        // Divides MAX_DIMENSION by the longer side. A 1600x1200 bitmap gets scale 0.5 and becomes
        // 800x600, and a 400x300 bitmap gets scale 2.0 and also becomes 800x600.
        float scale = MAX_DIMENSION / ((src.width() > src.height()) ? src.width() : src.height());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // mapRect scales the rectangle from the origin, so its width and height become the scaled
        // bitmap size, which is truncated to int.
        matrix.mapRect(src);
        return Bitmap.createScaledBitmap(bitmap, (int) src.width(), (int) src.height(), false);
    }

    private void onRecognizeFailed(Exception e) {
        LogHelper.error(TAG, e, "recognize text failed......");
        progressBar.setVisibility(View.GONE);
    }

    private void onRecognizeCanceled() {
        LogHelper.warn(TAG, "recognize text canceled......");
        progressBar.setVisibility(View.GONE);
    }

    private void finishActivity() {
        // Checking getActivity first keeps requireActivity from throwing if the fragment is no
        // longer attached.
        if (getActivity() != null) {
            requireActivity().finish();
        }
    }
}
