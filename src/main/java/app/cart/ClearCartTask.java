/*
 * Queued by CartDbExecutor.clearCart; on the worker thread run calls TrolleyDao.clearAll, after
 * any writes submitted before it.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class ClearCartTask
        implements Runnable {

    final CartDbExecutor dbExecutor;

    ClearCartTask(CartDbExecutor dbExecutor) {
        this.dbExecutor = dbExecutor;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).clearAll();
    }
}
