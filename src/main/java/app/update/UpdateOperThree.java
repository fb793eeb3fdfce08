/*
 * First link used by handleUpgradeSelect. Flag "3" calls onLatestVersion; any other flag moves on
 * to UpdateOperTwo.
 */
package app.update;

public class UpdateOperThree extends UpdateOperation {

    public UpdateOperThree(UpdateActions oper) {
        super(oper);
    }

    @Override
    public void handle(OperationRunner runner, String flag) {
        if ("3".equals(flag)) {
            actions.onLatestVersion();
        } else {
            runner.setOperation(new UpdateOperTwo(actions));
            runner.dispatch(flag);
        }
    }
}
