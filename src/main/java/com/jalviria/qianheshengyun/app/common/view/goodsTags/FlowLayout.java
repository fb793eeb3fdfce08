/*
 * Lays children out in rows (horizontal) or columns (vertical), moving to the next line when a
 * child would overflow the available size or asks for a new line. onMeasure does all the
 * placement: it measures each visible child, stores its position in the child's
 * FlowLayout.LayoutParams and counts how many were placed. onLayout only applies those stored
 * positions. Spacing comes from the layout's attributes unless a child's params set their own.
 * Optional debug drawing marks each child's spacing and line breaks.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalviria.qianheshengyun.app.R;

public class FlowLayout extends ViewGroup {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Protected with no setter shown, so it stays at no limit unless a subclass or this package
	 * lowers it.
	 */
	protected int maxLines = Integer.MAX_VALUE;

	private int minHeight = 0;
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	private int orientation = HORIZONTAL;

	/**
	 * Number of visible children placed by the last onMeasure; onLayout stops after this many.
	 */
	private int visibleCount = 0;

	private boolean showDebugLines = false;

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams lp) {
		return createLayoutParams(lp);
	}

	public FlowLayout(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes exclude padding; positions are worked out from 0, and padding is added when each
		// position is stored.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// The flow direction decides which size limits a line: the width for rows, the height for
		// columns.
		int modeToCheck = widthMode;
		int sizeToCheck = widthSize;
		if (orientation != HORIZONTAL) {
			modeToCheck = heightMode;
			sizeToCheck = heightSize;
		}

		// width tracks the longest line length seen and height the current line's thickness plus
		// the line spacing. row_w is the running line length including the trailing spacing, and
		// currentHeight is the offset where the current line starts.
		int width = 0;
		int height = 0;

		int row_w = 0;
		int row_h = 0;

		int left = 0;
		int currentHeight = 0;
		// 已测量各行的总厚度
		int maxThickness = 0;
		// 水平方向时最后一个子view的行间距，限制行数时使用
		int lineSpacing = 0;
		visibleCount = 0;
		// Counts lines started, beginning at 1 for the first line.
		int totalRow = 1;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			LayoutParams flowParams = (LayoutParams) child.getLayoutParams();
			child.measure(
					getChildMeasureSpec(widthMeasureSpec,
							getPaddingLeft() + getPaddingRight(),
							flowParams.width),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
							+ getPaddingBottom(), flowParams.height));
			// A per-child spacing wins over the layout's own spacing when set.
			int hs = getHorizontalSpacing(flowParams);
			int vs = getVerticalSpacing(flowParams);

			int child_w = child.getMeasuredWidth();
			int child_h = child.getMeasuredHeight();

			int child_bw = child_w;
			int child_bh = child_h;

			int blockSize = 0;
			int spacing = 0;
			int blockSpacing = 0;
			int blockSizeToCheck = 0;

			// In horizontal flow, blockSize is the width running along the line and
			// blockSizeToCheck the height across it; vertical flow swaps both these and the
			// spacings.
			if (orientation == HORIZONTAL) {
				blockSize = child_bw;
				spacing = vs;
				blockSpacing = hs;
				blockSizeToCheck = child_h;
				lineSpacing = vs;
			} else {
				blockSize = child_bh;
				spacing = hs;
				blockSpacing = vs;
				blockSizeToCheck = child_w;
			}

			// Example, horizontal, 100 px available, hs 10, vs 5, three 40x20 children: the first
			// ends at left 40 with row_w 50, the second at left 90 with row_w 100, and the third
			// would end at 140, which is over 100, so it wraps.
			int tmp_row_w = row_w + blockSize;
			left = tmp_row_w;
			row_w = tmp_row_w + blockSpacing;

			// Under UNSPECIFIED only newLine breaks a line. totalRow is checked before it grows,
			// so one line past maxLines is still placed and counted; the thickness fix below then
			// sizes the view to maxLines lines. In the example currentHeight becomes 25 (20 plus
			// vs 5), and the third child sits at (0, 25) with row_w 50. A newLine flag on the
			// first child still raises totalRow while currentHeight stays 0.
			if (flowParams.newLine || ((modeToCheck != MeasureSpec.UNSPECIFIED) && tmp_row_w > sizeToCheck)) {
				if (totalRow > maxLines)
					break;
				totalRow++;
				row_h = blockSizeToCheck;
				currentHeight += height;
				height = spacing + blockSizeToCheck;
				row_w = blockSize + blockSpacing;
				left = blockSize;
			}

			visibleCount++;

			height = Math.max(height, spacing + blockSizeToCheck);
			row_h = Math.max(row_h, blockSizeToCheck);

			int childLeft = 0;
			int childTop = 0;
			if (orientation == HORIZONTAL) {
				// left is the child's far edge, so subtracting blockSize gives its start. Padding
				// is added here, making stored positions relative to this view.
				childLeft = getPaddingLeft() + left	- blockSize;
				childTop = getPaddingTop() + currentHeight;
			} else {
				childLeft = getPaddingLeft() + currentHeight;
				childTop = getPaddingTop() + left - child_bh;
			}

			flowParams.setPosition(childLeft, childTop);
			width = Math.max(width, left);
			// Thickness so far is the current line's offset plus its tallest child, with no
			// trailing spacing: 25 + 20 = 45 in the example.
			maxThickness = currentHeight + row_h;
		}

		int desiredLength = 0;
		int desiredThickness = 0;
		if (orientation == HORIZONTAL) {
			desiredLength = width + getPaddingLeft() + getPaddingRight();
			desiredThickness = maxThickness + getPaddingBottom() + getPaddingTop();
		} else {
			desiredLength = width + getPaddingBottom() + getPaddingTop();
			desiredThickness = maxThickness + getPaddingLeft() + getPaddingRight();
		}

		// minHeight bounds the length along the flow, which is the width in horizontal
		// orientation.
		if (minHeight > 0 && desiredLength < minHeight) {
			desiredLength = minHeight;
		}

		// True only when lines went past maxLines. The thickness is then rebuilt from the last
		// line's height and the horizontal line spacing: maxLines 2, row_h 20 and vs 5 give 45
		// plus padding. lineSpacing stays 0 in vertical flow.
		if (totalRow - maxLines == 1) {
			desiredThickness = (maxLines) * row_h + (maxLines - 1) * lineSpacing + getPaddingBottom() + getPaddingTop();
		}

		// resolveSize fits each desired size to the parent's spec; in vertical flow the thickness
		// becomes the width.
		if (orientation == HORIZONTAL)
			setMeasuredDimension(resolveSize(desiredLength, widthMeasureSpec),
					resolveSize(desiredThickness, heightMeasureSpec));
		else
			setMeasuredDimension(resolveSize(desiredThickness, widthMeasureSpec),
					resolveSize(desiredLength, heightMeasureSpec));

	}

	private int getVerticalSpacing(LayoutParams p) {
		return p.hasVerticalSpacing() ? p.verticalSpacing : verticalSpacing;
	}

	private int getHorizontalSpacing(LayoutParams p) {
		return p.hasHorizontalSpacing() ? p.horizontalSpacing : horizontalSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int numberOfChilds = getChildCount();

		// Uses the positions stored by onMeasure; visible children past visibleCount are not laid out.
		int laidOut = 0;
		for (int j = 0; j < numberOfChilds && laidOut < visibleCount; j++) {
			View child = getChildAt(j);
			if (child == null || child.getVisibility() == GONE)
				continue;
			laidOut++;

			LayoutParams flowParams = (LayoutParams) child.getLayoutParams();
			// Stored positions already include padding, so the l, t, r and b arguments are not
			// needed.
			child.layout(flowParams.posX, flowParams.posY, flowParams.posX
					+ child.getMeasuredWidth(), flowParams.posY
					+ child.getMeasuredHeight());
		}

	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Debug marks are drawn after each child so they sit on top of it.
		boolean more = super.drawChild(canvas, child, drawingTime);
		drawDebugLines(canvas, child);
		return more;
	}

	/**
	 * ViewGroup passes params that fail this check through generateLayoutParams(lp), which is what
	 * lets onMeasure and onLayout cast each child's params.
	 */
	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	protected LayoutParams createDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	public LayoutParams createLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	protected LayoutParams createLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	private void readAttributes(Context context, AttributeSet attrs) {		
		 // Reads attributes by index in the FlowLayout styleable; a null attrs yields every
		 // default, which the one-argument constructor relies on. recycle runs in finally, so the
		 // array is returned even if a read throws.
		 TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);		 
	        try {	            
	            horizontalSpacing = a.getDimensionPixelSize(0, 0);
	            verticalSpacing = a.getDimensionPixelSize(1, 0);
	            orientation = a.getInteger(2, HORIZONTAL);
	           
	            showDebugLines = a.getBoolean(3, false);	          
	        } finally {
	            a.recycle();
	        }
	}

	private void drawDebugLines(Canvas canvas, View child) {
		if (showDebugLines) {
			// Per-child spacing is drawn in one color and layout-wide spacing in a second.
			// Children marked newLine get a short tick at their leading edge in a third color. New
			// Paint objects are made on every call.
			Paint debugPaint = createPaint(0xFFFFFF00);
			Paint debugPaintPadding = createPaint(0xFF00FF00);
			Paint debugPaintNewLine = createPaint(0xFFFF0000);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			if (lp.horizontalSpacing > 0) {
				float x = child.getRight();
				float y = child.getTop() + child.getHeight() / 2.0F;
				canvas.drawLine(x, y, x + lp.horizontalSpacing, y, debugPaint);
				canvas.drawLine(x + lp.horizontalSpacing - 4, y - 4, x + lp.horizontalSpacing, y, debugPaint);
				canvas.drawLine(x + lp.horizontalSpacing - 4, y + 4, x + lp.horizontalSpacing, y, debugPaint);

			} else if (horizontalSpacing > 0) {
				float x = child.getRight();
				float y = child.getTop() + child.getHeight() / 2.0F;
				canvas.drawLine(x, y, x + horizontalSpacing, y, debugPaintPadding);
				canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y, debugPaintPadding);
				canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y, debugPaintPadding);
			}

			if (lp.verticalSpacing > 0) {
				float x = child.getLeft() + child.getWidth() / 2.0F;
				float y = child.getBottom();
				canvas.drawLine(x, y, x, y + lp.verticalSpacing, debugPaint);
				canvas.drawLine(x - 4, y + lp.verticalSpacing - 4, x, y + lp.verticalSpacing, debugPaint);
				canvas.drawLine(x + 4, y + lp.verticalSpacing - 4, x, y + lp.verticalSpacing, debugPaint);
			} else if (verticalSpacing > 0) {
				float x = child.getLeft() + child.getWidth() / 2.0F;
				float y = child.getBottom();
				canvas.drawLine(x, y, x, y + verticalSpacing, debugPaintPadding);
				canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing, debugPaintPadding);
				canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing, debugPaintPadding);
			}

			if (lp.newLine) {
				if (orientation == HORIZONTAL) {
					float x = child.getLeft();
					float y = child.getTop() + child.getHeight() / 2.0F;
					canvas.drawLine(x, y - 6, x, y + 6, debugPaintNewLine);
				} else {
					float x = child.getLeft() + child.getWidth() / 2.0F;
					float y = child.getTop();
					canvas.drawLine(x - 6, y, x + 6, y, debugPaintNewLine);
				}
			}
		}
	}

	private Paint createPaint(int color) {
		Paint debugPaint = new Paint();
		debugPaint.setAntiAlias(true);
		debugPaint.setColor(color);
		debugPaint.setStrokeWidth(2);
		return debugPaint;
	}

	public void setMinHeight(int h) {
		minHeight = h;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		/**
		 * -1 marks a spacing as unset, so hasHorizontalSpacing and hasVerticalSpacing fall back to
		 * the layout; an explicit -1 px also reads as unset.
		 */
		private static int UNSPECIFIED = -1;

		private int horizontalSpacing = UNSPECIFIED;

		private int verticalSpacing = UNSPECIFIED;

		/**
		 * Written by onMeasure and read by onLayout, in this view's coordinates with padding
		 * included.
		 */
		private int posX;
		private int posY;
		
		private boolean newLine = false;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			readAttributes(c, attrs);
		}

		/**
		 * Only the base width and height carry over; spacing stays unset and newLine false.
		 */
		public LayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
			super(layoutParams);
		}

		public boolean hasHorizontalSpacing() {
			return horizontalSpacing != UNSPECIFIED;
		}

		public boolean hasVerticalSpacing() {
			return verticalSpacing != UNSPECIFIED;
		}

		public void setPosition(int left, int top) {
			posX = left;
			posY = top;
		}

		private void readAttributes(Context context, AttributeSet attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.FlowLayout_LayoutParams);

			try {
				
				horizontalSpacing = a.getDimensionPixelSize(1, UNSPECIFIED);
				
				verticalSpacing = a.getDimensionPixelSize(2, UNSPECIFIED);

				newLine = a.getBoolean(0, false);
			} finally {
				a.recycle();
			}
		}
	}
}
