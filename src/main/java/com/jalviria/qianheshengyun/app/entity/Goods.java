package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.ActivitySell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情
 * 
 */
public class Goods extends BaseRowItem {
	private int collectionProduct;
	private String saleNum;
	/**
	 * 商品名
	 */
	private String productName;
	/**
	 * 商品编码
	 */
	private String productCode;
	/**
	 * 原价
	 */
	private String marketPrice;
	/**
	 * 零售价
	 */
	private String sellPrice;
	/**
	 * 销量
	 */
	private String sell_count;
	/**
	 * 是否有视频
	 */
	private String exitVideo;
	private String type_num;
	private List<Tag> tags;
	/**
	 * This array is separate from the tags list, and getTag and setTag touch only this array. Java
	 * keeps variable names and type names apart, so this field does not clash with the Tag type
	 * used elsewhere.
	 */
	private String[] Tag;
	private String discount;
	/**
	 * 品牌
	 */
	private String brandName;
	/**
	 * 商品简介
	 */
	private String discriptInfo;
	/** 商品描述视频路径 **/
	private String videoUrl;
	private String img_height;
	/**
	 * 倒计时结束时间
	 */
	private String endTime;
	private String play_time;
	private List<PcAuthorityLogoModel> authorityLogo;
	private String familyPriceName;
	private List<ProductSkuInfoForApi> skuList;

	/**
	 * [优惠金额]
	 **/
	private String disMoney;

	private String property_name;
	private String property_value;
	private int content_type;

	/**
	 * 属性name、value
	 */
	private List<PropertyInfoForProtuct> propertyList;
	private List<ActivitySell> activityInfo;
	private List<PropertyinfoForSku> property;
	private String productStatus;
	private List<String> activityList;
	private int stock;
	/**
	 * Starts as an empty string, so getFlagStock does not return null unless a caller passes null
	 * to setFlagStock. Both changeFrom methods overwrite it with whatever their source returns.
	 */
	private String flagStock = "";

	/**
	 * [vip特惠价]
	 **/
	private String vipSpecialPrice;

	/**
	 * [vip特惠价格显示文字]
	 **/
	private String vipSpecialActivity;

	/**
	 * [分享url]
	 **/
	private String shareUrl;
	
	/**
	 * vip特惠取消文字
	 */
	private String vipSpecialTip;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getVipSpecialActivity() {
		return vipSpecialActivity;
	}

	public void setVipSpecialActivity(String vipSpecialActivity) {
		this.vipSpecialActivity = vipSpecialActivity;
	}

	public String getVipSpecialPrice() {
		return vipSpecialPrice;
	}

	public void setVipSpecialPrice(String vipSpecialPrice) {
		this.vipSpecialPrice = vipSpecialPrice;
	}

