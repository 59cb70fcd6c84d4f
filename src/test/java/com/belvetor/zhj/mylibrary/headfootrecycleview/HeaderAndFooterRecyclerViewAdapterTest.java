/*
 * Tests HeaderAndFooterRecyclerViewAdapter together with RecyclerViewStateUtils and LoadingFooter.
 * setUp builds a RecyclerView with a LinearLayoutManager and a CommonAdapter over ten text rows.
 * wrap installs the wrapper as the view's adapter, and the state utilities work through that
 * adapter. The tests cover: footer states changing while the same single footer is reused, a
 * NetWorkError footer click running the retry listener, no footer at all without the wrapper, and
 * header and footer placement with click positions that count the header.
 */
package com.belvetor.zhj.mylibrary.headfootrecycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.OnItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderAndFooterRecyclerViewAdapterTest {
    private Activity activity;
    private RecyclerView recyclerView;
    private CommonAdapter<String> inner;
    private final List<String> rows = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < 10; i++) {
            rows.add("row" + i);
        }
        // simple_list_item_1 has a TextView with id text1 as its root. That is why the last test
        // can cast a row child straight to TextView.
        inner = new CommonAdapter<String>(recyclerView, android.R.layout.simple_list_item_1, rows) {
            @Override
            public void convert(ViewHolder holder, String item, int position, boolean isScrolling) {
                TextView text = holder.getView(android.R.id.text1);
                text.setText(item);
            }
        };
    }

    private HeaderAndFooterRecyclerViewAdapter wrap() {
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(inner);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Test
    public void footerIsAddedOnceAndFollowsTheStates() {
        HeaderAndFooterRecyclerViewAdapter adapter = wrap();
        // Before any state has been set, the getter reports Normal.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));

        // The call passes 10, equal to the row count. Adding the footer makes 10 rows plus 1
        // footer, so the count is 11.
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.Loading, null);
        assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        assertEquals(11, adapter.getItemCount());
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();

        // The two-argument form changes the state of the existing footer without passing an
        // activity or listener.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));

        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.TheEnd, null);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        // Setting a state again through the four-argument form must not add a second footer. The
        // count stays 1 and the view is the same object.
        assertEquals(1, adapter.getFooterViewsCount());
        assertSame(footer, adapter.getFooterView());
    }

    @Test
    public void networkErrorFooterClickRetries() {
        wrap();
        final int[] retries = {0};
        // The listener passed with NetWorkError is attached to the footer. One click must run it
        // exactly once.
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.NetWorkError,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retries[0]++;
                    }
                });
        LoadingFooter footer = (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
        footer.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void listWithoutTheWrapperHasNoFooter() {
        // The inner adapter is installed directly here. The setter then has no wrapper to add a
        // footer to, so the state stays Normal and the count stays 10.
        recyclerView.setAdapter(inner);
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.TheEnd, null);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        assertEquals(10, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void headerComesFirstAndRowsClickWithHeaderCountedPositions() {
        HeaderAndFooterRecyclerViewAdapter adapter = wrap();
        TextView header = new TextView(activity);
        header.setText("top");
        adapter.addHeaderView(header);
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.Loading, null);
        // The count is 1 header plus 10 rows plus 1 footer, which is 12.
        assertEquals(12, adapter.getItemCount());
        // Position 1 is the first row. The wrapper must pass through the inner adapter's type for
        // inner position 0, while the header at 0 and the footer at 11 need types of their own.
        int rowType = adapter.getItemViewType(1);
        assertEquals(inner.getItemViewType(0), rowType);
        assertNotEquals(rowType, adapter.getItemViewType(0));
        assertNotEquals(rowType, adapter.getItemViewType(11));

        // With setHasTop(true), clicks report positions that include the header, so row0 reports
        // 1.
        inner.setHasTop(true);
        final List<Object> clicked = new ArrayList<>();
        inner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                clicked.add(o);
                clicked.add(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // The view is attached, idled, then measured and laid out by hand so that children exist
        // for getChildAt. The 2000 px height must be tall enough for the last child to be the
        // footer.
        activity.setContentView(recyclerView);
        recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);

        assertSame(header, recyclerView.getChildAt(0));
        TextView firstRow = (TextView) recyclerView.getChildAt(1);
        assertEquals("row0", firstRow.getText().toString());
        firstRow.performClick();
        assertEquals("row0", clicked.get(0));
        assertEquals(1, clicked.get(1));
        assertTrue(recyclerView.getChildAt(recyclerView.getChildCount() - 1) instanceof LoadingFooter);
    }
}
