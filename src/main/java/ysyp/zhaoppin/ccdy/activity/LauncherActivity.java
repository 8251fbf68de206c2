/*
 * Decides at start whether to ask for consent through PrivacyDialog before opening MainActivity.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.Intent;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;
import ysyp.zhaoppin.ccdy.view.PrivacyDialog;

/**
 * The app's start: asks for consent on a first start. Agreeing, or having agreed before, opens
 * MainActivity; refusing closes the app.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        boolean shown = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onAgree() {
                goMain();
            }
        });
        // showIfFirstLaunch() returns false once agreement has been stored, and then MainActivity
        // opens at once. Otherwise the listener acts when a button is pressed.
        if (!shown) {
            goMain();
        }
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the launcher out of the back stack, so Back from MainActivity leaves the
        // app.
        finish();
    }
}
