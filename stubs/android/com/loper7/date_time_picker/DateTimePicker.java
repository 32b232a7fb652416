// Stand-in for DateTimePicker's DateTimePicker: a row of NumberPickers (display types 0 year,
// 1 month, 2 day, 3 hour, 4 minute, 5 second) kept within the min/max time; a pick by the user
// reports the chosen time in milliseconds to the listener.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private long minMillisecond = 0L;
    private long maxMillisecond = 4102444800000L;
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onPicked(field, newValue));
            pickers[i] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    public void setDisplayType(int[] types) {
        for (int i = 0; i < pickers.length; i++) {
            boolean shown = false;
            for (int type : types) shown |= type == i;
            pickers[i].setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond);
        refresh();
    }

    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        refresh();
    }

    public void setMaxMillisecond(long millisecond) {
        maxMillisecond = millisecond;
        refresh();
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    private void onPicked(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
        if (listener != null) listener.onDateTimeChanged(calendar.getTimeInMillis());
    }

    /** Clamps the time into [min, max] and gives each picker the range left by the fields above it. */
    private void refresh() {
        calendar.setTimeInMillis(Math.max(minMillisecond, Math.min(maxMillisecond, calendar.getTimeInMillis())));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillisecond);
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int shift = field == Calendar.MONTH ? 1 : 0;
            int value = calendar.get(field);
            int low = (atMin ? min.get(field) : calendar.getActualMinimum(field)) + shift;
            int high = (atMax ? max.get(field) : calendar.getActualMaximum(field)) + shift;
            NumberPicker picker = pickers[i];
            if (low > picker.getMaxValue()) {
                picker.setMaxValue(high);
                picker.setMinValue(low);
            } else {
                picker.setMinValue(low);
                picker.setMaxValue(high);
            }
            picker.setValue(value + shift);
            atMin &= value == min.get(field);
            atMax &= value == max.get(field);
        }
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(long millisecond);
    }
}
