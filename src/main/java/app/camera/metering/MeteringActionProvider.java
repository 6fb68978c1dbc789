/*
 * Groups an exposure reset with the AF and AWB region actions into one action that runs them
 * together; it is built once per provider and returned by every getAction call.
 */
package app.camera.metering;

import com.otaliastudios.cameraview.engine.action.ActionWrapper;
import com.otaliastudios.cameraview.engine.action.Actions;
import com.otaliastudios.cameraview.engine.action.BaseAction;
import com.otaliastudios.cameraview.engine.meter.ExposureReset;

public class MeteringActionProvider extends ActionWrapper {

	private final BaseAction meteringAction = Actions.together(new ExposureReset(), new AfMeteringAction(), new AwbMeteringAction());

	//  Functions overrides
	@Override
	public BaseAction getAction () {
		return this.meteringAction;
	}
}
