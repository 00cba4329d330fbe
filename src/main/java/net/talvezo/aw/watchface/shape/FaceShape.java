/*
 * Lists the screen shapes a face can report: round, rectangle, or the UNKNWON value.
 */
package net.talvezo.aw.watchface.shape;

public enum FaceShape {
	ROUND,RECTANGLE,UNKNWON
}
