/*
 * Holds one goods record as a response object: name, code, pictures, property and SKU lists, tags,
 * activity lists, stock text, comment data and many display strings, mostly behind plain getters
 * and setters. Two converters, changeFromTodayProduct and changeFromItem, fill the name, code,
 * main picture, tags, sale count, activity list and stock flag from a TodayProduct or an Item.
 * Both send string tags through changeListStringToTag. The text builders getActivites,
 * getShowOther and getTagsToString read the stored lists and join them with "、" for display,
 * returning "" when a list is null or empty. The joiners only see what a converter or setter
 * stored before they are called.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.ActivitySell;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Java serialization of an instance fails with NotSerializableException if any non-null,
 * non-transient field holds an object whose type is not serializable, so every field type here
 * matters.
 */
public class GoodsResponseEntity extends BaseResponse implements Serializable {

    /**
     * Fixed version id; changing it makes instances serialized under the old id fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 3266765980718918149L;

    private String disMoney;//满减优惠

    private String productName;

    private String productCode;

    private String productStatus;
    /**
     * 购买赠送的商品
     */
    private String gift;
    /**
     * 商品主图
     */
    private PicInfo mainpicUrl = new PicInfo();
    /**
     * 商品单图数组
     */
    private List<PicInfo> pcPicList;

    /**
     * 商品详情图
     */
    private List<PicInfo> discriptPicList;

    /**
     * property holds PropertyinfoForSku items and propertyInfoList holds Propertyinfo items; the
     * two lists are set independently and nothing here keeps them in step.
     */
    private List<PropertyinfoForSku> property;
    private List<Propertyinfo> propertyInfoList;

    private List<ProductSkuInfoForApi> skuList;

    private String priceLabel;

    private int collectionProduct;// 是否已关注商品

    /**
     * Separate from saleNum: the converters fill saleNum, never sell_count.
     */
    private String sell_count;

    private String type_num;

    /**
     * List form built by changeListStringToTag and joined by getTagsToString.
     */
    private List<Tag> tags;

    /**
     * A separate array returned by the overriding getTag and never filled from tags; the field
     * shares the name of the Tag type, and Java still reads new Tag() and List<Tag> as the type.
     */
    private String[] Tag;

    private String freight;//配送费用

    private String img_height;

    private List<Relevance> goods_relevance;

    private List<Speci> speci;

    private String property_name;
    private String property_value;

    private int content_type;//商品类型
    private List<PropertyInfoForProtuct> propertyList;//携带信息

    private List<PcAuthorityLogoModel> authorityLogo;//本店铺认证列表
    //活动

    private List<ActivitySell> activityInfo;//活动列表
    private List<CommonProblem> commonProblem;

    /**
     * Deprecated, yet still read and written through getFlagSale/setFlagSale and printed by
     * toString.
     */
    @Deprecated
    private int flagSale;//商品是否下架

    /**
     * Like the other int fields, reads 0 until set.
     */
    private int flagIncludeGift;//商品已购赠品状态
    private int maxBuyCount;
    /**
     * Public with no accessors, so callers read and assign these two directly; both start null.
     */
    public City defaultAddress;
    public List<Province> addressList;

    private String Is_have_savleProm;

    /**
     * 多家分销标识
     */
    private String flagTheSea;
    /**
     * Both converters store the source's count here as text.
     */
    private String saleNum;


    private String sysDateTime;

    /**
     * An Integer rather than int, so it is null until set and unboxing getCommentSumCounts() into
     * an int then throws NullPointerException.
     */
    private Integer commentSumCounts;

    private List<CdogProductComment> productComment;

    private String highPraiseRate;

    /**
     * activityList feeds getActivites and showOther feeds getShowOther, whose getter returns
     * joined text instead of the list, so the two showOther accessors do not form a matching
     * property pair.
     */
    private List<String> activityList;
    private List<String> showOther;
    private String oclock_price;
    private String play_time;


    /**
     * sku信息
     */
    private String stock; //库存
    /**
     * Starts as "" rather than null; each converter overwrites it with the source's stock value.
     */
    private String flagStock = "";//库存量的显示状态

    @Deprecated
    private String shareUrl;

