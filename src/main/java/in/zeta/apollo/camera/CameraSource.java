package in.zeta.apollo.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the device camera with the requested facing, preview size, frame rate and focus mode,
 * shows its preview on a surface, and takes pictures with flash and zoom as set.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    private final int facing;
    private final int previewWidth;
    private final int previewHeight;
    private final float fps;
    private final String focusMode;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private Camera camera;

    private CameraSource(Builder builder) {
        this.facing = builder.facing;
        this.previewWidth = builder.previewWidth;
        this.previewHeight = builder.previewHeight;
        this.fps = builder.fps;
        this.focusMode = builder.focusMode;
    }

    /**
     * Opens the camera, if not yet open, and starts its preview on the holder's surface.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open(findCamera());
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            int[] range = closestFpsRange(parameters.getSupportedPreviewFpsRange());
            if (range != null) {
                parameters.setPreviewFpsRange(range[0], range[1]);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            camera.setParameters(parameters);
            applyFlashMode();
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public synchronized void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void takePicture(final ShutterCallback shutter, final PictureCallback picture) {
        if (camera != null) {
            camera.takePicture(shutter::onShutter, null, (data, c) -> picture.onPictureTaken(data));
        }
    }

    /**
     * "on" or "off"; kept for a camera opened later.
     */
    public synchronized void setFlashMode(String mode) {
        flashMode = mode;
        applyFlashMode();
    }

    /**
     * Zooms in for a scale above 1 and out below 1, within what the camera supports.
     */
    public synchronized void doZoom(float scale) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (scale > 1 ? 1 : -1);
        parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
        camera.setParameters(parameters);
    }

    private void applyFlashMode() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
            }
        }
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - previewWidth) + Math.abs(size.height - previewHeight);
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        int wanted = (int) (fps * 1000);
        int[] best = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                if (best == null || Math.abs(range[0] - wanted) + Math.abs(range[1] - wanted)
                        < Math.abs(best[0] - wanted) + Math.abs(best[1] - wanted)) {
                    best = range;
                }
            }
        }
        return best;
    }

    public static class Builder {
        private int facing;
        private int previewWidth;
        private int previewHeight;
        private float fps;
        private String focusMode;

        public Builder(Context context) {
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            this.focusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
