/*
 * Extends LoadMoreAdapter so that ItemViewDelegates draw the item rows, picked per row by the
 * subclass's getItemKey. The constructor gives each delegate a view type above the four footer
 * types. getItemViewType maps a row's key to that type, or to a blank type when no delegate
 * matches. getView sends footer types to LoadMoreAdapter, the blank type to an empty View, and
 * every other type to the matching delegate.
 */
package ui.adapter.multi;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import ui.adapter.LoadMoreAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * MultiTypeAdapter 多种列表实现
 */
public abstract class MultiTypeAdapter<T> extends LoadMoreAdapter<T> {
    private HashMap<String,DelegateHolder> delegates = new HashMap<String, DelegateHolder>();
    private SparseArray<String> keysByType = new SparseArray<String>();
    
    private class DelegateHolder {
        public ItemViewDelegate<T> delegate;
        public int viewType;
    }
    
    public MultiTypeAdapter(Context context,List<T> items,List<ItemViewDelegate<T>> delegates) {
        super(context,items);
        
        /* 注册itemDelegates，并制定viewType */
        int delegatesTypeStart = getDelegateTypeStart() + 1;
        // delegatesTypeStart was computed while the delegates map was still empty, so it is 4 + 0
        // + 1 = 5 and delegate i gets type 5 + i. A repeated key replaces the earlier entry in the
        // delegates map.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.get(i);
            
            delegate.onAttach(getContext());
            int viewType = delegatesTypeStart + i;
            DelegateHolder delegateHolder = new DelegateHolder();
            delegateHolder.viewType = viewType;
            delegateHolder.delegate = delegate;
            this.delegates.put(delegate.getKey(),delegateHolder);
            keysByType.put(viewType,delegate.getKey());
        }
    }
    
    /**
     * 子类实现 - 返回给定列表项对应的delegate索引，没有对应的delegate时显示空白项
     * 仅在非加载布局类型（typeItem）生效
     */
    public abstract String getItemKey(List<T> models,int position);

    @Override
    public int getViewTypeCount() {
    	// After registering n delegates the start is 4 + n, so the count is 6 + n. For two
    	// delegates the count is 8, which covers the delegate types 5 and 6 and the blank type 7.
    	return getDelegateTypeStart() + 2; // typeItem, typeLoading, typeComplete, typeTapNext, and 用户自定义列表项
    }
    
    private int getDelegateTypeStart() {
        return super.getViewTypeCount() + delegates.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemHeaderViewType = super.getItemViewType(position);
        if (itemHeaderViewType == typeItem) {
        	DelegateHolder holder = delegates.get(getItemKey(getItems(),position));
        	if (holder == null) {
        		// A key with no registered delegate gets the blank type, one past the start, for
        		// example 7 with two delegates.
        		itemHeaderViewType = getDelegateTypeStart() + 1;
        	} else {
        		itemHeaderViewType = delegates.get(holder.delegate.getKey()).viewType;
        	}
        } else {
        	return itemHeaderViewType;
        }
        return itemHeaderViewType;
    }
    
    private String getKeyByViewType(int viewType) {
        return keysByType.get(viewType);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View returnView = null;
        // Types 0 to 4 go to LoadMoreAdapter, which draws the footers.
        if(viewType <= super.getViewTypeCount()) {
            returnView = super.getView(position, convertView, parent);
        } else if(viewType  == getDelegateTypeStart() + 1) {
			if (convertView == null) {
				convertView = new View(getContext());
			}
			returnView = convertView;
		} else { // viewType > super.getViewTypeCount() 均为用户自定义的列表项
        	ItemViewDelegate<T> delegate = delegates.get(getKeyByViewType(viewType)).delegate;
        	View view = convertView;
        	// The list recycles views by type, so a reused view was created by this same delegate,
        	// and bindView still runs on every call.
        	if (view == null) {
       	 		view = delegate.createView(position, getInflater(), parent);
            }
                
            T model = getItem(position);
            delegate.bindView(position, model, view);
            returnView = view;
        }
        
        return returnView;
    }
}
