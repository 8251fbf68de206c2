// Stand-in for the puzzle-layout library's straight-line layouts (not served here), StraightLayout's base.
package photo.image.spell.puzzleplug.straight;

import android.graphics.RectF;

import java.util.List;

import photo.image.spell.puzzleplug.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {
    protected StraightPuzzleLayout(List<RectF> areas) {
        super(areas);
    }
}
