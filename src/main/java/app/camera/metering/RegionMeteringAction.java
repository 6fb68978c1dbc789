package app.camera.metering;

import action.ActionContext;
import action.CameraAction;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Base class for region metering actions. When enabled, the subclass gets a rectangle over the
 * full active array, otherwise null.
 */
public abstract class RegionMeteringAction extends CameraAction {

	private boolean enabled;

	protected RegionMeteringAction (boolean enabled) {
		super();
		this.enabled = enabled;
	}

	//  Methods
	protected abstract void applyRectangle (ActionContext context, MeteringRectangle rectangle);

	//  Functions overrides
	@Override
	protected final void onStart (ActionContext context) {
		super.onStart(context);
		MeteringRectangle rectangle = null;
		if (this.enabled) {
			//  Cover the whole active sensor area with zero weight.
			Rect activeRegion = this.readCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect());
			rectangle = new MeteringRectangle(activeRegion, 0);
		}
		// applyRectangle always runs, even with a null rectangle, so subclasses must handle null.
		this.applyRectangle(context, rectangle);
	}
}
