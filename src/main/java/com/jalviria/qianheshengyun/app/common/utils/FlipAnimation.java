/*
 * Animates a view spinning about the Y axis around a given pivot while it moves away along Z and
 * back over 1500 ms. The Camera is created in initialize, so applyTransformation relies on the
 * framework calling initialize first. Each frame reports progress to an optional listener and then
 * writes the rotation into that frame's matrix.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

	private float pivotY;
	private float pivotX;
	private Camera camera;

	public static final boolean FLAG_FIRST = false;
	public static final boolean FLAG_SECOND = true;
	public static final boolean FLAG_THIRD = false;
	private boolean reversed;

	private FlipListener listener;

	// 定义动画持续时间
	public static final long DURATION_MS = 1500L;
	// 定义旋转动作的深度，值越大则深度越大。（进入退出的距离）
	public static final float DEPTH_OFFSET = 310f;

	public FlipAnimation(float px, float py, boolean reversed) {
		this.pivotX = px;
		this.pivotY = py;
		this.reversed = reversed;
		setDuration(DURATION_MS);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.camera = new Camera();
	}

	public void setListener(FlipListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {

		// 通知监听器当前进度
		if (listener != null) {
			listener.onProgress(interpolatedTime);
		}

		// 根据动画播放的value值对角度以及深度进行改变
		float start = 0f;
		float end = 10f;
		float angle = 0;

		// 倒转方向：从0度转到180度，否则从360度转到180度
		if (reversed) {
			// When reversed, t=0.25 maps to 45 degrees; otherwise the angle runs from 360 toward
			// 180, so t=0.25 gives 315 degrees.
			end = 180;
			start = 0;
		}

		else if (!reversed) {
			start = 360;
			end = 180;
		}

		// 角度从start线性渐变到end
		angle = start + ((end - start) * interpolatedTime);

		float centerX = pivotX;
		float centerY = pivotY;
		Matrix matrix = transformation.getMatrix();

		// 保存Camera当前状态
		camera.save();

		/*
		 * 过半后角度减去180度；深度随进度先由0增大到310，再减回0
		 */
		if (interpolatedTime > 0.5f) {
			// Past the midpoint the angle drops by 180. Reversed t=0.75 gives 135-180=-45, so the
			// view's face turns back toward the viewer rather than showing its back.
			angle -= 180f;
		}
		// Depth rises linearly from 0 to 155 at t=0.5 and falls back to 0; t=0.25 gives
		// 310*0.25=77.5.
		float depth = DEPTH_OFFSET
				* (0.5f - Math.abs(interpolatedTime - 0.5f));

		camera.translate(0.0f, 0.0f, depth);

		// 围绕Y轴对其进行旋转
		camera.rotateY(angle);

		// 将变化映射到我们的矩阵之中
		camera.getMatrix(matrix);

		// 恢复原Camera状态
		camera.restore();

		/*
		 * 以(pivotX, pivotY)为中心进行变换
		 */
		matrix.preTranslate(-centerX, -centerY);
		// Paired with the preTranslate just before it, this moves the pivot to the origin for the
		// rotation and then back. The spin therefore happens around (pivotX, pivotY) rather than
		// the view's top-left corner.
		matrix.postTranslate(centerX, centerY);
	}

	/**
	 * 负责监视旋转动画
	 */
	public interface FlipListener {
		void onProgress(float interpolatedTime);

	}

}
