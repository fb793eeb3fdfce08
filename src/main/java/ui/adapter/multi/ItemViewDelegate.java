package ui.adapter.multi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适用于列表对不同item的需求
 */
public interface ItemViewDelegate<T> {
	
	/**
	 * delegate的索引
	 */
	public String getKey();
	
    /**
     * delegate创建的时候调用，此时可以获取上下文context
     */
	public void onAttach(Context context);
	
	/**
	 * 创建item view
	 */
	public View createView(int position, LayoutInflater inflater, ViewGroup parent);

	/**
	 * 绑定view数据
	 */
	public void bindView(int position, T model, View view);
}
