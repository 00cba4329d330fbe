/*
 * Draws one stroked arc coloured by a sweep gradient. updateShader must run first: it keeps the
 * ArcParams and builds the SweepGradient around the arc centre from the gradient's arrays. draw
 * then rotates the canvas by startAngle about that centre, so the arc angles and the gradient's
 * zero point turn together.
 */
package net.talvezo.render.ring.gradient;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class SweepArcPainter {
    private final Paint paint = new Paint();
    private ArcParams params;
    private Shader shader;

    public SweepArcPainter()
    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas, float startValue, float endValue) {
        float centerX = params.centerX;
        float centerY = params.centerY;
        float radius = params.radius;
        float strokeWidth = params.strokeWidth;

        //STUPID ANDROID GRADIENTS ALWAYS START AT 3 O'CLOCK
        float startAngle = params.startAngle;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLUE);
        paint.setShader(shader);

        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.rotate(startAngle, centerX, centerY);

        float halfWidth = params.strokeWidth / 2.0F;
        // Insetting by half the stroke keeps the stroke inside the radius: radius 100 and stroke
        // 10 give a 95 box, so the stroke covers 90 to 100.
        RectF rectf = new RectF(centerX - radius + halfWidth, centerY - radius + halfWidth, centerX + radius - halfWidth, centerY + radius - halfWidth);
        canvas.drawArc(rectf, startValue, endValue - startValue, false, paint);
        canvas.restore();
    }


    public void updateShader(ArcParams params, boolean reverseGradient){
        this.params = params;

        GradientColors colors = params.colors;
        int colorArray[] = colors.toColorArray(reverseGradient);
        float positionArray[] = colors.toPositionArray(reverseGradient);
        shader = new SweepGradient(params.centerX, params.centerY, colorArray, positionArray);
    }
}
