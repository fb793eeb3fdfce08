/*
 * Row delegate for type MODEL_FORTEEN that shows commodities in a two-column grid of at most four
 * cells, with the same title bar and rotate control layout as the three-column row. bindViewHolder
 * loads contentRows, sets the bar in updateTitle, takes the first four rows into visibleRows and
 * rebuilds a GridUIView. Afterwards it stores the entity in model for the grid listener's column
 * type. A tap on the rotate control reaches onSectionClick, which walks rotateIndex through the
 * list with wraparound and rebuilds the grid. The rotation state lives on the delegate, so every
 * holder it binds shares it.
 */
package app.home.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.HomeRowHolder;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.GridUIView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 2件商品 模块
 *
 */

public class TwoCommoditiesModel extends BaseHomeModelView
		implements ModelDelegate<HomeModelEntity, HomeRowHolder> {
	private LayoutInflater inflater;
	/** 数据刷新标记*/
	private int rotateIndex = 0;
	/** 一排的格子数 */
	private final int columnCount = 2;
	/** 最多格子数 */
	private final int maxItems = 4;
	/** 所有的数据*/
	private List<HomeRowContentEntity> contentRows;
	/** 展示的数据*/
	private List<HomeRowContentEntity> visibleRows;
	/**
	 * 当前位置 索引去除了section的 位置索引
	 */
	private int position;
	/**
	 * 当前绑定的数据
	 */
	HomeModelEntity model;

	public TwoCommoditiesModel(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}


	@Override
	public int getRowType() {
		return BaseModelEntity.EmployeeRowTypes.MODEL_FORTEEN.ordinal();
	}

	@Override
	public ModelViewHolder<HomeRowHolder> createViewHolder(ViewGroup parent, HomeModelEntity metadata) {
		// Reuses the three-commodities layout; only the column and cell counts differ.
		View view = inflater.inflate(R.layout.item_model_three_commodities, null);
		HomeRowHolder holder = findViews(view);//建立视图holder
		return new ModelViewHolder<>(view, holder);
	}

	@Override
	public void bindViewHolder(HomeModelEntity data, HomeRowHolder holder, int position) {
		bindContent(data, holder);
		// Set after bindContent; the grid listeners read model at tap time, so they see this
		// entity.
		this.model = data;
	}

	private HomeRowHolder findViews(View parent) {
		HomeRowHolder holder = new HomeRowHolder();
		holder.relativeContainer = (RelativeLayout) parent.findViewById(R.id.item_model_three_commodities_title_layout);
		holder.linearContainer = (LinearLayout) parent.findViewById(R.id.item_model_three_commodities_layout);
		holder.footerView = parent.findViewById(R.id.item_model_three_commodities_vertical_line);
		holder.titleText=(TextView) parent.findViewById(R.id.item_model_three_commodities_title);
		holder.subtitleText=(TextView) parent.findViewById(R.id.item_model_three_commodities_exchange);
		holder.rowView = parent.findViewById(R.id.item_model_three_commodities_width_line);
		return holder;
	}

	/**
	 * 绑定数据 实例化view  设置点击事件
	 * 
	 * @param entity 数据实体
	 * @param holder 视图holder
	 */
	private void bindContent(HomeModelEntity entity, HomeRowHolder holder) {
		this.contentRows = entity.getContentList();
		// With fewer than two rows it returns before touching any view, so the title bar and grid
		// keep the state of an earlier bind.
		if (this.contentRows == null || this.contentRows.size() < columnCount) {
			return;
		}
		// 数据小于等于显示个数且没有标题，则只显示最上面的线条
		// 否则，显示标题
		int count = 0;
		updateTitle(holder, entity.getColumnName());

		rotateIndex = 0;
		// 防止越界
		if (this.contentRows.size() < maxItems) {
			// count ends as the smaller of the list size and four: 3 rows give 3 cells, and 7 rows
			// give 4.
			count = this.contentRows.size();
		} else {
			count = maxItems;
		}
		// 建立部分显示的数据源
		visibleRows = new ArrayList<>();
		for (int i = rotateIndex; i < count; i++) {
			if (i <= this.contentRows.size() - 1) {
				visibleRows.add(this.contentRows.get(i));
			}
		}
		// 换一换从此位置的下一个开始
		rotateIndex = 3;
		// rotateIndex is now 3, the last initially shown index, so the first rotate tap starts at
		// index 4. Clearing first makes a rebind replace the grid rather than add a second one.
		holder.linearContainer.removeAllViews();
		populateGrid(holder.linearContainer, visibleRows);//添加grid 到模块view中
	}

	private void updateTitle(HomeRowHolder holder, String text) {
		if (contentRows.size() < columnCount) {
			holder.relativeContainer.setVisibility(View.GONE);
		} else if (contentRows.size() <= maxItems && android.text.TextUtils.isEmpty(text)) {
			// Two to four rows with an empty title: everything fits and there is no label, so the
			// bar is hidden.
			holder.relativeContainer.setVisibility(View.GONE);
		} else {
			holder.relativeContainer.setVisibility(View.VISIBLE);
			// 数据大于4时显示换一换
			if (contentRows.size() > maxItems) {
				// The rotate control shows only when there are more than four rows.
				holder.subtitleText.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleText.setVisibility(View.GONE);
			}
			// 如果没有标题头则不显示小竖线
			if (android.text.TextUtils.isEmpty(text)) {
				// An empty title hides the title text and divider line but keeps the bar for the
				// rotate control.
				holder.footerView.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.GONE);
			} else {
				holder.titleText.setVisibility(View.VISIBLE);
				holder.footerView.setVisibility(View.VISIBLE);
				holder.titleText.setText(text);
			}
		}
	}

	/**
	 * 设置Grid
	 * @param linearContainer
	 * @param visibleRows
	 */
	private void populateGrid(LinearLayout linearContainer, List<HomeRowContentEntity> visibleRows) {
		GridUIView pgv = new GridUIView(context);
		pgv.setData(visibleRows, columnCount, this);//data and view
		linearContainer.addView(pgv);
		// Every grid gets its own listener, all pointing back to this model.
		pgv.setListener(new TwoCommoditiesGridListener(this));
	}

	@Override
	public void bindClickIds(HomeRowHolder viewHolder, ClickBinder clickBinder) {
		// Binds the rotate text under the id that onSectionClick handles.
		clickBinder.bind(viewHolder.subtitleText, R.id.item_model_three_commodities_exchange);
	}

	@Override
	public void onSectionClick(View view, HomeModelEntity employeeSection, int viewId) {
		switch (viewId) {
			case R.id.item_model_three_commodities_exchange:
				// Overwrites contentRows with the clicked section's list, so the field follows the
				// last rotated section.
				contentRows = employeeSection.getContentList();
				if (employeeSection != null && contentRows != null) {
					if (contentRows.size() > 0) {
						visibleRows = new ArrayList<>();
						// Each tap fills exactly four cells. With 6 rows and rotateIndex at 3, the
						// first tap shows indices 4, 5, 0, 1 and leaves rotateIndex at 1. The next
						// tap shows 2 to 5.
						for (int i = 0; i < maxItems; i++) {
							rotateIndex++;
							if (rotateIndex > contentRows.size() - 1) {
								rotateIndex = 0;
							}
							visibleRows.add(contentRows.get(rotateIndex));
						}
						// Finds the grid container two parents above the tapped view, so this
						// depends on the layout nesting of the rotate text.
						LinearLayout mViewContainer = (LinearLayout) ((LinearLayout) view.getParent().getParent())
								.findViewById(R.id.item_model_three_commodities_layout);
						mViewContainer.removeAllViews();
						populateGrid(mViewContainer, visibleRows);
					}
				}
				// Recorded on every tap of the rotate control, even when nothing is rebuilt.
				AnalyticsUtil.onEvent(context, "1550");
				break;

				
		}
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int getPosition() {
		return position;
	}

}
