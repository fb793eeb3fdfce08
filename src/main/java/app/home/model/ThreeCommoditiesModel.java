/*
 * Row delegate for type MODEL_THIRTEEN that shows commodities in a three-column grid of at most
 * six cells, with a title bar and a rotate control. bindViewHolder loads contentRows, sets the bar
 * in updateTitle, copies the first six rows into visibleRows and rebuilds the GridUIView in
 * populateGrid. Afterwards it stores the entity in model, which the grid listener reads for column
 * type. A tap on the rotate control reaches onSectionClick, which walks rotateIndex through the
 * full list with wraparound and rebuilds the grid. rotateIndex and visibleRows live on the
 * delegate, so every holder it binds shares them.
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
 * 首页section 三列商品
 *
 */

public class ThreeCommoditiesModel extends BaseHomeModelView
		implements ModelDelegate<HomeModelEntity, HomeRowHolder> {
	private LayoutInflater inflater;
	/** 数据刷新标记*/
	private int rotateIndex = 0;
	/** 一排的格子数 */
	private final int columnCount = 3;
	/** 最多格子数 */
	private final int maxItems = 6;
	/** 所有的数据*/
	private List<HomeRowContentEntity> contentRows;
	/** 显示的数据*/
	private List<HomeRowContentEntity> visibleRows;
	/**
	 * 当前位置 索引去除了section的 位置索引
	 */
	private int position;
	/**
	 * 当前绑定的数据
	 */
	HomeModelEntity model;
	/**
	 * 建立模型的view holder
	 */
	private HomeRowHolder viewHolder;

	public ThreeCommoditiesModel(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}


	@Override
	public int getRowType() {
		return BaseModelEntity.EmployeeRowTypes.MODEL_THIRTEEN.ordinal();
	}

	@Override
	public ModelViewHolder<HomeRowHolder> createViewHolder(ViewGroup parent, HomeModelEntity metadata) {
		View view = inflater.inflate(R.layout.item_model_three_commodities, null);
		// Keeps only the most recently created holder; nothing else in this class reads this
		// field.
		viewHolder = findViews(view);
		return new ModelViewHolder<>(view, viewHolder);
	}

	@Override
	public void bindViewHolder(HomeModelEntity data, HomeRowHolder holder, int position) {
		bindContent(data, holder);
		// Set after bindContent, so the grid listeners created during binding still see this
		// entity, because they read model at tap time.
		this.model = data;
	}

	private HomeRowHolder findViews(View view) {
		HomeRowHolder holder = new HomeRowHolder();
		holder.relativeContainer = (RelativeLayout) view.findViewById(R.id.item_model_three_commodities_title_layout);
		holder.linearContainer = (LinearLayout) view.findViewById(R.id.item_model_three_commodities_layout);
		holder.footerView = view.findViewById(R.id.item_model_three_commodities_vertical_line);
		holder.titleText=(TextView) view.findViewById(R.id.item_model_three_commodities_title);
		holder.subtitleText=(TextView) view.findViewById(R.id.item_model_three_commodities_exchange);
		holder.rowView = view.findViewById(R.id.item_model_three_commodities_width_line);
		return holder;
	}

	/**
	 * 实例化
	 * 
	 * @param entity
	 * @param holder
	 */
	private void bindContent(HomeModelEntity entity, HomeRowHolder holder) {
		this.contentRows = entity.getContentList();
		// With fewer than three rows it returns before touching any view, so the title bar and
		// grid keep the state of an earlier bind.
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
			// count ends as the smaller of the list size and six: 4 rows give 4 cells, and 9 rows
			// give 6.
			count = this.contentRows.size();
		} else {
			count = maxItems;
		}
		visibleRows = new ArrayList<>();
		for (int i = rotateIndex; i < count; i++) {
			if (i <= this.contentRows.size() - 1) {
				visibleRows.add(this.contentRows.get(i));
			}
		}
		// 换一换从此位置的下一个开始
		rotateIndex = 5;
		// rotateIndex is now 5, the last initially shown index, so the first rotate tap starts at
		// index 6. Clearing the container first makes a rebind replace the grid instead of
		// stacking a second one.
		holder.linearContainer.removeAllViews();
		populateGrid(holder.linearContainer, visibleRows);
	}

	/**
	 * 更新模块标题
	 * 
	 * @param holder
	 * @param text
	 */
	private void updateTitle(HomeRowHolder holder, String text) {

		// 数据小于3，则不显示标题栏
		// 数据小于等于6且没有标题头，则不显示标题栏
		// 否则显示标题栏
		if (contentRows.size() < columnCount) {
			holder.relativeContainer.setVisibility(View.GONE);
		} else if (contentRows.size() <= maxItems && TextUtils.isEmpty(text)) {
			// Three to six rows with an empty title: everything fits in one page and there is
			// nothing to label, so the bar is hidden.
			holder.relativeContainer.setVisibility(View.GONE);
		} else {
			holder.relativeContainer.setVisibility(View.VISIBLE);
			// 数据大于6时显示换一换
			if (contentRows.size() > maxItems) {
				// The rotate control shows only when there are more than six rows, that is, when
				// not all of them fit in one page.
				holder.subtitleText.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleText.setVisibility(View.GONE);
			}
			// 如果没有标题头则不显示小竖线
			if (TextUtils.isEmpty(text)) {
				// An empty title hides both the title text and the small divider line, but keeps
				// the bar for the rotate control.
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
	 * 填充商品格子
	 * 
	 * @param linearContainer
	 * @param visibleRows
	 */
	private void populateGrid(LinearLayout linearContainer, List<HomeRowContentEntity> visibleRows) {
		// Builds a new grid on every call; callers clear the container first, so only one grid is
		// present at a time.
		GridUIView pgv = new GridUIView(context);
		pgv.setData(visibleRows, columnCount, this);
		linearContainer.addView(pgv);//将建立的grid view 加入模块布局
		// Every grid gets its own listener, all pointing back to this model.
		pgv.setListener(new ThreeCommoditiesGridListener(this));
	}




	@Override
	public void bindClickIds(HomeRowHolder viewHolder, ClickBinder clickBinder) {
		// Binds the rotate text under the id that onSectionClick handles.
		clickBinder.bind(viewHolder.subtitleText, R.id.item_model_three_commodities_exchange);
	}

	@Override
	public void onSectionClick(View view, HomeModelEntity employeeSection, int viewId) {
		switch (viewId) {
		// 更换数据
			case R.id.item_model_three_commodities_exchange:
				List<HomeRowContentEntity> allRows = employeeSection.getContentList();
				if (employeeSection != null && allRows != null) {
					if (allRows.size() > 0) {
						visibleRows = new ArrayList<>();
						// Each tap fills exactly six cells. With 9 rows and rotateIndex at 5, the
						// first tap shows indices 6, 7, 8, 0, 1, 2 and leaves rotateIndex at 2.
						// The next tap shows 3 to 8.
						for (int i = 0; i < maxItems; i++) {
							rotateIndex++;
							if (rotateIndex > allRows.size() - 1) {
								rotateIndex = 0;
							}
							visibleRows.add(allRows.get(rotateIndex));
						}
						// Finds the grid container by going two parents up from the tapped view,
						// so this depends on the rotate text sitting two levels below a
						// LinearLayout that holds the grid layout.
						LinearLayout mViewContainer = (LinearLayout) ((LinearLayout) view.getParent().getParent())
								.findViewById(R.id.item_model_three_commodities_layout);
						mViewContainer.removeAllViews();
						populateGrid(mViewContainer, visibleRows);
					}
				}
				// Recorded on every tap of the rotate control, even when the list is null or empty
				// and nothing changes.
				AnalyticsUtil.onEvent(context, "1545");
				break;
			default:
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
