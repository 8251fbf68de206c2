package ysyp.zhaoppin.ccdy.ad;

import ysyp.zhaoppin.ccdy.base.BaseActivity;

/**
 * Base for screens with ads. No ad SDK is part of this build, so it adds nothing to BaseActivity.
 */
public abstract class AdActivity extends BaseActivity {
}
