/*
 * Sends every cart database write through one single-thread executor, so writes run one at a time,
 * in the order the public methods are called, and never on the caller's thread. Each public method
 * wraps its arguments in a small Runnable task that builds a TrolleyDao from the shared
 * application context and makes one call on it. ShopCartManager reaches it through getInstance and
 * calls init during its own init; before that the executor is null and any submit throws
 * NullPointerException.
 */
package app.cart;

import android.content.Context;

import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CartDbExecutor {
    private static CartDbExecutor instance;
    Context appContext;
    private ExecutorService executor;

    private CartDbExecutor() {
    }

    public static CartDbExecutor getInstance() {
        if (instance == null) {
            synchronized (CartDbExecutor.class) {
                if (instance == null) {
                    instance = new CartDbExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the caller's context, so queued tasks hold only
     * the application-wide one.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Removal is written as a quantity of 0 through setSkuQuantity.
     */
    public void removeSku(String skuCode) {
        setSkuQuantity(skuCode, 0);
    }

    private void removeSkus(List<String> list) {
        executor.submit(new UpdateSkuNumsTask(this, list));
    }

    /**
     * Collects each entity's SKU code, null codes included, and queues one task that sets them all
     * to 0; an empty list still queues a task.
     */
    public void removeSkuEntities(List<SkuGoodsInfoEntity> list) {
        List<String> skuCodes = new ArrayList<String>();
        Iterator<SkuGoodsInfoEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity entity = iterator.next();
            skuCodes.add(entity.getSku_code());
        }
        removeSkus(skuCodes);
    }

    public void addSku(String skuCode, int quantity) {
        executor.submit(new AddSkuTask(this, skuCode, quantity));
    }

    public void addSkuChecked(String skuCode, int quantity, boolean flag) {
        executor.submit(new AddSkuCheckedTask(this, skuCode, quantity, flag));
    }

    public void setSkuQuantity(String skuCode, int quantity) {
        executor.submit(new SetSkuQuantityTask(this, skuCode, quantity));
    }

    public void markSkuChecked(String skuCode, int quantity) {
        executor.submit(new UpdateSkuNumAndFlagTask(this, skuCode, quantity));
    }

    public void setSkuFlag(String skuCode, String chooseFlag) {
        executor.submit(new SetSkuFlagTask(this, skuCode, chooseFlag));
    }

    public void setSkuQuantityChecked(String skuCode, int quantity, boolean flag) {
        executor.submit(new SetSkuNumTask(this, skuCode, quantity, flag));
    }

    public void addSkuEntity(SkuGoodsInfoEntity entity) {
        executor.submit(new AddSkuEntityTask(this, entity));
    }

    public void replaceSkuList(List<SkuGoodsInfoEntity> list) {
        executor.submit(new ReplaceSkuListTask(this, list));
    }

    public void clearCart() {
        executor.submit(new ClearCartTask(this));
    }
}
