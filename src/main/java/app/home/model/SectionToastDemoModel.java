/*
 * Demonstration row delegate for type MODEL_THREE. It inflates a layout and looks up one
 * ImageView, but binds no data and registers no click ids. Its only behaviour is in
 * onSectionClick: when the reported view id is the section view, it shows a long toast with the
 * section's employee name.
 */
package app.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.home.ImageHolder;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;

/**
 * section 模块示例
 * 
 */
@Deprecated
public class SectionToastDemoModel extends BaseHomeModelView implements
		ModelDelegate<HomeModelEntity, ImageHolder> {

    private LayoutInflater inflater;

    /**
     * 当前位置
     * 索引去除了section的 位置索引
     */
    private int position;

    public SectionToastDemoModel(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_THREE.ordinal();
    }

    @Override
    public ModelViewHolder<ImageHolder> createViewHolder(ViewGroup parent, HomeModelEntity metadata) {
        // Inflates the same layout that SingleImageModel uses, so the holder holds only that
        // layout's image view.
        View v = inflater.inflate(R.layout.item_model_ten, null);
        ImageHolder holder = findViews(v);
        return new ModelViewHolder<>(v, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity data, ImageHolder holder, int position) {
        bindContent(data, holder);
    }

    private ImageHolder findViews(View parent) {
        ImageHolder holder = new ImageHolder();
        holder.image = (ImageView) parent.findViewById(R.id.imageview);
        return holder;
    }

    /**
     * Binding leaves the image view untouched, so it shows whatever the layout or an earlier bind
     * put there.
     */
    private void bindContent(HomeModelEntity entity, ImageHolder holder) {
    }

    @Override
    public void bindClickIds(ImageHolder viewHolder, ClickBinder clickBinder) {
    }

    @Override
    public void onSectionClick(View view, HomeModelEntity employeeSection, int viewId) {//响应section中点击事件
        // Any view id other than R.id.view_section falls through the switch and does nothing.
        switch (viewId) {
            case R.id.view_section:
                // Reads the employee name from the clicked section, so a null section would throw
                // here.
                Toast.makeText(context, "点击section测试: " + employeeSection.getEmployeeName(), Toast.LENGTH_LONG).show();
                break;
        }
    }

	@Override
	public void setPosition(int position) {
        // Stored only for getPosition; nothing else in this class reads it.
        this.position = position;
	}

	@Override
	public int getPosition() {
		return position;
	}


}
