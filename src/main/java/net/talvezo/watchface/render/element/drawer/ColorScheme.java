/*
 * ARGB hex colours: ColoredTextDrawer uses normal/shadow in colour mode and alternate/highlight
 * otherwise.
 */
package net.talvezo.watchface.render.element.drawer;

public class ColorScheme {
	public String normalColor = "#FFFF0000";
	public String shadowColor = "#20FF0000";
	public String alternateColor = "#FFFFFFFF";
	public String highlightColor = "#20FF0000";
}
