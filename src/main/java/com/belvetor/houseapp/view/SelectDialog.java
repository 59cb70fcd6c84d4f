/*
 * Shows a full-window dialog with one NumberPicker, a title and cancel and OK buttons, styled by
 * SelectDialogStyle and laid out from dialog_select_layout. Callers set the title, items and
 * listener, then show it. OK hands the picker's current index to the listener without dismissing,
 * and cancel dismisses. The static helpers setFullWindow and setPickerData are shared with
 * SelectThreeDialog.
 */
package com.belvetor.houseapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvetor.houseapp.R;

import java.util.List;

/**
 * 单列选择框：盖满窗口，底部是选择面板，一个滚轮，点“确定”把选中项的位置交给 OnSelectListener。
 * The listener is not closing the dialog; callers dismiss it in onSelect.
 */
public class SelectDialog extends Dialog implements View.OnClickListener {

    private View fl_root;
    private TextView tv_title;
    private NumberPicker np_select;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public SelectDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
        setContentView(R.layout.dialog_select_layout);
        fl_root = findViewById(R.id.fl_root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        np_select = (NumberPicker) findViewById(R.id.np_select);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        setFullWindow(getWindow());
    }

    /**
     * 整个窗口的背景（如模糊背景），选择面板在其底部
     */
    public void setDrawable(Drawable drawable) {
        fl_root.setBackground(drawable);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setData(List<String> items) {
        setPickerData(np_select, items);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // 没有可选项（数据还没到）时只关闭
                if (np_select.getDisplayedValues() != null && onSelectListener != null) {
                    // getValue is the 0-based index into the list passed to setData, because
                    // setPickerData uses 0 as the minimum; picking the third item gives 2.
                    onSelectListener.onSelect(np_select.getValue());
                } else {
                    // With items present but no listener set, OK also just dismisses.
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    static void setFullWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows items on the picker, first one selected. An empty list leaves no displayed values.
     */
    static void setPickerData(NumberPicker picker, List<String> items) {
        // displayed values must be cleared before the range shrinks below their count
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still needs a valid range, so max becomes 0 and the wheel shows the plain
        // number 0 with no labels; a list of 5 gives max 4.
        picker.setMaxValue(items.isEmpty() ? 0 : items.size() - 1);
        if (!items.isEmpty()) {
            picker.setDisplayedValues(items.toArray(new String[items.size()]));
        }
        picker.setValue(0);
        // With wrapping off, the wheel stops at the first and last items instead of cycling from
        // the end back to the start.
        picker.setWrapSelectorWheel(false);
    }
}
