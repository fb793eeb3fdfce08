/*
 * Chain link for flag "4", which calls onUpdateRequiredAgain; any other flag moves on to
 * UpdateOperFive.
 */
package app.update;

public class UpdateOperFour extends UpdateOperation {

    public UpdateOperFour(UpdateActions oper) {
        super(oper);
    }

    @Override
    public void handle(OperationRunner runner, String flag) {
        if ("4".equals(flag)) {
            actions.onUpdateRequiredAgain();
        } else {
            runner.setOperation(new UpdateOperFive(actions));
            runner.dispatch(flag);
        }
    }
}
