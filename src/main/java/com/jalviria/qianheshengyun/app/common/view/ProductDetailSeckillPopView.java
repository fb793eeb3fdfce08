/*
 * Shows a bottom-sheet style product picker for a seckill sale: it inflates a layout with two
 * single-select tag rows (the first two property groups of the product), a quantity counter, an
 * area selector and a set of bottom buttons chosen by a show type. The host first calls setDatas
 * with the goods entity to build the tags, then setSeckillData or setSKUDate with the seckill
 * result, whose SKU list drives which tag combinations stay enabled. Each tag click runs
 * refreshSelection. It matches the selected property and style values against the goods SKU key
 * values, greys out unavailable tags, refreshes the tip text and shows the price and buy limit of
 * the chosen SKU. Button clicks, quantity changes and area choices are handed to the
 * PopViewListener.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.RegionUtils;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.Tag;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagView;
import com.jalviria.qianheshengyun.app.common.view.selectarea.SelectAreaView;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.PlusModelSkuInfo;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.PropertyInfoForProtuct;
import com.jalviria.qianheshengyun.app.entity.PropertyValueInfo;
import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.product.detail.SeckillSkuBuilder;
import app.utils.ViewFinder;

public class ProductDetailSeckillPopView extends RelativeLayout implements NumberCountView.OnNumChangedListener, SeckillButton.SeckillStateListener {
    private ImageView goodsIcon;
    private TextView goodsNameText;
    private TextView priceText;
    private NumberCountView numCountView;
    private TagListView propertyTagList;
    private TagListView styleTagList;
    private LinearLayout cancelLayout;
    private LinearLayout seckillLayout;
    private TextView seckillTimeText;
    private TextView seckillText;
    private Button okButton;
    private Button cartButton;
    private Button buyButton;
    private TextView propertyNameText;
    private TextView styleNameText;
    /**
     * Tags built by initTags from the first property group; handed to propertyTagList in
     * initTagLists.
     */
    private List<Tag> propertyTags = new ArrayList<>();
    /**
     * Tags built from the second property group; handed to styleTagList.
     */
    private List<Tag> styleTags = new ArrayList<>();
    private GoodsResponseEntity goodsEntity;
    /**
     * Seckill SKUs carrying buy status, price and purchase limit; null until setSeckillData or
     * setSKUDate runs, and most refresh steps skip their work while it is null.
     */
    private List<PlusModelSkuInfo> skuList;

    PopViewListener popViewListener;
    private TextView tipsText;
    private TextView tipsNameText;
    /**
     * Prefix of the tip line; setTipsContent resets it to the "please choose" text on every call
     * and swaps it only for the all-selected case.
     */
    private String tipsPrefix = "请选择：";
    private String propertyName = "";
    private String styleName = "";
    /**
     * Cached at the start of each refreshSelection; may be null when nothing in the property row
     * is checked.
     */
    private TagView selectedPropertyTag;
    private TagView selectedStyleTag;
    private LinearLayout propertyLayout;
    private LinearLayout styleLayout;
    private LinearLayout skuLayout;
    private RelativeLayout bottomLayout;
    private LinearLayout bottomTwoButtonLayout;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_SECKILL = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_BOTTOM_BUTTONS = 5;
    public static final int TYPE_BOTTOM_NO_CART = 6;

    /**
     * Chooses which bottom controls are visible and, in updateButtonVisibility, which ones are
     * enabled by stock; one of the TYPE_ constants above.
     */
    int showType = TYPE_SECKILL;
    /**
     * Set after any click in the property row and never cleared; together with styleLocked it
     * decides which selected tag gets its buy state refreshed.
     */
    boolean propertyLocked = false;
    boolean styleLocked = false;
    private SeckillResult seckillResult;
    private TextView buyLimitText;
    TextView selectAreaText;
    SelectAreaView selectAreaView;

    /**
     * Inflates and binds the layout before reading showtype, because the switch touches the bound
     * buttons. All bottom children are hidden first, then only the controls for the type are
     * shown. TYPE_ONE, TYPE_FOUR and TYPE_DEFAULT start with the OK button disabled until
     * updateButtonVisibility finds stock. An unknown type leaves every bottom child hidden.
     */
    public ProductDetailSeckillPopView(Context context, int showtype) {
        super(context);
        inflateLayout(context);
        showType = showtype;
        hideBottomChildren();
        switch (showtype) {
            case TYPE_ONE:
                okButton.setVisibility(VISIBLE);
                okButton.setEnabled(false);
                break;
            case TYPE_TWO:
                break;
            case TYPE_SECKILL:
                seckillLayout.setVisibility(VISIBLE);
                break;
            case TYPE_FOUR:
                okButton.setVisibility(VISIBLE);
                okButton.setEnabled(false);
                break;
            case TYPE_DEFAULT:
                okButton.setVisibility(VISIBLE);
                okButton.setEnabled(false);
                break;
            case TYPE_BOTTOM_BUTTONS:
                bottomTwoButtonLayout.setVisibility(VISIBLE);
                break;
            case TYPE_BOTTOM_NO_CART:
                bottomTwoButtonLayout.setVisibility(VISIBLE);
                cartButton.setVisibility(GONE);
                break;
        }
    }

    /**
     * XML constructor: inflates and binds views only, so showType keeps its TYPE_SECKILL default
     * and no bottom child is hidden or shown here.
     */
    public ProductDetailSeckillPopView(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflateLayout(context);

    }

    /**
     * Reads the title of the tag cached by the last refreshSelection, so it needs a selected
     * property tag.
     */
    public String getPropertyValue(){
        return selectedPropertyTag.getTagData().getTitle();
    }

    public String getStyleTagValue(){
        return selectedStyleTag.getTagData().getTitle();
    }

    /**
     * Hides every direct child of the bottom container so each show type can reveal its own
     * controls from a blank state.
     */
    private void hideBottomChildren() {
        if (bottomLayout != null) {
            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                bottomLayout.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the layout's views become children of this
        // RelativeLayout.
        View view = inflater.inflate(R.layout.seckillgoodsdetailpopitem,
                this);
        bindViews(view);

    }


    /**
     * Looks up every child view by id and registers this view as the counter's listener; the
     * counter is made non-editable so the quantity changes only through its own buttons. Listeners
     * are bound last because they reference the fields set above.
     */
    private void bindViews(View view) {
        propertyTagList = (TagListView) view.findViewById(R.id.tlv_goodsdetailpop_propertytag);
        styleTagList = (TagListView) view.findViewById(R.id.tlv_goodsdetail_styletag);
        goodsIcon = (ImageView) view.findViewById(R.id.iv_goodsdetailpop_goodsicon);
        goodsNameText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_goodsname);
        priceText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_price);
        tipsText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_tips);
        tipsNameText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_tipsname1);
        cancelLayout = (LinearLayout) view.findViewById(R.id.iv_goodsdetailpop_cancle);
        propertyNameText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_propertyname);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_goodsdetailpop_bottom);
        bottomTwoButtonLayout = (LinearLayout) view.findViewById(R.id.ll_goodsdetailpopitem_bottom2btn);
        styleNameText = (TextView) view.findViewById(R.id.tv_goodsdetailpop_stylename);
        numCountView = (NumberCountView) view.findViewById(R.id.ncv_goodsdetail_num);
        numCountView.setOnNumChangedListener(this);
        numCountView.setEditAble(false);
        seckillLayout = (LinearLayout) view.findViewById(R.id.ll_seckill_layout);
        seckillTimeText = (TextView) view.findViewById(R.id.tv_seckill_time_text);
        seckillText = (TextView) view.findViewById(R.id.tv_seckill_text);
        okButton = (Button) view.findViewById(R.id.btn_goodsdetailpop_ok);
        cartButton = (Button) view.findViewById(R.id.ib_goodsdetailpopitem_putincar);
        buyButton = (Button) view.findViewById(R.id.ib_goodsdetailpopitem_buy);
        propertyLayout = (LinearLayout) view.findViewById(R.id.ll_goodsdetailpop_property);
        styleLayout = (LinearLayout) view.findViewById(R.id.ll_goodsdetailpop_style);
        buyLimitText = (TextView) view.findViewById(R.id.tv_buy_limit);
        skuLayout = (LinearLayout) view.findViewById(R.id.ll_detail_sku_lay);
        selectAreaText = (TextView) view.findViewById(R.id.tv_select_area);
        selectAreaView = (SelectAreaView) view.findViewById(R.id.select_area_view);
        bindListeners();
    }

    /**
     * Applies a seckill state pushed from the countdown button: the time text, the label and the
     * clickable look.
     */
    private void updateSeckillText(String seckillTimeStr, String ss, int status) {
        seckillTimeText.setText(seckillTimeStr);
        seckillText.setText(ss);
        setBuyStatus(status);
    }

    /**
     * Status 1 makes the seckill area clickable with the active background and yellow time text;
     * any other value makes it unclickable with the disabled background and white text.
     */
    private void setBuyStatus(int status) {
        if (status == 1) {
            seckillLayout.setClickable(true);
            seckillLayout.setBackgroundResource(R.drawable.buy_selecter);
            seckillTimeText.setTextColor(getResources().getColor(R.color.seckill_yellow));
        } else {
            seckillLayout.setClickable(false);
            seckillLayout.setBackgroundResource(R.drawable.btn_bg_shopping_noclick);
            seckillTimeText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void bindListeners() {
        // Each tag row click re-runs the full selection refresh and then marks that row as locked,
        // so the flag is still false during the refresh of a first click in that row.
        propertyTagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tag) {
                refreshSelection();
                propertyLocked = true;
            }
        });
        styleTagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tag) {
                refreshSelection();
                styleLocked = true;
            }
        });
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewListener != null) {
                    popViewListener.onCancleClick(v);
                }
            }
        });
        // The seckill area, the OK button and the buy button all report as onBuyClick, so the host
        // tells them apart only by the view passed in.
        seckillLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewListener != null) {
                    popViewListener.onBuyClick(v);
                }
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewListener != null) {
                    popViewListener.onBuyClick(v);
                }
            }
        });
        cartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewListener != null) {
                    popViewListener.onCartClick(v);
                }
            }
        });
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewListener != null) {
                    popViewListener.onBuyClick(v);
                }
            }
        });
        selectAreaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the area text equals the fixed label, the area picker is not opened.
                if("未开通".equals(selectAreaText.getText())){
                    return;
                }
                selectAreaView.setVisibility(VISIBLE);
            }
        });
        // A city picked in the area picker goes straight to the host; the area text itself is not
        // updated here.
        selectAreaView.setSelectAreaCallBack(new SelectAreaView.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(com.jalviria.qianheshengyun.app.entity.City cityEntity) {
                if(popViewListener != null){
                    popViewListener.onSelectCityComplete(cityEntity);
                }
            }
        });

    }

    /**
     * 根据skuList过滤出与当前所选性能和风格对应的SKU
     */
    final void refreshSelection() {
        // Re-reads the checked tag of each row instead of trusting the clicked view, because the
        // rows are single-select and a click may have toggled a tag off.
        selectedPropertyTag = propertyTagList.getSelectTagView();
        selectedStyleTag = styleTagList.getSelectTagView();
        //高亮可选风格
        if (selectedPropertyTag != null && skuList != null) {
            String propertyValue = selectedPropertyTag.getTagData().getKeyValue();
            List<TagView> tagViewList = styleTagList.getTagViewList();
            //遍历所有风格
            for (TagView styleTagView : tagViewList) {
                //判断当前性能风格组合对于的sku
                String styleValue = styleTagView.getTagData().getKeyValue();
                ProductSkuInfoForApi curSkuInfo = findSkuByKeyValues(propertyValue, styleValue);
                if (curSkuInfo != null) {
                    //遍历skuList
                    for (PlusModelSkuInfo sku : skuList) {
                        //获取当前性能风格组合的sku状态
                        String curSkuCode = sku.getSkuCode();
                        // Tags that are already checked are skipped, so the user's current pick is
                        // never greyed out by this pass.
                        if(styleTagView.isChecked()){
                            continue;
                        }
                        if (curSkuCode.equals(curSkuInfo.getSkuCode())) {
                            updateTagState(sku, styleTagView);
                            break;
                        } else {
                            styleTagView.setChecked(false);
                            styleTagView.setCheckEnable(false);
                            styleTagView.setTextColor(getResources().getColor(R.color.line_color_200));
                        }
                    }
                } else {
                    styleTagView.setChecked(false);
                    styleTagView.setCheckEnable(false);
                    styleTagView.setTextColor(getResources().getColor(R.color.line_color_200));
                }

            }
        }
        //高亮可选性能
        if (selectedStyleTag != null && skuList != null) {
            String styleValue = selectedStyleTag.getTagData().getKeyValue();
            List<TagView> tagViewList = propertyTagList.getTagViewList();
            //遍历所有性能
            for (TagView propertyTagView : tagViewList) {
                //判断当前性能风格组合对于的sku
                String propertyValue = propertyTagView.getTagData().getKeyValue();
                ProductSkuInfoForApi curSkuInfo = findSkuByKeyValues(propertyValue, styleValue);
                if (curSkuInfo != null) {
                    //遍历skuList
                    for (PlusModelSkuInfo sku : skuList) {
                        //获取当前性能风格组合的sku状态
                        String curSkuCode = sku.getSkuCode();
                        if(propertyTagView.isChecked()){
                            continue;
                        }
                        if (curSkuCode.equals(curSkuInfo.getSkuCode())) {
                            updateTagState(sku, propertyTagView);
                            break;
                        } else {
                            propertyTagView.setChecked(false);
                            propertyTagView.setCheckEnable(false);
                            propertyTagView.setTextColor(getResources().getColor(R.color.line_color_200));
                        }
                    }
                } else {
                    propertyTagView.setChecked(false);
                    propertyTagView.setCheckEnable(false);
                    propertyTagView.setTextColor(getResources().getColor(R.color.line_color_200));
                }

            }
        }
        // With both rows chosen, the pair is checked as a whole. If no goods SKU holds both
        // values, the picks are cleared, except in a row that has only one tag, because
        // initTagLists checked and hid that tag.
        if (selectedPropertyTag != null && selectedStyleTag != null) {
            ProductSkuInfoForApi curSkuInfo = findSkuByKeyValues(selectedPropertyTag.getTagData().getKeyValue(), selectedStyleTag.getTagData().getKeyValue());
            if (curSkuInfo == null) {
                // 没有选中SKU
                if (propertyTagList.getChildCount() != 1) {
                    selectedPropertyTag.setChecked(false);
                }
                if (styleTagList.getChildCount() != 1) {
                    selectedStyleTag.setChecked(false);
                }
            } else {
                if (skuList != null) {
                    // Finds the seckill SKU for the chosen pair and refreshes the tag of the row
                    // the user last worked in: the property tag when only the property row has
                    // been clicked, otherwise the style tag.
                    for (int i = 0; i < skuList.size(); i++) {
                        PlusModelSkuInfo sku = skuList.get(i);
                        if (sku.getSkuCode().equals(curSkuInfo.getSkuCode())) {
                            if (propertyLocked && !styleLocked) {
                                updateTagState(sku, selectedPropertyTag);
                            } else {
                                updateTagState(sku, selectedStyleTag);
                            }
                            break;
                        }
                        // Reached only when the last SKU did not match, because a match breaks out
                        // first. That means no seckill SKU has this code, so the same tag is
                        // disabled and unchecked.
                        if (i == skuList.size() - 1) {
                            if (propertyLocked && !styleLocked) {
                                selectedPropertyTag.setCheckEnable(false);
                                selectedPropertyTag.setChecked(false);
                                selectedPropertyTag.setTextColor(getResources().getColor(R.color.line_color_200));
                            } else {
                                selectedStyleTag.setCheckEnable(false);
                                selectedStyleTag.setChecked(false);
                                selectedStyleTag.setTextColor(getResources().getColor(R.color.line_color_200));
                            }
                        }
                    }
                } else {
                    //没有sku数据
                    if (propertyTagList.getChildCount() != 1) {
                        selectedPropertyTag.setChecked(false);
                        selectedPropertyTag.setTextColor(getResources().getColor(R.color.line_color_200));
                    }
                    if (styleTagList.getChildCount() != 1) {
                        selectedStyleTag.setChecked(false);
                        selectedStyleTag.setTextColor(getResources().getColor(R.color.line_color_200));
                    }
                }
            }
        }
        // The order matters: tags are first marked and disabled by stock, then getTipStatus may
        // re-enable flagged tags, and only then are the price and limit shown for the resulting
        // SKU.
        markAvailableTags();
        setTipsContent(getTipStatus());
        setPlusModelSkuInfo(getSelectedSkuInfo());
    }

    /**
     * Besides choosing the tip state, this re-enables the flagged tags of any row that still has
     * nothing selected, so a half-finished choice keeps the other row open.
     */
    private SelectStatus getTipStatus() {
        SelectStatus status;
        if (propertyTagList.getSelectTagView() != null && styleTagList.getSelectTagView() != null) {
            status = SelectStatus.ALL_SELECT;
        } else if (propertyTagList.getSelectTagView() != null && styleTagList.getSelectTagView() == null) {
            highlightAvailableTags(propertyTagList);
            status = SelectStatus.PROPERTY_SELECT;
        } else if (propertyTagList.getSelectTagView() == null && styleTagList.getSelectTagView() != null) {
            highlightAvailableTags(styleTagList);
            status = SelectStatus.STYLE_SELCET;
        } else {
            highlightAvailableTags(propertyTagList);
            highlightAvailableTags(styleTagList);
            status = SelectStatus.NO_SELECT;
        }
        return status;
    }

    /**
     * Buy status 1 enables the tag, drawing it in the scheme colour when checked and in the normal
     * colour when not. Any other status disables, unchecks and greys it.
     */
    private void updateTagState(PlusModelSkuInfo sku, TagView styleTagView) {
        if (sku.getBuyStatus() == 1) {
            //可购买
            styleTagView.setCheckEnable(true);
            if (!styleTagView.isChecked()) {
                styleTagView.setTextColor(getResources().getColor(R.color.color_global_colorblack6));
            } else {
                styleTagView.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
            }
        } else {
            //用完或者其他状态
            styleTagView.setCheckEnable(false);
            styleTagView.setChecked(false);
            styleTagView.setTextColor(getResources().getColor(R.color.line_color_200));
        }
    }

    enum SelectStatus {
        NO_SELECT, STYLE_SELCET, PROPERTY_SELECT, ALL_SELECT
    }

    /**
     * Returns a SKU only when seckill data has been set and both rows have a checked tag. The
     * goods SKU for the cached pair is then matched by code against the seckill list; any miss
     * gives null.
     */
    public PlusModelSkuInfo getSelectedSkuInfo() {
        if (seckillResult != null && propertyTagList.getSelectTagView() != null && styleTagList.getSelectTagView() != null) {
            ProductSkuInfoForApi curSkuInfo = findSkuByKeyValues(selectedPropertyTag.getTagData().getKeyValue(), selectedStyleTag.getTagData().getKeyValue());
            if (skuList != null && curSkuInfo != null) {
                for (PlusModelSkuInfo sku : skuList) {
                    if (curSkuInfo.getSkuCode().equals(sku.getSkuCode())) {
                        return sku;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Filled by markAvailableTags with tags that no buyable SKU flagged; cleared at the start of
     * every mark pass.
     */
    private List<TagView> uncheckedPropertyTags = new ArrayList<>();
    private List<TagView> uncheckedStyleTags = new ArrayList<>();


    /**
     * Builds tag data from the goods property list. Group 0 feeds the property row and group 1 the
     * style row, and later groups are ignored. Each value becomes one tag carrying the group code
     * as type id and the value code as code, which markAvailableTags later joins as "typeId=code".
     * A row's label is set only if its group has at least one value.
     */
    private void initTags() {
        propertyTags.clear();
        styleTags.clear();
        List<PropertyInfoForProtuct> propertyInfos = goodsEntity.getPropertyList();
        if (propertyInfos != null) {
            for (int i = 0; i < propertyInfos.size(); i++) {
                PropertyInfoForProtuct property = propertyInfos.get(i);
                List<PropertyValueInfo> propertyValueInfos = property.getPropertyValueList();
                for (PropertyValueInfo propertyValueInfo : propertyValueInfos) {
                    Tag tag = new Tag();
                    tag.setTagTypeName(property.getPropertyKeyName());
                    tag.setTagTypeId(property.getPropertyKeyCode());
                    tag.setCode(propertyValueInfo.getPropertyValueCode());
                    tag.setTitle(propertyValueInfo.getPropertyValueName());
                    tag.setBackgroundResId(R.drawable.tag_selector);
                    if (i == 0) {
                        propertyTags.add(tag);
                        propertyName = property.getPropertyKeyName();
                    } else if (i == 1) {
                        styleTags.add(tag);
                        styleName = property.getPropertyKeyName();
                    }
                }
            }
            styleNameText.setText(styleName);
            propertyNameText.setText(propertyName);
        }
        setTipsContent(SelectStatus.NO_SELECT);
    }

    /**
     * Rebuilt from the goods entity on every call, keyed by each SKU's key value. A later SKU with
     * the same key value replaces an earlier one, and an empty or null list gives an empty map.
     */
    private Map<String, ProductSkuInfoForApi> getSkuMap() {
        Map<String, ProductSkuInfoForApi> map = new HashMap<>();
        List<ProductSkuInfoForApi> skuList = goodsEntity.getSkuList();
        if (skuList != null && skuList.size() > 0) {
            for (ProductSkuInfoForApi productSkuInfoForApi : skuList) {
                map.put(productSkuInfoForApi.getKeyValue(), productSkuInfoForApi);
            }
            return map;
        }
        return map;
    }

    /**
     * Returns the first goods SKU whose key value contains both strings as substrings. The search
     * follows HashMap iteration order, so the order of candidates is not the list order. The
     * result is null when nothing matches. It needs setDatas to have run, because getSkuMap reads
     * goodsEntity.
     */
    private ProductSkuInfoForApi findSkuByKeyValues(String propertyValue, String styleValue) {
        ProductSkuInfoForApi result = null;
        Map<String, ProductSkuInfoForApi> skuMap = getSkuMap();
        Set<String> keys = skuMap.keySet();
        for (String key : keys) {
            if (key.contains(propertyValue) && key.contains(styleValue)) {
                result = skuMap.get(key);
                break;
            }
        }
        return result;
    }

    /**
     * Linear search of the goods SKU list by exact code; returns the first match, or null.
     */
    public ProductSkuInfoForApi findSkuByCode(String skuCode) {
        ProductSkuInfoForApi result = null;
        List<ProductSkuInfoForApi> skuList = goodsEntity.getSkuList();
        for (ProductSkuInfoForApi productSkuInfoForApi : skuList) {
            if (skuCode.equals(productSkuInfoForApi.getSkuCode())) {
                result = productSkuInfoForApi;
                break;
            }
        }
        return result;
    }


    /**
     * Must run before any seckill data is set, because tag building and every SKU lookup read
     * goodsEntity. Buy and cart start enabled only when the product status equals the one fixed
     * code; updateButtonVisibility may later override this.
     */
    public void setDatas(GoodsResponseEntity goodsEntity) {
        this.goodsEntity = goodsEntity;
        bindGoodsInfo();
        initTags();
        initTagLists();
        if (!"4497153900060002".equals(goodsEntity.getProductStatus())) {
            buyButton.setEnabled(false);
            cartButton.setEnabled(false);
        }else{
            buyButton.setEnabled(true);
            cartButton.setEnabled(true);
        }
        // The area row is shown only when the product has addresses. The picker gets the province
        // list, and the text shows the city that RegionUtils resolves from the default address.
        if (goodsEntity.addressList != null && goodsEntity.addressList.size() > 0) {
            ViewFinder.findViewCached(this, R.id.select_area).setVisibility(VISIBLE);
            selectAreaView.addProvinces(goodsEntity.addressList);
            City cityEntity = RegionUtils.resolveCity(goodsEntity.defaultAddress, goodsEntity.addressList);
            selectAreaText.setText(cityEntity.getCityName());
        }
    }

    /**
     * Both rows are single-select. A row with exactly one tag has that tag pre-checked and its
     * block hidden, and when both rows have one tag the whole SKU area is hidden. This is why
     * several places later treat a child count of 1 as a row the user never sees.
     */
    private void initTagLists() {
        propertyTagList.setMultiSelected(false);
        styleTagList.setMultiSelected(false);
        propertyTagList.setTags(propertyTags, true);
        styleTagList.setTags(styleTags, true);
        if (propertyTagList.getChildCount() == 1) {
            TagView tag = (TagView) propertyTagList.getChildAt(0);
            tag.setChecked(true);
            propertyLayout.setVisibility(GONE);
        }
        if (styleTagList.getChildCount() == 1) {
            TagView tag = (TagView) styleTagList.getChildAt(0);
            tag.setChecked(true);
            styleLayout.setVisibility(GONE);
        }
        if (propertyTagList.getChildCount() == 1 && styleTagList.getChildCount() == 1) {
            skuLayout.setVisibility(GONE);
        }
    }

    public int getNumCount() {
        return numCountView.getCurrentNum();
    }

    private void bindGoodsInfo() {
        if (goodsEntity.getMainpicUrl() != null) {
            ImageLoader2.displayImage(goodsEntity.getMainpicUrl().getPicNewUrl(), goodsIcon);
        }
        goodsNameText.setText(goodsEntity.getProductName());
    }

    /**
     * Shows the SKU's sell price when a SKU is chosen, otherwise the seckill result's price. If
     * neither exists, the price text is left as it was.
     */
    private void setPlusModelSkuInfo(PlusModelSkuInfo plusModelSkuInfo) {
        if (plusModelSkuInfo != null) {
            priceText.setText(plusModelSkuInfo.getSellPrice());
        } else if (seckillResult != null) {
            priceText.setText(seckillResult.getSellPrice());
        }
        setBuyLimit(plusModelSkuInfo);
    }

    /**
     * A limit from 0 to 98 is shown and caps the counter. For example, maxBuy 5 shows the limit
     * text with 5 and sets the maximum to 5, and a current count of 7 is reset to 1. No SKU, or a
     * limit outside that range, hides the text and caps the counter at 99.
     */
    private void setBuyLimit(PlusModelSkuInfo plusModelSkuInfo) {
        if (plusModelSkuInfo != null && plusModelSkuInfo.getMaxBuy() >= 0 && plusModelSkuInfo.getMaxBuy() < 99) {
            buyLimitText.setVisibility(View.VISIBLE);
            buyLimitText.setText("限购" + plusModelSkuInfo.getMaxBuy() + "件");
            numCountView.setMaxValue((int) plusModelSkuInfo.getMaxBuy());
            if (numCountView.getCurrentNum() > plusModelSkuInfo.getMaxBuy()) {
                numCountView.setDefaultCount(1);
            }
        } else {
            buyLimitText.setVisibility(View.GONE);
            numCountView.setMaxValue(99);
        }
    }

    @Override
    public void onStateChanged(String stateDesc, String text, int status) {
        updateSeckillText(stateDesc, text, status);
    }

    /**
     * Stores the seckill result and its SKU list, then refreshes the tags; unlike setSKUDate it
     * does not touch the buttons.
     */
    public void setSeckillData(SeckillResult seckillResult) {
        this.seckillResult = seckillResult;
        this.skuList = seckillResult.getSkus();
        refreshSelection();
    }

    /**
     * Null-safe variant that also applies the result's button control and stock check after
     * refreshing the tags.
     */
    public void setSKUDate(SeckillResult resultVO) {
        if (resultVO != null) {
            this.seckillResult = resultVO;
            this.skuList = resultVO.getSkus();
            refreshSelection();
            updateButtonVisibility(resultVO);
        }
    }

    /**
     * Only the two-button type reads the button control code. Codes 1 and 2 show cart and buy,
     * codes 3 and 4 show buy only, and code 5 swaps both for the seckill area. Other codes show
     * buy and leave the rest as they are.
     */
    private void updateButtonVisibility(SeckillResult resultVO) {
        if (showType == TYPE_BOTTOM_BUTTONS) {
            switch (resultVO.getButtonControl()) {
                case 1:
                    cartButton.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                    seckillLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    cartButton.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                    seckillLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    cartButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.VISIBLE);
                    seckillLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    cartButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.VISIBLE);
                    seckillLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    cartButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                    seckillLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    buyButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // For types that use OK, buy or cart, those buttons are enabled only when the product
        // status equals the fixed code and the summed limited stock of the result is non-zero;
        // otherwise all three are disabled.
        if (showType == TYPE_BOTTOM_BUTTONS || showType == TYPE_ONE || showType == TYPE_FOUR || showType == TYPE_DEFAULT) {
            long limitStock = SeckillSkuBuilder.sumLimitStock(resultVO);
            if ("4497153900060002".equals(goodsEntity.getProductStatus()) &&  limitStock != 0) {
                okButton.setEnabled(true);
                buyButton.setEnabled(true);
                cartButton.setEnabled(true);
            }else{
                okButton.setEnabled(false);
                buyButton.setEnabled(false);
                cartButton.setEnabled(false);
            }
        }
    }


    /**
     * Colours and text start from the "please choose" state on every call. ALL_SELECT reads the
     * cached selected tags, so it needs both rows to be selected. NO_SELECT lists both row labels,
     * and a half selection names the row still missing.
     */
    private void setTipsContent(SelectStatus selectStatus) {
        tipsPrefix = "请选择：";
        tipsNameText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
        switch (selectStatus) {
            case ALL_SELECT:
                tipsPrefix = "已选择：";
                String propertyValue = selectedPropertyTag.getTagData().getTitle();
                String styleValue = selectedStyleTag.getTagData().getTitle();
                StringBuilder stringBuilder = new StringBuilder();
                //如果该block只有一个tag，则不在弹框中显示已选择
                if (propertyTagList.getChildCount() != 1) {
                    // For example, titles A and B in rows of several tags give “A”  “B”, and with
                    // a one-tag property row only “B” is shown.
                    stringBuilder.append("“" + propertyValue + "”" + "  ");
                }
                if (styleTagList.getChildCount() != 1) {
                    stringBuilder.append("“" + styleValue + "”");
                }
                tipsNameText.setText(stringBuilder.toString());
                tipsNameText.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
                break;
            case NO_SELECT:
                StringBuilder sb = new StringBuilder();
                sb.append(propertyName).append(" ").append(styleName);
                tipsNameText.setText(sb.toString());
                break;
            case PROPERTY_SELECT:
                tipsNameText.setText(styleName);
                break;
            case STYLE_SELCET:
                tipsNameText.setText(propertyName);
                break;
        }
        tipsText.setText(tipsPrefix);
    }

    public void setPopViewListener(PopViewListener popViewListener) {
        this.popViewListener = popViewListener;
    }

    /**
     * Shows the max-reached notice formatted with the limit, then reports a number change as the
     * other counter callbacks do.
     */
    @Override
    public void onMaxReached(NumberCountView view, int Max) {
        Toast.makeText(getContext(), String.format(Locale.CHINA, getContext().getResources().getString(R.string.max_notice), Max), Toast.LENGTH_LONG).show();
        if (popViewListener != null) {
            popViewListener.onNumChangeClick(view);
        }
    }

    @Override
    public void onNumChanged(NumberCountView view, int oldNum, int nowNum) {
        if (popViewListener != null) {
            popViewListener.onNumChangeClick(view);
        }
    }

    @Override
    public void onMinReached(NumberCountView view, int min) {
        Toast.makeText(getContext(), String.format(Locale.CHINA, getContext().getResources().getString(R.string.min_notice), min), Toast.LENGTH_LONG).show();
        if (popViewListener != null) {
            popViewListener.onNumChangeClick(view);
        }
    }


    /**
     * Callbacks to the host: cancel area, chosen city, any counter event, the three buy-type
     * controls and the cart button.
     */
    public interface PopViewListener {
        void onCancleClick(View view);

        void onSelectCityComplete(City city);

        void onNumChangeClick(View view);

        void onBuyClick(View view);

        void onCartClick(View view);

        void onStyleClick(View view);
    }

    /**
     * Hint for an incomplete choice, using the tags cached by the last refresh: it names the first
     * missing row, or asks for the goods in general once both are cached.
     */
    public String getBuyHintText() {
        if (selectedPropertyTag == null) {
            return "请选择" + propertyName;
        } else if (selectedStyleTag == null) {
            return "请选择" + styleName;
        } else {
            return "请选择商品";
        }
    }

    /**
     * Stored by setRecordEventKey and not read anywhere in this view.
     */
    String recordEventKey = "";

    public void setRecordEventKey(String key) {
        recordEventKey = key;
    }

    /**
     * 以高亮显示有库存的tag
     */
    private void markAvailableTags() {
        // Flags each tag that appears in at least one buyable seckill SKU, then disables every
        // unflagged, unchecked tag. With no seckill SKUs it returns before disabling anything.
        uncheckedPropertyTags.clear();
        uncheckedStyleTags.clear();
        if (skuList == null || skuList.size() == 0) {
            return;
        }
        for (PlusModelSkuInfo sku : skuList) {
            if (sku.getBuyStatus() == 1) {
                   /*当前可购买sku对应的性能风格组合*/
                ProductSkuInfoForApi productSkuInfo = findSkuByCode(sku.getSkuCode());

                if(productSkuInfo == null ){
                    continue;
                }

                   /*当前可用组合**/
                String keyValue = productSkuInfo.getKeyValue();
                // Part 0 of the key value is matched against property tags and part 1 against
                // style tags as "typeId=code". For example, "p=1&s=2" flags the property tag with
                // type p and code 1 and the style tag with type s and code 2. Each buyable key
                // value is therefore expected to have two &-joined parts.
                String[] propertyArray = keyValue.split("&");

                /*所有性能遍历 Mark 可用被选性能**/
                for (int i = 0; i < propertyTagList.getChildCount(); i++) {
                    TagView view = (TagView) propertyTagList.getChildAt(i);

                    String viewTypeIdAndCode = view.getTagData().getTagTypeId() + "=" + view.getTagData().getCode();
                    if (propertyArray[0].equals(viewTypeIdAndCode)) {
                        // Flags are only ever set true in this view, so a tag flagged once stays
                        // flagged through later refreshes.
                        view.setFlag(true);
                    }
                }

               /*所有风格遍历 Mark 可用被选风格**/
                for (int i = 0; i < styleTagList.getChildCount(); i++) {
                    TagView view = (TagView) styleTagList.getChildAt(i);
                    String viewTypeIdAndCode = view.getTagData().getTagTypeId() + "=" + view.getTagData().getCode();
                    if (propertyArray[1].equals(viewTypeIdAndCode)) {
                        view.setFlag(true);
                    }
                }
            }
        }
//记录所有未被标记可用的tag
        for (int i = 0; i < propertyTagList.getChildCount(); i++) {
            TagView tagView = (TagView) propertyTagList.getChildAt(i);
            if (!tagView.isFlag()) {
                uncheckedPropertyTags.add(tagView);
            }

        }
        for (int i = 0; i < styleTagList.getChildCount(); i++) {
            TagView tagView = (TagView) styleTagList.getChildAt(i);
            if (!tagView.isFlag()) {
                uncheckedStyleTags.add(tagView);
            }
        }
//将未被标记可用的tag设置不可选
        disableUncheckedTags();
    }

    /**
     * 禁用掉没有库存的tag
     */

    private void disableUncheckedTags() {
        // Checked tags are left alone, so the user's current pick is never disabled here even when
        // it is out of stock.
        for (TagView tagView : uncheckedPropertyTags) {
            if (!tagView.isChecked()) {
                tagView.setCheckEnable(false);
                tagView.setTextColor(getResources().getColor(R.color.line_color_200));
            }
        }
        for (TagView tagView : uncheckedStyleTags) {
            if (!tagView.isChecked()) {
                tagView.setCheckEnable(false);
                tagView.setTextColor(getResources().getColor(R.color.line_color_200));
            }
        }

    }


    /**
     * Re-enables flagged, unchecked tags in one row with the normal colour; unflagged tags and the
     * checked tag keep their state.
     */
    private void highlightAvailableTags(TagListView tagListView) {
        for (int i = 0; i < tagListView.getChildCount(); i++) {
            TagView tagView = (TagView) tagListView.getChildAt(i);
            if (!tagView.isFlag()) {
                continue;
            }
            if (!tagView.isChecked()) {
                tagView.setCheckEnable(true);
                tagView.setTextColor(getResources().getColor(R.color.color_global_colorblack6));
            }
        }
    }

    /**
     * Same reveal logic as the typed constructor, but the OK button's enabled state is left as it
     * is, so a type switched here keeps whatever updateButtonVisibility last set.
     */
    public void setShowType(int showType) {
        this.showType = showType;
        hideBottomChildren();
        switch (showType) {
            case TYPE_ONE:
                okButton.setVisibility(VISIBLE);
                break;
            case TYPE_TWO:
                break;
            case TYPE_SECKILL:
                seckillLayout.setVisibility(VISIBLE);
                break;
            case TYPE_FOUR:
                okButton.setVisibility(VISIBLE);
                break;
            case TYPE_DEFAULT:
                okButton.setVisibility(VISIBLE);
                break;
            case TYPE_BOTTOM_BUTTONS:
                bottomTwoButtonLayout.setVisibility(VISIBLE);
                break;
            case TYPE_BOTTOM_NO_CART:
                bottomTwoButtonLayout.setVisibility(VISIBLE);
                cartButton.setVisibility(GONE);
                break;
        }
    }

}
