/*
 * Process-wide singleton that owns one Camera and one SurfaceView and starts the preview once both
 * are ready, whichever comes first. attach adds the view and registers this class for its surface
 * callbacks; start opens the camera and begins at once if the surface is already valid, otherwise
 * surfaceCreated begins it. surfaceDestroyed pauses the preview but keeps the camera, so a
 * recreated surface resumes it, while stop and reset release it. attach overwrites surface without
 * removing an older view, so reset is what detaches one.
 */
package app.generated.player;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The own-camera preview behind the incoming-call screen: the front camera (or the first one)
 * drawn into a SurfaceView in the given container.
 */
@SuppressWarnings("deprecation")
public class PreviewManager implements SurfaceHolder.Callback {

    private static final PreviewManager INSTANCE = new PreviewManager();

    private Camera camera;
    private SurfaceView surface;

    public static PreviewManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stops the camera and removes the preview view from its container.
     */
    public void reset() {
        stop();
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface = null;
    }

    public void attach(Activity activity, FrameLayout container) {
        surface = new SurfaceView(activity);
        surface.getHolder().addCallback(this);
        container.addView(surface, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the camera; the preview starts as soon as the surface exists. A device without a
     * camera shows no preview.
     */
    public void start() {
        // A second start while the camera is open does nothing, so this class never opens the
        // camera twice.
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        camera = Camera.open(frontCameraId());
        // Fixed at 90 degrees whatever the device rotation, so the preview assumes a portrait
        // screen.
        camera.setDisplayOrientation(90);
        // isValid tells whether the surface already exists; if it does not, surfaceCreated starts
        // the preview later.
        if (surface != null && surface.getHolder().getSurface().isValid()) {
            startPreview(surface.getHolder());
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            // Releasing frees the camera for other users, and nulling the field lets a later start
            // open it again.
            camera.release();
            camera = null;
        }
    }

    /**
     * Example: a back camera at 0 and a front camera at 1 returns 1; a device with only a back
     * camera returns 0.
     */
    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed preview display leaves the camera open without a preview; stop still
            // releases it.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The camera stays open so surfaceCreated can resume the preview on a new surface.
            camera.stopPreview();
        }
    }
}
