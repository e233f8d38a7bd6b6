// Stand-in for the MPAndroidChart library, which this build cannot fetch: a plain view that keeps what
// it is given and draws one bar per entry, its length the value over the left axis range, after
// the entry's label from the x axis. It neither animates nor takes touches.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class HorizontalBarChart extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        // Only the first data set is ever drawn, and no value text, grid or right axis is drawn,
        // unlike MPAndroidChart, which draws every set and by default each bar's value.
        BarDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        if (count == 0) return;
        float rowHeight = (float) getHeight() / count;
        float labelWidth = getWidth() / 3f;
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < count; i++) {
            float x = set.getEntryForIndex(i).getX();
            // Values outside the left axis range are clamped below; with the default 0 to 100, a
            // value of 40 fills 40% of the width right of the labels.
            float share = (set.getEntryForIndex(i).getY() - axisLeft.getAxisMinimum()) / range;
            float top = i * rowHeight;
            if (xAxis.getValueFormatter() != null) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), 0, top + rowHeight * 0.6f, paint);
            }
            paint.setColor(set.getColor(i));
            float barLength = Math.max(0f, Math.min(1f, share)) * (getWidth() - labelWidth);
            canvas.drawRect(labelWidth, top + rowHeight * 0.2f, labelWidth + barLength, top + rowHeight * 0.8f, paint);
        }
    }
}
