/*
 * Base for metering actions. On start it builds a rectangle covering the full active sensor array,
 * or null when disabled, and hands it to the subclass's applyRectangle. onStart is final, so every
 * subclass receives its rectangle this way.
 */
package app.camera.metering;

import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

public abstract class RegionMeteringAction extends BaseAction {

	private boolean enabled;

	protected RegionMeteringAction (boolean enabled) {
		super();
		this.enabled = enabled;
	}

	//  Methods
	protected abstract void applyRectangle (ActionHolder context, MeteringRectangle rectangle);

	//  Functions overrides
	@Override
	protected final void onStart (ActionHolder context) {
		super.onStart(context);
		MeteringRectangle rectangle = null;
		if (this.enabled) {
			//  Cover the whole active sensor area with zero weight.
			Rect activeRegion = this.readCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect());
			// Weight 0 equals MeteringRectangle.METERING_WEIGHT_DONT_CARE, and a missing array
			// size gives an empty rectangle.
			rectangle = new MeteringRectangle(activeRegion, 0);
		}
		this.applyRectangle(context, rectangle);
	}
}
