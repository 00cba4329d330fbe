/*
 * Holds colour stops with positions in degrees and turns them into matching colour and fraction
 * arrays for a SweepGradient. addStop appends without sorting. Each conversion first runs
 * ensureEndStop, which adds a black stop at 0 and sorts only when no stop sits at 0, so with a 0
 * stop present the arrays follow insertion order. Both conversions need the same reverse flag for
 * the colours to line up with the positions.
 */
package net.talvezo.render.ring.gradient;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.talvezo.render.ring.ColorArrayConverter;

public class GradientColors {
    private final ColorArrayConverter encoder = new ColorArrayConverter();
    private List stops = new ArrayList();;

    /**
     * Mutates the list: stops at 90 and 360 gain a black stop at 0, sorted to the front, and it
     * stays for later calls.
     */
    private void ensureEndStop()
    {
        ColorStop endStop = findEndStop();
        if (endStop != null)
            return;

        endStop = new ColorStop(Color.BLACK, 0);

        stops.add(endStop);
        sortStops();
    }

    private ColorStop findEndStop()
    {
        int count = stops.size();
        for (int i = 0; i < count; ++i)
        {
            ColorStop stop = (ColorStop)stops.get(i);
            // Exact float comparison: only a position of exactly 0 counts.
            if (stop.position == 0)
                return stop;
        }
        return null;
    }

    private void sortStops()
    {
        StopComparator comparator = new StopComparator(this);
        Collections.sort(stops, comparator);
    }

    public void clear()
    {
        stops.clear();
    }

    public void addStop(ColorStop stop)
    {
        stops.add(stop);
    }

    /**
     * If reverse is true, the colour order is reversed so it lines up with toPositionArray(true).
     */
    public int[] toColorArray(boolean reverse)
    {
        ensureEndStop();
        List list = new ArrayList();

        ColorStop stop;
        // The update clause appends the colour of the stop just read, so each stop contributes one
        // entry in list order.
        for(Iterator iterator = stops.iterator(); iterator.hasNext(); list.add(Integer.valueOf(stop.color))) {
            stop = (ColorStop)iterator.next();
        }

        if(reverse)
            Collections.reverse(list);
        return encoder.toIntArray(list);
    }

    /**
     * Positions are stored in degrees and returned as 0..1 fractions; for example, 360 becomes
     * 1.0. With reverse set, each value is mirrored (90 becomes 270) and the list reversed, which
     * keeps it ascending.
     */
    public float[] toPositionArray(boolean reverse)
    {
        ensureEndStop();
        List list = new ArrayList();
        ColorStop stop;
        float position;
        for(Iterator iterator = stops.iterator(); iterator.hasNext(); list.add(Float.valueOf(position / 360F)))
        {
            stop = (ColorStop)iterator.next();
            position = stop.position;
            if(reverse)
                position = 360F - position;
        }

        if(reverse)
            Collections.reverse(list);
        return encoder.toFloatArray(list);
    }

}
