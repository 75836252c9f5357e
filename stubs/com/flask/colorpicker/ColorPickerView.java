// Stand-in for the colour picker library, which no registry here serves. A palette of
// density x density swatches: hue runs across, saturation falls from full at the top towards
// white at the bottom. A touch picks the swatch under it, which is then outlined.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint();
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colour of the swatch in column x and row y. */
    public int colorAt(int x, int y) {
        return Color.HSVToColor(new float[]{360f * x / density, 1f - (float) y / density, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int x = 0; x < density; x++) {
            for (int y = 0; y < density; y++) {
                int color = colorAt(x, y);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell / 8);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = (float) getWidth() / density;
            int x = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int y = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
            selectedColor = colorAt(x, y);
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
            invalidate();
        }
        return true;
    }
}