	public List<String> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<String> activityList) {
		this.activityList = activityList;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getFlagStock() {
		return flagStock;
	}

	public void setFlagStock(String flagStock) {
		this.flagStock = flagStock;
	}

	public String[] getTag() {
		return Tag;
	}

	public void setTag(String[] tag) {
		Tag = tag;
	}

	public String getPlay_time() {
		return play_time;
	}

	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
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

	/**
	 * Alias of getDiscriptInfo. Both pairs of accessors read and write the same discriptInfo
	 * field, so the last setter called wins.
	 */
	public String getDescribe() {
		return discriptInfo;
	}

	public void setDescribe(String describe) {
		this.discriptInfo = describe;
	}

	/**
	 * Alias of getVideoUrl. Both pairs of accessors share the videoUrl field, so the last setter
	 * called wins.
	 */
	public String getVideo_url() {
		return videoUrl;
	}

	public void setVideo_url(String video_url) {
		this.videoUrl = video_url;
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

	public String getFamilyPriceName() {
		return familyPriceName;
	}

	public void setFamilyPriceName(String familyPriceName) {
		this.familyPriceName = familyPriceName;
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
	 * Arrays are printed with Arrays.toString so their elements appear instead of the array
	 * identity. A null array prints as "null", and a null list prints the same way through string
	 * joining.
	 */
	@Override
	public String toString() {
		return "Goods [collectionProduct=" + collectionProduct + ", saleNum="
				+ saleNum + ", productName=" + productName + ", productCode="
				+ productCode + ", marketPrice=" + marketPrice
				+ ", sellPrice=" + sellPrice + ", sell_count=" + sell_count
				+ ", exitVideo=" + exitVideo + ", type_num=" + type_num
				+ ", tags=" + tags + ", Tag=" + Arrays.toString(Tag)
				+ ", discount=" + discount + ", brandName=" + brandName
				+ ", discriptInfo=" + discriptInfo + ", videoUrl=" + videoUrl
				+ ", img_height=" + img_height + ", endTime=" + endTime
				+ ", play_time=" + play_time + ", authorityLogo="
				+ authorityLogo + ", familyPriceName=" + familyPriceName
				+ ", skuList=" + skuList + ", disMoney=" + disMoney
				+ ", property_name=" + property_name + ", property_value="
				+ property_value + ", goods_relevance=" + goods_relevance
				+ ", speci=" + speci + ", flagCheap=" + flagCheap
				+ ", oclock_price=" + oclock_price + ", Is_have_savleProm="
				+ Is_have_savleProm + ", file_url=" + file_url
				+ ", activity_url=" + activity_url + ", content_type="
				+ content_type + ", propertyList=" + propertyList
				+ ", activityInfo=" + activityInfo + ", property=" + property
				+ ", maxBuyCount=" + maxBuyCount + ", productStatus="
				+ productStatus + ", activityList=" + activityList
				+ ", stock=" + stock + ", flagStock=" + flagStock
				+ ", vipSpecialPrice=" + vipSpecialPrice
				+ ", vipSpecialActivity=" + vipSpecialActivity + ", gift="
				+ gift + ", mainpicUrl=" + mainpicUrl + ", pcPicList="
				+ Arrays.toString(pcPicList) + ", labelsList="
				+ Arrays.toString(labelsList) + ", brandCode=" + brandCode
				+ ", resultCode=" + resultCode + ", discriptPicList="
				+ Arrays.toString(discriptPicList) + ", propertyInfoList="
				+ Arrays.toString(propertyInfoList) + ", flagIncludeGift="
				+ flagIncludeGift + ", resultMessage=" + resultMessage
				+ ", flagSale=" + flagSale + ", sysDateTime=" + sysDateTime
				+ ", vipSpecialTip=" + vipSpecialTip
				+ "]";
	}


	private int maxBuyCount;

	/**
	 * 把首页商品换成本类型
	 * 
	 * @param s
	 */
	public void changeFromTodayProduct(TodayProduct s) {
		// Only the fields set below are replaced. Every other field keeps its current value, so a
		// reused instance still carries data from its earlier source.
		setProductName(s.getName());
		setProductCode(s.getId());
		setMarketPrice(s.getMarkPrice());
		setSellPrice(s.getSalePrice());
		// A new PicInfo holding only this URL replaces the whole main picture, so any other
		// picture data set before is lost.
		PicInfo pic = new PicInfo();
		pic.setPicNewUrl(s.getProductPic());
		setMainpicUrl(pic);
		setTags(changeListStringToTag(s.getProductFlag()));
		// Joining with "" stores the sale count as text, for example 120 becomes "120".
		setSaleNum(s.getSaleNum() + "");

		setActivityList(s.getActivityList());
		setFlagStock(s.getFlagStock());
	}
	/**
	 * This is the same mapping as changeFromTodayProduct, but for an Item. The original price goes
	 * to marketPrice and the current price goes to sellPrice, both as text, for example 99 becomes
	 * "99". Fields not set here keep their current values.
	 */
	public void changeFromItem(Item s) {
		setProductName(s.getProductName());
		setProductCode(s.getProductCode());
		setMarketPrice(s.getOriginalPrice() + "");
		setSellPrice(s.getCurrentPrice()+"");
		PicInfo pic = new PicInfo();
		pic.setPicNewUrl(s.getImgUrl());
		setMainpicUrl(pic);
		setTags(changeListStringToTag(s.getTagList()));
		setSaleNum(s.getProductNumber()+"");
		setActivityList(s.getActivityList());
		// The stock number is stored in flagStock as given, and the int stock field is left
		// unchanged.
		setFlagStock(s.getStockNum());
		
	}
	/**
	 * Always returns a new list that is never null. Null or empty input gives an empty list.
	 * Otherwise there is one Tag per string, in the same order, with duplicates kept.
	 */
	public List<Tag> changeListStringToTag(List<String> list) {
		List<Tag> listTag = new ArrayList<Tag>();
		if (list != null && list.size() > 0) {
			for (String s : list) {
				Tag tag = new Tag();
				tag.setTag(s);
				listTag.add(tag);
			}
			return listTag;
		} else {
			return listTag;
		}
	}

	/**
	 * Joins activityList with "、" and skips entries that are null, blank or the text "null". A
	 * null or empty list gives "". For example, ["满减", " ", "包邮"] gives "满减、包邮".
	 */
	public String getActivites() {
		int size = 0;
		if (activityList != null && activityList.size() > 0) {
			size = activityList.size();
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < size; i++) {

			// The entry is joined with "" before trim, so a null entry becomes "null" and this
			// first test cannot throw. The null and "null" checks that follow then drop that
			// entry.
			if (!"".equals((activityList.get(i) + "").trim())
					&& activityList.get(i) != null
					&& !"null".equals((activityList.get(i) + "").trim())) {
				if (i == size-1) {
					stringBuilder.append(activityList.get(i) + "");
				} else {
					stringBuilder.append(activityList.get(i) + "、");
				}
			}

		}
		return stringBuilder.toString();
	}

	/**
	 * Joins the tags with "、" using each Tag's own string form, with no separator after the last
	 * one. A null or empty list gives "".
	 */
	public String getTagsToString() {
		StringBuilder stringBuilder = new StringBuilder();
		if (getTags() != null && getTags().size() > 0) {
			for (int i = 0; i < getTags().size(); i++) {
				if (i == getTags().size() - 1) {
					stringBuilder.append(getTags().get(i) + "");
				} else {
					stringBuilder.append(getTags().get(i) + "、");
				}
			}
		}
		return stringBuilder.toString();
	}

	public String getVipSpecialTip() {
		return vipSpecialTip;
	}

	public void setVipSpecialTip(String vipSpecialTip) {
		this.vipSpecialTip = vipSpecialTip;
	}

	private String Is_have_savleProm;
	/**
	 * 视频链接
	 */
	private String file_url;
	/**
	 * 活动链接
	 */
	private String activity_url;

	/** 倒计时 **/
	private String oclock_price;

	/** 惠百货 **/
	private int flagCheap;
	/** 商品状态 **/
	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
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

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getExitVideo() {
		return exitVideo;
	}

	public void setExitVideo(String exitVideo) {
		this.exitVideo = exitVideo;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getDiscriptInfo() {
		return discriptInfo;
	}

	public void setDiscriptInfo(String discriptInfo) {
		this.discriptInfo = discriptInfo;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getFlagCheap() {
		return flagCheap;
	}

	public void setFlagCheap(int flagCheap) {
		this.flagCheap = flagCheap;
	}

	/** 赠品 **/
	private String gift;

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	/** 主图图像信息 **/
	private PicInfo mainpicUrl = new PicInfo();

	/**
	 * Not null by default, because the field starts as an empty PicInfo. It becomes null only if
	 * null is passed to setMainpicUrl.
	 */
	public PicInfo getMainpicUrl() {
		return mainpicUrl;
	}

	public void setMainpicUrl(PicInfo mainpicUrl) {
		this.mainpicUrl = mainpicUrl;
	}

	/** pc端商品主图列表 **/
	private PicInfo[] pcPicList;

	public PicInfo[] getPcPicList() {
		return pcPicList;
	}

	public void setPcPicList(PicInfo[] pcPicList) {
		this.pcPicList = pcPicList;
	}

	private List<Speci> speci;
	/** 标签 **/
	private String[] labelsList;

	public String[] getLabelsList() {
		return labelsList;
	}

	public void setLabelsList(String[] labelsList) {
		this.labelsList = labelsList;
	}

	private List<Relevance> goods_relevance;

	/** 品牌Code **/
	private String brandCode;

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	/** 服务器返回状态码 **/
	private int resultCode;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/** 商品描述信息图列表 **/
	private PicInfo[] discriptPicList;

	public PicInfo[] getDiscriptPicList() {
		return discriptPicList;
	}

	public void setDiscriptPicList(PicInfo[] discriptPicList) {
		this.discriptPicList = discriptPicList;
	}

	/** 规格参数列表 **/
	private Propertyinfo[] propertyInfoList;

	public Propertyinfo[] getPropertyInfoList() {
		return propertyInfoList;
	}

	public void setPropertyInfoList(Propertyinfo[] propertyInfoList) {
		this.propertyInfoList = propertyInfoList;
	}

	/** 是否含赠品 **/
	private int flagIncludeGift;

	public int getFlagIncludeGift() {
		return flagIncludeGift;
	}

	public void setFlagIncludeGift(int flagIncludeGift) {
		this.flagIncludeGift = flagIncludeGift;
	}

	/** 服务器返回信息描述 **/
	private String resultMessage;

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	/** 是否可销售 **/
	private int flagSale;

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

	/** 系统时间 **/
	private String sysDateTime;

	public String getSysDateTime() {
		return sysDateTime;
	}

	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}

}
