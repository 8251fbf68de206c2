// Stand-in for the puzzle-layout library's provider (not served here): every layout of both families.
package photo.image.spell.puzzleplug;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutProvider {
    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int n = 2; n <= 9; n++) {
            if (n <= 7) {
                layouts.addAll(photo.image.spell.puzzleplug.h.a.c.a(n));
            }
            layouts.addAll(photo.image.spell.puzzleplug.h.b.i.a(n));
        }
        return layouts;
    }
}
