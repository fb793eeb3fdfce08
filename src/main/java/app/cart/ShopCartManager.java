/*
 * Holds the in-memory shopping cart as four lists (active items, items removed from them, invalid
 * items and removed invalid items) and keeps the database in step by queuing a CartDbExecutor
 * write after each change. Removed entries are kept with quantity 0 instead of being dropped, so
 * syncCart can send all four lists to the server in one request. Mutations set option 1 on the
 * entry they touch and most then notify the registered listeners with an EVENT_ code. init must
 * run before most methods, since the lists, context and executor are created there; stored data
 * arrives asynchronously afterwards.
 */
package app.cart;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.ShopTrolleyInfo;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.TrolleyRequestBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import app.utils.ThreadPoolManager;
import shop.trolley.TrolleyPrefs;

public class ShopCartManager {

    /**
     * Values of an entry's choose flag; getCheckedItems and getCheckedQuantity count only entries
     * whose flag equals "1".
     */
    public static final String CHOOSE_CHECKED = "1";
    public static final String CHOOSE_UNCHECKED = "0";
    /**
     * Codes passed to ShopCartListener.onCartEvent; this class's methods send CHANGED,
     * CHOICE_CHANGED, CART_FULL, QUANTITY_EXCEEDED, QUANTITY_TOO_SMALL, CLEARED and SYNC_FAILED.
     */
    public static final int EVENT_NONE = 0;
    public static final int EVENT_CHANGED = 1;
    public static final int EVENT_REFRESH = 1;
    public static final int EVENT_SYNCED = 2;
    public static final int EVENT_SYNC_NO_ANSWER = 3;
    public static final int EVENT_CHOICE_CHANGED = 4;
    public static final int EVENT_SYNC_REFUSED = 5;
    public static final int EVENT_SYNC_FAILED = 6;
    public static final int EVENT_QUANTITY_EXCEEDED = 7;
    public static final int EVENT_CART_FULL = 8;
    public static final int EVENT_QUANTITY_TOO_SMALL = 9;
    public static final int EVENT_CLEARED = 10;
    /**
     * Inclusive bounds for one entry's quantity: addQuantity and setQuantity reject values outside
     * 1..99, while merges in addOrMergeItem are capped at 99 instead.
     */
    public static final int MAX_QUANTITY = 99;
    public static final int MIN_QUANTITY = 1;
    /**
     * A brand-new SKU is refused with EVENT_CART_FULL when the cart holds exactly this many
     * entries; the check is made only in addOrMergeItem.
     */
    public static final int MAX_CART_SIZE = 99;
    static final String TAG = ShopCartManager.class.getName();
    private static ShopCartManager instance;
    Context appContext;
    /**
     * Active entries, newest first, because both addOrMergeItem and LoadCartRunnable insert at
     * index 0.
     */
    List<SkuGoodsInfoEntity> cartItems;
    /**
     * Entries taken out of the cart, each set to quantity 0 and kept so syncCart still sends them;
     * adding the SKU again moves it back.
     */
    List<SkuGoodsInfoEntity> removedItems;
    /**
     * Entries whose product flag was not "1" when loaded; addOrMergeItem can still merge them back
     * into the cart.
     */
    List<SkuGoodsInfoEntity> invalidItems;
    List<SkuGoodsInfoEntity> invalidRemovedItems;
    List<DalsazaActivityInfo> activityList;
    /**
     * Filled by LoadCartRunnable from TrolleyPrefs.getSalesAdv and reset to null by clear().
     */
    String cartToken;
    int state = 0;
    /**
     * Stays null until the first addListener call, which is why every notification checks it. It
     * is a plain ArrayList walked with for-each, so adding or removing a listener from inside
     * onCartEvent can throw ConcurrentModificationException.
     */
    List<ShopCartListener> listeners;

    public String getCartToken() {
        return cartToken;
    }

    private ShopCartManager() {
    }

    public int getState() {
        return state;
    }

