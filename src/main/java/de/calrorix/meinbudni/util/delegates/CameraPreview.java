package de.calrorix.meinbudni.util.delegates;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import deeplink.BarcodeDetectorFactory;
import app.deeplink.HapticFeedback;
import logging.Logger;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;

import android.content.Context;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview with barcode detection.
 */
public class CameraPreview {

    /**
     * Host callbacks: receives decoded codes and supplies the barcode formats for detector setup.
     */
    public interface CameraPreviewListener {
        void onCodeDetected(String code);
        int getBarcodeFormats();
    }

    private final CameraPreviewListener callback;
    /**
     * Starts empty, so the first non-empty code is never treated as a repeat.
     */
    private String lastResult = "";
    private final boolean continuousScan;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * When false, detections are dropped without feedback or callback.
     */
    private boolean scanningEnabled = true;

    public CameraPreview(CameraPreviewListener callback, boolean continuousScan) {
        this.callback = callback;
        this.continuousScan = continuousScan;
    }

    private void updateSurfaceSize(SurfaceView surfaceView,
                                     int paneWidth, int paneHeight,
                                     Camera.Size cameraSize,
                                     boolean isPortrait) {
        ViewGroup.LayoutParams surfaceViewParams = surfaceView.getLayoutParams();

        // Camera sizes are width over height, for example 1280x720 gives about 1.78.
        double cameraPictureRatio = cameraSize.width / (double) cameraSize.height;
        // in portrait, if the pane is taller than the camera ratio, fit height and scale width,
        // otherwise fit width and scale height
        if (isPortrait && paneHeight / (double) paneWidth >= cameraPictureRatio) {
            surfaceViewParams.width = (int) (paneHeight / cameraPictureRatio);
            surfaceViewParams.height = paneHeight;
        } else {
            surfaceViewParams.width = paneWidth;
            // Otherwise width matches the pane, for example 1080 wide gives height 1920 at ratio
            // 1.78.
            surfaceViewParams.height = (int) (paneWidth * cameraPictureRatio);
        }
    }

