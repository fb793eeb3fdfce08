/*
 * Queued by CartDbExecutor.markSkuChecked when an added SKU merges into an existing cart entry;
 * run writes the merged quantity with choose flag "1", the same value that CHOOSE_CHECKED holds.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class UpdateSkuNumAndFlagTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;

    UpdateSkuNumAndFlagTask(CartDbExecutor dbExecutor, String skuCode, int quantity) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).updateSkuNumAndChooseFlag(skuCode, quantity, "1");
    }
}
