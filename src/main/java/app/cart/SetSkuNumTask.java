package app.cart;

import shop.trolley.TrolleyDao;

/**
 * Writes an absolute quantity through setSkuNum, the same DAO call that SetSkuQuantityTask makes.
 */
class SetSkuNumTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final int quantity;

    SetSkuNumTask(CartDbExecutor dbExecutor, String skuCode, int quantity) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        TrolleyDao dao = new TrolleyDao(dbExecutor.appContext);
        dao.setSkuNum(skuCode, quantity);
    }
}
