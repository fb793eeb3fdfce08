package app.cart;

import shop.trolley.TrolleyDao;

/**
 * Clears every cart row through the DAO on the executor thread.
 */
class ClearCartTask
        implements Runnable {

    final CartDbExecutor dbExecutor;

    ClearCartTask(CartDbExecutor cartdbexecutor) {
        dbExecutor = cartdbexecutor;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).clearAll();
    }
}
