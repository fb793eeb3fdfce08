/*
 * Chain link for flag "2", which calls onUpdateRequired; any other flag moves on to UpdateOperOne.
 */
package app.update;

public class UpdateOperTwo extends UpdateOperation {

    public UpdateOperTwo(UpdateActions oper) {
        super(oper);
    }

    @Override
    public void handle(OperationRunner runner, String flag) {
        if ("2".equals(flag)) {
            actions.onUpdateRequired();
        } else {
            runner.setOperation(new UpdateOperOne(actions));
            runner.dispatch(flag);
        }
    }
}
