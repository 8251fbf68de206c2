// Stand-in for the puzzle-layout library's straight-line layouts (not served here), each with its theme.
package photo.image.spell.puzzleplug.straight;

import android.graphics.RectF;

import java.util.List;

public class StraightLayout extends StraightPuzzleLayout {
    private final int theme;

    StraightLayout(List<RectF> areas, int theme) {
        super(areas);
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
