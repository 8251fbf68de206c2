// Stand-in for the puzzle-layout library's family h.a (not served here): straight-line layouts; v() is the theme.
package photo.image.spell.puzzleplug.h.a;

import android.graphics.RectF;

import java.util.List;

import photo.image.spell.puzzleplug.i.d_2;

public class a extends d_2 {
    private final int theme;

    a(List<RectF> areas, int theme) {
        super(areas);
        this.theme = theme;
    }

    public int v() {
        return theme;
    }
}
