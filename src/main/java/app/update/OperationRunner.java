/*
 * Holds the current link of the upgrade flag chain. A link either handles the flag or swaps in the
 * next link and dispatches again on the same runner.
 */
package app.update;

public class OperationRunner {

    UpdateOperation operation;

    public OperationRunner(UpdateOperation oper) {
        operation = oper;
    }

    public void dispatch(String flag) {
        operation.handle(this, flag);
    }

    public void setOperation(UpdateOperation oper) {
        operation = oper;
    }
}
