// Stand-in for the puzzle-layout library's factory of straight-line layouts (not served here). Themes for n areas:
// 0 n columns, 1 n rows; from 3 areas on, 2 a left half and n - 1 rows beside it, 3 a top half and
// n - 1 columns below it.
package photo.image.spell.puzzleplug.straight;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import static photo.image.spell.puzzleplug.PuzzleLayout.strips;

public class StraightLayoutHelper {
    public static List<StraightLayout> getAllThemeLayout(int n) {
        List<StraightLayout> layouts = new ArrayList<>();
        layouts.add(new StraightLayout(strips(new RectF(0, 0, 1, 1), n, true), 0));
        layouts.add(new StraightLayout(strips(new RectF(0, 0, 1, 1), n, false), 1));
        if (n >= 3) {
            List<RectF> left = strips(new RectF(.5f, 0, 1, 1), n - 1, false);
            left.add(0, new RectF(0, 0, .5f, 1));
            layouts.add(new StraightLayout(left, 2));
            List<RectF> top = strips(new RectF(0, .5f, 1, 1), n - 1, true);
            top.add(0, new RectF(0, 0, 1, .5f));
            layouts.add(new StraightLayout(top, 3));
        }
        return layouts;
    }
}
