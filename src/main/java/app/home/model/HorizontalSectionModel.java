/*
 * Renders one home-page row of type MODEL_EIGHT: a section header above a horizontally scrolling
 * RecyclerView of content items. createViewHolder inflates the layout and lets findViews wire the
 * header listener and a horizontal layout manager. It then registers this model with the home
 * fragment's page lifecycle. bindViewHolder fills the header and the gallery from a
 * HomeModelEntity. Item taps go to HorizontalItemClickListener, which reads this model's context
 * and position when it reports.
 */
package app.home.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.HomeGalleryAdapter;
import app.home.RecyclerSectionHolder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.binding.ClickBinder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.BaseRecyclerView;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.BaseHomeFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;

/**
 * 横向列表 section 模块
 * 
 */
public class HorizontalSectionModel extends BaseHomeModelView
		implements ModelDelegate<HomeModelEntity, RecyclerSectionHolder>, BaseHomeFragment.PageLifecycleListener {
	private LayoutInflater inflater;
	/**
	 * Replaced on every bind that has content, so it always refers to the adapter of the most
	 * recently bound section.
	 */
	private HomeGalleryAdapter adapter;
	/**
	 * Set by setPosition and read back by HorizontalItemClickListener through getPosition when it
	 * builds a report.
	 */
	private int position;

	public HorizontalSectionModel(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}


	@Override
	public int getRowType() {
		return BaseModelEntity.EmployeeRowTypes.MODEL_EIGHT.ordinal();
	}

	@Override
	public ModelViewHolder<RecyclerSectionHolder> createViewHolder(ViewGroup parent, HomeModelEntity metadata) {
		View v = inflater.inflate(R.layout.item_model_two, null);
		RecyclerSectionHolder holder = findViews(v);
		// Requires the context to be a HomeActivity whose fragment manager holds a
		// BaseHomeFragment tagged with HomeFragment's class name. Otherwise the cast throws
		// ClassCastException, or the lookup returns null and the next call throws.
		BaseHomeFragment fragment = (BaseHomeFragment) ((HomeActivity) context).getSupportFragmentManager()
				.findFragmentByTag(HomeFragment.class.getName());
		fragment.addLifecycleListener(this);//监听页面生命周期
		return new ModelViewHolder<>(v, holder);
	}

	@Override
	public void bindViewHolder(HomeModelEntity data, RecyclerSectionHolder holder, int position) {
		bindContent(data, holder);
	}

	protected void onContentChanged(HomeModelEntity data) {
	}

	private RecyclerSectionHolder findViews(View parent) {
		RecyclerSectionHolder holder = new RecyclerSectionHolder();
		holder.recycler = (BaseRecyclerView) parent.findViewById(R.id.id_recyclerview_horizontal);
		holder.section = (HomePageSectionView) parent.findViewById(R.id.view_section);
		// A header tap only records an event through HorizontalSectionHeaderListener; it opens no
		// content.
		holder.section.setSectionListener(new HorizontalSectionHeaderListener(this));//对 头部栏进行点击时的处理
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.recycler.setLayoutManager(layoutManager);
		return holder;
	}

	/**
	 * @param section 模块数据
	 * @param holder
	 */
	private void bindContent(HomeModelEntity section, RecyclerSectionHolder holder) {
		// The header is hidden only when both column name and show-more title are empty strings. A
		// null for either one fails equals, so the header is filled and shown.
		if ("".equals(section.getColumnName()) && "".equals(section.getShowmoreTitle()) ) {
			holder.section.setVisibility(View.GONE);
		} else {
			holder.section.setSectionData(section, null);
			holder.section.setVisibility(View.VISIBLE);
		}
		// With a null or empty content list nothing is attached, so the recycler keeps whatever
		// adapter an earlier bind gave it.
		if (section != null && section.getContentList() != null && section.getContentList().size() > 0) {
			adapter = new HomeGalleryAdapter(context, section.getContentList());
			holder.recycler.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// The listener captures this section, so each item report carries this section's
			// column type.
			adapter.setListener(new HorizontalItemClickListener(this, section));
		}
	}

	@Override
	public void bindClickIds(RecyclerSectionHolder viewHolder, ClickBinder clickBinder) {
	}

	@Override
	public void onSectionClick(View view, HomeModelEntity employeeSection, int viewId) {
	}

	@Override
	public void onPagePause() {
	}

	@Override
	public void onPageResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void setPosition(int position) {
		// Read later by the item listener at tap time, so the value set last is the one reported.
		this.position = position;
	}

	@Override
	public int getPosition() {
		return position;
	}

	
}
