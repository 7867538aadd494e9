/*
 * Bottom dialog for choosing a trade-record filter, either a whole month or a custom start/end
 * date range, and passing the choice to a SumbitClick callback on confirm. Three WheelViews (year,
 * month, day) write into the shared fields startYeartx, startMonthtx and startDaytx. Every wheel
 * change runs setDateEd, which turns those fields into a date string and stores it in startDate or
 * endDate, whichever select_date points at. Tapping a date label switches that target, the
 * quick-range buttons fill both dates straight from today, and the two tabs switch select_type and
 * show or hide the day wheel. The wheels are rebuilt in year, month, day order, because each list
 * is cut off at today only when the wheel before it sits on the current year and month.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TradeSelectDialog extends Dialog {
    WheelView wheelview;
    WheelView wheelview1;
    WheelView wheelview2;

    TextView start_date;
    TextView end_date;
    TextView quick_select_1;
    TextView quick_select_2;
    TextView quick_select_3;
    TextView cancle;
    TextView select_month;
    TextView diy_month;
    TextView notice;
    LinearLayout middle_line;
    Button comfir;

    /**
     * Current wheel selection, read by setDateEd and by the month-mode submit; these starting
     * values are replaced in the constructor, which moves all three wheels to today.
     */
    private int startYeartx=2017;
    private int startMonthtx=1;
    private int startDaytx=1;
    int select_type=1;//1按月筛选，提交年份和月份 2自定义起止日期
    int select_date=1;//1起始日期  2截止日期
    /**
     * Date strings sent on submit; a date label's click checks them for emptiness to decide
     * whether to reset the wheels to today.
     */
    String startDate="";
    String endDate="";
    /**
     * Sent with the callback; only the month branch of confirm assigns them from the wheels.
     */
    int year=0;
    int month=0;

    Context mcontext;
    SumbitClick sumbitClick;
    /**
     * Day list kept across setday calls and cleared in place, so the day wheel's listener and
     * adapter read the same, current list.
     */
    List<String> day;
    public TradeSelectDialog(Context context, SumbitClick sumbitClick) {
        super(context, R.style.DialogTheme);

        setContentView(R.layout.dialog_trade_select);// 加载自定义布局文件
        mcontext = context;
        this.sumbitClick=sumbitClick;
        // Because select_date starts at 1, the closing setDateEd inside setday already writes
        // today's date into startDate and the start_date label here.
        findeView();
    }
    private void findeView() {
        wheelview = (WheelView) findViewById(R.id.wheelview);
        wheelview1 = (WheelView) findViewById(R.id.wheelview1);
        wheelview2 = (WheelView) findViewById(R.id.wheelview2);
        start_date = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        quick_select_1 = (TextView) findViewById(R.id.quick_select_1);
        quick_select_2 = (TextView) findViewById(R.id.quick_select_2);
        quick_select_3 = (TextView) findViewById(R.id.quick_select_3);
        cancle = (TextView) findViewById(R.id.cancle);
        select_month = (TextView) findViewById(R.id.select_month);
        diy_month = (TextView) findViewById(R.id.diy_month);
        middle_line = (LinearLayout) findViewById(R.id.middle_line);
        comfir = (Button) findViewById(R.id.comfir);
        notice = (TextView) findViewById(R.id.notice);


        wheelview.setCyclic(false);
        wheelview1.setCyclic(false);
        wheelview2.setCyclic(false);

        setYaar();
        setmonth();
        setday(startYeartx,startMonthtx);
        setlisenter();//设置事件
    }
    /**
     * Resets all three wheels to today and, through setday, writes today into whichever date
     * select_date targets.
     */
    private void initWheel(){
        setYaar();
        setmonth();
        setday(startYeartx,startMonthtx);
    }

    private void setlisenter() {
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retargets first so that, when the start date is still empty, initWheel's reset
                // writes today into startDate rather than endDate.
                initTxDate(start_date);
                if (startDate.equals("")){
                    initWheel();
                }
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTxDate(end_date);
                if (endDate.equals("")){
                    initWheel();
                }
            }
        });
        quick_select_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSelect(quick_select_1);

                // Ends today and starts three calendar months earlier; Calendar.add clamps the
                // day, so going back from the 31st into a 30-day month gives the 30th. The wheels
                // are not moved.
                Calendar now = Calendar.getInstance();
                endDate=limitDate(now);
                now.add(Calendar.MONTH, -3);
                startDate=limitDate(now);
                start_date.setText(startDate);
                end_date.setText(endDate);
            }
        });
        quick_select_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSelect(quick_select_2);
                Calendar now = Calendar.getInstance();
                endDate=limitDate(now);
                now.add(Calendar.MONTH, -6);
                startDate=limitDate(now);
                start_date.setText(startDate);
                end_date.setText(endDate);
            }
        });
        quick_select_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSelect(quick_select_3);
                Calendar now = Calendar.getInstance();
                endDate=limitDate(now);
                // Going back a year from the 29th of February gives the 28th, again by
                // Calendar.add clamping.
                now.add(Calendar.YEAR, -1);
                startDate=limitDate(now);
                start_date.setText(startDate);
                end_date.setText(endDate);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        select_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs resets the wheels to today, which also overwrites whichever date
                // select_date targets.
                settop(select_month);
                initWheel();
            }
        });
        diy_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settop(diy_month);
                initWheel();
            }
        });
        comfir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month mode submits the wheel's year and month; the date strings go along as they
                // stand, with no check.
                if (select_type==1){
                    year=startYeartx;
                    month=startMonthtx;
                    sumbitClick.simbit(select_type,startDate,endDate,year,month);
                    dismiss();
                }else {//自定义日期 需要判断起始日期 是否为空
                    // Custom mode needs both ends; otherwise a toast asks for dates and the dialog
                    // stays open.
                    if (endDate.equals("")||startDate.equals("")){
                        ToastUtils.showToast(mcontext,"请选择筛选日期");

                    }else {
                        sumbitClick.simbit(select_type,startDate,endDate,year,month);
                        dismiss();
                    }

                }
            }
        });
    }

    /**
     * Compares by reference: any view other than select_month selects custom mode. Month mode
     * hides the day wheel, the separator and the notice; select_date is left unchanged.
     */
    private void settop(TextView type) {
        if (type==select_month){
            select_type=1;
            diy_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
            select_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.trade_top_select);
            select_month.setTextColor(mcontext.getResources().getColor(R.color.color_338AFB));
            diy_month.setTextColor(mcontext.getResources().getColor(R.color.text_color3));
            middle_line.setVisibility(View.GONE);
            wheelview2.setVisibility(View.GONE);
            notice.setVisibility(View.GONE);
        }else {
            select_type=2;
            select_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
            diy_month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.trade_top_select);
            diy_month.setTextColor(mcontext.getResources().getColor(R.color.color_338AFB));
            select_month.setTextColor(mcontext.getResources().getColor(R.color.text_color3));
            middle_line.setVisibility(View.VISIBLE);
            wheelview2.setVisibility(View.VISIBLE);
            notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the highlight from all three quick buttons, then highlights the given one; wheel
     * listeners pass null so that a manual change shows no quick range as active.
     */
    private void initSelect(TextView type) {
        quick_select_1.setBackgroundResource(R.drawable.trade_quick_unselect);
        quick_select_2.setBackgroundResource(R.drawable.trade_quick_unselect);
        quick_select_3.setBackgroundResource(R.drawable.trade_quick_unselect);
        quick_select_1.setTextColor(mcontext.getResources().getColor(R.color.text_color9));
        quick_select_2.setTextColor(mcontext.getResources().getColor(R.color.text_color9));
        quick_select_3.setTextColor(mcontext.getResources().getColor(R.color.text_color9));
        if (type!=null){
            type.setBackgroundResource(R.drawable.trade_quick_select);
            type.setTextColor(mcontext.getResources().getColor(R.color.color_338AFB));
        }
    }
    /**
     * Records which date the wheels write to (a reference check: anything other than start_date
     * means the end date) and highlights only that label.
     */
    private void initTxDate(TextView type){
        if (type==start_date){
            select_date=1;
        }else {
            select_date=2;
        }
        start_date.setBackgroundResource(R.drawable.trade_date_unselect);
        end_date.setBackgroundResource(R.drawable.trade_date_unselect);
        start_date.setTextColor(mcontext.getResources().getColor(R.color.text_color3));
        end_date.setTextColor(mcontext.getResources().getColor(R.color.text_color3));
        type.setBackgroundResource(R.drawable.trade_date_select);
        type.setTextColor(mcontext.getResources().getColor(R.color.color_338AFB));
    }
    /**
     * Lists one entry per year from 2018 through the current year, capped at 35 entries.
     */
    private void setYaar(){//设置年
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int tx=2017;
        List years=new ArrayList();
        for (int i=0;i<35;i++){
            tx++;
            years.add(String.valueOf(tx));
            if (tx==year){
                break;
            }
        }
        wheelview.setAdapter(new ArrayWheelAdapter(years));
        // Wheel index maps straight to years. A new year rebuilds the month and day lists, because
        // the current year's lists stop at today.
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                initSelect(null);
                startYeartx= Integer.valueOf((String) years.get(index));
                setmonth();
                setday(startYeartx,startMonthtx);
                setDateEd();
            }
        });
        // Moves the wheel to the current year, the last entry, and records it as startYeartx.
        for (int i=0;i<years.size();i++){
            if (Integer.valueOf((String) years.get(i))==year){
                wheelview.setCurrentItem(i);
                startYeartx= Integer.valueOf((String) years.get(i));
            }
        }
    }

    /**
     * Builds year-month-day from the selection with the month zero-padded and the day not: year
     * 2023, month 3, day 5 gives "2023-03-5", and month 11 gives "2023-11-5".
     */
    private void setDateEd() {//设置日期
        if (select_date==1){

            if(startMonthtx<10){
                startDate=String.valueOf(startYeartx)+"-"+"0"+String.valueOf(startMonthtx)+"-"+String.valueOf(startDaytx);
            }else {
                startDate=String.valueOf(startYeartx)+"-"+String.valueOf(startMonthtx)+"-"+String.valueOf(startDaytx);
            }
            start_date.setText(startDate);
        }else {
            if(startMonthtx<10){
                endDate=String.valueOf(startYeartx)+"-"+"0"+String.valueOf(startMonthtx)+"-"+String.valueOf(startDaytx);
            }else {
                endDate=String.valueOf(startYeartx)+"-"+String.valueOf(startMonthtx)+"-"+String.valueOf(startDaytx);
            }
            end_date.setText(endDate);
        }
    }

    /**
     * Months 1 to 12, cut off at the current month when startYeartx is the current year; in April
     * of the current year the list is 1 to 4.
     */
    private void setmonth() {//设置月
        Calendar now = Calendar.getInstance();
        int nowmonth = now.get(Calendar.MONTH)+1;
        int year = now.get(Calendar.YEAR);
        int month=0;
        List months=new ArrayList();
        for (int i=0;i<12;i++){
            month++;
            months.add(String.valueOf(month));
            if (nowmonth==month && year==startYeartx){
                break;
            }
        }
        wheelview1.setAdapter(new ArrayWheelAdapter(months));
        // A month change rebuilds the day list for that month and rewrites the targeted date.
        wheelview1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                initSelect(null);
                startMonthtx=Integer.valueOf((String) months.get(index));
                setday(startYeartx,startMonthtx);
                setDateEd();
            }
        });
        // The current month is always in the list, because the list either stops at it or runs to
        // 12, so every rebuild resets startMonthtx to the current month, even for a past year.
        for (int i=0;i<months.size();i++){
            if (Integer.valueOf((String) months.get(i))==nowmonth){
                wheelview1.setCurrentItem(i);
                startMonthtx=Integer.valueOf((String) months.get(i));
            }
        }

    }
    /**
     * Days run from 1 to the month's last day and are cut off at today when the arguments match
     * the current year and month; the loop length comes from the startYeartx and startMonthtx
     * fields, which every caller passes as the arguments.
     */
    private void setday(int yaar,int month) {//设置日
        if (day!=null){
            day.clear();
        }
        Calendar now = Calendar.getInstance();
        int nowmonth = now.get(Calendar.MONTH)+1;
        int year = now.get(Calendar.YEAR);
        int nowdyat = now.get(Calendar.DATE);
        int date=0;
        if (day==null){
            day=new ArrayList();
        }

        for (int i=0;i<getMonthLastDay(startYeartx,startMonthtx);i++){
            date++;
            day.add(String.valueOf(date));
            if (nowdyat==date && year==yaar && nowmonth==month){
                break;
            }
        }
        wheelview2.setAdapter(new ArrayWheelAdapter(day));
        wheelview2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                initSelect(null);
                startDaytx= Integer.valueOf(day.get(index));
                setDateEd();
            }
        });
        // Selects today's day number when present. If it is not (today is the 31st and the month
        // has 30 days), startDaytx keeps its previous value unless that passes the month's last
        // day, which is then selected instead.
        for (int i=0;i<day.size();i++){
            if (Integer.valueOf(day.get(i))==nowdyat){
                wheelview2.setCurrentItem(i);
                startDaytx= Integer.valueOf(day.get(i));
            }
        }
        if (startDaytx>day.size()){
            startDaytx=day.size();
            wheelview2.setCurrentItem(day.size()-1);
        }
        // Ends by writing the selection into the targeted date, so each rebuild also updates
        // startDate or endDate.
        setDateEd();

    }
    /**
     * 求某月的最后一天
     *
     * @param year 哪一年
     * @param monthValue 哪一月（1-12）
     * @return 最后一天的日期
     */
    public static int getMonthLastDay(int year,int monthValue) {
        // Calendar recomputes only at roll, after DATE is already 1, so starting from today's day
        // (say the 31st) never spills into the next month; for February 2024 the result is 29.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // 因为Calendar中的月是从0-11故需要将monthValue-1
        a.set(Calendar.MONTH, monthValue - 1);
        // 将日期设置为1
        a.set(Calendar.DATE, 1);
        // 再向前滚一天,此时的月份和monthValue就相等了
        a.roll(Calendar.DATE, -1);
        // 得到最后一天的日期
        return a.get(Calendar.DATE);
    }

    /**
     * Receives the filter: select_type 1 is month mode with year and month, 2 is a custom range
     * with startDate and endDate.
     */
    public interface SumbitClick{
        public void simbit(int select_type, String startDate, String endDate,int year,int month);

    }
    /**
     * Zero-pads both month and day, e.g. the fifth of March 2023 gives 2023-03-05, using the
     * default time zone.
     */
    private String limitDate(Calendar c){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }
}
