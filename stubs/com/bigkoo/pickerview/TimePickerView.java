// Replacement for the 3.x pickerview TimePickerView: a dialog of NumberPickers for the chosen date fields.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};
    private final Builder b;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        b = builder;
    }

    /** Opens the dialog; on confirm the listener gets the picked date and the given view. */
    public void show(View v) {
        Context ctx = b.context;
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            int monthOffset = i == 1 ? 1 : 0;
            NumberPicker p = pickers[i] = new NumberPicker(ctx);
            p.setMinValue(i == 0 ? b.start.get(Calendar.YEAR) : i < 3 ? 1 : 0);
            p.setMaxValue(i == 0 ? b.end.get(Calendar.YEAR) : MAX[i]);
            p.setValue(b.date.get(FIELDS[i]) + monthOffset);
            row.addView(p);
            TextView label = new TextView(ctx);
            label.setText(b.labels[i]);
            row.addView(label);
        }
        AlertDialog dialog = new AlertDialog.Builder(ctx).setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar c = (Calendar) b.date.clone();
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < 6; i++) {
                        if (pickers[i] == null) continue;
                        int value = pickers[i].getValue() - (i == 1 ? 1 : 0);
                        // The day picker always runs to 31, and the value is cut to the month's
                        // last day only on confirm; for example, 31 with February 2023 becomes 28.
                        // Pickerview instead shrinks its day wheel when the month changes.
                        c.set(FIELDS[i], i == 2 ? Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH)) : value);
                    }
                    // Picks outside the range are pulled back to a range end only after confirm.
                    // Pickerview limits the wheels themselves to the range.
                    if (c.before(b.start)) c = b.start;
                    if (c.after(b.end)) c = b.end;
                    b.date = c;
                    b.listener.onTimeSelect(c.getTime(), v);
                }).show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private int cancelColor, submitColor;
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * This setter and the next two, plus setDecorView, are ignored in this stub. In pickerview
         * they set label placement, divider colour, text size and the popup's parent view.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
