/*
 * Drives the loan calculator through its three tab pages in Robolectric and reads each result
 * field back as text. A test types an amount, turns the term and repayment-type pickers, and
 * presses calculate. Each test builds the calculator screen, either directly or through the
 * sale-detail screen's button. tab() switches pages and returns the attached fragment's view, and
 * pick(), type() and text() act on that view. Both rates are written into the shared MainApp
 * before any screen is built, and every expected figure below uses them. The last two tests check
 * that empty, zero or lone-point amounts raise a toast and leave the total blank.
 */
package com.belvetor.houseapp.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.TestSupport;
import com.belvetor.houseapp.activity.HouseLoanActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.fragment.FragmentAccumulationFund;
import com.belvetor.houseapp.fragment.FragmentBusinessFund;
import com.belvetor.houseapp.fragment.FragmentGroupFund;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J1–J3: the provident-fund, commercial and combined mortgage tabs of HouseLoanActivity, both repayment
 * types. Expected figures are worked out by hand: 等额本息 M = P·i·(1+i)^n / ((1+i)^n − 1), i = 年利率/12;
 * 等额本金 首月 = P/n + P·i, 月减 = P/n·i, 利息 = P·i·(n+1)/2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanCalculatorTest {
	/**
	 * One server per test, started in setUp and stopped in tearDown.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// 版本检查给出的利率：商贷 4.9%，公积金 3.25%
		MainApp.theApp.System_BusinessRate = 4.9f;
		// Set before any screen is built; the provident-fund tab then reports 3.25 as its rate, as
		// J1 asserts.
		MainApp.theApp.System_HouseFoundRate = 3.25f;
		MainApp.theApp.System_BusinessPro = 0.3f;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void j1_providentFundLoanFromTheDetailScreen() {
		// houseId 1 names a listing on the server, and the idle below gives the detail screen time
		// to load it before the calculate button is pressed.
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), SaleHouseDetailActivity.class).putExtra("houseId", 1);
		SaleHouseDetailActivity ac = Robolectric.buildActivity(SaleHouseDetailActivity.class, detail).setup().get();
		TestSupport.idleFor(1500);
		ac.findViewById(R.id.bt_cal).performClick();
		// The detail screen starts the calculator itself; the test builds HouseLoanActivity from
		// that same intent so any extras it carries arrive.
		Intent loan = shadowOf(ac).getNextStartedActivity();
		assertEquals(HouseLoanActivity.class.getName(), loan.getComponent().getClassName());
		HouseLoanActivity calc = Robolectric.buildActivity(HouseLoanActivity.class, loan).setup().get();
		View tab = tab(calc, 0);
		assertEquals("最新基准利率3.25", text(tab, R.id.tv_ratio));

		// 50 万，10 年，3.25%：i = 0.0027083…，n = 120
		type(tab, R.id.et_price, "50");
		// Picker index 9 is the tenth entry, 10 years or 120 periods, as the next assert shows.
		pick(tab, R.id.rl_loan_time, 9);
		assertEquals("10年(120期)", text(tab, R.id.tv_time));
		tab.findViewById(R.id.bt_cal).performClick();
		// Equal payments give M ≈ 4885.9514, and the total is the unrounded payment times 120 =
		// 586314.17, not 4885.95×120.
		assertEquals("586314.17元", text(tab, R.id.tv_total));
		assertEquals("120月", text(tab, R.id.tv_ms));
		assertEquals("86314.17元", text(tab, R.id.tv_accrual));
		assertEquals("4885.95元", text(tab, R.id.tv_m_price));

		// Index 1 of the type picker switches to equal principal; the amount and term set above
		// are kept for the next calculate.
		pick(tab, R.id.rl_loan_type, 1);
		assertEquals("等额本金", text(tab, R.id.tv_type));
		tab.findViewById(R.id.bt_cal).performClick();
		// 首月 500000/120 + 500000×0.0325/12 = 4166.67 + 1354.17；利息 500000×0.0325/12×121/2
		assertEquals("581927.08元", text(tab, R.id.tv_total));
		assertEquals("120月", text(tab, R.id.tv_ms));
		assertEquals("81927.08元", text(tab, R.id.tv_accrual));
		// The monthly drop is the principal slice times the monthly rate: 4166.67×0.0027083 ≈
		// 11.28.
		assertEquals("首月5520.83,月减11.28", text(tab, R.id.tv_m_price));
	}

	@Test
	public void j2_commercialLoan() {
		HouseLoanActivity calc = openCalculator();
		View tab = tab(calc, 1);
		// 100 万，10 年，4.9%
		type(tab, R.id.et_price, "100");
		pick(tab, R.id.rl_loan_time, 9);
		tab.findViewById(R.id.bt_cal).performClick();
		assertEquals("1266928.75元", text(tab, R.id.tv_total));
		assertEquals("120月", text(tab, R.id.tv_ms));
		assertEquals("266928.75元", text(tab, R.id.tv_accrual));
		// With i = 0.049/12 ≈ 0.0040833 the payment is 10557.74; the interest is the total minus
		// the 1000000 borrowed.
		assertEquals("10557.74元", text(tab, R.id.tv_m_price));

		pick(tab, R.id.rl_loan_type, 1);
		tab.findViewById(R.id.bt_cal).performClick();
		// 首月 8333.33 + 4083.33；月减 8333.33×0.049/12；利息 1000000×0.049/12×121/2
		assertEquals("1247041.67元", text(tab, R.id.tv_total));
		assertEquals("247041.67元", text(tab, R.id.tv_accrual));
		assertEquals("首月12416.67,月减34.03", text(tab, R.id.tv_m_price));
	}

	@Test
	public void j3_combinedLoan() {
		HouseLoanActivity calc = openCalculator();
		View tab = tab(calc, 2);
		// 商贷 60 万 4.9% + 公积金 40 万 3.25%，15 年
		type(tab, R.id.et_b_price, "60");
		type(tab, R.id.et_a_price, "40");
		// Index 14 gives 15 years, so both parts run n = 180 months.
		pick(tab, R.id.rl_loan_time, 14);
		tab.findViewById(R.id.bt_cal).performClick();
		// 月供 4713.5653 + 2810.6751（两部分相加后再舍入）
		assertEquals("1354363.27元", text(tab, R.id.tv_total));
		assertEquals("180月", text(tab, R.id.tv_ms));
		assertEquals("354363.27元", text(tab, R.id.tv_accrual));
		// Total = 7524.2404×180 = 1354363.27; only the sum of the two payments is rounded.
		assertEquals("7524.24元", text(tab, R.id.tv_m_price));

		pick(tab, R.id.rl_loan_type, 1);
		tab.findViewById(R.id.bt_cal).performClick();
		// 首月 (3333.33 + 2450) + (2222.22 + 1083.33)；利息 221725 + 98041.67
		assertEquals("1319766.67元", text(tab, R.id.tv_total));
		assertEquals("319766.67元", text(tab, R.id.tv_accrual));
		// The drops add too: 3333.33×0.0040833 ≈ 13.61 plus 2222.22×0.0027083 ≈ 6.02 gives 19.63.
		assertEquals("首月9088.89,月减19.63", text(tab, R.id.tv_m_price));
	}

	@Test
	public void emptyLoanAmountIsRefused() {
		HouseLoanActivity calc = openCalculator();
		View fund = tab(calc, 0);
		// Nothing typed on this page, so the amount check stops the calculation and the total
		// stays empty.
		fund.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(fund, R.id.tv_total));

		View business = tab(calc, 1);
		// Zero counts as no amount and gets the same toast as an empty field.
		type(business, R.id.et_price, "0");
		business.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

		View group = tab(calc, 2);
		// The combined tab checks the commercial amount first; the fund amount gets its own toast
		// only once the commercial one is filled.
		group.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入商业贷款金额", ShadowToast.getTextOfLatestToast());
		type(group, R.id.et_b_price, "60");
		group.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入公积金贷款金额", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(group, R.id.tv_total));
	}

	@Test
	public void aLoneDecimalPointGetsTheAmountPrompt() {
		HouseLoanActivity calc = openCalculator();
		View business = tab(calc, 1);
		// A bare decimal point is refused like an empty field.
		type(business, R.id.et_price, ".");
		business.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

		View group = tab(calc, 2);
		type(group, R.id.et_b_price, ".");
		group.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入商业贷款金额", ShadowToast.getTextOfLatestToast());
		type(group, R.id.et_b_price, "60");
		type(group, R.id.et_a_price, ".");
		group.findViewById(R.id.bt_cal).performClick();
		assertEquals("请输入公积金贷款金额", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(group, R.id.tv_total));
	}

	private static HouseLoanActivity openCalculator() {
		// Built with no extras, so it opens on its own rather than from a listing as in J1.
		HouseLoanActivity calc = Robolectric.buildActivity(HouseLoanActivity.class).setup().get();
		TestSupport.idleFor(100);
		return calc;
	}

	/** taps the tab's title in the strip and returns the page it shows */
	private static View tab(HouseLoanActivity calc, int position) {
		// The strip's first child holds one title per page in page order, so position indexes both
		// the title and the pager page, and tapping the title moves the pager.
		ViewGroup strip = (ViewGroup) calc.findViewById(R.id.tabs);
		((ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
		TestSupport.idleFor(100);
		ViewPager pager = (ViewPager) calc.findViewById(R.id.pager);
		assertEquals(position, pager.getCurrentItem());
		// Position maps to a fragment class: 0 provident fund, 1 commercial, 2 combined; the page
		// view is taken from the attached fragment of that class.
		Class<?> cls = position == 0 ? FragmentAccumulationFund.class : position == 1 ? FragmentBusinessFund.class : FragmentGroupFund.class;
		for (Fragment f : calc.getSupportFragmentManager().getFragments()) {
			if (f.getClass() == cls) {
				return f.getView();
			}
		}
		throw new AssertionError("tab " + position + " has no page");
	}

	/** opens the picker behind row, turns the wheel to index and confirms */
	private static void pick(View page, int row, int index) {
		page.findViewById(row).performClick();
		// The row's click opens the picker as the newest dialog; setting the wheel value skips
		// scrolling, and the ok view applies it to the page.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.np_select)).setValue(index);
		dialog.findViewById(R.id.tv_ok).performClick();
		TestSupport.idleFor(50);
	}

	private static void type(View page, int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
	}

	/**
	 * Results are compared as whole strings, units included.
	 */
	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
