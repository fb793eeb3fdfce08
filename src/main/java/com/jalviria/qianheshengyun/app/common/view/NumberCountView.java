/*
 * A quantity stepper with minus and plus buttons around an EditText, holding a count within
 * minValue and maxValue. Every change passes through afterTextChanged, whether it is typed, comes
 * from a button or is confirmed in the dialog. There the value is clamped, stored in defaultCount
 * and the difference is reported to an OnNumChangedListener. After enableEditClick, tapping the
 * box opens a dialog holding a second NumberCountView with the same limits, and its confirm button
 * copies that count back. The dialog sits in a static field, so one reference is shared by all
 * instances.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;

public class NumberCountView extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private EditText numberEdit;
    private int maxValue = 500;
    private int minValue = 1;
    /**
     * The last accepted value. Changes are reported as the new value minus this, and it is
     * restored when the box loses focus while empty.
     */
    private int defaultCount = 1;
    private OnNumChangedListener numChangedListener;
    /**
     * Counter inside the most recently opened dialog; confirm reads its value.
     */
    private NumberCountView dialogCounter;
    /**
     * Static, so opening a dialog from any instance replaces the reference that dismissDialog and
     * cancel or confirm close.
     */
    private static Dialog sharedDialog;
    private OnShowDialogListener showDialogListener;
    private Context context;
    /**
     * While positive, each text change is skipped and the value drops by 2, so 2 skips one change
     * and 3 skips two (3, 1, -1).
     */
    int skipCount = 0;
    /**
     * Set by setDefaultCount so that exactly one programmatic setText is not treated as a change.
     */
    private boolean ignoreNextChange = false;

    private View.OnKeyListener keyListener = new NumberCountKeyListener(this);

    public NumberCountView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }


    public NumberCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * attachToRoot is true, so contentView is this layout. The initial text is set before the
     * watcher is added, so it fires no callbacks.
     */
    private void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.goods_num_count, this, true);
        decreaseButton = (ImageView) contentView.findViewById(R.id.decrease_goods_num);
        increaseButton = (ImageView) contentView.findViewById(R.id.increase_goods_num);
        numberEdit = (EditText) contentView.findViewById(R.id.num_count);
        String initCount = String.valueOf(minValue);
        numberEdit.setText(initCount);
        numberEdit.setSelection(initCount.length());
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        numberEdit.addTextChangedListener(this);
        numberEdit.setOnFocusChangeListener(this);
        numberEdit.setOnKeyListener(keyListener);
    }


    /**
     * Without this, a tap only edits in place. With it, the tap reaches onClick's num_count case
     * and opens the dialog.
     */
    public void enableEditClick() {
        if (numberEdit != null) {
            numberEdit.setOnClickListener(this);
        }
    }


    public void setSelection(int position) {
        if (numberEdit != null) {
            numberEdit.setSelection(position);
        }
    }

    /**
     * 去除编辑框焦点
     */
    public void clearEditFocus() {
        if (numberEdit != null) {
            numberEdit.clearFocus();
        }
    }

    /**
     * 设置编辑框焦点
     */
    public void requestEditFocus() {
        if (numberEdit != null) {
            numberEdit.requestFocus();
        }
    }


    public void setEditTextOnTouchListener(OnTouchListener l) {
        if (numberEdit != null) {
            numberEdit.setOnTouchListener(l);
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String trim = numberEdit.getText().toString().trim();
        // The restoring setText runs afterTextChanged, which sees a change of 0 and reports
        // nothing.
        if(!hasFocus && TextUtils.isEmpty(trim)) {
            numberEdit.setText(String.valueOf(defaultCount));
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons write current ± 1 and leave clamping to afterTextChanged. At max 500, plus
        // writes 501, which becomes 500 and fires onMaxReached. An empty box reads as 0, so minus
        // writes -1, which is clamped to minValue.
        if (isEnabled())
            switch (view.getId()) {
                case R.id.decrease_goods_num:
                    numberEdit.setText(String.valueOf(getCurrentNum() - 1));
                    break;
                case R.id.increase_goods_num:
                    numberEdit.setText(String.valueOf(getCurrentNum() + 1));
                    break;
                case R.id.num_count:
                    showDialog();
                    break;
                // This instance listens to the dialog's buttons, so confirm writes the dialog
                // counter's value into this box.
                case R.id.dialog_cancel:
                    if (sharedDialog != null) {
                        sharedDialog.dismiss();
                        sharedDialog = null;
                    }
                    break;
                case R.id.dialog_confirm:
                    if (dialogCounter != null) {
                        numberEdit.setText(String.valueOf(dialogCounter.getCurrentNum()));
                        if (sharedDialog != null) {
                            sharedDialog.dismiss();
                            sharedDialog = null;
                        }
                    }
                    break;

            }
    }

    // 展示对话框，提供精确控制数量的输入方式
    private void showDialog() {
        View parentView = View.inflate(context, R.layout.number_count_dialog, null);
        dialogCounter = (NumberCountView) parentView.findViewById(R.id.ncv_dialog);
        dialogCounter.setMinValue(minValue);
        dialogCounter.setDefaultCount(defaultCount);
        dialogCounter.setMaxValue(maxValue);
        parentView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        parentView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        parentView.findViewById(R.id.num_count).requestFocus();

        sharedDialog = new Dialog(context, R.style.styleNumberCount);
        sharedDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        sharedDialog.setContentView(parentView);
        sharedDialog.show();
        if (showDialogListener != null) {
            showDialogListener.onShowDialog();
        }

    }

    public static void dismissDialog() {
        if (sharedDialog != null) {
            sharedDialog.dismiss();
            sharedDialog = null;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Example with min 1, max 500 and defaultCount 3: typing "007" parses to 7, and because "7"
     * differs from "007" the text is rewritten and a change of 4 is reported. Typing "600" becomes
     * 500, fires onMaxReached and then onNumChanged with 497. defaultCount is updated before the
     * rewrite, so the nested call made by setText sees a change of 0 and reports nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (ignoreNextChange) {
            // 如果是调用代码来设置缺省值，则忽略内容变化
            ignoreNextChange = false;
            return;
        }
        if (skipCount > 0) {
            skipCount -= 2;
            return;
        }
        String value = numberEdit.getText().toString().trim();
        // Empty text is left as is until the box loses focus. Unparseable text, including numbers
        // beyond int range, is treated as 1.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        int intVal = 1;
        if (!TextUtils.isEmpty(value)) {
            try {
                intVal = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (intVal < minValue || intVal > maxValue || !value.equals(String.valueOf(intVal))) {
            if (intVal < minValue) {
                intVal = minValue;
                if (numChangedListener != null) {
                    numChangedListener.onMinReached(this, minValue);
                }
            } else if (intVal > maxValue) {
                intVal = maxValue;
                if (numChangedListener != null) {
                    numChangedListener.onMaxReached(this, maxValue);
                }
            }
            setButtonEnable(intVal);
            int intChange = intVal - defaultCount;
            defaultCount = intVal;
            value = String.valueOf(intVal);
            numberEdit.setText(value);
            numberEdit.setSelection(value.length());
            if (numChangedListener != null && intChange != 0) {
                numChangedListener.onNumChanged(this, intVal, intChange);
            }
        } else {
            int intChange = intVal - defaultCount;
            defaultCount = intVal;
            numberEdit.setSelection(value.length());
            if (numChangedListener != null && intChange != 0) {
                numChangedListener.onNumChanged(this, intVal, intChange);
            }
            setButtonEnable(intVal);
        }


    }

    /**
     * 获取当前的数字
     *
     * @return
     */
    public int getCurrentNum() {
        // Returns 0 when the text is empty or does not parse.
        int intVal = 0;
        String value = numberEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            try {
                intVal = Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return intVal;
    }

    // 设置加减号按钮的状态
    private void setButtonEnable(int intValue) {
        if (intValue + 1 == minValue) {
            decreaseButton.setEnabled(false);
        } else if (intValue - 1 == maxValue) {
            increaseButton.setEnabled(false);
        } else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        }
    }


    /**
     * 设置缺省数字
     * @param value
     */
    public void setDefaultCount(int value) {
        // The value is not clamped, and ignoreNextChange suppresses the callbacks for the text set
        // below.
        defaultCount = value;
        ignoreNextChange = true;
        numberEdit.setText(String.valueOf(value));
    }

    public void setMinValue(int value) {
        minValue = value;
    }

    /**
     * Keeps max at least min: with min 5, setMaxValue(3) stores 5. The current text is not
     * re-clamped.
     */
    public void setMaxValue(int value) {
        if (value <= minValue) {
            value = minValue;
        }
        maxValue = value;
    }

    public void setOnNumChangedListener(OnNumChangedListener changedListener) {
        numChangedListener = changedListener;
    }


    public void setEditAble(boolean  flag){
        numberEdit.setFocusable(flag);
    }
    /**
     * 显示数字输入框时触发
     */
    public void setOnShowDialogListener(OnShowDialogListener listener) {
        showDialogListener = listener;
    }


    /**
     * 数量变化监听器
     */
    public interface OnNumChangedListener {
        /**
         * When a value is clamped, onMinReached or onMaxReached fires before onNumChanged.
         * changeValue is the difference from the previous accepted value.
         */
        void onNumChanged(NumberCountView numCountView,
                          int newValue,
                          int changeValue);

        void onMinReached(NumberCountView numCountView,
                          int minVal);

        void onMaxReached(NumberCountView numCountView,
                          int maxVal);
    }

    public interface OnShowDialogListener {
        void onShowDialog();
    }
}
