/*
 * Last link of the chain: it takes every flag no earlier link matched and calls
 * onLatestVersionAgain.
 */
package app.update;

public class UpdateOperFive extends UpdateOperation {

    public UpdateOperFive(UpdateActions oper) {
        super(oper);
    }

    @Override
    public void handle(OperationRunner runner, String flag) {
        actions.onLatestVersionAgain();
    }
}
