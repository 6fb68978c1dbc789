package app.camera.metering;

import action.CameraAction;
import action.CameraActions;
import action.DelegatingAction;

/**
 * Runs the AE, AF and AWB metering actions as one combined delegate, created once for each
 * provider.
 */
public class MeteringActionProvider extends DelegatingAction {

	private final CameraAction meteringAction = CameraActions.combine(new AeMeteringAction(), new AfMeteringAction(), new AwbMeteringAction());

	//  Functions overrides
	@Override
	public CameraAction getDelegate () {
		return this.meteringAction;
	}
}
