/*
 * Picks a back-facing camera and opens it once the preview surface exists. When the TextureView
 * reports its texture available, the listener scans the cameras, stores a preview size and id on
 * the shared CameraHelper, then opens that id with the helper's state callback and handler. Camera
 * work therefore starts only after a surface is ready; size changes and frame updates are ignored.
 */
package com.torlevo.five.util;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Log;
import android.view.TextureView;

// 纹理监听器
public final class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraHelper cameraHelper;

    public CameraSurfaceListener(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CameraHelper helper = this.cameraHelper;
        // The string "camera" is the camera service name, so this yields the camera2
        // CameraManager.
        CameraManager manager = (CameraManager) helper.context.getSystemService("camera");

        try {
            String[] cameraIdList = manager.getCameraIdList();
            int count = cameraIdList.length;

            // There is no break, so when several back cameras offer stream maps the last one in
            // the id list wins; with none, the helper's earlier cameraId is opened.
            for (int i = 0; i < count; i++) {
                String id = cameraIdList[i];
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    StreamConfigurationMap streamMap = characteristics
                            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (streamMap != null) {
                        // The preview size is fitted to the view's current width and height from
                        // the sizes the camera can send to a SurfaceTexture.
                        helper.previewSize = CameraHelper.chooseOptimalSize(streamMap.getOutputSizes(SurfaceTexture.class), width, height);
                        helper.cameraId = id;
                    }
                }
            }

            manager.openCamera(helper.cameraId, helper.stateCallback, helper.handler);
        } catch (CameraAccessException e) {
            Log.e("CameraSurfaceListener", "Failed to open camera", e);
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the texture to the app instead of the TextureView.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
