package app.camera.metering;

import action.ActionContext;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import logging.CameraLog;

public class AwbMeteringAction extends RegionMeteringAction {

	private static final CameraLog LOG = CameraLog.create(AwbMeteringAction.class.getSimpleName());

	public AwbMeteringAction () {
		super(true);
	}

	//  Functions overrides
	@Override
	protected void applyRectangle (ActionContext context, MeteringRectangle rectangle) {
		LOG.log(new Object[]{"onStarted:", "with area:", rectangle});
		// A maximum of 0 AWB regions, also the fallback, leaves the request unchanged.
		boolean isSupported = this.readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0) > 0;
		boolean applied = rectangle != null && isSupported;
		if (applied) {
			CaptureRequest.Builder builder = context.getBuilder(this);
			builder.set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[] { rectangle });
			context.applyBuilder(this);
		}
		// The state is set whether or not a region was applied.
		this.setState(Integer.MAX_VALUE);
	}
}
