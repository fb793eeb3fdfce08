/*
 * Mutable record of one oval: its centre coordinates, its two radii and a colour, with plain
 * getters and setters. OvalView builds its drawing rectangle from the centre and the radii.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

public class OvalShape {

	/**
	 * Centre X, so the left edge of the drawn oval is x - radiusX and the right edge is x +
	 * radiusX.
	 */
	private float x;

	private float y;

	private float radiusX;

	private float radiusY;

	private int color;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getRadiusX() {
		return radiusX;
	}

	public void setRadiusX(float radiusX) {
		this.radiusX = radiusX;
	}

	public float getRadiusY() {
		return radiusY;
	}

	public void setRadiusY(float radiusY) {
		this.radiusY = radiusY;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "Oval [x=" + x + ", y=" + y + ", radiusX=" + radiusX +
		       ", radiusY=" + radiusY + ", color=" + color + "]";
	}
	

}
