/*
 * Plain holder of gradient, stroke width, start angle, centre and radius for SweepArcPainter.
 */
package net.talvezo.render.ring.gradient;

public class ArcParams {
    public GradientColors colors;
    public float strokeWidth;
    public float startAngle;
    public float centerX;
    public float centerY;
    public float radius;
}
