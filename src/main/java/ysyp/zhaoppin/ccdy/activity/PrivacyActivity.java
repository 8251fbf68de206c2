/*
 * Shows either the privacy policy or the user agreement, chosen by an int in the Intent, under the
 * matching title.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * Shows one document: type 0 the privacy policy, type 1 the user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // Only type 1 selects the agreement; 0, a missing extra or any other number shows the
        // privacy policy.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        initTopBar(getString(agreement ? R.string.user_agreement_title : R.string.privacy_policy_title));
        ((TextView) findViewById(R.id.content)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
