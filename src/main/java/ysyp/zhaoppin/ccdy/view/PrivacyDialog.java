/*
 * Shows a privacy consent dialog that the back key and outside touches cannot close. Its message
 * has two tappable agreement titles that open PrivacyActivity, and it has agree and refuse
 * buttons. showIfFirstLaunch reads the "first" flag from the "LuckyPrivacy" preferences and shows
 * the dialog while that flag is true; agreeing writes it false, so later calls skip the dialog.
 * onCreate inflates the layout, finds the views and builds the message, and show() builds the
 * message again after each display. Each button reports to the PrivacyDialogListener and then
 * dismisses the dialog.
 */
package ysyp.zhaoppin.ccdy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    private QMUIAlphaImageButton refuseButton;
    private QMUIAlphaImageButton agreeButton;
    private TextView messageText;
    /**
     * Receives the user's choice; each callback runs just before the dialog dismisses itself.
     */
    public interface PrivacyDialogListener {
        void onRefuse();
        void onAgree();
    }

    public PrivacyDialogListener listener;

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        // The listener is kept for the button handlers and must be non-null, because both handlers
        // call it without a check.
        super(context, R.style.PrivacyDialog);
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // With both flags off, back presses and outside touches leave the dialog open, so it
        // closes through a button or an explicit dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Order matters: initViews assigns the view fields that setupAgreementText and
        // bindListeners use, and setupAgreementText then gives messageText new text, replacing
        // what initViews set.
        initViews();
        setupAgreementText();
        bindListeners();
    }

    private void initViews() {
        refuseButton = findViewById(R.id.refuse);
        agreeButton = findViewById(R.id.agree);
        messageText = findViewById(R.id.message);

        SpannableStringBuilder html = new SpannableStringBuilder();
        html.append("我们将通过《用户协议》及《隐私政策》帮助您了解我们提供的服务，以及收集、处理个人信息的方式。\n" +
                "现向您做如下说明：\n" +
                "1.获取您的存储权限：用于查询手机里的图片、音频及视频文件及保存编辑后的图片、音频及视频文件。\n" +
                "2.集成穿山甲 SDK ，用于产品运营策略优化，在您同意隐私政策后方可生效，该 SDK在使用过程或者后台时，SDK会尝试获取位置信息、手机基本信息（如机型、品牌、设备信息、序列号、 ANDROID _ ID 、 OAID 等）、无线网 SSID 名称、 WiFi 路由器 MAC 地址（ BSSID )、 IP 、 MEID 、设备的 MAC 地址、设备标识符（如 IMEI 、 SN 、 IMSI 、 ICCID 、 GAID （仅 GMS 服务）、 MEID 、设备序列号 build _ serial ，具体字段因软硬件版本不同而存在差异）、应用安装列表，主要用于识别和统计用户使用情况，优化产品运营策略。详见隐私政策：https://www.csjplatform.com/privacy\n" +
                "3.为给您提供发布服务，我们可能会申请手机存储权限，用于数据采集存储；\n" +
                "4.我们会申请系统设备权限收集设备信息、日志信息；其中包括：安卓 ID 、运营商信息，应用列表、移动设备型号、移动设备系统版本、 APP 版本号、互联网服务提供商、网络状态、 IP 地址、 MAC 地址、 IMEI 、 SIM 卡 IMSI 信息、地理位置。用于统计 APP 的使用情况、定位错误问题和不断提供 APP 稳定性、安全性；\n" +
                "5.获取您的移动网络信息和通话状态权限用于网络连接，数据更新\n" +
                "6.获取位置信息权限：用于基于 GPS 、基站、 Wi - Fi 等网络源获取位置信息。\n" +
                "7.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "如您已阅读并同意政策，请点击\"同意\"，开始使用我们的产品和服务。上述权限以及摄像头、麦克风、相册、存储空间、 GPS 、日历等敏感权限均不会默认或强制开启收集信息。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

        };

        // Span offsets are half-open character indexes, so 40 to 44 covers four characters; the
        // color spans below reuse the same two ranges.
        html.setSpan(clickableSpan1, 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        html.setSpan(clickableSpan2, 47, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(html);


        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF4343"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF4343"));
        html.setSpan(foregroundColorSpan1, 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        html.setSpan(foregroundColorSpan2, 47, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the message to the ClickableSpan onClick
        // methods.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(html);
    }

    private void bindListeners() {
        agreeButton.setOnClickListener(this::onAgreeClick);
        refuseButton.setOnClickListener(this::onRefuseClick);
    }

    private void onAgreeClick(View v) {
        // The flag is written before the listener runs. apply updates the in-memory preferences at
        // once and saves to disk in the background, so a showIfFirstLaunch call made from onAgree
        // already reads false.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first", false)
                .apply();
        listener.onAgree();
        dismiss();
    }

    private void onRefuseClick(View v) {
        // Refusing leaves the "first" flag untouched, so the next showIfFirstLaunch call shows the
        // dialog again.
        listener.onRefuse();
        dismiss();
    }

    private void setupAgreementText() {
        SpannableStringBuilder htmlContent = new SpannableStringBuilder();
        htmlContent.append("我们将通过《用户协议》及《隐私政策》帮助您了解我们提供的服务，以及收集、处理个人信息的方式。\n" +
                "现向您做如下说明：\n" +
                "1.获取您的存储权限：用于查询手机里的图片、音频及视频文件及保存编辑后的图片、音频及视频文件。\n" +
                "2.集成穿山甲 SDK ，用于产品运营策略优化，在您同意隐私政策后方可生效，该 SDK在使用过程或者后台时，SDK会尝试获取位置信息、手机基本信息（如机型、品牌、设备信息、序列号、 ANDROID _ ID 、 OAID 等）、无线网 SSID 名称、 WiFi 路由器 MAC 地址（ BSSID )、 IP 、 MEID 、设备的 MAC 地址、设备标识符（如 IMEI 、 SN 、 IMSI 、 ICCID 、 GAID （仅 GMS 服务）、 MEID 、设备序列号 build _ serial ，具体字段因软硬件版本不同而存在差异）、应用安装列表，主要用于识别和统计用户使用情况，优化产品运营策略。详见隐私政策：https://www.csjplatform.com/privacy\n" +
                "3.为给您提供发布服务，我们可能会申请手机存储权限，用于数据采集存储；\n" +
                "4.我们会申请系统设备权限收集设备信息、日志信息；其中包括：安卓 ID 、运营商信息，应用列表、移动设备型号、移动设备系统版本、 APP 版本号、互联网服务提供商、网络状态、 IP 地址、 MAC 地址、 IMEI 、 SIM 卡 IMSI 信息、地理位置。用于统计 APP 的使用情况、定位错误问题和不断提供 APP 稳定性、安全性；\n" +
                "5.获取您的移动网络信息和通话状态权限用于网络连接，数据更新\n" +
                "6.获取位置信息权限：用于基于 GPS 、基站、 Wi - Fi 等网络源获取位置信息。\n" +
                "7.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "如您已阅读并同意政策，请点击\"同意\"，开始使用我们的产品和服务。上述权限以及摄像头、麦克风、相册、存储空间、 GPS 、日历等敏感权限均不会默认或强制开启收集信息。");


        // The first title passes 1 to PrivacyActivity.start and the second passes 0.
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(Color.parseColor("#FF4343"));
                tp.setUnderlineText(true);
                tp.clearShadowLayer();
                tp.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(Color.parseColor("#FF4343"));
                tp.setUnderlineText(true);
                tp.clearShadowLayer();
                tp.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        // Links over the two bracketed agreement titles at the start of the text
        htmlContent.setSpan(clickableSpan0, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Counting from 0, the opening brackets sit at indexes 5 and 12, so the ranges 6 to 10 and
        // 13 to 17 cover just the four characters of each title and leave the brackets unstyled.
        htmlContent.setSpan(clickableSpan1, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(htmlContent);
    }

    // Shows the dialog only until the user has agreed once; returns whether it was shown
    public static boolean showIfFirstLaunch(Context context, PrivacyDialogListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // The default of true applies when the key is absent, so the dialog appears until agree
        // has been tapped once.
        boolean isFirst = prefs.getBoolean("first", true);

        if (isFirst) {
            // No reference to the dialog is kept; the caller learns the outcome only through the
            // listener.
            new PrivacyDialog(context, listener).show();
        }

        return isFirst;
    }
    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views exist before
        // setupAgreementText runs; each later show of the same instance builds the message again.
        super.show();
        setupAgreementText();

    }
}
