/*
 * Settings screen. Taps on the feedback, about, share, personalized-recommendation and privacy
 * rows are all routed to viewClick, which switches on the view id. Most rows open an activity
 * through one shared startActivity call. Share and privacy handle their own launch and return
 * early.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.AboutActivity;
import ysyp.zhaoppin.ccdy.activity.FeedbackActivity;
import ysyp.zhaoppin.ccdy.activity.PrivacyActivity;
import ysyp.zhaoppin.ccdy.activity.SetPersonalizedActivity;
import ysyp.zhaoppin.ccdy.ad.AdFragment;

//设置页
public class SetFragment extends AdFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    //分享APP
    public static void shareApp(Context context, String content) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.app_name)));
    }

    @OnClick({R.id.feedback, R.id.about, R.id.share,
            R.id.personalized, R.id.tv_privacy})
    public void viewClick(View view) {
        // Left unassigned here. Every branch that does not set it returns, which keeps the
        // startActivity call below valid.
        Intent intent;
        switch (view.getId()) {
            case R.id.feedback: //反馈
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.about: //关于
                intent = new Intent(activity, AboutActivity.class);
                break;
            case R.id.share: //分享
                // Share sends a fixed message with the app name inserted.
                shareApp(activity, "这么有趣的APP,赶快搜索"
                        + activity.getString(R.string.app_name) + "来下载体验下吧!");
                return;
            case R.id.personalized://个性化推荐设置
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            case R.id.tv_privacy: //隐私
                // The privacy page is opened through its own start helper with argument 0, so this
                // branch returns instead of reaching startActivity.
                PrivacyActivity.start(activity, 0);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView() {
    }
}
