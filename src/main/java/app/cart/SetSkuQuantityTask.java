package app.cart;

import shop.trolley.TrolleyDao;

/**
 * Writes an absolute quantity through setSkuNum. A quantity of 0 is how removals are stored.
 */
class SetSkuQuantityTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;

    SetSkuQuantityTask(CartDbExecutor dbExecutor1, String s, int i) {
        dbExecutor = dbExecutor1;
        skuCode = s;
        quantity = i;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).setSkuNum(skuCode, quantity);
    }
}