    /**
     * Returns false only for a null context. Each call builds new synchronized lists, starts the
     * executor and queues LoadCartRunnable, so it returns before stored items are loaded, and a
     * repeat call discards the current in-memory cart while keeping the listeners.
     */
    public synchronized boolean init(Context context) {
        Logger.logDebug(TAG, "\u521D\u59CB\u5316\u6570\u636E");
        if (context == null) {
            return false;
        }
        appContext = context.getApplicationContext();
        cartItems = Collections.synchronizedList(new ArrayList());
        removedItems = Collections.synchronizedList(new ArrayList());
        invalidItems = Collections.synchronizedList(new ArrayList());
        invalidRemovedItems = Collections.synchronizedList(new ArrayList());
        activityList = Collections.synchronizedList(new ArrayList());
        cartItems.clear();
        removedItems.clear();
        invalidItems.clear();
        invalidRemovedItems.clear();
        activityList.clear();
        CartDbExecutor.getInstance().init(appContext);
        // Loading runs on a ThreadPoolManager thread, separate from the cart's write executor.
        ThreadPoolManager.getInstance().execute(new LoadCartRunnable(this));
        return true;
    }

    public static ShopCartManager getInstance() {
        if (instance == null) {
            synchronized (ShopCartManager.class) {
                if (instance == null) {
                    instance = new ShopCartManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears memory, prefs and database together and always returns true; before init it throws
     * NullPointerException because the lists are still null.
     */
    public boolean clear() {
        cartItems.clear();
        removedItems.clear();
        invalidItems.clear();
        invalidRemovedItems.clear();
        activityList.clear();
        cartToken = null;
        TrolleyPrefs.clearPrefs(appContext);
        CartDbExecutor.getInstance().clearCart();
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                listener.onCartEvent(EVENT_CLEARED);
            }
            return true;
        }
        return true;
    }

    /**
     * When the list is missing, a known context reruns init; with no context an unsynchronized
     * empty list is used, so callers never get null.
     */
    public List<SkuGoodsInfoEntity> getCartItems() {
        if (cartItems == null) {
            if (appContext != null) {
                init(appContext);
            } else {
                cartItems = new ArrayList();
            }
        }
        return cartItems;
    }

    public List<SkuGoodsInfoEntity> getInvalidItems() {
        if (invalidItems == null) {
            if (appContext != null) {
                init(appContext);
            } else {
                invalidItems = new ArrayList();
            }
        }
        return invalidItems;
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result leaves the cart's
     * list unchanged; entries with a null flag count as unchecked.
     */
    public List<SkuGoodsInfoEntity> getCheckedItems() {
        List result = Collections.synchronizedList(new ArrayList());
        Iterator<SkuGoodsInfoEntity> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity entity = iterator.next();
            if (entity.getChooseFlag() != null && entity.getChooseFlag().equals("1")) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Listeners are notified once per cart entry, so a cart of three entries produces three
     * EVENT_CHOICE_CHANGED calls and an empty cart produces none; each entry also gets its own
     * database write.
     */
    public void setAllChooseFlag(String flag) {
        for (SkuGoodsInfoEntity entity : cartItems) {
            entity.setChooseFlag(flag);
            entity.setOption(1);
            CartDbExecutor.getInstance().setSkuFlag(entity.getSku_code(), flag);
            if (listeners != null) {
                for (ShopCartListener listener : listeners) {
                    listener.onCartEvent(EVENT_CHOICE_CHANGED);
                }
            }
        }
    }

    /**
     * Only the first cart entry with a matching code is changed; a null code, or a code not in the
     * cart, returns with no write and no event. Invalid and removed entries are not searched.
     */
    public void setSkuChooseFlag(String skuCode, String flag) {
        if (skuCode == null) {
            return;
        }
        Iterator<SkuGoodsInfoEntity> iterator = cartItems.iterator();
        SkuGoodsInfoEntity entity;
        // The do-while stops with entity on the match; running out of entries returns from inside
        // the loop.
        do {
            if (!iterator.hasNext()) {
                return;
            }
            entity = iterator.next();
        } while (!skuCode.equals(entity.getSku_code()));

        entity.setOption(1);
        entity.setChooseFlag(flag);
        CartDbExecutor.getInstance().setSkuFlag(skuCode, flag);
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                listener.onCartEvent(EVENT_CHOICE_CHANGED);
            }
        }
    }

    /**
     * Fires EVENT_CHANGED only when addOrMergeItem accepted the entity; for a full cart
     * EVENT_CART_FULL has already been fired and false is returned.
     */
    public boolean addItem(SkuGoodsInfoEntity entity) {
        if (!addOrMergeItem(entity)) {
            return false;
        }
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                listener.onCartEvent(EVENT_CHANGED);
            }
            return true;
        }
        return true;
    }

