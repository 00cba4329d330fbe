/*
 * A colour paired with its gradient position, read as degrees from 0 to 360.
 */
package net.talvezo.render.ring.gradient;

public class ColorStop
{

    public ColorStop(int color, float position)
    {
        this.color = color;
        this.position = position;
    }

    public int color;
    public float position;
}
