// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by any registry: a dialog with one wheel per
// date field chosen by setType (year, month, day, hour, minute, second), kept inside the range; submit hands the chosen
// date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds one wheel for each field that setType switches on. When a wheel moves, every later wheel
 * is refilled so each stays within the start and end dates given the fields before it. A null
 * start or end means 1900 or 2100. Unlike the library, isCenterLabel is ignored and every row
 * carries its unit label, which the library does only when that flag is false.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int[] startValues = new int[6];
    private final int[] endValues = new int[6];
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
        this.type = builder.type;
        Calendar start = builder.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = builder.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            startValues[i] = start.get(FIELDS[i]);
            endValues[i] = end.get(FIELDS[i]);
            values[i] = date.get(FIELDS[i]);
        }
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setCyclic(false);
                wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        values[field] = mins[field] + index;
                        fillWheels(field + 1);
                    }
                });
            }
        }
        fillWheels(0);
    }

    /** Refills the wheels from field `from` on, each limited by the range given the fields before it. */
    private void fillWheels(int from) {
        for (int i = from; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            int min = naturalMin(i);
            int max = naturalMax(i);
            if (sameAsBefore(startValues, i)) {
                min = Math.max(min, startValues[i]);
            }
            if (sameAsBefore(endValues, i)) {
                max = Math.min(max, endValues[i]);
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                int shown = i == 1 ? v + 1 : v;
                items.add((shown < 10 ? "0" + shown : String.valueOf(shown)) + LABELS[i]);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    private boolean sameAsBefore(int[] bound, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private int naturalMin(int field) {
        switch (field) {
            case 0:
                return startValues[0];
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return endValues[0];
            case 1:
                return 11;
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(values[0], values[1], 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (listener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(calendar.getTime(), submitView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Whether one unit label sits in the middle of the picker; this picker labels every row ("2024年"). */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
