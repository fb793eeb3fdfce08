/*
 * Wraps an AlertDialog that rises from the bottom of the screen at full display width, with a
 * height taken as a share of the display height. The constructor creates the dialog at once.
 * showContent shows it and then lays out its window. dismiss hides it, and release dismisses it
 * and drops the reference, after which the other methods do nothing.
 */
package app.product.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalviria.qianheshengyun.app.R;

/**
 * Bottom dialog in goods detail page
 */
public class BottomDialog {

    private AlertDialog dialog;
    private Context context;
    private Activity activity;
    private final float heightRatio = 0.65F;
    private final int maxHeight = 1400;
    private final int minHeight = 400;

    public BottomDialog(final Context context) {
        this.context = context;
        // The context must be an Activity, because its window manager supplies the display size;
        // any other Context makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        createDialog();
    }

    private void createDialog() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
    }


    public void showContent(final View contentView) {

        if (dialog != null) {

            // The dialog is shown before its content and window attributes are set, because
            // AlertDialog installs its own layout when first shown and would replace content set
            // earlier.
            dialog.show();
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = activity.getWindowManager().getDefaultDisplay();
            lp.width = display.getWidth(); // 设置宽度
            // Height is 65% of the display height, clamped to the range 400 to 1400. A 2400-pixel
            // display gives 1560, which is capped at 1400; a 500-pixel display gives 325, which is
            // raised to 400.
            int maxDisplayHeight = (int) (display.getHeight() * heightRatio);
            if (maxDisplayHeight > maxHeight) {
                maxDisplayHeight = maxHeight;
            }
            if (maxDisplayHeight < minHeight) {
                maxDisplayHeight = minHeight;
            }
            lp.height = maxDisplayHeight;
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setAttributes(lp);
            // The window animation is set last, after the size and the bottom gravity are applied.
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        if (dialog != null) {
            // This is called even when the dialog is not showing; nulling the field afterwards
            // makes later showContent, dismiss and release calls no-ops.
            dialog.dismiss();
            dialog = null;
        }

    }
}
