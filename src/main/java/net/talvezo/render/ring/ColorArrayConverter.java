package net.talvezo.render.ring;

import java.util.List;

/**
 * Unboxes gradient colour and position lists into the arrays a SweepGradient takes.
 */
public class ColorArrayConverter {

    /**
     * Same length and order as the list. An empty list gives an empty array; a null element throws
     * on unboxing.
     */
    public int[] toIntArray(List<Integer> values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * When positions are given, SweepGradient needs as many as there are colours.
     */
    public float[] toFloatArray(List<Float> values) {
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
