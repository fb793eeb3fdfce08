/*
 * Holds the color resource ids that CustomDialog applies, where -1 keeps the layout's own color.
 */
package ui.dialog;

/**
 * CustomDialog config
 */
public class DialogStyle {
	
	public int titleColor = -1;
	public int secondContentColor = -1;
	public int buttonColor = -1;
	
}
