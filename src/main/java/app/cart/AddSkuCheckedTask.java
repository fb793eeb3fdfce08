/*
 * Carries one SKU code, quantity and checked flag onto the cart executor's single worker thread,
 * where run hands all three to TrolleyDao.addSkuNum.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class AddSkuCheckedTask
        implements Runnable {

    /**
     * Only its application context is read, and only when run executes.
     */
    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;
    private final boolean checked;

    AddSkuCheckedTask(CartDbExecutor dbExecutor, String skuCode,
                      int quantity, boolean checked) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
        this.checked = checked;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).addSkuNum(skuCode, quantity, checked);
    }
}
