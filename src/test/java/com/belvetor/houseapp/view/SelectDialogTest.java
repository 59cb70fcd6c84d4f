/*
 * Exercises SelectDialog and SelectThreeDialog inside an activity set up by Robolectric. Each test
 * sets the data, shows the dialog, finds the NumberPickers by id, sets their values, clicks OK and
 * checks what the listener received. picked collects the rows reported by the single-column
 * listener.
 */
package com.belvetor.houseapp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.NumberPicker;

import com.belvetor.houseapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectDialogTest {
    private Activity activity;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void singlePickerHandsBackTheChosenRow() {
        final List<String> items = Arrays.asList("1年(12期)", "2年(24期)", "3年(36期)");
        SelectDialog dialog = new SelectDialog(activity);
        dialog.setTitle("选择贷款年限");
        dialog.setData(items);
        dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                picked.add(items.get(position));
            }
        });
        dialog.show();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np_select);
        // The displayed values follow the list order, so a picker value equals the list index.
        assertEquals("3年(36期)", picker.getDisplayedValues()[2]);
        // This only moves the picker. The dialog must read the picker's value when OK is clicked.
        picker.setValue(2);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList("3年(36期)"), picked);
    }

    @Test
    public void singlePickerWithoutRowsOnlyCloses() {
        SelectDialog dialog = new SelectDialog(activity);
        // With an empty list no index is valid. OK must therefore just close the dialog without
        // calling the listener.
        dialog.setData(new ArrayList<String>());
        dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                picked.add("called");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(0, picked.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void threePickerHandsBackEachColumnsRow() {
        final int[] got = new int[3];
        SelectThreeDialog dialog = new SelectThreeDialog(activity);
        // The three columns have 3, 4 and 5 rows. Each value set below lies within its own
        // column's range, and the listener must report them in column order.
        dialog.setData(Arrays.asList("1室", "2室", "3室"), Arrays.asList("0厅", "1厅", "2厅", "3厅"),
                Arrays.asList("0卫", "1卫", "2卫", "3卫", "4卫"));
        dialog.setOnSelectListener(new SelectThreeDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, int position2, int position3) {
                got[0] = position;
                got[1] = position2;
                got[2] = position3;
            }
        });
        dialog.show();
        ((NumberPicker) dialog.findViewById(R.id.np_one)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.np_two)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.np_three)).setValue(3);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertArrayEquals(new int[]{1, 2, 3}, got);
    }
}
