/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its state. A RadioGroup listener maps the checked button to its fragment by shared
 * index.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;
import ysyp.zhaoppin.ccdy.fragment.ImageFragment;
import ysyp.zhaoppin.ccdy.fragment.SetFragment;
import ysyp.zhaoppin.ccdy.fragment.Tab2Fragment;
import ysyp.zhaoppin.ccdy.fragment.Tab3Fragment;

/**
 * Four tabs: wallpapers, drawing, puzzle and settings; the first is selected at start.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here must match index i in tabIds; reordering one array without the other shows the
     * wrong fragment.
     */
    private final Fragment[] fragments = {new ImageFragment(), new Tab2Fragment(), new Tab3Fragment(),
            new SetFragment()};
    private final int[] tabIds = {R.id.tab_image, R.id.tab_draw, R.id.tab_puzzle, R.id.tab_set};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.container, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        RadioGroup tabs = findViewById(R.id.tabs);
        // The first button is checked before the listener is attached, so this start-up check runs
        // no second transaction.
        tabs.check(R.id.tab_image);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction switchTab = getSupportFragmentManager().beginTransaction();
            // Every fragment is hidden except the one whose tab id matches; an id found in neither
            // array would hide them all.
            for (int i = 0; i < fragments.length; i++) {
                if (tabIds[i] == checkedId) {
                    switchTab.show(fragments[i]);
                } else {
                    switchTab.hide(fragments[i]);
                }
            }
            switchTab.commit();
        });
    }
}