    @Deprecated
    private int vipSecKill;
    /*视频地址*/
    private String file_url;
    /*特卖详情页面*/
    private String activity_url;

    /**
     * Starts as an empty list, so getOtherShow returns a non-null list until setOtherShow stores
     * null; this is a different list from showOther.
     */
    private ArrayList<String> otherShow = new ArrayList<String>();


    public List<CommonProblem> getCommonProblem() {
        return commonProblem;
    }

    public void setCommonProblem(List<CommonProblem> commonProblem) {
        this.commonProblem = commonProblem;
    }

    public String getFlagTheSea() {
        return flagTheSea;
    }

    public void setFlagTheSea(String flagTheSea) {
        this.flagTheSea = flagTheSea;
    }

    public String getHighPraiseRate() {
        return highPraiseRate;
    }

    public void setHighPraiseRate(String highPraiseRate) {
        this.highPraiseRate = highPraiseRate;
    }

    public List<CdogProductComment> getProductComment() {
        return productComment;
    }

    public void setProductComment(List<CdogProductComment> productComment) {
        this.productComment = productComment;
    }

    public Integer getCommentSumCounts() {
        return commentSumCounts;
    }

    public void setCommentSumCounts(Integer commentSumCounts) {
        this.commentSumCounts = commentSumCounts;
    }


