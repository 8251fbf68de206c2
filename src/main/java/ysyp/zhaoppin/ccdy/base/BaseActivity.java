/*
 * Base for QMUI screens. onCreate sets the status bar style and the slide-in animation, calls
 * beforeSetContentView, inflates getLayoutId, binds ButterKnife and only then calls init, so
 * subclass views are bound when init runs. The class also shows loading tips and short-lived info
 * tips, passes request code 1025 to onSystemPermissionBack and slides out on finish. On destroy it
 * drops its EventBus registration and cancels any tips it still holds.
 */
package ysyp.zhaoppin.ccdy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ysyp.zhaoppin.ccdy.R;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both refer to this activity and are set in onCreate before init.
     */
    protected BaseActivity activity;
    protected Context context;
    private List<Activity> mList = new ArrayList<Activity>();
    /**
     * At most one loading tip is held; showLoadingTip replaces it.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Only the latest info tip is kept; earlier ones close through their own timers.
     */
    private QMUITipDialog resultDialog;

    private void dismissResultDialog(QMUITipDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    /**
     * Hook that runs after the status bar and context are set but before the layout is inflated.
     */
    protected void beforeSetContentView() {
    }

    /**
     * Does nothing when no loading tip has been shown.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isStatusBarImmersive() {
        return true;
    }

    /**
     * @param message 提示信息
     */
    protected void showLoadingTip(String message) {
        // Any earlier loading tip is closed first, so only one is on screen.
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }


    /**
     * @param message 提示信息
     */
    protected void showResultTip(View v, final String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        final QMUITipDialog dialog = builder.create();
        // The field is overwritten on each call, so onDestroy cancels only the newest tip.
        resultDialog = dialog;
        resultDialog.show();
        // Each tip closes itself after 1000 ms. The isShowing check leaves a dialog that is already
        // closed alone.
        v.postDelayed(() -> dismissResultDialog(dialog), 1000L);
    }

    /***
     * 请求码为 1025 的页面返回时的回调
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this screen's exit slides out to the right while the
        // screen below stays still.
        overridePendingTransition(R.anim.stay, R.anim.out_from_right);
    }

    protected abstract void init();

    /**
     * Titles the screen's top bar (R.id.top_bar) and gives it a back button that closes the screen.
     */
    protected void initTopBar(String title) {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; any return for request 1025 triggers the hook.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses return false from isStatusBarImmersive to get a light status bar instead of a translucent one.
        if (isStatusBarImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }

        // Set before beforeSetContentView and init so both can use them.
        context = this;
        activity = this;
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

        beforeSetContentView();
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views exist only after the layout is
        // inflated.
        ButterKnife.bind(this);

        init();

    }

    @Override
    protected void onDestroy() {
        // Subclasses that register with EventBus are unregistered here, and only if they are
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Tips still open are cancelled and their references cleared as the screen goes away.
        if (resultDialog != null) {
            resultDialog.cancel();
            resultDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
