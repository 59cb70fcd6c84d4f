/*
 * Loan repayment calculator for two methods: equal monthly instalments (等额本息) and equal principal
 * (等额本金). newInstance puts the annual rate, in percent, into the fragment arguments, and onCreate
 * reads it back. The term and method are picked from SelectDialog lists that write year and type.
 * The calculate button reads the amount in units of 10,000 and hands it to calBenXi or calBenJin.
 * Both use the monthly rate rate/12, round to two decimals HALF_UP, and write the total, months,
 * interest and monthly payment to the four result views.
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

public class FragmentAccumulationFund extends BaseFragment {
    private RelativeLayout rl_loan_time;
    private RelativeLayout rl_loan_type;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_ratio;
    private TextView tv_total;
    private TextView tv_ms;
    private TextView tv_accrual;
    private TextView tv_m_price;

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String RATIO = "ratio";

    /**
     * Annual rate in percent, for example 3.25; onClick divides it by 100 before calculating.
     */
    private double ratio;

    private EditText et_price;

    private Button bt_cal;

    /**
     * Loan term in years, from 1 to 30; it stays 1 until a term is picked.
     */
    private int year = 1;

    private ArrayList<String> yearItems = new ArrayList<>();

    private ArrayList<String> typeItems = new ArrayList<>();

    private SelectDialog selectDialog;

    private BlurDrawable drawable;

    /**
     * 0 selects 等额本息 and 1 selects 等额本金, matching the order of typeItems; the default is 0.
     */
    private int type;

    public FragmentAccumulationFund() {
    }

    public static FragmentAccumulationFund newInstance(double ratio) {
        FragmentAccumulationFund fragment = new FragmentAccumulationFund();

        Bundle bundle = new Bundle();
        bundle.putDouble(RATIO, ratio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the rate that newInstance stored under RATIO.
        ratio = getArguments().getDouble(RATIO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accumulation_fund_layout;
    }

    @Override
    protected void initView(View view) {
        // Builds 30 term labels, for example index 0 is "1年(12期)" and index 29 is "30年(360期)"; a
        // picked position maps to year = position + 1.
        for (int i = 0; i < 30; i++) {
            yearItems.add((i + 1) + "年(" + (i + 1) * 12 + "期)");
        }
        typeItems.add("等额本息");
        typeItems.add("等额本金");
        // One blur drawable, made from the activity window, is shared by both selection dialogs.
        drawable = new BlurDrawable(getActivity().getWindow());
        et_price = (EditText) view.findViewById(R.id.et_price);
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

        tv_ratio.setText("最新基准利率" + ratio);
    }

    @Override
    protected void initData() {

    }

    private void initYearDialog() {
        // A new dialog is built on each tap and replaces the selectDialog field, which the
        // listener then uses to dismiss it.
        selectDialog = new SelectDialog(getActivity());
        selectDialog.setDrawable(drawable);
        selectDialog.setTitle("选择贷款年限");
        selectDialog.setData(yearItems);
        selectDialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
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
                type = position;
                tv_type.setText(typeItems.get(position));
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        // Handles the calculate button and both selection rows, which are all registered with this
        // fragment as listener.
        switch (v.getId()) {
            case R.id.bt_cal:
                String loanPriceStr = et_price.getText().toString();
                if (TextUtils.isEmpty(loanPriceStr)) {
                    Toast.makeText(getActivity(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                double loanPrice;
                try {
                    loanPrice = Double.parseDouble(loanPriceStr);
                } catch (NumberFormatException e) {
                    // 非法输入按未输入金额处理
                    loanPrice = 0;
                }
                // Zero, negative or unparsable amounts fall through to the prompt. The amount is
                // in units of 10,000, so 100 becomes 1,000,000, and the term becomes months, so 20
                // years becomes 240.
                if (loanPrice > 0) {
                    if (type == 0) {
                        // For example, amount 1, year 1 and ratio 12 call calBenXi(10000, 12,
                        // 0.12).
                        calBenXi(loanPrice * 10000, year * 12, ratio / 100);
                    } else if (type == 1) {
                        calBenJin(loanPrice * 10000, year * 12, ratio / 100);
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入贷款金额", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_loan_time:
                initYearDialog();
                break;
            case R.id.rl_loan_type:
                initTypeDialog();
                break;


        }
    }

    /**
     * @param price
     *            贷款额度
     * @param nx
     *            贷款期限
     * @param rate
     *            利率
     */
    private void calBenXi(double price, int nx, double rate) {
        // 每月月供额=〔贷款本金×月利率×（1＋月利率）＾还款月数〕÷〔（1＋月利率）＾还款月数-1〕
        double zem = price * rate / 12 * Math.pow((1 + rate / 12), nx)
                / (Math.pow((1 + rate / 12), nx) - 1);
        // With price 10000, nx 12 and rate 0.12, the monthly rate is 0.01 and (1.01)^12 ≈
        // 1.126825, so zem ≈ 888.49, amount ≈ 10661.85 and interest ≈ 661.85.
        double amount = zem * nx;
        double rateAmount = amount - price;
        // Rounding to two places HALF_UP is only for display; amount and interest come from the
        // unrounded zem.
        BigDecimal zemvalue = new BigDecimal(zem);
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

    /**
     * @param price
     *            贷款额度
     * @param nx
     *            贷款期限
     * @param rate
     *            利率
     */
    private void calBenJin(double price, int nx, double rate) {
        /*
         * 关于等额本金还款法，有相关的公式可以直接算出每个月的还款额： 每月还款本金额=（贷款本金/还款月数）+（本金－累计已还本金）× 月利率
         * 第二个月还款利息=（贷款本金－首月还本额）×月利率利息花费 = （贷款额 / 还款期数+贷款额 * 月利率）/2* 还款期数-贷款额
         */
        // 每月本金
        double benjinm = price / nx;
        // 首月利息
        double lixim = price * (rate / 12);
        // 月减的还款
        double diff = benjinm * (rate / 12);
        // 每月还款
        double huankuanm = benjinm + lixim;
        // 还款最后一个月
        double zuihoukuan = diff + benjinm;
        // 平均每月还款
        double av = (huankuanm + zuihoukuan) / 2;
        // 总还款额
        double zong = av * nx;
        // 总利息
        double zongli = zong - price;

        // Totals use the average of the first and last payments, which holds because each payment
        // falls by the same diff. For example, price 12000, nx 12 and rate 0.12 give principal
        // 1000, first interest 120, diff 10, first payment 1120, last 1010, average 1065, total
        // 12780 and interest 780.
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
        // Instead of one amount, the monthly field shows the first payment and the monthly
        // decrease, for example 首月1120.0,月减10.0.
        tv_m_price.setText("首月" + huankuanmval + ",月减" + diffmval);
    }

}
