/*
 * Queued by CartDbExecutor.replaceSkuList; on the worker thread run passes the whole list to
 * TrolleyDao.replaceAllGoods. The list is held by reference, so changes made to it before run
 * executes are seen.
 */
package app.cart;

import java.util.List;

import shop.trolley.TrolleyDao;

class ReplaceSkuListTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final List skuList;

    ReplaceSkuListTask(CartDbExecutor dbExecutor, List skuList) {
        this.dbExecutor = dbExecutor;
        this.skuList = skuList;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).replaceAllGoods(skuList);
    }
}
