/*
 * Shows a full-window dialog with three NumberPickers laid out from dialog_select_three_layout,
 * reusing SelectDialog's window sizing and picker filling. setData fills each wheel from its own
 * list. OK reports the three 0-based indexes to the listener without dismissing, while cancel
 * dismisses.
 */
package com.belvetor.houseapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.NumberPicker;

import com.belvetor.houseapp.R;

import java.util.List;

/**
 * 三列选择框（如 室/厅/卫）：盖满窗口，底部是选择面板，三个滚轮，点“确定”把三列各自选中的位置交给 OnSelectListener。
 * Callers dismiss the dialog in onSelect.
 */
public class SelectThreeDialog extends Dialog implements View.OnClickListener {

    private View fl_root;
    private NumberPicker np_one, np_two, np_three;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int position, int position2, int position3);
    }

    public SelectThreeDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
        setContentView(R.layout.dialog_select_three_layout);
        fl_root = findViewById(R.id.fl_root);
        np_one = (NumberPicker) findViewById(R.id.np_one);
        np_two = (NumberPicker) findViewById(R.id.np_two);
        np_three = (NumberPicker) findViewById(R.id.np_three);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        SelectDialog.setFullWindow(getWindow());
    }

    /**
     * 整个窗口的背景（如模糊背景），选择面板在其底部
     */
    public void setDrawable(Drawable drawable) {
        fl_root.setBackground(drawable);
    }

    /**
     * The lists may differ in length; setPickerData leaves the wheel for an empty list at 0 with
     * no labels.
     */
    public void setData(List<String> items1, List<String> items2, List<String> items3) {
        SelectDialog.setPickerData(np_one, items1);
        SelectDialog.setPickerData(np_two, items2);
        SelectDialog.setPickerData(np_three, items3);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Unlike SelectDialog, OK makes no check for empty data, so an empty column
                // reports index 0, and with no listener set the tap does nothing.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(np_one.getValue(), np_two.getValue(), np_three.getValue());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
