// Stand-in for the puzzle-layout library's layout (not served here): areas of a unit square, one photo each.
package photo.image.spell.puzzleplug;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    final List<RectF> areas;

    protected PuzzleLayout(List<RectF> areas) {
        this.areas = areas;
    }

    /** The number of areas. */
    public int getAreaCount() {
        return areas.size();
    }

    /** Splits box into count equal strips, side by side when vertical, else stacked. */
    public static List<RectF> strips(RectF box, int count, boolean vertical) {
        List<RectF> out = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            out.add(vertical
                    ? new RectF(box.left + box.width() * k / count, box.top, box.left + box.width() * (k + 1) / count, box.bottom)
                    : new RectF(box.left, box.top + box.height() * k / count, box.right, box.top + box.height() * (k + 1) / count));
        }
        return out;
    }
}