    // Looks the SKU up in the cart, then in the removed, invalid and removed-invalid lists,
    // and only adds a brand new entry when it is found nowhere.
    private boolean addOrMergeItem(SkuGoodsInfoEntity entity) {
        if (entity == null) {
            return false;
        }

        // Null codes and quantities of 0 or less are rejected before any list is touched.
        String skuCode = entity.getSku_code();
        int quantity = entity.getSku_num();
        if (skuCode == null || quantity <= 0) {
            return false;
        }

        // A cart match adds the quantities into the existing entry and leaves the passed entity
        // out of the lists; for example 60 already in the cart plus 50 gives 110, stored and
        // written as 99.
        for (SkuGoodsInfoEntity cartItem : cartItems) {
            if (skuCode.equals(cartItem.getSku_code())) {
                int mergedQuantity = cartItem.getSku_num() + quantity;
                if (mergedQuantity > MAX_QUANTITY) {
                    cartItem.setSku_num(MAX_QUANTITY);
                    cartItem.setOption(1);
                    CartDbExecutor.getInstance().markSkuChecked(skuCode, MAX_QUANTITY);
                } else {
                    cartItem.setSku_num(mergedQuantity);
                    cartItem.setChooseFlag(CHOOSE_CHECKED);
                    cartItem.setOption(1);
                    CartDbExecutor.getInstance().markSkuChecked(skuCode, mergedQuantity);
                }
                return true;
            }
        }

        // A removed match puts the passed entity at the front with its own quantity, since the
        // removed entry holds 0, and the old entry is dropped.
        Iterator<SkuGoodsInfoEntity> removedIterator = removedItems.iterator();
        while (removedIterator.hasNext()) {
            SkuGoodsInfoEntity removedItem = removedIterator.next();
            if (skuCode.equals(removedItem.getSku_code())) {
                removedIterator.remove();
                entity.setOption(1);
                cartItems.add(0, entity);
                CartDbExecutor.getInstance().addSku(skuCode, quantity);
                return true;
            }
        }

        // An invalid match moves the passed entity into the cart with the invalid entry's quantity
        // added, so 5 plus 3 gives 8 and 97 plus 5 is capped at 99; the old invalid entry is
        // discarded.
        Iterator<SkuGoodsInfoEntity> invalidIterator = invalidItems.iterator();
        while (invalidIterator.hasNext()) {
            SkuGoodsInfoEntity invalidItem = invalidIterator.next();
            if (skuCode.equals(invalidItem.getSku_code())) {
                int mergedQuantity = invalidItem.getSku_num() + quantity;
                if (mergedQuantity > MAX_QUANTITY) {
                    invalidIterator.remove();
                    entity.setOption(1);
                    entity.setSku_num(MAX_QUANTITY);
                    cartItems.add(0, entity);
                    CartDbExecutor.getInstance().setSkuQuantityChecked(skuCode, MAX_QUANTITY, true);
                } else {
                    invalidIterator.remove();
                    entity.setOption(1);
                    entity.setSku_num(mergedQuantity);
                    cartItems.add(0, entity);
                    CartDbExecutor.getInstance().setSkuQuantityChecked(skuCode, mergedQuantity, true);
                }
                return true;
            }
        }

        // A removed-invalid match is restored with only the new quantity, as with a removed match,
        // but is written through addSkuChecked with the flag true.
        Iterator<SkuGoodsInfoEntity> invalidRemovedIterator = invalidRemovedItems.iterator();
        while (invalidRemovedIterator.hasNext()) {
            SkuGoodsInfoEntity invalidRemovedItem = invalidRemovedIterator.next();
            if (skuCode.equals(invalidRemovedItem.getSku_code())) {
                invalidRemovedIterator.remove();
                entity.setOption(1);
                cartItems.add(0, entity);
                CartDbExecutor.getInstance().addSkuChecked(skuCode, quantity, true);
                return true;
            }
        }

        // The size limit applies only to SKUs found in none of the four lists.
        if (cartItems.size() == MAX_CART_SIZE) {
            if (listeners != null) {
                for (ShopCartListener listener : listeners) {
                    listener.onCartEvent(EVENT_CART_FULL);
                }
                return false;
            }
            return false;
        }

        // Inserted at the front and handed whole to addSkuEntity.
        entity.setOption(1);
        cartItems.add(0, entity);
        CartDbExecutor.getInstance().addSkuEntity(entity);
        return true;
    }

