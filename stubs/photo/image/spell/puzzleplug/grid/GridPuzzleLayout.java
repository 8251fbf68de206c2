// Stand-in for the puzzle-layout library's grid layouts (not served here), each with its theme.
package photo.image.spell.puzzleplug.grid;

import android.graphics.RectF;

import java.util.List;

import photo.image.spell.puzzleplug.PuzzleLayout;

public class GridPuzzleLayout extends PuzzleLayout {
    private final int theme;

    GridPuzzleLayout(List<RectF> areas, int theme) {
        super(areas);
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
