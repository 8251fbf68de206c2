/*
 * Shows the about screen, with the version read from the installed package.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        initTopBar(getString(R.string.about));
        try {
            // Flags 0 asks for no extra package data, and a versionName of 1.0 shows as V1.0. The
            // app looks up its own package, and a lookup failure is rethrown unchecked.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
