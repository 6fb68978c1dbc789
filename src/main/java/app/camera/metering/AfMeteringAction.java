/*
 * Restricts autofocus metering to the rectangle passed in by the base action, but only when the
 * camera reports at least one AF region. It also cancels an AF trigger that the previous capture
 * result left at START. Both changes go into one request builder, which is submitted only if
 * either change was made. The action then completes in every case.
 */
package app.camera.metering;

import com.otaliastudios.cameraview.engine.action.ActionHolder;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import com.otaliastudios.cameraview.CameraLogger;

public class AfMeteringAction extends RegionMeteringAction {

	private static final CameraLogger LOG = CameraLogger.create(AfMeteringAction.class.getSimpleName());

	public AfMeteringAction () {
		super(true);
	}

	//  Functions overrides
	@Override
	protected void applyRectangle (ActionHolder context, MeteringRectangle rectangle) {
		boolean isSupported = this.readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0) > 0;
		boolean applied = rectangle != null && isSupported;
		if (applied) {
			CaptureRequest.Builder builder = context.getBuilder(this);
			builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] { rectangle });
		}

		//  If the last AF trigger was START, set it to CANCEL in the same request.
		CaptureResult lastResult = context.getLastResult(this);
		Integer currentAf;
		if (lastResult == null) {
			currentAf = null;
		} else {
			currentAf = lastResult.get(CaptureResult.CONTROL_AF_TRIGGER);
		}
		LOG.i("onStarted:", "last focus trigger is", currentAf);
		// The null check must come first, because comparing a null Integer with the int constant
		// would unbox it and throw.
		if (currentAf != null && currentAf == CaptureResult.CONTROL_AF_TRIGGER_START) {
			context.getBuilder(this).set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
			applied = true;
		}

		if (applied) {
			context.applyBuilder(this);
		}

		// Completes even when no request was sent.
		this.setState(STATE_COMPLETED);
	}
}
