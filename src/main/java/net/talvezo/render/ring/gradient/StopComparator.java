/*
 * Orders colour stops by ascending position; equal positions compare as 0, so the stable
 * Collections.sort keeps them in their existing order.
 */
package net.talvezo.render.ring.gradient;

import java.util.Comparator;

class StopComparator
    implements Comparator
{
    final GradientColors owner;
    StopComparator(GradientColors gradientColors)
    {
        owner = gradientColors;
    }

    public int compareStops(ColorStop s0, ColorStop s1)
    {
        return s0.position < s1.position ? -1 : (s0.position == s1.position ? 0 : 1);
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareStops((ColorStop)obj1, (ColorStop)obj2);
    }
}
