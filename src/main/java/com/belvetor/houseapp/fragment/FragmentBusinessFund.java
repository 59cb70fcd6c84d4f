/*
 * Computes repayment figures for a single loan from an entered amount, a chosen term and an annual
 * rate passed in at creation, and shows them in four result views. newInstance puts the rate in
 * the arguments and onCreate reads it back. initView builds the picker lists and routes taps on
 * the rows and the button to onClick. The two picker dialogs only update year and type. The
 * calculate button checks the amount, converts the inputs and runs one of two repayment routines,
 * which round their results to cents for display.
 */
package com.belvetor.houseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetor.houseapp.R;
import com.belvetor.houseapp.base.BaseFragment;
import com.belvetor.houseapp.view.SelectDialog;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.utils.blur.BlurDrawable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FragmentBusinessFund extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the rate and onCreate reads it back.
     */
    private static final String RATIO = "ratio";
    private TextView tv_time, tv_ratio, tv_total, tv_ms, tv_accrual, tv_m_price, tv_type;
    private EditText et_price;
    /**
     * Labels for the term picker; index i stands for i+1 years, so a picker position maps straight
     * to year.
     */
    private ArrayList<String> yearItems = new ArrayList<>();
    private ArrayList<String> typeItems = new ArrayList<>();
    private RelativeLayout rl_loan_time, rl_loan_type;
    private Button bt_cal;
    private BlurDrawable drawable;
    private SelectDialog selectDialog;
    /**
     * Term in years; it stays 1 until a term is picked, so a calculation before any choice uses 12
     * months.
     */
    private int year = 1;
    /**
     * Repayment method as the picker index: 0 runs calBenXi and 1 runs calBenJin; it stays at its
     * default 0 until the user picks.
     */
    private int type;
    /**
     * Annual rate in percent, e.g. 4.9; onClick divides it by 100 before the routines see it.
     */
    private double ratio;


    /**
     * onCreate reads the rate from the arguments set here, and getArguments() returns null on a
     * fragment built with the plain constructor, so create it through this method.
     */
    public static FragmentBusinessFund newInstance(double ratio) {
        FragmentBusinessFund fragment = new FragmentBusinessFund();
        Bundle bundle = new Bundle();
        bundle.putDouble(RATIO, ratio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, Bundle.getDouble yields 0.0.
        ratio = getArguments().getDouble(RATIO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accumulation_fund_layout;
    }

    @Override
    protected void initView(View view) {
        // Builds 30 entries, from "1年(12期)" to "30年(360期)", each showing the years and the number
        // of monthly periods.
        for (int i = 0; i < 30; i++)
            yearItems.add((i + 1) + "年(" + ((i + 1) * 12) + "期)");
        typeItems.add("等额本息");
        typeItems.add("等额本金");
        // One blur drawable from the host window is handed to every dialog this fragment opens.
        drawable = new BlurDrawable(getActivity().getWindow());
        et_price = (EditText) view.findViewById(R.id.et_price);
        rl_loan_time = (RelativeLayout) view.findViewById(R.id.rl_loan_time);
        rl_loan_type = (RelativeLayout) view.findViewById(R.id.rl_loan_type);
        // The fragment itself is the click listener for both rows and the button, so every tap
        // arrives in onClick.
        rl_loan_time.setOnClickListener(this);
        rl_loan_type.setOnClickListener(this);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_ratio = (TextView) view.findViewById(R.id.tv_ratio);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        tv_ms = (TextView) view.findViewById(R.id.tv_ms);
        tv_accrual = (TextView) view.findViewById(R.id.tv_accrual);
        tv_m_price = (TextView) view.findViewById(R.id.tv_m_price);
        bt_cal = (Button) view.findViewById(R.id.bt_cal);
        bt_cal.setOnClickListener(this);
        // The rate is cast to float only for this label; the double field stays unchanged for the
        // calculation.
        tv_ratio.setText("最新基准利率" + StrUtil.getFloatDecimalValue((float) ratio));
    }

    /**
     * Each tap builds a new dialog and replaces selectDialog; the listener dismisses through the
     * field, which then points at this newest dialog.
     */
    private void initYearDialog() {
        selectDialog = new SelectDialog(getActivity());
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择贷款年限");
        selectDialog.setData(yearItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Position 0 is one year, so picking "20年(240期)" at position 19 sets year to 20.
                year = position + 1;
                tv_time.setText(yearItems.get(position));
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    private void initTypeDialog() {
        selectDialog = new SelectDialog(getActivity());
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择贷款方式");
        selectDialog.setData(typeItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The position follows the order typeItems was filled in, so 0 and 1 select the
                // two routines in onClick.
                type = position;
                tv_type.setText(typeItems.get(position));
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_loan_time:
                initYearDialog();
                break;
            case R.id.rl_loan_type:
                initTypeDialog();
                break;
            case R.id.bt_cal:
                String loanPriceStr = et_price.getText().toString();
                if (TextUtils.isEmpty(loanPriceStr)) {
                    Toast.makeText(getActivity(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                double loanPrice;
                try {
                    loanPrice = Double.parseDouble(loanPriceStr);
                } catch (NumberFormatException e) {
                    // 非法输入按未输入金额处理
                    loanPrice = 0;
                }
                // A zero or negative amount, or one that is no number, gets the same prompt as an
                // empty field.
                if (loanPrice > 0) {
                    if (type == 0) {
                        // The entry is in units of 10000, so 12 becomes 120000; a rate of 6
                        // becomes 0.06, and year 1 gives 12 months.
                        calBenXi(loanPrice * 10000, year * 12, ratio / 100);
                    } else if (type == 1) {
                        calBenJin(loanPrice * 10000, year * 12, ratio / 100);
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    // Equal monthly installments (principal + interest)
    private void calBenXi(double price, int nx, double rate) {
        // Annuity formula with monthly rate r = rate/12: payment = P·r·(1+r)^n / ((1+r)^n − 1).
        // For P 120000, rate 0.06 and n 12: r is 0.005, (1.005)^12 is about 1.06168, and the
        // payment is about 10328.
        double zem = price * rate / 12 * Math.pow((1 + rate / 12), nx) / (Math.pow((1 + rate / 12), nx) - 1);
        // Every month pays the same, so the total is payment times months, about 123936 in the
        // example, and the interest is that minus the principal, about 3936.
        double amount = zem * nx;
        double rateAmount = amount - price;

        BigDecimal zemvalue = new BigDecimal(zem);
        // Rounding to cents half up happens only here, for display; the values above stay
        // unrounded, so the shown total may differ by a cent from the shown monthly payment times
        // months.
        double zemval = zemvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal amountvalue = new BigDecimal(amount);
        double amountval = amountvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal rateAmountvalue = new BigDecimal(rateAmount);
        double rateAmountval = rateAmountvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tv_total.setText(amountval + "元");
        tv_ms.setText(nx + "月");
        tv_accrual.setText(rateAmountval + "元");
        tv_m_price.setText(zemval + "元");
    }

    // Equal principal repayments, interest decreasing each month
    private void calBenJin(double price, int nx, double rate) {
        // The principal share is the same each month, and the first month's interest is on the
        // whole principal. For 120000 at 0.06 over 12: 10000 principal, 600 interest, first
        // payment 10600.
        double benjinm = price / nx;
        double lixim = price * (rate / 12);
        // Each month the balance drops by benjinm, so interest and payment fall by benjinm·r, 50
        // in the example; the last payment is benjinm plus one step of interest, 10050.
        double diff = benjinm * (rate / 12);
        double huankuanm = benjinm + lixim;
        double zuihoukuan = diff + benjinm;
        // The payments form an arithmetic series, so the mean of the first and last times the
        // months is the exact total: (10600+10050)/2·12 = 123900, of which 3900 is interest.
        double av = (huankuanm + zuihoukuan) / 2;
        double zong = av * nx;
        double zongli = zong - price;

        BigDecimal huankuanmvalue = new BigDecimal(huankuanm);
        double huankuanmval = huankuanmvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal diffvalue = new BigDecimal(diff);
        double diffmval = diffvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal zongvalue = new BigDecimal(zong);
        double zongval = zongvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal zonglivalue = new BigDecimal(zongli);
        double zonglival = zonglivalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tv_total.setText(zongval + "元");
        tv_ms.setText(nx + "月");
        tv_accrual.setText(zonglival + "元");
        // The monthly field shows the first-month payment and the monthly decrease rather than one
        // fixed amount.
        tv_m_price.setText("首月" + huankuanmval + ",月减" + diffmval);


    }
}
