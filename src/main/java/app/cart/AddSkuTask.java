package app.cart;

import shop.trolley.TrolleyDao;

/**
 * Writes the given quantity through updateSkuNum on the executor thread. ShopCartManager uses it
 * when a removed SKU is added back.
 */
class AddSkuTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final int quantity;
    private final String skuCode;

    AddSkuTask(CartDbExecutor dbExecutor1, String s, int i) {
        dbExecutor = dbExecutor1;
        skuCode = s;
        quantity = i;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).updateSkuNum(skuCode, quantity);
    }
}
