/*
 * Restricts auto-white-balance metering to the rectangle passed in by the base action, but only
 * when the camera reports at least one AWB region. The request is submitted only in that case, and
 * the action completes either way.
 */
package app.camera.metering;

import com.otaliastudios.cameraview.engine.action.ActionHolder;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import com.otaliastudios.cameraview.CameraLogger;

public class AwbMeteringAction extends RegionMeteringAction {

	private static final CameraLogger LOG = CameraLogger.create(AwbMeteringAction.class.getSimpleName());

	public AwbMeteringAction () {
		super(true);
	}

	//  Functions overrides
	@Override
	protected void applyRectangle (ActionHolder context, MeteringRectangle rectangle) {
		LOG.i("onStarted:", "with area:", rectangle);
		// A missing CONTROL_MAX_REGIONS_AWB falls back to 0, which counts as unsupported.
		boolean isSupported = this.readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0) > 0;
		boolean applied = rectangle != null && isSupported;
		if (applied) {
			CaptureRequest.Builder builder = context.getBuilder(this);
			builder.set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[] { rectangle });
			context.applyBuilder(this);
		}
		this.setState(STATE_COMPLETED);
	}
}
