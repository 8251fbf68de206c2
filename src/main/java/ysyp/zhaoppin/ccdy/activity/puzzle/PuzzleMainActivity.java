/*
 * Opens the layout chooser, JigsawModelActivity, from the puzzle home's single entry.
 */
package ysyp.zhaoppin.ccdy.activity.puzzle;

import android.content.Intent;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.JigsawModelActivity;
import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * The puzzle home: its entry opens the layout chooser.
 */
public class PuzzleMainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_puzzle;
    }

    @Override
    protected void init() {
        initTopBar("拼图");
        // Each tap starts a new chooser, and this screen stays below it in the back stack.
        findViewById(R.id.jigsaw).setOnClickListener(v -> startActivity(new Intent(this, JigsawModelActivity.class)));
    }
}
