/*
 * Streams a camera2 preview into a TextureView, with all session callbacks and repeating frames
 * delivered on a background handler thread. The device and session are shared mutable fields: when
 * the camera opens, stateCallback stores cameraDevice and calls startPreview. startPreview needs
 * the device, a view and an available surface texture, then builds a session whose callback stores
 * captureSession. close tears these down, session first and device second.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.Arrays;

/**
 * Shows the back camera's live picture in a TextureView (the compass screen's camera background).
 * CameraSurfaceListener picks the camera and size and opens it; stateCallback then starts a
 * repeating preview into the view's surface.
 */
public final class CameraHelper {
    public final Context context;
    public TextureView textureView;
    public String cameraId;
    /**
     * Buffer size for the view's surface texture; when null, startPreview leaves the texture at
     * its own default size.
     */
    public Size previewSize;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * Bound to the looper of the thread started in the constructor, so session setup and
     * repeating-request callbacks never run on the main thread.
     */
    public final Handler handler;
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stored before startPreview because startPreview reads this field and returns early
            // while it is null.
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Clearing the field makes a later startPreview or close skip this dead device.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };

    public CameraHelper(Activity activity) {
        this.context = activity;
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * The smallest offered size that covers width x height (either orientation); the largest one
     * when none does.
     */
    public static Size chooseOptimalSize(Size[] sizes, int width, int height) {
        // Sides are compared regardless of orientation, so a portrait view matches landscape
        // camera sizes.
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        Size best = null;
        Size largest = null;
        for (Size size : sizes) {
            // Area is computed as long so large width times height products cannot overflow int.
            long area = (long) size.getWidth() * size.getHeight();
            if (largest == null || area > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
            int sizeLong = Math.max(size.getWidth(), size.getHeight());
            int sizeShort = Math.min(size.getWidth(), size.getHeight());
            // Example: for a 720x1200 view, both 1920x1080 and 1280x720 cover it and the smaller
            // 1280x720 wins; for a 1080x2000 view neither covers it, so the largest is returned.
            if (sizeLong >= longSide && sizeShort >= shortSide
                    && (best == null || area < (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        // An empty array leaves both null, so null is returned.
        return best != null ? best : largest;
    }

    public final void startPreview() {
        // Returns silently if anything is missing, so it must be called again once the device is
        // open and the surface is available.
        if (cameraDevice == null || textureView == null || !textureView.isAvailable()) {
            return;
        }
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer size is set before the Surface is made, so frames arrive at previewSize
            // rather than at the view's size.
            if (previewSize != null) {
                texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            }
            final Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The builder is captured and built only once the session is configured; the stored
            // session lets close stop the repeating request.
            cameraDevice.createCaptureSession(Arrays.asList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    captureSession = session;
                    try {
                        session.setRepeatingRequest(builder.build(), null, handler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }
}
