package com.dalsaza.libs.core.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Fluent helper over a views array. findViews and setViews replace that array, and every bulk call
 * works on it.
 */
public class ViewBinder {
	private Context context;
	private View[] views;

	/**
	 * findViews and setLayout cast context to Activity. Any other Context throws
	 * ClassCastException.
	 */
	public ViewBinder(Context context) {
		this.context = context;
	}

	/**
	 * Context is taken from the first view. An empty call leaves context null.
	 */
	public ViewBinder(View... views) {
		setViews(views);
	}

	/**
	 * 查找ID<br>
	 * <b>Demo:</b>
	 * 
	 * <pre>
	 * public class MainActivity extends Activity {
	 * 	private ViewBinder viewBinder;
	 * 
	 * 	&#064;Override
	 *  protected void onCreate(Bundle savedInstanceState) {
	 * 	    super.onCreate(savedInstanceState);
	 * 	    setContentView(R.layout.activity_main);
	 * 
	 * 		viewBinder = new ViewBinder(this);
	 * 		viewBinder.findViews(R.id.text1, R.id.button1).setTexts("AAA", "BBB").setVisibility(View.GONE);
	 *  }
	 * }
	 * </pre>
	 * 
	 * @param ids
	 *            ID
	 * @return ViewBinder对象
	 */
	public ViewBinder findViews(int... ids) {
		// views is null until findViews or setViews runs, so bulk setters called before that throw
		// NullPointerException.
		Activity activity = ((Activity) context);
		// 创建视图数量的对象
		views = new View[ids.length];

		// 通过循环,取出所有资源id的对象
		for (int index = 0; index < ids.length; index++) {
			// 当前视图
			View view = activity.findViewById(ids[index]);
			// 保存视图对象
			views[index] = view;
		}
		return this;
	}

	/**
	 * 设置视图，同时把视图的Context取出，作为关联实体
	 * 
	 * @param views
	 *            视图集合
	 * 
	 * @return ViewBinder对象
	 */
	public ViewBinder setViews(View... views) {
		this.views = views;
		// An empty array keeps the previous context.
		if (views.length != 0) {
			context = views[0].getContext();
		}
		return this;
	}

	/**
	 * 设置页面layout
	 * @param id layout id.
	 */
	public ViewBinder setLayout(int id) {
		((Activity) context).setContentView(id);
		return this;
	}

	/**
	 * 设置视图的text,一个位置对应一个文本<br>
	 * <b>Demo:</b>
	 * 
	 * <pre>
	 * public class MainActivity extends Activity {
	 * 	private ViewBinder viewBinder;
	 * 
	 * 	&#064;Override
	 *  protected void onCreate(Bundle savedInstanceState) {
	 * 	    super.onCreate(savedInstanceState);
	 * 	    setContentView(R.layout.activity_main);
	 * 
	 * 		viewBinder = new ViewBinder(this);
	 * 		viewBinder.findViews(R.id.text1, R.id.button1).setTexts("AAA", "BBB").setVisibility(View.GONE);
	 *  }
	 * }
	 * </pre>
	 * 
	 * @param texts
	 *            文本
	 * @return ViewBinder对象
	 */
	public ViewBinder setTexts(CharSequence... texts) {
		// Pairs texts with views by index. Each view must be a TextView. More texts than views
		// throws ArrayIndexOutOfBoundsException, and extra views stay unchanged.
		for (int i = 0; i < texts.length; i++) {
			TextView textView = (TextView) views[i];
			textView.setText(texts[i]);
		}
		return this;
	}

	/**
	 * 设置视图点击器，如果个数不一致，后面以最后一个为准<br>
	 * 
	 * @param listeners
	 *            监听器
	 * @return ViewBinder对象
	 */
	public ViewBinder setClickListeners(View.OnClickListener... listeners) {
		for (int index = 0; index < views.length; index++) {
			View view = views[index];
			// Views past the last listener reuse it. Example: 3 views and 2 listeners give view 2
			// listeners[1]. An empty listener array with any views reads index -1 and throws.
			View.OnClickListener listener = listeners[index >= listeners.length ? (listeners.length - 1) : index];
			view.setOnClickListener(listener);
		}
		return this;
	}

	/**
	 * 设置视图的状态<br>
	 * <b>Demo:</b>
	 * 
	 * <pre>
	 * public class MainActivity extends Activity {
	 * 	private ViewBinder viewBinder;
	 * 
	 * 	&#064;Override
	 *  protected void onCreate(Bundle savedInstanceState) {
	 * 	    super.onCreate(savedInstanceState);
	 * 	    setContentView(R.layout.activity_main);
	 * 
	 * 		viewBinder = new ViewBinder(this);
	 * 		viewBinder.findViews(R.id.text1, R.id.button1).setTexts("AAA", "BBB").setVisibility(View.GONE);
	 *  }
	 * }
	 * </pre>
	 * 
	 * @param visibility
	 *            可见性
	 * @return ViewBinder对象
	 */
	public ViewBinder setVisibility(int visibility) {
		for (int index = 0; index < views.length; index++) {
			View view = views[index];
			view.setVisibility(visibility);
		}
		return this;
	}

	/**
	 * 设置视图的适配器（AdapterView类型）
	 * 
	 * @param adapter
	 *            适配器
	 * @return ViewBinder对象
	 */
	@SuppressWarnings("unchecked")
	public ViewBinder setAdapter(BaseAdapter adapter) {
		for (int index = 0; index < views.length; index++) {
			View view = views[index];
			// Views that are not AdapterViews are skipped silently.
			if (view instanceof AdapterView<?>) {
				AdapterView<BaseAdapter> adapterView = (AdapterView<BaseAdapter>) view;
				adapterView.setAdapter(adapter);
			}
		}
		return this;
	}

	/**
	 * 设置视图的点击监听器（AdapterView类型）
	 * 
	 * @param listener
	 *            监听器
	 * @return ViewBinder对象
	 */
	@SuppressWarnings("unchecked")
	public ViewBinder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		for (int index = 0; index < views.length; index++) {
			View view = views[index];
			if (view instanceof AdapterView<?>) {
				AdapterView<BaseAdapter> adapterView = (AdapterView<BaseAdapter>) view;
				adapterView.setOnItemClickListener(listener);
			}
		}
		return this;
	}
}