    /**
     * Calculates the ideal preview size.
     *
     * @param previewSizes a list of all valid preview sizes
     * @param paneWidth the width of the view that will display the preview
     * @param paneHeight the height of the view that will display the preview
     * @param isPortrait is the device oriented for portrait mode?
     * @return the ideal preview size, or null if there is no acceptable size
     */
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> previewSizes,
                                                    int paneWidth,
                                                    int paneHeight,
                                                    boolean isPortrait) {
        // A null list means no size can be chosen, and the caller then stops.
        if (previewSizes == null) {
            return null;
        }

        // Look for a camera size whose aspect ratio matches the pane; portrait allows a larger deviation.
        double maxRatioDiff = isPortrait ? 0.4 : 0.15;
        double cameraRatio;
        // The caller passes height and width swapped, so in portrait this compares the pane's long
        // side over short side with the camera ratio.
        double viewRatio = paneWidth / (double) paneHeight;
        double bestViewDiff = Double.MAX_VALUE;
        Camera.Size bestMatch = null;

        // firstly look for an accurate match
        for (Camera.Size previewSize : previewSizes) {
            cameraRatio = previewSize.width / (double) previewSize.height;
            double viewDiff = Math.abs(viewRatio - cameraRatio);
            // Only sizes inside the tolerance qualify; among them the closest ratio wins, and ties
            // keep the earlier size.
            if (viewDiff < maxRatioDiff && viewDiff < bestViewDiff) {
                bestViewDiff = viewDiff;
                bestMatch = previewSize;
            }
        }

        // An accepted ratio match always wins over the height fallback.
        if (bestMatch != null) {
            return bestMatch;
        }

        // if no good fit was found, just find the closest height
        double bestRawDiff = Double.MAX_VALUE;
        for (Camera.Size previewSize : previewSizes) {
            // Because the arguments arrive swapped, this paneHeight is the caller's pane width.
            double rawDiff = Math.abs(previewSize.height - paneHeight);
            if (rawDiff < bestRawDiff) {
                bestRawDiff = rawDiff;
                bestMatch = previewSize;
            }
        }

        return bestMatch;
    }

    private void handleResult(Context context, String result) {
        // Checked first, so disabled scanning also leaves lastResult unchanged.
        if (!this.scanningEnabled) {
            return;
        }

        // In single-scan mode the same code twice in a row is reported once; a different code
        // resets this.
        if (!continuousScan) {
            if (result.equals(lastResult)) {
              return;
            }
            lastResult = result;
        }
        // In case of multiple scans notify also after a repeated scan
        HapticFeedback.beepAndVibrate(context);
        callback.onCodeDetected(result);
    }

    /**
     * Starts the camera source for preview.
     *
     * @param previewDisplay the surface view that receives the camera feed
     */
    public void startPreview(SurfaceView previewDisplay) {
        // Does nothing until start has built the detector and camera source.
        if (cameraSource == null || barcodeDetector == null) {
            return;
        }
        try {
            cameraSource.start(previewDisplay.getHolder());
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * Sets if the camera may scan new codes
     *
     * @param scanningEnabled are we actively looking for codes
     */
    public void setScanningEnabled(boolean scanningEnabled) {
        this.scanningEnabled = scanningEnabled;
    }

    /**
     * Starts scanning for codes using camera. It will detect formats defined in #buildIndicator()
     * Setup SurfaceHolder
     *
     * @param context the calling context, usually the activity
     * @param previewDisplay the surface view that receives the camera feed
     * @param scannerPaneWidth the width of the pane that displays the camera view
     * @param scannerPaneHeight the height of the pane that displays the camera view
     * @param portrait is the device oriented in portrait?
     */
    public void start(final Context context,
                      final SurfaceView previewDisplay,
                      final int scannerPaneWidth,
                      final int scannerPaneHeight,
                      boolean portrait) {
        // choose preview size
        Camera camera = Camera.open();
        // A null return is treated as no back-facing camera, and setup stops.
        if (camera == null) {
            Logger.warn("Device does not have a back-facing camera");
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
        // Released before the camera source is built so the camera source can open the camera
        // later.
        camera.release();

        // Height and width are passed in swapped order on purpose; the portrait ratio check
        // depends on it.
        final Camera.Size previewSize = chooseBestPreviewSize(supportedPreviewSizes,
                scannerPaneHeight,
                scannerPaneWidth,
                portrait);
        if (previewSize == null) {
            Logger.warn("Camera does not support any preview size");
            return;
        }

        updateSurfaceSize(previewDisplay,
                scannerPaneWidth, scannerPaneHeight,
                previewSize, portrait);

        // The detector is built with the barcode formats the host asks for.
        barcodeDetector = BarcodeDetectorFactory.buildIndicator(context, callback.getBarcodeFormats());

        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setRequestedPreviewSize(previewSize.width, previewSize.height)
                .setAutoFocusEnabled(true)
                .build();

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the first barcode in a frame is handled; any others are ignored.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    handleResult(context, barcodes.valueAt(0).rawValue);
                }
            }

            @Override
            public void release() {
            }
        });

        previewDisplay.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {};

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Changes can arrive before a surface exists; starting then would fail.
                if (holder.getSurface() == null) {
                    // preview surface does not exist
                    return;
                }
                // stop preview before making changes
                stopPreview();

                try {
                    // start preview with new settings
                    cameraSource.start(previewDisplay.getHolder());
                } catch (IOException e) {
                    Logger.error(e);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the camera source when the surface goes away, so the camera does not stay
                // in use.
                cameraSource.stop();
            }
        });
    }

    /**
     * Stops the preview.
     */
    public void stopPreview() {
        // Stops only after start has built both objects and the detector reports its condition as
        // true.
        if (cameraSource != null && barcodeDetector != null && barcodeDetector.isOperational()) {
            cameraSource.stop();
        }
    }

}
