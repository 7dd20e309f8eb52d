/*
 * Stand-in for the adprogressbarlib progress circle, which no registry serves: a view that keeps
 * a percentage and draws it as an arc over a grey ring, with the number in the middle.
 */
package com.app.adprogressbarlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AdCircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int adProgress;

    public AdCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdProgress(int adProgress) {
        this.adProgress = adProgress;
        invalidate();
    }

    public int getAdProgress() {
        return adProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.rgb(0xE6, 0x7E, 0x22));
        canvas.drawArc(ring, -90, adProgress * 360f / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(adProgress + "%", getWidth() / 2f, (getHeight() + paint.getTextSize() * 0.7f) / 2f, paint);
    }
}
