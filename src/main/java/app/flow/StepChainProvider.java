/*
 * Supplies the step host with one chain: InitialStep, MiddleStep, then FinalStep, in that order.
 */
package app.flow;

import app.steps.Step;
import app.steps.StepHost;
import app.steps.Steps;

public class StepChainProvider extends StepHost {
    private final Step chain = Steps.chain(new InitialStep(), new MiddleStep(), new FinalStep());

    @Override
    public Step getRootStep() {
        return chain;
    }
}
