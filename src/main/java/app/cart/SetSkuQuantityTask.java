/*
 * Queued by CartDbExecutor.setSkuQuantity for quantity edits and for removals, where the quantity
 * is 0; run passes both values to TrolleyDao.setSkuNum on the worker thread.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class SetSkuQuantityTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;

    SetSkuQuantityTask(CartDbExecutor dbExecutor, String skuCode, int quantity) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).setSkuNum(skuCode, quantity);
    }
}
