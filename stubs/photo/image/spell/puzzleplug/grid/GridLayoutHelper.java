// Stand-in for the puzzle-layout library's factory of grid layouts (not served here). Themes for n areas:
// 0 two rows, 1 two columns; from 3 areas on, 2 three rows, 3 three columns; the areas are shared out
// among the rows (columns) as evenly as can be, the first ones taking the extra.
package photo.image.spell.puzzleplug.grid;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import static photo.image.spell.puzzleplug.PuzzleLayout.strips;

public class GridLayoutHelper {
    public static List<GridPuzzleLayout> getAllThemeLayout(int n) {
        List<GridPuzzleLayout> layouts = new ArrayList<>();
        for (int lines = 2; lines <= Math.min(n, 3); lines++) {
            for (int across = 0; across < 2; across++) {
                List<RectF> areas = new ArrayList<>();
                for (int line = 0; line < lines; line++) {
                    int count = n / lines + (line < n % lines ? 1 : 0);
                    RectF box = across == 0
                            ? new RectF(0, (float) line / lines, 1, (float) (line + 1) / lines)
                            : new RectF((float) line / lines, 0, (float) (line + 1) / lines, 1);
                    areas.addAll(strips(box, count, across == 0));
                }
                layouts.add(new GridPuzzleLayout(areas, (lines - 2) * 2 + across));
            }
        }
        return layouts;
    }
}
