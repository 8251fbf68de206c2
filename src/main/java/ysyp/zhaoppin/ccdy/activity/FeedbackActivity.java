/*
 * Takes a feedback text and, once it isn't blank, hands it to the app's plain-text share chooser
 * and closes the screen.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.text.TextUtils;
import android.widget.EditText;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseActivity;
import ysyp.zhaoppin.ccdy.fragment.SetFragment;

/**
 * A feedback text, sent out through the same plain-text chooser as sharing the app.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        initTopBar(getString(R.string.feedback));
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and gets the tip
            // instead of being sent.
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                showResultTip(v, "请输入反馈内容");
            } else {
                SetFragment.shareApp(this, text);
                // The screen stays open after an empty submit and closes only once the text has
                // been handed on.
                finish();
            }
        });
    }
}
