/*
 * Renders a coupon list under sticky headers. getHeaderId groups rows by status, and a new header
 * is drawn wherever that id changes between neighbouring rows. The constructor hands the activity
 * a CouponCheckListener, which changes the checked flags and selectedCouponCode and then calls
 * notifyDataSetChanged so getView repaints. Each bound row gets an ExplainToggleListener from
 * bindLimitExplain, which calls expandExplain or collapseExplain on that row's holder. Status 3 is
 * styled as usable; every other status uses the grey style and hides the selector.
 */
package coupon.adapter;

import app.utils.Logger;

import android.annotation.SuppressLint;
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

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.NoClickImageView;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.UseCouponActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CouponListAdapter2 extends BaseAdapter implements StickyListHeadersAdapter
{

	/**
	 * The activity supplies resources for colours, drawables and strings, and it receives the
	 * item-click callback.
	 */
	UseCouponActivity activity;
	/**
	 * The list passed in is kept by reference and is also read and changed by CouponCheckListener.
	 */
	ArrayList<CouponInfoEntity> coupons;
	private LayoutInflater inflater = null;
	protected static final String TAG = CouponListAdapter2.class.getSimpleName();
	public CouponListAdapter2(UseCouponActivity activity, ArrayList<CouponInfoEntity> coupons)
	{
		super();
		this.activity = activity;
		this.coupons = coupons;

		inflater = LayoutInflater.from(activity);
		// Registering here means taps reach CouponCheckListener as soon as the adapter exists.
		activity.setOnClickItemCallBack(new CouponCheckListener(this));

	}
	@Override
	public int getCount() {
		return coupons.size();
	}
	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the coupon status, so every coupon with the same status shares one id.
		return coupons.get(position).getStatus();
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentViewHolder viewHolder;
		Logger.logInfo(TAG, "position="+position);
		// Each inflated row keeps its view lookups in a ContentViewHolder stored as the tag, and a
		// recycled view reuses them.
		if (convertView == null)
		{
			viewHolder = new ContentViewHolder();
			convertView = inflater.inflate(R.layout.item_coupon_content, parent, false);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_value);
			viewHolder.limitView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_limit);
			viewHolder.lifeView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_life);
			viewHolder.rangeView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_range);
			viewHolder.selectorImage = (NoClickImageView) convertView.findViewById(R.id.im_coupon_selector);
			viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.mycouponitem_parent);
			viewHolder.expandLayout = (LinearLayout) convertView.findViewById(R.id.coupon_expand_layout);
			viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bottom_layout);
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			viewHolder.expandFrame = (FrameLayout) convertView.findViewById(R.id.fl_expand);
			viewHolder.explainView = (TextView) convertView.findViewById(R.id.tv_coupon_content);
			viewHolder.yuanView = (TextView) convertView.findViewById(R.id.tv_yuan);
			viewHolder.lifeValueView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_lifevalue);
			// This resolves the same id as lifeView, so lifeView and lifeLabelView refer to one
			// TextView.
			viewHolder.lifeLabelView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_life);
			viewHolder.platformLimitView = (TextView) convertView.findViewById(R.id.tv_mycouponitem_limit_platform);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ContentViewHolder) convertView.getTag();
		}

		String coupon_monetary = null;
		String endDate = null;
		String beginDate = null;
		String limitMoney = null;
		String usable_issue = null;
		String channel_limit = null;
		int status = -1;

		// When the list is empty, every field keeps its initial null or -1, and the blocks below
		// that test for text are skipped.
		if (coupons != null && coupons.size() > 0)
		{
			coupon_monetary = coupons.get(position).getSurplusMoney();
			endDate = coupons.get(position).getEndTime();
			beginDate = coupons.get(position).getStartTime();
			limitMoney = coupons.get(position).getLimitMoney();
			usable_issue = coupons.get(position).getUseLimit();
			status = coupons.get(position).getStatus();
			channel_limit = coupons.get(position).getChannelLimit();

			// The explanation area and row background are bound before the other fields.
			bindLimitExplain(viewHolder, coupons.get(position), status);
		}
		// When the amount is empty, valueView keeps the text and size from the row it last showed.
		if (!TextUtils.isEmpty(coupon_monetary))
		{
			try
			{
				// Grouping separators only, no currency symbol or decimals: 1234 becomes "1,234". If
				// parsing fails, the raw string is shown unchanged.
				coupon_monetary = NumberFormat.getIntegerInstance().format(Long.parseLong(coupon_monetary));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			//设置抵用券金额
			if(coupon_monetary.trim().length() >= 4)
			{
				// The length includes grouping separators: 1000 becomes "1,000", which has 5
				// characters, so it gets 34sp, while 999 gets 44sp.
				viewHolder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			}
			else
			{
				viewHolder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
			}
			viewHolder.valueView.setText(coupon_monetary);
		}
		if (!TextUtils.isEmpty(limitMoney))
		{
			// Only the exact string "0" shows "不限". "00" goes to the else branch and is formatted
			// to "满0元可用".
			if ("0".equals(limitMoney))
			{
				viewHolder.limitView.setText("不限");
			}
			else
			{
				try
				{
					// Formatted like the amount: 200 becomes "200", shown as "满200元可用".
					// On a parse failure the raw value goes into the text.
					limitMoney = NumberFormat.getIntegerInstance().format(Long.parseLong(limitMoney));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				viewHolder.limitView.setText("满" + limitMoney + "元可用");
			}
		}
		// The range text is always reset, so a recycled row never shows the old value.
		if (!TextUtils.isEmpty(usable_issue))
		{
			viewHolder.rangeView.setText(usable_issue);
		}
		else
		{
			viewHolder.rangeView.setText("");
		}

		// Each timestamp is cut to its first 10 characters, and its dashes become dots, so
		// yyyy-MM-dd becomes yyyy.MM.dd. The two dates are joined by "-". If either date is
		// shorter than 10 characters, the field is left as it was.
		if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate))
		{
			if (beginDate.length() >= 10 && endDate.length() >= 10)
			{
				beginDate = beginDate.substring(0, 10);
				endDate = endDate.substring(0, 10);

				beginDate = beginDate.replace("-", ".");
				endDate = endDate.replace("-", ".");

				String useDate = beginDate + "-" + endDate;
				//time
				viewHolder.lifeView.setText(useDate);
			}
		}
		// The icon follows the entity's checked flag, which CouponCheckListener and
		// selectCouponByCode set.
		if (coupons.get(position).isChecked()) {
			viewHolder.selectorImage.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.icon_usercoupon_selected));
		}
		else
		{
			viewHolder.selectorImage.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.icon_usecoupon_unselected));
		}
		// Status 3 gets the usable colours, a visible selector and the brown platform badge. Any
		// other status gets grey text, a gray badge and no selector.
		if (status == 3)
		{
			viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.coupon_canuse_color));
			viewHolder.limitView.setTextColor(activity.getResources().getColor(R.color.coupon_canuse_color));
			viewHolder.yuanView.setTextColor(activity.getResources().getColor(R.color.coupon_canuse_color));
			viewHolder.rangeView.setTextColor(activity.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorblack3));
			viewHolder.lifeValueView.setTextColor(activity.getResources().getColor(R.color.common_color3));
			viewHolder.lifeLabelView.setTextColor(activity.getResources().getColor(R.color.common_color3));
			
			viewHolder.selectorImage.setVisibility(View.VISIBLE);
			viewHolder.platformLimitView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_coupon_limitplatform_brown));
		}
		else
		{
			viewHolder.selectorImage.setVisibility(View.GONE);
			viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.limitView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.yuanView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.rangeView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.lifeValueView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.lifeLabelView.setTextColor(activity.getResources().getColor(R.color.coupon_nouse_color));
			viewHolder.platformLimitView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_coupon_limitplatform_gray));
		}
		// The platform badge is shown only when the channel limit is exactly "1". Its background
		// was chosen above from the status.
		if(!TextUtils.isEmpty(channel_limit) && channel_limit.equals("1")){
			viewHolder.platformLimitView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.platformLimitView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Must agree with getItemId and with the order of the list: coupons of the same status
		// have to be adjacent to share one header.
		return coupons.get(position).getStatus();
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeadViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new HeadViewHolder();
			convertView = inflater.inflate(R.layout.item_coupon_head, parent, false);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_coupon_head_item);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (HeadViewHolder) convertView.getTag();
		}
		// Only statuses 3 and 4 set a title. Any other status keeps whatever title the recycled
		// header view held.
		if (coupons.get(position).getStatus() == 3)
		{
			viewHolder.titleView.setText(activity.getResources().getString(R.string.mycoupon_useful));
		}
		else if(coupons.get(position).getStatus() == 4)
		{
			viewHolder.titleView.setText(activity.getResources().getString(R.string.mycoupon_unuseful));
		}
		return (convertView);
	}

	class HeadViewHolder
	{
		public TextView titleView;
	}
	class ContentViewHolder
	{
		public TextView valueView;
		public TextView limitView;
		public TextView lifeView;
		public TextView rangeView;
		public TextView explainView;
		public TextView yuanView;
		public TextView lifeValueView;
		public TextView lifeLabelView;
		public TextView platformLimitView;
		public NoClickImageView selectorImage;
		public LinearLayout parentLayout;
		public LinearLayout expandLayout;
		public LinearLayout bottomLayout;
		public ImageView arrowView;
		public FrameLayout expandFrame;
	}
	/**
	 * The code of the coupon currently chosen, or null after a checked coupon is tapped again.
	 * CouponCheckListener reads and writes it.
	 */
	String selectedCouponCode;

	/**
	 * Pre-selects a coupon by code. Empty or null codes are ignored. The code is remembered even
	 * when no coupon matches. Only the first match is checked, and no other coupon is unchecked.
	 * It does not call notifyDataSetChanged, so visible rows change on their next redraw.
	 */
	public void selectCouponByCode(String code)
	{
		if (!TextUtils.isEmpty(code)) {
			selectedCouponCode = code;
			for (CouponInfoEntity temp : coupons) {
				if (code.equals(temp.getCouponCode())) {
					temp.setChecked(true);
					break;
				}
			}
		}

	}

	public interface OnCouponSelectedListener{
		void onCouponSelected(CouponInfoEntity coupon);
	}

	/**
	 * May be null. CouponCheckListener checks it before calling.
	 */
	OnCouponSelectedListener listener;

	public void setOnCouponSelectedListener(OnCouponSelectedListener listener){
			this.listener = listener;
	}
	/**
	 * A non-empty trimmed explanation switches the row to the dashed background, shows the expand
	 * area, and attaches a new toggle bound to this coupon and holder. Otherwise the row gets the
	 * solid background and the area is hidden. The status picks between the usable and not-usable
	 * variants.
	 */
	private void bindLimitExplain(ContentViewHolder contentViewHolder, final CouponInfoEntity bean, int status)
	{
		String limitExplain = bean.getLimitExplain().trim();
		if(TextUtils.isEmpty(limitExplain))
		{
			contentViewHolder.expandLayout.setVisibility(View.GONE);
			if (status == 3)
			{
				contentViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_coupon_canuse_fullline);
			}
			else
			{
				contentViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_fullline);
			}
		}
		else
		{
			if (status == 3)
			{
				contentViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_coupon_canuse_dashline);
			}
			else
			{
				contentViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_coupon_nouse_dashline);
			}
			contentViewHolder.expandLayout.setVisibility(View.VISIBLE);
			contentViewHolder.expandFrame.setVisibility(View.VISIBLE);
			contentViewHolder.explainView.setText(limitExplain);
			contentViewHolder.expandLayout.setOnClickListener(new ExplainToggleListener(this,bean,contentViewHolder));
		}
	}
	/**
	 * Shows the bottom section with an up arrow, and moves the explain background from the frame
	 * to the layout.
	 */
	void expandExplain(ContentViewHolder holder){
		holder.arrowView.setBackgroundResource(R.drawable.icon_coupon_arrow_up);
		holder.bottomLayout.setVisibility(View.VISIBLE);
		holder.expandFrame.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
		holder.expandLayout.setBackgroundResource(R.drawable.coupon_use_explain_bg);
	}

	/**
	 * Reverses expandExplain: the arrow points down, the bottom section is hidden, and the frame
	 * gets the explain background back.
	 */
	void collapseExplain(ContentViewHolder holder){
		holder.arrowView.setBackgroundResource(R.drawable.icon_coupon_arrow_down);
		holder.bottomLayout.setVisibility(View.GONE);
		holder.expandFrame.setBackgroundResource(R.drawable.bg_coupon_explain);
		holder.expandLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
	}
}