    /**
     * Throws NullPointerException for a null code. The first match moves to removedItems with
     * quantity 0 and a quantity-0 write is queued; false means the code was not in the cart and
     * nothing was fired.
     */
    public boolean removeItem(String skuCode) {
        SkuGoodsInfoEntity cartItem;
        Iterator<SkuGoodsInfoEntity> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            cartItem = iterator.next();
            if (skuCode.equals(cartItem.getSku_code())) {
                iterator.remove();
                cartItem.setOption(1);
                cartItem.setSku_num(0);
                removedItems.add(cartItem);
                CartDbExecutor.getInstance().setSkuQuantity(skuCode, 0);
                if (listeners != null) {
                    for (ShopCartListener listener : listeners) {
                        listener.onCartEvent(EVENT_CHANGED);
                    }
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same steps as removeItem, applied to invalidItems and invalidRemovedItems.
     */
    public boolean removeInvalidItem(String skuCode) {
        Iterator<SkuGoodsInfoEntity> iterator = invalidItems.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity invalidItem = iterator.next();
            if (skuCode.equals(invalidItem.getSku_code())) {
                iterator.remove();
                invalidItem.setOption(1);
                invalidItem.setSku_num(0);
                invalidRemovedItems.add(invalidItem);
                CartDbExecutor.getInstance().setSkuQuantity(skuCode, 0);
                if (listeners != null) {
                    for (ShopCartListener listener : listeners) {
                        listener.onCartEvent(EVENT_CHANGED);
                    }
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Memory-only helper for removeItems: it queues no write and fires no event, leaving the batch
     * write to the caller.
     */
    private boolean moveToRemoved(String skuCode) {
        SkuGoodsInfoEntity cartItem;
        Iterator<SkuGoodsInfoEntity> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            cartItem = iterator.next();
            if (skuCode.equals(cartItem.getSku_code())) {
                iterator.remove();
                cartItem.setOption(1);
                cartItem.setSku_num(0);
                removedItems.add(cartItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Memory-only counterpart for removeInvalidItems, with the same split of work.
     */
    private boolean moveInvalidToRemoved(String skuCode) {
        Iterator<SkuGoodsInfoEntity> iterator = invalidItems.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity invalidItem = iterator.next();
            if (skuCode.equals(invalidItem.getSku_code())) {
                iterator.remove();
                invalidItem.setOption(1);
                invalidItem.setSku_num(0);
                invalidRemovedItems.add(invalidItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry's code must be in the cart, or IllegalStateException is thrown after earlier
     * entries have already moved, with no write queued and no event fired. Entries with a null
     * code are skipped, and the result is that of the last non-null code, so a list holding only
     * null codes returns false yet still queues the write and fires EVENT_CHANGED.
     */
    public boolean removeItems(List<SkuGoodsInfoEntity> result) {
        Logger.logDebug(TAG, "\u5220\u9664\u4E00\u7EC4\u8D2D\u7269\u4FE1\u606F");
        if (result == null || result.size() == 0) {
            return false;
        }
        boolean success = false;
        Iterator<SkuGoodsInfoEntity> iterator = result.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity item = iterator.next();
            String skuCode = item.getSku_code();
            if (skuCode != null) {
                success = moveToRemoved(skuCode);
                if (!success) {
                    throw new IllegalStateException("\u8D2D\u7269\u8F66\u4E2D\u4E0D\u5B58\u5728\u6B64\u5546\u54C1");
                }
            }
        }
        CartDbExecutor.getInstance().removeSkuEntities(result);
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                Logger.logInfo("txc", "shopCarEventListener=" + listener.toString());
                listener.onCartEvent(EVENT_CHANGED);
            }
            return success;
        }
        return success;
    }

    /**
     * Same contract as removeItems, except that the codes must be in invalidItems.
     */
    public boolean removeInvalidItems(List<SkuGoodsInfoEntity> result) {
        Logger.logDebug(TAG, "\u5220\u9664\u4E00\u7EC4\u8D2D\u7269\u4FE1\u606F");
        if (result == null || result.size() == 0) {
            return false;
        }
        boolean success = false;
        Iterator<SkuGoodsInfoEntity> iterator = result.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity item = iterator.next();
            String skuCode = item.getSku_code();
            if (skuCode != null) {
                success = moveInvalidToRemoved(skuCode);
                if (!success) {
                    throw new IllegalStateException("\u8D2D\u7269\u8F66\u4E2D\u4E0D\u5B58\u5728\u6B64\u5546\u54C1");
                }
            }
        }
        CartDbExecutor.getInstance().removeSkuEntities(result);
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                listener.onCartEvent(EVENT_CHANGED);
            }
            return success;
        }
        return success;
    }

    /**
     * Moves every invalid entry to invalidRemovedItems with quantity 0; the loop's update step
     * removes each entry after its body runs. It changes memory only and always returns true,
     * notifying listeners even when the list was empty.
     */
    public boolean clearInvalidItems() {
        SkuGoodsInfoEntity invalidItem;
        for (Iterator<SkuGoodsInfoEntity> iterator = invalidItems.iterator(); iterator.hasNext(); iterator.remove()) {
            invalidItem = iterator.next();
            invalidItem.setSku_num(0);
            invalidItem.setOption(1);
            invalidRemovedItems.add(invalidItem);
        }
        if (listeners != null) {
            for (ShopCartListener listener : listeners) {
                listener.onCartEvent(EVENT_CHANGED);
            }
        }
        return true;
    }

    /**
     * Moves each checked entry to removedItems and queues one quantity-0 write per entry; no
     * listener is notified and the result is always true.
     */
    public boolean moveCheckedToRemoved() {
        Iterator<SkuGoodsInfoEntity> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            SkuGoodsInfoEntity cartItem = iterator.next();
            if (CHOOSE_CHECKED.equals(cartItem.getChooseFlag())) {
                iterator.remove();
                cartItem.setOption(1);
                cartItem.setSku_num(0);
                removedItems.add(cartItem);
                CartDbExecutor.getInstance().setSkuQuantity(cartItem.getSku_code(), 0);
            }
        }
        return true;
    }

    /**
     * Delta may be negative: from 3, a delta of -1 stores 2 and fires EVENT_CHANGED; from 98, +2
     * gives 100, fires EVENT_QUANTITY_EXCEEDED and returns false. A result below 1, such as 1 plus
     * -1, fires EVENT_QUANTITY_TOO_SMALL without returning, so scanning goes on and ends with
     * false unless another entry has the same code.
     */
    public boolean addQuantity(String skuCode, int delta) {
        for (SkuGoodsInfoEntity cartItem : cartItems) {
            if (skuCode.equals(cartItem.getSku_code())) {
                int newQuantity = cartItem.getSku_num() + delta;
                if (newQuantity < MIN_QUANTITY || newQuantity > MAX_QUANTITY) {
                    if (newQuantity <= MAX_QUANTITY) {
                        if (listeners != null) {
                            for (ShopCartListener listener : listeners) {
                                listener.onCartEvent(EVENT_QUANTITY_TOO_SMALL);
                            }
                        }
                    } else {
                        if (listeners != null) {
                            for (ShopCartListener listener : listeners) {
                                listener.onCartEvent(EVENT_QUANTITY_EXCEEDED);
                            }
                        }
                        return false;
                    }
                } else {
                    cartItem.setSku_num(newQuantity);
                    cartItem.setOption(1);
                    CartDbExecutor.getInstance().setSkuQuantity(skuCode, newQuantity);
                    if (listeners != null) {
                        for (ShopCartListener listener : listeners) {
                            listener.onCartEvent(EVENT_CHANGED);
                        }
                        return true;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Quantity must be within 1..99: 0 fires EVENT_QUANTITY_TOO_SMALL and 100 fires
     * EVENT_QUANTITY_EXCEEDED, both returning false with nothing changed; 5 is stored, written and
     * reported with EVENT_CHANGED.
     */
    public boolean setQuantity(String skuCode, int quantity) {
        for (SkuGoodsInfoEntity cartItem : cartItems) {
            if (skuCode.equals(cartItem.getSku_code())) {
                if (quantity < MIN_QUANTITY || quantity > MAX_QUANTITY) {
                    if (quantity > MAX_QUANTITY) {
                        if (listeners != null) {
                            for (ShopCartListener listener : listeners) {
                                listener.onCartEvent(EVENT_QUANTITY_EXCEEDED);
                            }
                            return false;
                        }
                        return false;
                    }
                    if (listeners != null) {
                        for (ShopCartListener listener : listeners) {
                            listener.onCartEvent(EVENT_QUANTITY_TOO_SMALL);
                        }
                    }
                    return false;
                } else {
                    cartItem.setSku_num(quantity);
                    cartItem.setOption(1);
                    CartDbExecutor.getInstance().setSkuQuantity(skuCode, quantity);
                    if (listeners != null) {
                        for (ShopCartListener listener : listeners) {
                            listener.onCartEvent(EVENT_CHANGED);
                        }
                        return true;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sums active entries only and returns 0 before init; two entries of 3 and 4 give 7.
     */
    public int getTotalQuantity() {
        int total = 0;
        if (cartItems != null) {
            for (SkuGoodsInfoEntity cartItem : cartItems) {
                total += cartItem.getSku_num();
            }
            return total;
        }
        return total;
    }

    /**
     * Like getTotalQuantity, but counts only entries whose flag is "1".
     */
    public int getCheckedQuantity() {
        int checkedQuantity = 0;
        if (cartItems != null) {
            for (SkuGoodsInfoEntity cartItem : cartItems) {
                if (cartItem.getChooseFlag() != null && cartItem.getChooseFlag().equals(CHOOSE_CHECKED)) {
                    checkedQuantity += cartItem.getSku_num();
                }
            }
            return checkedQuantity;
        }
        return checkedQuantity;
    }

    public int getInvalidQuantity() {
        int invalidQuantity = 0;
        if (invalidItems != null) {
            for (SkuGoodsInfoEntity invalidItem : invalidItems) {
                invalidQuantity += invalidItem.getSku_num();
            }
            return invalidQuantity;
        }
        return invalidQuantity;
    }

    /**
     * Adds active and invalid quantities; the removed lists hold 0 and are left out. Unlike the
     * other totals it has no null check, so it throws before init.
     */
    public int getAllQuantity() {
        int total = 0;
        for (SkuGoodsInfoEntity cartItem : cartItems) {
            total += cartItem.getSku_num();
        }
        for (SkuGoodsInfoEntity invalidItem : invalidItems) {
            total += invalidItem.getSku_num();
        }
        return total;
    }

    /**
     * Without a login it only fires EVENT_SYNC_FAILED. Otherwise the request carries the member
     * code and the four lists in the order cart, removed, invalid, removed-invalid; the same
     * method name forms both the request parameters and the URL, and CartSyncCallback handles the
     * ShopTrolleyInfo result.
     */
    public void syncCart(Context context) {
        Logger.logDebug(TAG, "\u5F00\u59CB\u540C\u6B65");
        if (!isLoggedIn(context)) {
            if (listeners != null) {
                for (ShopCartListener listener : listeners) {
                    listener.onCartEvent(EVENT_SYNC_FAILED);
                }
                return;
            }
            return;
        }
        String memCode = LoginStore.loadLogin(context).getMem_code();
        TrolleyRequestBundle requestBundle = new TrolleyRequestBundle();
        requestBundle.setBuyer_code(memCode);
        requestBundle.clearGoodsList();
        requestBundle.addGoodsList(cartItems);
        requestBundle.addGoodsList(removedItems);
        requestBundle.addGoodsList(invalidItems);
        requestBundle.addGoodsList(invalidRemovedItems);
        HttpHelper httpHelper = new HttpHelper(context);
        RequestParams requestParams = RequestHelper.buildRequestParams(context, requestBundle, "com_cmall_familyhas_api_APiAddSkuToShopCart");
        String url = ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiAddSkuToShopCart";
        httpHelper.request(url, requestParams, ShopTrolleyInfo.class, new CartSyncCallback(this, context));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DalsazaActivityInfo> getActivityList() {
        return activityList;
    }

    /**
     * Replaces the list reference; a null argument makes a later clear() throw
     * NullPointerException.
     */
    public void setActivityList(List<DalsazaActivityInfo> activityList) {
        this.activityList = activityList;
    }

    private boolean isLoggedIn(Context context) {
        boolean result = LoginStore.isLoggedIn(context);
        if (result) {
            Logger.logDebug(TAG, "\u7528\u6237\u5DF2\u767B\u5F55\uFF0C\u53EF\u4EE5\u540C\u6B65");
            return true;
        }
        Logger.logDebug(TAG, "\u7528\u6237\u672A\u767B\u5F55\uFF0C\u4E0D\u540C\u6B65");
        return false;
    }

    /**
     * Null is ignored, and a listener already present by equals is not added twice.
     */
    public void addListener(ShopCartListener listener) {
        if(listener==null){
            return ;
        }
        Logger.logInfo("txc", "添加监听 shopCarEventListener=" + listener.toString());

        if (listeners == null) {
            listeners = new ArrayList<ShopCartListener>();
            listeners.add(listener);
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ShopCartListener listener) {
        if (listener==null) {
            return;
        }
        Logger.logInfo("txc", "移除监听 shopCarEventListener=" + listener.toString());
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * For this class's methods it is called synchronously on the thread that made the change, once
     * per notification.
     */
    public interface ShopCartListener {
        void onCartEvent(int i);
    }

}
