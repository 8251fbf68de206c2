/*
 * Base for QMUI fragments. onCreateView stores the activity and context, inflates getLayoutId with
 * no parent, binds ButterKnife to that root and runs initView. onViewCreated then calls lazyLoad
 * the first time. The class also shows self-closing info tips, passes request code 1025 to
 * onSystemPermissionBack, and on destroy unregisters from EventBus and cancels the tips it holds.
 */
package ysyp.zhaoppin.ccdy.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for fragments. The layout is inflated and bound, then initView runs. lazyLoad runs only
 * once per instance.
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;
    private boolean firstLoad = true;//只加载一次
    private QMUITipDialog loadingDialog;
    private QMUITipDialog resultDialog;

    private void dismissResultDialog(QMUITipDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflating with a null parent means the root's layout_* attributes in the XML are not
        // applied by this call.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // initView runs before the root is returned, so views are bound but not yet attached.
        initView();
        return root;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // firstLoad lives with the fragment instance, so lazyLoad does not run again when only the
        // view is rebuilt.
        if (firstLoad) {
            lazyLoad();
            firstLoad = false;
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
    }

    protected void initView() {
    }

    /**
     * @param message 提示信息
     */
    protected void showResultTip(View v, final String message) {
        // The tip uses the host activity as its context; the field keeps only the newest tip for
        // onDestroy.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        final QMUITipDialog dialog = builder.create();
        resultDialog = dialog;
        resultDialog.show();
        // Each tip closes itself after 1000 ms if it is still showing.
        v.postDelayed(() -> dismissResultDialog(dialog), 1000L);
    }


    /***
     * 请求码为 1025 的页面返回时的回调
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for request 1025 triggers the hook, whatever its result code.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }


    @Override
    public void onDestroy() {
        // Only a fragment that is registered with EventBus is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Tips still open are cancelled and cleared as the fragment is destroyed.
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
