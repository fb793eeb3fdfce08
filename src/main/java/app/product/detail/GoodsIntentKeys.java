package app.product.detail;

/**
 * Intent keys for goods
 */
public class GoodsIntentKeys {

    /**
     * Key for the goods quantity
     */
    public static final String GOODS_NUM_KEY = "goodsNum";
}
