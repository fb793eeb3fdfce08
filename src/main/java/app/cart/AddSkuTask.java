/*
 * Queued by CartDbExecutor.addSku when a removed SKU is added again; run passes the code and the
 * new quantity to TrolleyDao.updateSkuNum on the worker thread.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class AddSkuTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final int quantity;
    private final String skuCode;

    AddSkuTask(CartDbExecutor dbExecutor, String skuCode, int quantity) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).updateSkuNum(skuCode, quantity);
    }
}
