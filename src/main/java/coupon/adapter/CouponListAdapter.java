/*
 * Shows coupons as rows whose value, spending threshold, validity dates, scope text, new badge and
 * platform tag come from each CouponInfoEntity. The status picks the look: 0 shows the remaining
 * amount in available colors, while 1 and 2 show the face amount greyed out with a used or expired
 * stamp. A coupon with a non-empty limit explanation gets a tappable area;
 * CouponExpandClickListener toggles the entity's isExpandLimitExplain flag and calls
 * collapseExplain or expandExplain. getView applies that same flag on every bind, so recycled rows
 * show each coupon's own state, and a holder kept in the view's tag means child views are looked
 * up once per inflated row.
 */
package coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    /**
     * Package-visible so CouponExpandClickListener can reach the application context.
     */
    final Context context;
    private List<CouponInfoEntity> coupons;
    
    public CouponListAdapter(Context context) {
        // Starts with an empty list owned by the adapter, so addCoupons and clearCoupons work at
        // once.
        coupons = new ArrayList<CouponInfoEntity>();
        this.context = context;
    }

    public CouponListAdapter(Context context, List<CouponInfoEntity> mycoupons) {
        // Keeps the caller's list reference, so later addCoupons or clearCoupons change that same
        // list; getCount and getCouponAt treat null as empty.
        coupons = mycoupons;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return getCouponAt(position);
    }

    @Override
    public int getCount() {
        return (coupons != null) ? coupons.size() : 0;
    }

    public CouponInfoEntity getCouponAt(int position) {
        // With a non-null list, positions outside 0..size-1 throw from List.get.
        return (coupons != null) ? coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends after the coupons already shown, then redraws.
     */
    public void addCoupons(List<CouponInfoEntity> list) {
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_content, null);
            holder = new CouponItemHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.mycouponitem_parent);
            holder.platformLimitView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_limit_platform);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_value);
            holder.limitView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_limit);
            holder.rangeView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_range);
            holder.lifeValueView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_lifevalue);
            holder.lifeView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_life);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.iv_mycouponitem_state);
            holder.yuanView = (TextView) convertView.findViewById(R.id.tv_yuan);
            holder.expandFrame = (FrameLayout) convertView.findViewById(R.id.fl_expand);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_coupon_content);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.expandLayout = (LinearLayout) convertView.findViewById(R.id.coupon_expand_layout);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bottom_layout);
            holder.newFrame = (FrameLayout) convertView.findViewById(R.id.Fl_conpon_new);
            convertView.setTag(holder);
        } else {
            holder = (CouponItemHolder) convertView.getTag();
        }
        // A null entry leaves the row's views as they were last bound.
        CouponInfoEntity couponInfo = getCouponAt(position);
        if (couponInfo != null) {
            String couponCode = couponInfo.getCouponCode();
            String surplusMoney = couponInfo.getSurplusMoney();// Actual
                                                               // money
            String initialMoney = couponInfo.getInitialMoney();// Face money
            String limitMoney = couponInfo.getLimitMoney();// Use limit money
            String outTime = couponInfo.getEndTime();// Coupon expire time
            String inTime = couponInfo.getStartTime();// Coupon valid time
            String useLimit = couponInfo.getUseLimit();
            int status = couponInfo.getStatus();// 0: available, 1: used, 2:
                                                // expired
            if (!TextUtils.isEmpty(couponCode)) {
                // The coupon code is kept under a keyed tag, apart from the holder in the plain
                // tag, so both can be read from the row; a missing code stores an empty string.
                convertView.setTag(convertView.getId(), couponCode);
            } else {
                convertView.setTag(convertView.getId(), "");
            }
            
            // Only an isSee value of exactly "0" shows the new badge; anything else, null
            // included, hides it.
            if("0".equals(couponInfo.getIsSee())){
                holder.newFrame.setVisibility(View.VISIBLE);
            } else {
                holder.newFrame.setVisibility(View.GONE);
            }
            
            // Available coupons show the remaining amount; used, expired and any other status show
            // the face amount.
            if (status == 0) {
                // Actual money
                if (!TextUtils.isEmpty(surplusMoney)) {
                    try {
                        // The amount must be a whole number. It is formatted with grouping
                        // separators and no currency symbol or decimals. For example, 1500 gives
                        // "1,500" in a US locale. If parsing fails, the raw string is shown.
                        surplusMoney = NumberFormat.getIntegerInstance().format(Long.parseLong(surplusMoney));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The size is chosen from the formatted length, separators included: "1,500"
                    // has 5 characters and gets 34sp, while "800" gets 44sp. An unparsable value
                    // keeps its raw text and its raw length.
                    if (surplusMoney.trim().length() >= 4) {
                        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    } else {
                        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                    }
                    holder.valueView.setText(surplusMoney);
                } else {
                    String str = "";
                    holder.valueView.setText(str);
                }
            } else {
                // Face money
                if (!TextUtils.isEmpty(initialMoney)) {
                    // Same formatting and size rule as for the remaining amount above.
                    try {
                        initialMoney = NumberFormat.getIntegerInstance().format(Long.parseLong(initialMoney));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (initialMoney.trim().length() >= 4) {
                        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    } else {
                        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                    }
                    holder.valueView.setText(initialMoney);
                } else {
                    String str = "";
                    holder.valueView.setText(str);
                }
            }
            // Use limit
            if (!TextUtils.isEmpty(limitMoney)) {
                // A threshold of exactly "0" reads "不限"; any other value is formatted and wrapped,
                // so "200" becomes "满200元可用". An unparsable value is wrapped as is.
                if ("0".equals(limitMoney)) {
                    holder.limitView.setText("不限");
                } else {
                    try {
                        limitMoney = NumberFormat.getIntegerInstance().format(Long.parseLong(limitMoney));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    holder.limitView.setText("满" + limitMoney + "元可用");
                }
            } else {
                String str = "";
                holder.limitView.setText(str);
            }
            // Valid date
            if (TextUtils.isEmpty(inTime) || TextUtils.isEmpty(outTime) || inTime.length() < 10
                    || outTime.length() < 10) {
                String str = "";
                holder.lifeView.setText(str);
            } else {
                String text = inTime.substring(0, 10).replace("-", ".") + "-"
                        + outTime.substring(0, 10).replace("-", ".");
                holder.lifeView.setText(text);
            }
            // Use range
            if (!TextUtils.isEmpty(useLimit)) {
                holder.rangeView.setText(useLimit);
            } else {
                String str = "";
                holder.rangeView.setText(str);
            }
            // Coupon status
            boolean isBlank = TextUtils.isEmpty(couponInfo.getLimitExplain().trim());
            switch (status) {
                case 0:
                    // Coupon canuse
                    if (isBlank) {
                        // Has no explaination, bg_coupon_canuse_fullline
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_canuse_fullline);
                    } else {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_canuse_dashline);
                    }

                    // Available rows hide the stamp, since a recycled row may still show a used or
                    // expired one.
                    holder.stateImage.setVisibility(View.GONE);

                    holder.platformLimitView.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.bg_coupon_limitplatform_brown));

                    holder.limitView.setTextColor(context.getResources().getColor(R.color.coupon_canuse_color));
                    holder.valueView.setTextColor(context.getResources().getColor(R.color.coupon_canuse_color));
                    holder.yuanView.setTextColor(context.getResources().getColor(R.color.coupon_canuse_color));
                    holder.rangeView.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorblack3));

                    holder.lifeValueView.setTextColor(context.getResources().getColor(R.color.common_color3));
                    holder.lifeView.setTextColor(context.getResources().getColor(R.color.common_color3));
                    break;
                // Used (1) and expired (2) share the grey background, grey platform tag and grey
                // text colors; only the stamp image differs.
                case 1:
                    // Coupon used
                    if (isBlank) {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_fullline);
                    } else {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_dashline);
                    }

                    holder.platformLimitView.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.bg_coupon_limitplatform_gray));

                    holder.stateImage.setImageResource(R.drawable.img_coupon_used);
                    holder.stateImage.setVisibility(View.VISIBLE);

                    holder.limitView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.valueView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.yuanView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.rangeView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.lifeValueView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.lifeView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    break;
                case 2:
                    if (isBlank) {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_fullline);
                    } else {
                        holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_dashline);
                    }

                    holder.platformLimitView.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.bg_coupon_limitplatform_gray));

                    holder.stateImage.setImageResource(R.drawable.img_expired);
                    holder.stateImage.setVisibility(View.VISIBLE);

                    holder.limitView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.valueView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.yuanView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.rangeView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.lifeValueView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    holder.lifeView.setTextColor(context.getResources().getColor(R.color.coupon_nouse_color));
                    break;
                // Other status values set only the dashed available background and hide the stamp;
                // text colors and the platform tag background are left as the row last had them.
                default:
                    holder.itemLayout.setBackgroundResource(R.drawable.bg_coupon_canuse_dashline);
                    holder.stateImage.setVisibility(View.GONE);
                    break;
            }
            // Whether the explain expands
            String explain = couponInfo.getLimitExplain().trim();
            // An empty explanation hides the whole expandable area.
            if (TextUtils.isEmpty(explain)) {
                // Hide explain
                holder.expandLayout.setVisibility(View.GONE);
            } else {
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandFrame.setVisibility(View.VISIBLE);
                holder.contentView.setText(explain);
                // A new listener is set on each bind, so a recycled row's listener targets the
                // coupon it now shows.
                holder.expandLayout.setOnClickListener(new CouponExpandClickListener(this, couponInfo, holder));
            }
            // The saved flag is reapplied on every bind; without this, a recycled row would keep
            // the previous coupon's expanded or collapsed look.
            if (couponInfo.isExpandLimitExplain) {
                expandExplain(holder.expandFrame, holder.arrowImage, holder.expandLayout, holder.bottomLayout);
            } else {
                collapseExplain(holder.expandFrame, holder.arrowImage, holder.expandLayout, holder.bottomLayout);
            }
            // Whether to show platform limit tag
            String channelLimit = couponInfo.getChannelLimit();
            // The platform tag shows only when channelLimit is exactly "1".
            if (!TextUtils.isEmpty(channelLimit) && channelLimit.equals("1")) {
                holder.platformLimitView.setVisibility(View.VISIBLE);
            } else {
                holder.platformLimitView.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Package-visible so CouponExpandClickListener can use the same views; the private constructor
     * still lets the enclosing adapter create instances.
     */
    class CouponItemHolder {
        LinearLayout itemLayout;
        TextView platformLimitView;
        TextView valueView;
        TextView limitView;
        TextView rangeView;
        TextView lifeValueView;
        TextView lifeView;
        ImageView stateImage;
        TextView yuanView;
        FrameLayout expandFrame;
        TextView contentView;
        ImageView arrowImage;
        LinearLayout expandLayout;
        LinearLayout bottomLayout;
        FrameLayout newFrame;

        private CouponItemHolder() {}
    }

    /**
     * Collapsed look: the arrow points down and the fourth view, which callers pass as the bottom
     * layout, is hidden. The frame gets the explanation background and the third view, which
     * callers pass as the expandable area, turns transparent. Every call sets all four views, so
     * it fully overrides expandExplain.
     */
    final void collapseExplain(FrameLayout hideFrame, ImageView arrowImage, LinearLayout contentLayout,
            LinearLayout expandLayout) {
        arrowImage.setBackgroundResource(R.drawable.icon_coupon_arrow_down);
        expandLayout.setVisibility(View.GONE);
        hideFrame.setBackgroundResource(R.drawable.bg_coupon_explain);
        contentLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_background));
    }

    /**
     * Expanded look, the mirror of collapseExplain: the arrow points up, the fourth view is shown,
     * the frame turns transparent and the third view gets the explanation background.
     */
    final void expandExplain(FrameLayout hideFrame, ImageView arrowImage, LinearLayout contentLayout,
            LinearLayout expandLayout) {
        arrowImage.setBackgroundResource(R.drawable.icon_coupon_arrow_up);
        expandLayout.setVisibility(View.VISIBLE);
        hideFrame.setBackgroundColor(context.getResources().getColor(R.color.transparent_background));
        contentLayout.setBackgroundResource(R.drawable.coupon_use_explain_bg);
    }

}
