/*
 * Shows one switch bound to the personalized key of the settings preferences, written on every
 * change.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * One switch for personalised recommendations: on until turned off, and remembered.
 */
public class SetPersonalizedActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void init() {
        initTopBar(getString(R.string.personalized));
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        CompoundButton recommend = findViewById(R.id.recommend);
        // With nothing stored yet, the default true shows, so the switch stays on until first
        // turned off.
        recommend.setChecked(prefs.getBoolean("personalized", true));
        // apply() writes in the background; the value is read back the next time this screen
        // opens.
        recommend.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean("personalized", checked).apply());
    }
}
