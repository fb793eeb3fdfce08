/*
 * Builds and shows a bottom share sheet in a Dialog. The constructor inflates the layout, sets up
 * the dialog and then binds the click listeners, in that order, because binding needs the buttons
 * found during inflation. Each share row plays the cancel icon rotation and then calls the shared
 * ShareController; the cancel row only rotates the icon. The showing flag follows the show and
 * dismiss calls made on this class.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;

import app.share.ShareController;

// 分享弹窗
public class ShareDialog {

    /**
     * The inflater and the Dialog are both created from this context.
     */
    private Context context;
    private LinearLayout actionSheetView;
    private LinearLayout weixinButton;
    private LinearLayout weixinCircleButton;
    private LinearLayout qqButton;
    private LinearLayout qqZoneButton;
    private LinearLayout weiboButton;
    private LinearLayout smsButton;
    private LinearLayout copyButton;

    private LinearLayout cancelButton;

    private ImageView cancelImage;
    /**
     * Set by show and cleared by dismiss only, so it reflects just the calls made through this
     * class.
     */
    boolean showing = false;

    /**
     * This field is package-visible so the row listeners can call postShare and copyLink on it.
     */
    ShareController shareController;

    /**
     * This field is package-visible so that code in the same package can reach the dialog.
     */
    Dialog dialog;


    public ShareDialog(Context context, ShareController shareController) {

        // 获取当前上下文
        this.context = context;
        // 获取分享监听
        this.shareController = shareController;
        // 初始化视图
        this.initViews();

        // Must come after initViews, since the button fields are still null until the layout is
        // inflated.
        this.bindListeners();

    }

    // 初始化视图
    private void initViews() {
        // 布局服务管理器
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        actionSheetView = (LinearLayout) inflater.inflate(R.layout.actionsheet_share, null);
        // A very large minimum width makes the sheet stretch as wide as the dialog window allows.
        actionSheetView.setMinimumWidth(10000);

        weixinButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_weixin);
        weixinCircleButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_weixincircle);
        qqButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_qq);
        weiboButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_weibo);
        qqZoneButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_qqzone);
        smsButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_sms);
        copyButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_copy);
        cancelButton = (LinearLayout) actionSheetView.findViewById(R.id.btn_cancel);
        cancelImage = (ImageView) actionSheetView.findViewById(R.id.img_cancel);
        // The dialog is created here because setContentView needs the inflated actionSheetView.
        this.initDialog();
    }

    // 初始化ActionSheet
    private void initDialog() {

        dialog = new Dialog(context, R.style.ShareActionSheet);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = 0;
        // Gravity BOTTOM anchors the window to the bottom of the screen, and the x and y offsets
        // are applied from that edge.
        attributes.y = -1000;
        attributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attributes);
        // The back key and taps outside do not close the sheet, so it closes only when code calls
        // dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(actionSheetView);


    }

    // 为按钮绑定监听事件
    private void bindListeners() {

        // Each platform row has its own listener class, and each one gets this dialog so it can
        // reach rotateCancelImage and shareController.
        weixinButton.setOnClickListener(new WeixinShareClickListener(this));

        weixinCircleButton.setOnClickListener(new WeixinCircleShareClickListener(this));

        qqButton.setOnClickListener(new QqShareClickListener(this));

        weiboButton.setOnClickListener(new WeiboShareClickListener(this));

        qqZoneButton.setOnClickListener(new QzoneShareClickListener(this));

        smsButton.setOnClickListener(new SmsShareClickListener(this));

        copyButton.setOnClickListener(new CopyLinkClickListener(this));

        cancelButton.setOnClickListener(new CancelShareClickListener(this));

    }

    public void show() {
        showing = true;
        dialog.show();
    }

    /**
     * Turns the cancel icon 46 degrees about its centre in 200 ms; fillAfter keeps the final
     * angle; CancelImageAnimationListener is attached to the animation.
     */
    public void rotateCancelImage() {
        RotateAnimation rotate = new RotateAnimation(0f, 46f,
                Animation.RELATIVE_TO_SELF, 0.5f,//中心点为控件中心的x坐标
                Animation.RELATIVE_TO_SELF, 0.5f);//中心点为控件的中心y坐标
        rotate.setDuration(200);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new CancelImageAnimationListener(this));
        cancelImage.startAnimation(rotate);
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
        dialog.dismiss();
    }

}
