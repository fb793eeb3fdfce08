/*
 * Row delegate for type MODEL_TWO that shows only the first content item of a section as a
 * full-width image. bindViewHolder sizes and loads that image. bindClickIds registers the image
 * view with the ClickBinder under the id that onSectionClick switches on. onSectionClick then
 * reports an event and opens the first item's content, using the position given by setPosition.
 */
package app.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.home.ImageHolder;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

/**
 * 首页section 一张图
 */
public class SingleImageModel extends BaseHomeModelView
		implements ModelDelegate<HomeModelEntity, ImageHolder> {
	private LayoutInflater inflater;
	/**
	 * 当前位置
	 * 索引去除了section的 位置索引
	 */
	private int position;

	public SingleImageModel(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getRowType() {
		return BaseModelEntity.EmployeeRowTypes.MODEL_TWO.ordinal();
	}

	@Override
	public ModelViewHolder<ImageHolder> createViewHolder(ViewGroup parent, HomeModelEntity metadata) {
		// Uses the same layout as SectionToastDemoModel and reads only its image view.
		View view = inflater.inflate(R.layout.item_model_ten, null);
		ImageHolder holder = findViews(view);
		return new ModelViewHolder<>(view, holder);
	}

	@Override
	public void bindViewHolder(HomeModelEntity data, ImageHolder holder, int position) {
		bindImage(data, holder);
	}

	private ImageHolder findViews(View view) {
		ImageHolder viewHolder = new ImageHolder();
		viewHolder.image = (ImageView) view.findViewById(R.id.imageview);
		return viewHolder;
	}

	/**
	 * @param section 模块数据
	 * @param imageHolder
	 */
	private void bindImage(HomeModelEntity section, ImageHolder imageHolder) {
		// Only item 0 of the list is used. A null section or a null or empty list binds nothing,
		// so the holder keeps the image of an earlier bind.
		if (section != null && section.getContentList() != null && section.getContentList().size() > 0) {
			// The height is applied only when it is positive: 300 gives a MATCH_PARENT by 300
			// pixel image. Zero or a negative value keeps the layout's own height.
			if (!"".equals(section.getContentList().get(0).getPicHeight())
					&& section.getContentList().get(0).getPicHeight() > 0) {
				LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						section.getContentList().get(0).getPicHeight());
				imageHolder.image.setLayoutParams(tParams);
			}
			// The loader gets the first item's picture, the target view and the bg_loading_index
			// drawable.
			ImageLoader2.displayImage(section.getContentList().get(0).getPicture(), imageHolder.image,
					R.drawable.bg_loading_index);
		}
	}

	@Override
	public void bindClickIds(ImageHolder viewHolder, ClickBinder clickBinder) {
		// Taps on the image come back as R.id.imageview, the only id handled in onSectionClick.
		clickBinder.bind(viewHolder.image, R.id.imageview);
	}

	@Override
	public void onSectionClick(View view, HomeModelEntity employeeSection, int viewId) {
		switch (viewId) {

			case R.id.imageview:
				// The same guards as in binding, so a tap on a row without content does nothing.
				if (employeeSection != null && employeeSection.getContentList() != null
						&& employeeSection.getContentList().size() > 0) {
					HomeRowContentEntity imageModel = employeeSection.getContentList().get(0);
					if (imageModel != null) {
						// The event is reported before the content opens, always with the fixed id
						// "1213".
						reportEvent("1213", getPosition(), imageModel.getShowmoreLinktype(),
								imageModel.getShowmoreLinkvalue(), employeeSection.getColumnType());
						HomePageSectionView.openContent(imageModel, context, null);
					}
				}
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
