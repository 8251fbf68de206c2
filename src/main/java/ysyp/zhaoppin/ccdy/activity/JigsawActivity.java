/*
 * Rebuilds a puzzle layout from three numbers passed through the Intent and fills its areas with
 * photos decoded from file paths. start() reduces each pick to its path, since only paths travel
 * in the Intent. init() reads the same keys back, looks the layout up with findLayout() and adds
 * one piece per path.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.quexin.pickmedialib.PickedMedia;

import java.util.ArrayList;
import java.util.List;

import photo.image.spell.puzzleplug.PuzzleLayout;
import photo.image.spell.puzzleplug.SquarePuzzleView;
import photo.image.spell.puzzleplug.grid.GridLayoutHelper;
import photo.image.spell.puzzleplug.grid.GridPuzzleLayout;
import photo.image.spell.puzzleplug.straight.StraightLayout;
import photo.image.spell.puzzleplug.straight.StraightLayoutHelper;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * The chosen puzzle layout, rebuilt from its type (0 straight, 1 grid), piece count and theme,
 * with the picked photos in its areas.
 */
public class JigsawActivity extends BaseActivity {

    /**
     * init() reads back the keys type, pieceSize, themeId and paths. An empty picks list starts
     * the screen with no pieces.
     */
    public static void start(Context context, int type, int pieceSize, int themeId, List<PickedMedia> picks) {
        ArrayList<String> paths = new ArrayList<>();
        for (PickedMedia pick : picks) {
            paths.add(pick.getPath());
        }
        context.startActivity(new Intent(context, JigsawActivity.class)
                .putExtra("type", type)
                .putExtra("pieceSize", pieceSize)
                .putExtra("themeId", themeId)
                .putStringArrayListExtra("paths", paths));
    }

    /**
     * The layout of that family with that many pieces and that theme, or null.
     */
    private static PuzzleLayout findLayout(int type, int pieceSize, int themeId) {
        // Any type other than 0 is treated as a grid layout. The first layout of the family whose
        // theme equals themeId wins, so duplicate themes resolve to the earlier one.
        if (type == 0) {
            for (StraightLayout layout : StraightLayoutHelper.getAllThemeLayout(pieceSize)) {
                if (layout.getTheme() == themeId) {
                    return layout;
                }
            }
        } else {
            for (GridPuzzleLayout layout : GridLayoutHelper.getAllThemeLayout(pieceSize)) {
                if (layout.getTheme() == themeId) {
                    return layout;
                }
            }
        }
        // This null reaches setPuzzleLayout() when no layout with that piece count has the theme.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void init() {
        initTopBar("九宫格拼图");
        Intent intent = getIntent();
        SquarePuzzleView puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        // Missing extras fall back to 0, which means a straight layout with piece count 0 and
        // theme 0.
        puzzleView.setPuzzleLayout(findLayout(intent.getIntExtra("type", 0),
                intent.getIntExtra("pieceSize", 0), intent.getIntExtra("themeId", 0)));
        // The paths extra is required here, and start() always puts one, even when it is empty.
        for (String path : intent.getStringArrayListExtra("paths")) {
            puzzleView.addPiece(BitmapFactory.decodeFile(path));
        }
    }
}
