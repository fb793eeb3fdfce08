/*
 * Base of a chain over the upgrade flag, in the order Three, Two, One, Four, Five. Each link holds
 * the actions to call.
 */
package app.update;

public abstract class UpdateOperation {

    UpdateActions actions;

    public UpdateOperation(UpdateActions oper) {
        // Rejecting null actions here means no link has to check them when handling.
        if (oper == null) {
            throw new IllegalArgumentException("the oper should not be null");
        }
        actions = oper;
    }

    public abstract void handle(OperationRunner runner, String flag);
}
