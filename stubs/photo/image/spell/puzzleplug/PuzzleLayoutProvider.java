// Stand-in for the puzzle-layout library's provider (not served here): every layout of both families.
package photo.image.spell.puzzleplug;

import java.util.ArrayList;
import java.util.List;

import photo.image.spell.puzzleplug.grid.GridLayoutHelper;
import photo.image.spell.puzzleplug.straight.StraightLayoutHelper;

public class PuzzleLayoutProvider {
    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int n = 2; n <= 9; n++) {
            if (n <= 7) {
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(n));
            }
            layouts.addAll(GridLayoutHelper.getAllThemeLayout(n));
        }
        return layouts;
    }
}
