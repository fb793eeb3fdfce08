/*
 * Queued by CartDbExecutor.addSkuEntity for a SKU found in none of the cart's lists; on the worker
 * thread run passes the whole entity to TrolleyDao.insertGoods.
 */
package app.cart;

import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import shop.trolley.TrolleyDao;

class AddSkuEntityTask
        implements Runnable {

    final CartDbExecutor dbExecutor;
    private final SkuGoodsInfoEntity entity;

    AddSkuEntityTask(CartDbExecutor dbExecutor, SkuGoodsInfoEntity entity) {
        this.dbExecutor = dbExecutor;
        this.entity = entity;
    }

    @Override
    public void run() {
        (new TrolleyDao(dbExecutor.appContext)).insertGoods(entity);
    }
}
