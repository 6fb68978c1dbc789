package app.flow;

import app.steps.Step;
import app.steps.StepContext;

/**
 * Utility base class for [Step] implementations that need to check
 * preconditions before running, and skip if the work has already been
 * done.
 */
public abstract class GuardedStep extends Step {
    @Override
   protected final void execute(StepContext ctx) {
        // The base behaviour runs first, before either check.
        super.execute(ctx);
        // Both checks run on every call, isComplete before canRun.
        boolean alreadyComplete = isComplete(ctx);
        if (!canRun(ctx) || alreadyComplete) {
            // Set the next step index to beyond the end of the chain so that
            // this step is skipped, either because its preconditions have not
            // been met or because its postconditions are already met.
            setNextIndex(Integer.MAX_VALUE);
        } else {
            runStep(ctx);
        }
    }

    /**
     * Work to be performed in the step.
     * This method is only called if canRun() returns true and isComplete() returns false.
     */
    protected abstract void runStep(StepContext ctx);

    /**
     * Check that preconditions for this step have been met, so it is safe to run the step.
     *
     * @return true if preconditions are met
     */
    protected abstract boolean canRun(StepContext ctx);

    /**
     * Check that postconditions for the step have been met, and so it can be skipped.
     *
     * @return false if the step has not completed successfully yet.
     */
    protected abstract boolean isComplete(StepContext ctx);
}
