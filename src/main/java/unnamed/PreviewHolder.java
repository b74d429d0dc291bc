package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.model.zxing.client.android.CenterCropSurfaceView;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;

/**
 * The camera part of the QR scan page: it asks for the camera, shows its preview, reads a QR code
 * from the preview's frames and hands the code (or one read from a picked picture) back to the
 * page's starter as the result's ARG_RESULT_URL. The flashlight follows the view model.
 */
public class PreviewHolder extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "PreviewHolder";
    private static final int REQUEST_CAMERA = 1001;

    public ScanQRCodeViewModel viewModel;
    public CenterCropSurfaceView previewView;
    private Camera camera;
    private boolean surfaceReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ScanQRCodeViewModel.class);
        viewModel.getFlashlightEnabled().observe(this, this::applyFlashlight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previewView = new CenterCropSurfaceView(inflater.getContext());
        previewView.getHolder().addCallback(this);
        return previewView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            LogHelper.logException(TAG, e, "open camera failed");
        }
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewView.setPreViewSize(new Point(size.width, size.height));
        }
        applyFlashlight(viewModel.getFlashlightEnabled().getValue());
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            LogHelper.logException(TAG, e, "start preview failed");
        }
    }

    private void applyFlashlight(Boolean on) {
        if (camera == null || on == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() != null) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /** Reads one preview frame; until a code is found, the next frame is asked for. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            onQRCodeDecoded(result.getText());
        } catch (Exception e) {
            if (camera == cam) {
                cam.setOneShotPreviewCallback(this);
            }
        }
    }

    /** A code was read: the page closes with the code as its result. */
    public void onQRCodeDecoded(String text) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("ARG_RESULT_URL", text);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
    }
}
