/*
 * Draws a gradient ring arc onto a canvas that setCanvas must supply, with a gradient set
 * beforehand. Geometry is expressed as values from -1 to 1 across a box arcWidth by arcHeight,
 * which xForValue and yForValue map to pixels around the centre, multiplied by scale. drawArc
 * takes value 0 as the arc centre and the distance from value 0 to 1 as the radius. It hands
 * these, with the stroke, start angle and gradient, to a fresh SweepArcPainter.
 */
package net.talvezo.render.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import net.talvezo.render.ring.gradient.ArcParams;
import net.talvezo.render.ring.gradient.GradientColors;
import net.talvezo.render.ring.gradient.SweepArcPainter;

public class RingDrawer {
    public static int defaultColor = Color.parseColor("#95BA90");
    final int margin = 20;
    private Canvas canvas;
    private Context context;

    private final static String[] DAY_NAMES = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
    private final static String[] MONTH_NAMES = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};

    private float scale = 1.0f;
    private final Paint arcPaint = new Paint();
    private final Paint textPaint = new Paint();

    private final float offsetX = -0.0f;
    private final float offsetY = -0.0f;
    private final float rangeMin = -1.0f;
    private final float rangeMax = 1.0f;
    private final float rangeScale = 1.0f;
    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;
    private float arcWidth = 160;
    private float arcHeight = 160;
    private float strokeWidth = 3f;

    private GradientColors gradient = null;
    public float startAngle = -90f;
    public boolean clockwise = false;


    public RingDrawer(Context context, int width, int height, float scale){
        this.scale = scale;
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;

        // Integer division: a 401-pixel-wide view centres at 200.
        this.centerX = viewWidth/2;
        this.centerY = viewHeight/2;

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setFilterBitmap(true);
        arcPaint.setAntiAlias(true);

        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));


    }

    public RingDrawer setRadius(float rad) {
        // The radius is in unscaled units; the drawn radius is rad times scale.
        this.arcWidth = rad * 2;
        this.arcHeight = rad * 2;
        return this;
    }

    /**
     * The radius in screen pixels, so the ring's scale does not enlarge it.
     */
    public RingDrawer setRadiusPx(int radiusPx) {
        // Dividing by scale cancels the later multiplication: radiusPx 120 at scale 2 stores
        // radius 60, which draws as 120 pixels.
        return setRadius(radiusPx / scale);
    }

    public RingDrawer setGradient(GradientColors gradient) {
        this.gradient = gradient;
        return this;
    }

    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setCanvas(Canvas cv) {
        this.canvas = cv;
    }

    public RingDrawer setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public void drawArc(float startValue, float endValue) {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setFilterBitmap(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Equals arcWidth / 2 * scale; with radius 80 set and scale 1.5 this gives 120.
        final float radius = xForValue(1f) - xForValue(0f);

        final SweepArcPainter arc = new SweepArcPainter();
        final ArcParams arcParams = new ArcParams();
        arcParams.colors = gradient;
        arcParams.startAngle = startAngle;
        arcParams.centerX = xForValue(0f);
        arcParams.centerY = yForValue(0f);
        arcParams.radius = radius;
        arcParams.strokeWidth = strokeWidth * scale;
        // Passing clockwise reverses the gradient so that its colours follow the mirrored angles
        // below.
        arc.updateShader(arcParams, clockwise);

        if (!clockwise) {
            arc.draw(canvas, startValue, endValue);
        } else {
            // Mirrors the range about 360: values 0 to 90 draw from 270 to 360, the same sweep on
            // the other side of the start angle.
            arc.draw(canvas, (360-endValue), (360-startValue));
        }
    }


    public float xForValue(float value) {
        float leftBoundary = centerX - (arcWidth / 2f - offsetX) * scale;
        // With the fixed range -1 to 1 this is 2, so one value unit spans half of arcWidth.
        float rangeWidth = rangeScale * Math.abs(rangeMin) + Math.abs(rangeMax);
        return leftBoundary + (arcWidth / rangeWidth) * scale * (value - rangeMin);
    }

    public float yForValue(float value) {
        float bottomBoundary = centerY + (arcHeight / 2f + offsetY) * scale;
        // Screen y grows downward, so higher values move up: value 0 lands on centerY and value 1
        // on the top edge of the box.
        return bottomBoundary - (arcHeight / 2f) * scale * (1f + value);
    }

}
