package app.cart;

import java.util.List;

import shop.trolley.TrolleyDao;

/**
 * Sets the quantity of every listed SKU code to 0 in one DAO call on the executor thread.
 */
class UpdateSkuNumsTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final List skuCodes;

    UpdateSkuNumsTask(CartDbExecutor dbExecutor1, List list) {
        dbExecutor = dbExecutor1;
        skuCodes = list;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).updateSkuNumByCodes(skuCodes, 0);
    }
}
