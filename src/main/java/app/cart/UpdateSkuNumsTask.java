/*
 * Queued by CartDbExecutor.removeSkuEntities for batch removals; run passes every collected SKU
 * code to TrolleyDao.updateSkuNumByCodes with quantity 0.
 */
package app.cart;

import java.util.List;

import shop.trolley.TrolleyDao;

class UpdateSkuNumsTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final List skuCodes;

    UpdateSkuNumsTask(CartDbExecutor dbExecutor, List skuCodes) {
        this.dbExecutor = dbExecutor;
        this.skuCodes = skuCodes;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).updateSkuNumByCodes(skuCodes, 0);
    }
}
