/*
 * Adds a footer row to BaseListAdapter that asks a LoadMoreListener for the next page. Once a
 * listener is set and items exist, the last row shows a loading, complete or tap-next footer
 * chosen from loadState. Drawing the loading footer posts one ListenerNotifier to the main thread.
 * The pending flag then blocks further posts until the caller reports back through startLoading,
 * setLoadComplete or setLoadTapNext.
 */
package ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaza.public_libs.R;

import java.util.List;

/**
 * LoadMoreAdapter 列表加载更多封装
 */
public abstract class LoadMoreAdapter<T> extends BaseListAdapter<T> implements LoadMoreAware{
	protected final int typeItem = 0;
    protected final int typeLoading = 1;
    protected final int typeComplete = 2;
    protected final int typeTapNext = 3;
    protected final int stateLoading = 1;
    protected final int stateComplete = 2;
    protected final int stateTapNext = 3;
    private final int typeNone = 0;
    LoadMoreListener<T> listener;
    int loadState = stateLoading;
    /**
     * Set by postLoadMore and cleared only by the three state setters, so repeated getView calls
     * on the loading footer call the listener only once.
     */
    private boolean pending = false;
   
	public interface LoadMoreListener<T> {
	    void onLoadMore(LoadMoreAdapter<T> adapter, int nextPage);
	}

	public LoadMoreAdapter(Context context, List<T> items) {
		super(context, items);
	}
	
	@Override
	public void setItems(List<T> items) {
		super.setItems(items);
		// Replacing the list restarts paging from initialPage.
		page = initialPage;
	}
	
	@Override
	public void addItems(List<T> items) {
		super.addItems(items);
	}
	
	@Override
	public int getCount() {
		// An empty list gives no rows and so no footer, and a listener adds one extra row. For
		// example, 10 items with a listener give 11 rows, and position 10 is the footer.
		return super.getCount() == 0 ? 0 : listener == null ? super.getCount() : super.getCount() + 1;
	}
	
	@Override
    public int getViewTypeCount() {
        return 4;
    }
	
	@Override
    public int getItemViewType(int position) {
        // Only the final row can be a footer, and only when a listener exists. Its type follows
        // loadState, and any unknown state falls back to the loading footer.
        if (position >= getCount() - 1 && listener != null) {
            switch (loadState) {
                case stateLoading: return typeLoading;
                case stateComplete: return typeTapNext;
                case stateTapNext: return typeComplete;
                default: 
                	return typeLoading;
            }
        } else {
        	return typeItem;
        }
    }
	
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == typeItem;
	}
	
	protected View inflateFooter(int footType) {
		switch (footType) {
			case typeLoading: {
				return getInflater().inflate(R.layout.adapter_loading_layout, null);
			}
			case typeComplete: {
				return getInflater().inflate(R.layout.adapter_loading_complate_layout, null);
			}
			case typeTapNext: {
				return getInflater().inflate(R.layout.adapter_loading_tap_next_layout, null);
			}
			default :{
				return getInflater().inflate(R.layout.adapter_loading_layout, null);
			}
		}
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;
        switch (getItemViewType(position)) {
            case typeItem:
                returnView = super.getView(position, convertView, parent);
                break;
                
            case typeLoading:
                if (convertView == null) {
                	convertView = inflateFooter(typeLoading);
                }
                postLoadMore(page);
                returnView = convertView;
                break;
                
            case typeComplete:
                if (convertView == null) {
                    // With five items or fewer, an empty LinearLayout takes the place of the
                    // complete footer.
                    if (getItems().size() > 5) {
                        convertView = inflateFooter(typeComplete);
                    } else {
                        convertView = new LinearLayout(getContext());
                    }
                }
                
                returnView = convertView;
                break;
                
            case typeTapNext:
                if (convertView == null) {
                    convertView = inflateFooter(typeTapNext);
                }
                
                // A click puts the state back to loading, which redraws this row as the loading
                // footer and requests the same page again.
                convertView.setOnClickListener(new RetryClickListener(this));
                returnView = convertView;
                break;
                
            default:
                returnView = super.getView(position, convertView, parent);
        }
        
        return returnView;
    }
	
	/**
     * 开始加载
     */
	@Override
    public void startLoading() {
        // Advances to the page that the next loading footer will request.
        page++;
        pending = false;
        loadState = stateLoading;
        notifyDataSetChanged();
    }

	/**
	 * 设置加载完成
	 */
    public void setLoadComplete() {
        pending = false;
        loadState = stateComplete;
        notifyDataSetChanged();
    }
    
    /**
     * 加载到列表底部
     */
    @Override
    public void setLoadTapNext() {
    	pending = false;
        loadState = stateTapNext;
        notifyDataSetChanged();
    }
    
    private int initialPage = 0;
    private int page = 0;
    
    public void setItems(List<T> items, int page) {
    	// A null list is ignored, and items and page stay unchanged.
    	if (items != null) {
    		super.setItems(items);
            this.page = page;
            notifyDataSetChanged();
    	}
    }
    
    public void setListener(LoadMoreListener<T> listener) {
        this.listener = listener;
        
        // An empty adapter has no footer row that could trigger loading, so the first page is
        // requested here directly.
        if(getCount() == 0) {
        	postLoadMore(initialPage);
        }
    }
    
    private synchronized void postLoadMore(int page) {
    	if (!pending) {
            pending = true;
            // Posting with no delay runs the listener later, on the main thread, once the current
            // main-thread work such as getView has returned.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new ListenerNotifier(this, page), 0);
    	}
    }
    
    public void setPage(int page) {
        this.page = page;
        // Also moves initialPage, so later setItems calls reset paging to this page.
        this.initialPage = page;
    }
    
    public int getPage() {
        return page;
    }

    /**
     * Item rows reach this and bindView through BaseListAdapter.getView, and subclasses override
     * both to create and fill item views.
     */
    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindView(int position, T model, View view) {}
}
