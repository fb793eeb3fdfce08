/*
 * Queued by CartDbExecutor.setSkuFlag whenever one or all cart items have their choose flag
 * changed; run passes the SKU code and the flag string to TrolleyDao.updateChooseFlag on the
 * worker thread.
 */
package app.cart;

import shop.trolley.TrolleyDao;

class SetSkuFlagTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final String skuCode;
    private final String chooseFlag;

    SetSkuFlagTask(CartDbExecutor dbExecutor, String skuCode, String chooseFlag) {
        this.dbExecutor = dbExecutor;
        this.skuCode = skuCode;
        this.chooseFlag = chooseFlag;
    }

    @Override
    public void run() {
        TrolleyDao dao = new TrolleyDao(dbExecutor.appContext);
        dao.updateChooseFlag(skuCode, chooseFlag);
    }
}
