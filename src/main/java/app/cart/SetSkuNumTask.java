/*
 * Queued by CartDbExecutor.setSkuQuantityChecked, which ShopCartManager calls when an invalid SKU
 * is merged back into the cart; both of those call sites pass true as the flag.
 */
package app.cart;

import shop.trolley.TrolleyDao;

/**
 * Writes an absolute quantity together with the product flag, through updateSkuNumFlagged.
 */
class SetSkuNumTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;
    private final boolean flag;

    SetSkuNumTask(CartDbExecutor dbExecutor, String skuCode, int quantity, boolean flag) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
        this.flag = flag;
    }

    @Override
    public void run() {
        TrolleyDao dao = new TrolleyDao(dbExecutor.appContext);
        dao.updateSkuNumFlagged(skuCode, quantity, flag);
    }
}
