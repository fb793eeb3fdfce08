/*
 * Manages two overlay windows through the system WindowManager: a small draggable floating view
 * and a larger content panel that replaces it. The first getInstance call captures the context,
 * the window service and the screen size in static fields, and later calls ignore their argument.
 * Each view and its layout params are created lazily and reused. showContentView removes the
 * floating view, and back swaps the panel out for the floating view again. Overlays of TYPE_PHONE
 * require the draw-over-other-apps permission.
 */
package app.zalnovo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.dalsaza.libs.core.utils.loginfo.view.FloatContentView;
import com.dalsaza.libs.core.utils.loginfo.view.FloatView;
import com.dalsaza.public_libs.R;

/**
 * 悬浮窗口管理类
 * 
 */
public class FloatWindowManager {
	private static Context appContext;
	private static WindowManager windowManager;

	private static int screenWidth;
	private static int screenHeight;

	private static FloatWindowManager instance;

	private LayoutParams floatParams;
	private LayoutParams contentParams;

	private FloatView floatView;
	private FloatContentView contentView;
	private String text;

	public static synchronized FloatWindowManager getInstance(Context context) {
		if (instance == null) {
			// The context from the first call is kept for the life of the process and is used to
			// build every view.
			appContext = context;
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// Screen size is read once, so a later rotation does not update it.
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			screenHeight = windowManager.getDefaultDisplay().getHeight();
			instance = new FloatWindowManager();
		}
		return instance;
	}

	public void showFloatWithText(String text) {
		// The text reaches only a newly built view; if floatView already exists, getFloatView
		// keeps its old label.
		this.text = text;
		floatView = getFloatView();
		// Removing first avoids adding a view that already has a parent, which WindowManager
		// rejects.
		if (floatView.getParent() != null) {
			windowManager.removeView(floatView);
		}
		windowManager.addView(floatView, floatParams);
	}

	public void showFloat() {
		floatView = getFloatView();
		if (floatView.getParent() != null) {
			windowManager.removeView(floatView);
		}
		windowManager.addView(floatView, floatParams);
	}

	public void showContentView() {
		View contentView = getContentView();
		if (contentView.getParent() != null) {
			windowManager.removeView(contentView);
		}

		windowManager.addView(contentView, contentParams);

		if (floatView != null) {
			// Clearing floatView means the next show builds a fresh view with the stored text.
			windowManager.removeView(floatView);
			floatView = null;
		}
	}

	/**
	 * 滑动移动View的位置
	 */
	public void moveView(View view, int movedX, int movedY) {
		// Only the floating view moves, and other views are ignored. Offsets add to the current
		// position, e.g. x 900 moved by -30 becomes 870.
		if (view == floatView) {
			FloatWindowManager.this.floatParams.x += movedX;
			FloatWindowManager.this.floatParams.y += movedY;
			windowManager.updateViewLayout(view, FloatWindowManager.this.floatParams);
		}
	}

	/** 隐藏悬浮窗内容 */
	public void removeContentView() {
		windowManager.removeView(contentView);
		contentView = null;
	}

	/** 回退 */
	public void back() {
		// getFloatView rebuilds the floating view that showContentView cleared, and it is added
		// before the panel is removed.
		windowManager.addView(getFloatView(), floatParams);
		windowManager.removeView(contentView);
		contentView = null;
	}

	public boolean isFloatShowing() {
		// The floating view counts as showing only while attached to a window, whereas
		// isContentShowing checks only that the panel object exists.
		if (floatView != null && floatView.getParent() != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isContentShowing() {
		if (contentView != null) {
			return true;
		} else {
			return false;
		}
	}

	/** 初始化 */
	public FloatView getFloatView() {
		if (floatView == null) {
			floatView = new FloatView(appContext);
			TextView tv = (TextView) floatView.findViewById(R.id.move);
			if (!TextUtils.isEmpty(text)) {
				tv.setText(text);
			}
		}

		if (floatParams == null) {
			floatParams = new LayoutParams();

			floatParams.type = LayoutParams.TYPE_PHONE;
			floatParams.format = PixelFormat.RGBA_8888;
			// The overlay never takes key focus and passes touches outside its bounds to the
			// windows below.
			floatParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
			floatParams.gravity = Gravity.LEFT | Gravity.TOP;
			floatParams.width = floatView.viewWidth;
			floatParams.height = floatView.viewHeight;

			// Starts at the right edge, halfway down, e.g. on a 1080x1920 screen a 120px-wide view
			// gets x = 960 and y = 960.
			floatParams.x = screenWidth - floatView.viewWidth;
			floatParams.y = screenHeight / 2;
		}

		return floatView;
	}

	public View getContentView() {
		if (contentView == null) {
			contentView = new FloatContentView(appContext);
		}
		if (contentParams == null) {

			contentParams = new LayoutParams();

			contentParams.type = LayoutParams.TYPE_PHONE;
			contentParams.format = PixelFormat.RGBA_8888;
			contentParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
			contentParams.gravity = Gravity.LEFT | Gravity.TOP;
			// Division happens first: width 1080 gives 1080/8*7 = 945, centred with x =
			// (1080-945)/2 = 67. Height 1920 gives 1680 and y = (1920-1680)/2 - 50 = 70, which
			// lifts the panel 50px above centre.
			contentParams.width = screenWidth / 8 * 7;
			contentParams.height = screenHeight / 8 * 7;

			contentParams.x = (screenWidth - screenWidth / 8 * 7) / 2;
			contentParams.y = (screenHeight - screenHeight / 8 * 7) / 2 - 50;
		}

		return contentView;
	}

}