    public void setShowOther(List<String> showOther) {
        this.showOther = showOther;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getVipSecKill() {
        return vipSecKill;
    }

    public void setVipSecKill(int vipSecKill) {
        this.vipSecKill = vipSecKill;
    }

    public List<String> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<String> activityList) {
        this.activityList = activityList;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getFlagStock() {
        return flagStock;
    }

    public void setFlagStock(String flagStock) {
        this.flagStock = flagStock;
    }

    /**
     * Overrides the inherited getTag so callers holding the base type get this class's array; the
     * stored array itself is returned.
     */
    @Override
    public String[] getTag() {
        return Tag;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through getTag.
     */
    public void setTag(String[] tag) {
        Tag = tag;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public String getOclock_price() {
        return oclock_price;
    }

    public void setOclock_price(String oclock_price) {
        this.oclock_price = oclock_price;
    }

    public String getIs_have_savleProm() {
        return Is_have_savleProm;
    }

    public void setIs_have_savleProm(String is_have_savleProm) {
        Is_have_savleProm = is_have_savleProm;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getSell_count() {
        return sell_count;
    }

    public void setSell_count(String sell_count) {
        this.sell_count = sell_count;
    }

    public String getType_num() {
        return type_num;
    }

    public void setType_num(String type_num) {
        this.type_num = type_num;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public List<Relevance> getGoods_relevance() {
        return goods_relevance;
    }

    public void setGoods_relevance(List<Relevance> goods_relevance) {
        this.goods_relevance = goods_relevance;
    }

    public List<Speci> getSpeci() {
        return speci;
    }

    public void setSpeci(List<Speci> speci) {
        this.speci = speci;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public List<PropertyInfoForProtuct> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<PropertyInfoForProtuct> propertyList) {
        this.propertyList = propertyList;
    }

    public List<ActivitySell> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(List<ActivitySell> activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getMaxBuyCount() {
        return maxBuyCount;
    }

    public void setMaxBuyCount(int maxBuyCount) {
        this.maxBuyCount = maxBuyCount;
    }

    public String getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(String disMoney) {
        this.disMoney = disMoney;
    }

    public List<PropertyinfoForSku> getProperty() {
        return property;
    }

    public void setProperty(List<PropertyinfoForSku> property) {
        this.property = property;
    }

    public List<ProductSkuInfoForApi> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ProductSkuInfoForApi> skuList) {
        this.skuList = skuList;
    }

    public List<PcAuthorityLogoModel> getAuthorityLogo() {
        return authorityLogo;
    }

    public void setAuthorityLogo(List<PcAuthorityLogoModel> authorityLogo) {
        this.authorityLogo = authorityLogo;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Overwrites seven values from a TodayProduct and leaves every other field as it was. A new
     * PicInfo carrying only the picture address replaces mainpicUrl, so other picture data stored
     * there before is dropped.
     */
    public void changeFromTodayProduct(TodayProduct todayProduct) {
        setProductName(todayProduct.getName());
        setProductCode(todayProduct.getId());
        PicInfo picInfo = new PicInfo();
        picInfo.setPicNewUrl(todayProduct.getProductPic());
        setMainpicUrl(picInfo);
        setTags(changeListStringToTag(todayProduct.getProductFlag()));
        // Concatenating with "" turns the count into text; a null reference would be stored as the
        // four letters "null".
        setSaleNum(todayProduct.getSaleNum() + "");
        // Stores the source's list object itself, so getActivites later reads whatever that list
        // holds at call time.
        setActivityList(todayProduct.getActivityList());
        setFlagStock(todayProduct.getFlagStock());
    }

    /**
     * Same mapping as changeFromTodayProduct but from an Item: imgUrl goes into a fresh PicInfo,
     * tagList becomes Tag objects, productNumber becomes the sale count text and stockNum becomes
     * the stock flag.
     */
    public void changeFromItem(Item item) {
        setProductName(item.getProductName());
        setProductCode(item.getProductCode());
        PicInfo picInfo = new PicInfo();
        picInfo.setPicNewUrl(item.getImgUrl());
        setMainpicUrl(picInfo);
        setTags(changeListStringToTag(item.getTagList()));
        setSaleNum(item.getProductNumber() + "");
        setActivityList(item.getActivityList());
        setFlagStock(item.getStockNum());
    }

    /**
     * Wraps each string in its own Tag through setTag, keeping order; null or empty input yields a
     * new empty list, never null. Example: ["A", "B"] gives two Tag objects holding "A" and "B".
     * Null entries are wrapped too.
     */
    public List<Tag> changeListStringToTag(List<String> tags) {
        List<Tag> mtags = new ArrayList<Tag>();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                Tag mTag = new Tag();
                mTag.setTag(tag);
                mtags.add(mTag);
            }
        }
        return mtags;
    }

    /**
     * Joins activityList into one display string. A null or empty list leaves size at 0, so the
     * loop never runs and "" is returned. Example: ["A", " ", "B"] gives "A、B".
     */
    public String getActivites() {
        int size = 0;
        if (activityList != null && activityList.size() > 0) {
            size = activityList.size();
        }
        StringBuilder activites = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Converting with + "" first turns a null entry into "null", so the first and third
            // tests already drop nulls; entries that trim to "" or to "null" are skipped.
            if (!"".equals((activityList.get(i) + "").trim())
                    && activityList.get(i) != null && !"null".equals((activityList.get(i) + "").trim())) {

                // The separator depends on the index, not on how many entries were kept: each kept
                // entry gets "、" unless it sits at the last index.
                if (i == size - 1) {
                    activites.append(activityList.get(i) + "");
                } else {
                    activites.append(activityList.get(i) + "、");
                }
            }
        }
        return activites.toString();
    }

    /**
     * Returns showOther as joined text using the same skipping and separator rules as
     * getActivites, rather than the list given to setShowOther; null or empty gives "".
     */
    public String getShowOther() {
        int size = 0;
        if (showOther != null && showOther.size() > 0) {
            size = showOther.size();
        }
        StringBuilder activites = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (!"".equals((showOther.get(i) + "").trim())
                    && showOther.get(i) != null && !"null".equals((showOther.get(i) + "").trim())) {

                if (i == size - 1) {
                    activites.append(showOther.get(i) + "");
                } else {
                    activites.append(showOther.get(i) + "、");
                }
            }
        }
        return activites.toString();
    }

    /**
     * Joins tags with "、" using each Tag's string form. Unlike the activity joiners it skips
     * nothing, so a null element prints as "null". It calls getTags() each time, so a subclass
     * override of getTags decides what is read.
     */
    public String getTagsToString() {
        StringBuilder sb = new StringBuilder();
        if (getTags() != null && getTags().size() > 0) {
            for (int i = 0; i < getTags().size(); i++) {
                if (i == getTags().size() - 1) {
                    sb.append(getTags().get(i) + "");
                } else {
                    sb.append(getTags().get(i) + "、");
                }
            }
        }
        return sb.toString();
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public PicInfo getMainpicUrl() {
        return mainpicUrl;
    }

    public void setMainpicUrl(PicInfo mainpicUrl) {
        this.mainpicUrl = mainpicUrl;
    }

    public List<PicInfo> getPcPicList() {
        return pcPicList;
    }

    public void setPcPicList(List<PicInfo> pcPicList) {
        this.pcPicList = pcPicList;
    }

    public List<PicInfo> getDiscriptPicList() {
        return discriptPicList;
    }

    public void setDiscriptPicList(List<PicInfo> discriptPicList) {
        this.discriptPicList = discriptPicList;
    }

    public List<Propertyinfo> getPropertyInfoList() {
        return propertyInfoList;
    }

    public void setPropertyInfoList(List<Propertyinfo> propertyInfoList) {
        this.propertyInfoList = propertyInfoList;
    }

    public int getFlagIncludeGift() {
        return flagIncludeGift;
    }

    public void setFlagIncludeGift(int flagIncludeGift) {
        this.flagIncludeGift = flagIncludeGift;
    }

    public int getFlagSale() {
        return flagSale;
    }

    public void setFlagSale(int flagSale) {
        this.flagSale = flagSale;
    }

    public int getCollectionProduct() {
        return collectionProduct;
    }

    public void setCollectionProduct(int collectionProduct) {
        this.collectionProduct = collectionProduct;
    }

    public String getSysDateTime() {
        return sysDateTime;
    }

    public void setSysDateTime(String sysDateTime) {
        this.sysDateTime = sysDateTime;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public ArrayList<String> getOtherShow() {
        return otherShow;
    }

    public void setOtherShow(ArrayList<String> otherShow) {
        this.otherShow = otherShow;
    }

    /**
     * Builds a debugging string of many fields. The Tag array goes through Arrays.toString so its
     * elements print, while the lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "Goods [collectionProduct=" + collectionProduct
                + ", saleNum=" + saleNum + ", productName=" + productName + ", productCode="
                + productCode + ", marketPrice=" + ", sell_count=" + sell_count + ", type_num="
                + type_num + ", tags=" + tags + ", Tag=" + Arrays.toString(Tag) + ", img_height="
                + img_height + ", play_time=" + play_time + ", authorityLogo=" + authorityLogo + ", skuList="
                + skuList + ", disMoney=" + disMoney + ", property_name="
                + property_name + ", property_value=" + property_value
                + ", goods_relevance=" + goods_relevance + ", speci=" + speci
                + ", oclock_price=" + oclock_price + ", Is_have_savleProm="
                + Is_have_savleProm + ", file_url=" + file_url
                + ", activity_url=" + activity_url + ", content_type="
                + content_type + ", propertyList=" + propertyList
                + ", activityInfo=" + activityInfo
                + ", property=" + property + ", maxBuyCount=" + maxBuyCount
                + ", productStatus=" + productStatus + ", activityList="
                + activityList + ", showOther=" + showOther
                + ", stock=" + stock + ", flagStock=" + flagStock + ", vipSecKill=" + vipSecKill + ", otherShow=" + otherShow
                + ", priceLabel=" + priceLabel
                + ", gift=" + gift + ", mainpicUrl=" + mainpicUrl
                + ", pcPicList=" + pcPicList + ", labelsList="
                + ", discriptPicList=" + discriptPicList
                + ", propertyInfoList=" + propertyInfoList
                + ", flagIncludeGift=" + flagIncludeGift + ", flagSale="
                + flagSale
                + ", sysDateTime=" + sysDateTime;
    }

    /**
     * Inner, non-static class, so making one needs an enclosing instance, as in goods.new
     * ButtonMap(); its three ints start at 0, and no field of GoodsResponseEntity holds a
     * ButtonMap.
     */
    public class ButtonMap {
        private int callBtn;
        private int shopCarBtn;
        private int buyBtn;

        public int getCallBtn() {
            return callBtn;
        }

        public void setCallBtn(int callBtn) {
            this.callBtn = callBtn;
        }

        public int getShopCarBtn() {
            return shopCarBtn;
        }

        public void setShopCarBtn(int shopCarBtn) {
            this.shopCarBtn = shopCarBtn;
        }

        public int getBuyBtn() {
            return buyBtn;
        }

        public void setBuyBtn(int buyBtn) {
            this.buyBtn = buyBtn;
        }
    }

}
