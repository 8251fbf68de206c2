/*
 * Supplies fixed lists for two screens: the drawing palette and the puzzle photo counts.
 */
package ysyp.zhaoppin.ccdy.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BitmapHolder {

    /**
     * The palette of the drawing screen.
     */
    public static List<Integer> getColorList() {
        // Each call builds a new modifiable list, so a caller may change its copy without
        // affecting other callers.
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
                0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE,
                0xFF9C27B0, Color.MAGENTA));
    }

    /**
     * The puzzle layout types, for 2 to 9 photos.
     */
    public static List<String> getTypeList() {
        List<String> types = new ArrayList<>();
        for (int count = 2; count <= 9; count++) {
            // Labels run from 2张 to 9张, with index i standing for i + 2 photos.
            types.add(count + "张");
        }
        return types;
    }
}
