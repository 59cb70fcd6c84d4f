/*
 * Computes repayment figures for a combined loan made of a commercial part and a housing fund
 * part, each with its own annual rate passed in at creation, both sharing one term and one method.
 * newInstance stores both rates in the arguments and onCreate reads them back. initView builds the
 * picker lists and routes taps on the rows and the button to onClick. The pickers set year and
 * type. The calculate button checks the commercial amount, then the fund amount, before running
 * one of the two Mix routines. Those routines compute each part on its own, add the results and
 * round the sums to cents for display.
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
import com.belvetor.zhj.mylibrary.utils.blur.BlurDrawable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FragmentGroupFund extends BaseFragment {
    /**
     * Bundle keys for the fund rate (aratio) and the commercial rate (bratio); onCreate reads them
     * back under the same keys.
     */
    private static final String ARATIO = "aratio";
    private static final String BRATIO = "bratio";
    private RelativeLayout rl_loan_time, rl_loan_type;
    private TextView tv_time, tv_ms, tv_m_price, tv_type, tv_total, tv_accrual, tv_ratio;
    private EditText et_a_price, et_b_price;
    private BlurDrawable drawable;
    private SelectDialog selectDialog;
    private ArrayList<String> yearItems = new ArrayList<>();
    private ArrayList<String> typeItems = new ArrayList<>();
    /**
     * Shared by both parts of the loan; year starts at 1 and type at 0, so an untouched form
     * computes 12 months of equal installments.
     */
    private int year = 1;
    private int type;
    private Button bt_cal;
    /**
     * Annual rates in percent: aratio applies to the amount in et_a_price and bratio to
     * et_b_price, each divided by 100 in onClick.
     */
    private double aratio, bratio;

    /**
     * Both rates must arrive through these arguments, since onCreate reads them with
     * getArguments(), which returns null on a fragment built without them.
     */
    public static FragmentGroupFund newInstance(double aratio, double bratio) {
        FragmentGroupFund fragment = new FragmentGroupFund();
        Bundle bundle = new Bundle();
        bundle.putDouble(ARATIO, aratio);
        bundle.putDouble(BRATIO, bratio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent key yields 0.0.
        aratio = getArguments().getDouble(ARATIO);
        bratio = getArguments().getDouble(BRATIO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_fund_layout;
    }

    @Override
    protected void initView(View view) {
        // Position i stands for i+1 years and 12·(i+1) monthly periods, up to 30 years.
        for (int i = 0; i < 30; i++)
            yearItems.add((i + 1) + "年(" + ((i + 1) * 12) + "期)");
        typeItems.add("等额本息");
        typeItems.add("等额本金");
        // One blur drawable from the host window is handed to each dialog opened here.
        drawable = new BlurDrawable(getActivity().getWindow());
        et_a_price = (EditText) view.findViewById(R.id.et_a_price);
        et_b_price = (EditText) view.findViewById(R.id.et_b_price);
        rl_loan_time = (RelativeLayout) view.findViewById(R.id.rl_loan_time);
        rl_loan_type = (RelativeLayout) view.findViewById(R.id.rl_loan_type);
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
    }

    /**
     * Builds a fresh dialog on every tap and stores it in selectDialog, which the listener then
     * uses to dismiss it.
     */
    private void initYearDialog() {
        selectDialog = new SelectDialog(getActivity());
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择贷款年限");
        selectDialog.setData(yearItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Position 9 gives year 10, which is 120 months in the calculation.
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
                // The index follows the order of typeItems: 0 selects calBenXiMix and 1 selects
                // calBenJinMix.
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
                // The commercial amount is checked before the fund amount, and only the first
                // problem is reported. An exact zero, or an amount that is no number, counts the
                // same as an empty field.
                String bloanPriceStr = et_b_price.getText().toString();
                if (TextUtils.isEmpty(bloanPriceStr)) {
                    Toast.makeText(getActivity(), "请输入商业贷款金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                double bloanPrice;
                try {
                    bloanPrice = Double.parseDouble(bloanPriceStr);
                } catch (NumberFormatException e) {
                    // 非法输入按未输入金额处理
                    bloanPrice = 0;
                }
                if (bloanPrice == 0) {
                    Toast.makeText(getActivity(), "请输入商业贷款金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                String aloanPriceStr = et_a_price.getText().toString();
                if (TextUtils.isEmpty(aloanPriceStr)) {
                    Toast.makeText(getActivity(), "请输入公积金贷款金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                double aloanPrice;
                try {
                    aloanPrice = Double.parseDouble(aloanPriceStr);
                } catch (NumberFormatException e) {
                    // 非法输入按未输入金额处理
                    aloanPrice = 0;
                }
                if (aloanPrice == 0) {
                    Toast.makeText(getActivity(), "请输入公积金贷款金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Any other type value computes nothing and leaves the earlier results on screen.
                if (type == 0) {
                    // Both entries are in units of 10000, and each part keeps its own rate: b goes
                    // with bratio and a with aratio, so entries 12 and 6 become 120000 at 0.06.
                    calBenXiMix(bloanPrice * 10000, year * 12, bratio / 100, aloanPrice * 10000, aratio / 100);
                } else if (type == 1) {
                    calBenJinMix(bloanPrice * 10000, year * 12, bratio / 100, aloanPrice * 10000, aratio / 100);
                }
                break;

        }
    }

    // Equal monthly installments, summed over the commercial and the housing fund loan
    private void calBenXiMix(double bze, int nx, double brate, double aze, double arate) {
        // Same annuity formula for each part, with monthly rate brate/12 or arate/12; both parts
        // are paid over the same nx months.
        double zem = bze * brate / 12 * Math.pow((1 + brate / 12), nx) / (Math.pow((1 + brate / 12), nx) - 1);
        double amount = zem * nx;
        double rateAmount = amount - bze;
        // Fund part, e.g. 120000 at 0.03 over 12: r is 0.0025, the payment is about 10163, the
        // total about 121959 and the interest about 1959.
        double zem1 = aze * arate / 12 * Math.pow((1 + arate / 12), nx) / (Math.pow((1 + arate / 12), nx) - 1);
        double amount1 = zem1 * nx;
        double rateAmount1 = amount1 - aze;


        // The parts are added before rounding, so the shown monthly payment is the sum of both
        // annuities rounded once, e.g. about 10328 + 10163 = 20491.
        BigDecimal zemvalue = new BigDecimal(zem + zem1);
        double zemval = zemvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal amountvalue = new BigDecimal(amount + amount1);
        double amountval = amountvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal rateAmountvalue = new BigDecimal(rateAmount + rateAmount1);
        double rateAmountval = rateAmountvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tv_total.setText(amountval + "元");
        tv_ms.setText(nx + "月");
        tv_accrual.setText(rateAmountval + "元");
        tv_m_price.setText(zemval + "元");

    }

    // Equal principal repayments, summed over the commercial and the housing fund loan
    private void calBenJinMix(double bze, int nx, double brate, double aze, double arate) {
        // Commercial part: the principal share is fixed each month, the first month's interest is
        // on the whole amount, and the payment falls by diff each month; the total is the mean of
        // the first and last payments times nx.
        double benjinm = bze / nx;
        double lixim = bze * (brate / 12);
        double diff = benjinm * (brate / 12);
        double huankuanm = benjinm + lixim;
        double zuihoukuan = diff + benjinm;
        double av = (huankuanm + zuihoukuan) / 2;
        double zong = av * nx;
        double zongli = zong - bze;
        // Fund part, e.g. 120000 at 0.03 over 12: share 10000, first interest 300, step 25, first
        // payment 10300, last 10025, total 121950, interest 1950.
        double benjinm1 = aze / nx;
        double lixim1 = aze * (arate / 12);
        double diff1 = benjinm1 * (arate / 12);
        double huankuanm1 = benjinm1 + lixim1;
        double zuihoukuan1 = diff1 + benjinm1;
        double av1 = (huankuanm1 + zuihoukuan1) / 2;
        double zong1 = av1 * nx;
        double zongli1 = zong1 - aze;

        // Combined with the commercial example at 0.06 (first payment 10600, step 50): first month
        // 20900, monthly decrease 75, total 245850, interest 5850.
        BigDecimal huankuanmvalue = new BigDecimal(huankuanm + huankuanm1);
        double huankuanmval = huankuanmvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal diffvalue = new BigDecimal(diff + diff1);
        double diffmval = diffvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal zongvalue = new BigDecimal(zong + zong1);
        double zongval = zongvalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal zonglivalue = new BigDecimal(zongli + zongli1);
        double zonglival = zonglivalue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tv_total.setText(zongval + "元");
        tv_ms.setText(nx + "月");
        tv_accrual.setText(zonglival + "元");
        // Shows the summed first-month payment and the summed monthly decrease; each part falls by
        // a constant step, so their sum does too.
        tv_m_price.setText("首月" + huankuanmval + ",月减" + diffmval);
    }
}
