/*
 * Ordered outline points that rebuildPaths joins with straight lines into one Path.
 */
package net.talvezo.shape;

import java.util.ArrayList;
import java.util.List;

public class PointGroup {
	/** points (android.graphics.Point) du contour */
	public final List points = new ArrayList();
	
	public List getPoints() {
		return points;
	}
}
