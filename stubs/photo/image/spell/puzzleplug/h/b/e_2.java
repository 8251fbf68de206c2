// Stand-in for the puzzle-layout library's family h.b (not served here): grid layouts; x() is the theme.
package photo.image.spell.puzzleplug.h.b;

import android.graphics.RectF;

import java.util.List;

import photo.image.spell.puzzleplug.PuzzleLayout;

public class e_2 extends PuzzleLayout {
    private final int theme;

    e_2(List<RectF> areas, int theme) {
        super(areas);
        this.theme = theme;
    }

    public int x() {
        return theme;
    }
}
