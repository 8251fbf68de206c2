// Stand-in for the puzzle-layout library's straight-line layouts (not served here), family h.a's base.
package photo.image.spell.puzzleplug.i;

import android.graphics.RectF;

import java.util.List;

import photo.image.spell.puzzleplug.PuzzleLayout;

public class d_2 extends PuzzleLayout {
    protected d_2(List<RectF> areas) {
        super(areas);
    }
}
