/*
 * Chain link for flag "1", which calls onUpdateOptional; any other flag moves on to
 * UpdateOperFour.
 */
package app.update;

public class UpdateOperOne extends UpdateOperation {

    public UpdateOperOne(UpdateActions oper) {
        super(oper);
    }

    @Override
    public void handle(OperationRunner runner, String flag) {
        if ("1".equals(flag)) {
            actions.onUpdateOptional();
        } else {
            runner.setOperation(new UpdateOperFour(actions));
            runner.dispatch(flag);
        }
    }
}
