/*
 * Tab with a single puzzle image that opens PuzzleMainActivity when tapped.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.puzzle.PuzzleMainActivity;
import ysyp.zhaoppin.ccdy.ad.AdFragment;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.puzzle)
    ImageView puzzle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    /**
     * Left empty, so resuming this tab runs no pending action.
     */
    @Override
    protected void onResumeLazy() {
    }

    @Override
    protected void initView() {
        puzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PuzzleMainActivity.class));
            }
        });
    }
}
