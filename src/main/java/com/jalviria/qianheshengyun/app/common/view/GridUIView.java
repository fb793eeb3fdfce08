package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.model.BaseHomeModelView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.List;

/**
 * 首页商品格子：按列数把内容排成若干行，每格显示图片、标题和描述
 */
public class GridUIView extends LinearLayout {
	private GridItemListener listener;

	public GridUIView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public GridUIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * @param data        格子内容
	 * @param columnCount 每行格数
	 * @param model       格子所在的首页模块
	 */
	public void setData(List<HomeRowContentEntity> data, int columnCount, BaseHomeModelView model) {
		removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < data.size(); i++) {
			if (i % columnCount == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			row.addView(createCell(data.get(i), i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// 最后一行不满时补空位，保持各格宽度一致
		if (row != null) {
			for (int i = data.size() % columnCount; i != 0 && i < columnCount; i++) {
				row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
			}
		}
	}

	private View createCell(HomeRowContentEntity entity, int index) {
		int padding = (int) (5 * getResources().getDisplayMetrics().density);
		LinearLayout cell = new LinearLayout(getContext());
		cell.setOrientation(VERTICAL);
		cell.setPadding(padding, padding, padding, padding);
		ImageView image = new SquareImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader2.displayImage(entity.getPicture(), image, R.drawable.bg_loading_index);
		cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		TextView title = new TextView(getContext());
		title.setSingleLine();
		title.setText(entity.getTitle());
		cell.addView(title);
		TextView description = new TextView(getContext());
		description.setSingleLine();
		description.setText(entity.getDescription());
		cell.addView(description);
		cell.setOnClickListener(new CellClickListener(this, entity, index));
		return cell;
	}

	public void setListener(GridItemListener listener) {
		this.listener = listener;
	}

	static class CellClickListener implements View.OnClickListener {
		final GridUIView gridView;
		private final HomeRowContentEntity entity;
		private final int index;

		CellClickListener(GridUIView gridView, HomeRowContentEntity entity, int index) {
			this.gridView = gridView;
			this.entity = entity;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (gridView.listener != null) {
				gridView.listener.onItemClick(entity, index);
			}
		}
	}

	/**
	 * 宽高相等的图片
	 */
	static class SquareImageView extends ImageView {
		SquareImageView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}
	}

	public interface GridItemListener {
		void onItemClick(HomeRowContentEntity entity, int index);
	}
}
