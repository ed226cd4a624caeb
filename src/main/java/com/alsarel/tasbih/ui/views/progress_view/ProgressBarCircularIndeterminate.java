/*
 * Indeterminate spinner that redraws itself nonstop, because onDraw ends by calling invalidate.
 * First a translucent disc grows and is hollowed into a thin ring, which is held and then cleared;
 * once the ring first reaches its final thickness, a solid arc starts sweeping and rotating over
 * it. The draw methods advance the phase fields each frame. The android:background attribute sets
 * the spinner colour, while the view's own background stays transparent.
 */
package com.alsarel.tasbih.ui.views.progress_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.BaseProgressView;
import unnamed.ResourceUtils;

public class ProgressBarCircularIndeterminate extends BaseProgressView {

    private String defaultColorHex = "#7bafa4";

    int color = Color.parseColor(defaultColorHex);
    float circleRadius = 0;
    float innerRadius = 0;

    /**
     * Counts frames spent with the ring at its thinnest: at 1 the arc starts, and at 50 the ring
     * begins to clear.
     */
    int cycleCount = 0;
    boolean growthFinished = false;

    int arcLength = 1;
    int arcStart = 0;
    float rotationAngle = 0.0f;
    int arcOffset = 0;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 4 dp at density 1.5 gives 6 px.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    private void drawGrowingCircle(Canvas canvas){
        if(circleRadius < getWidth() /2) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getTranslucentColor());

            circleRadius = circleRadius >= getWidth() /2 ? getWidth() /2.0f : circleRadius + 1;

            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);
        }else {
            // The ring is drawn into an offscreen bitmap so that the CLEAR paint erases only the
            // ring's pixels and leaves the view's canvas alone.
            Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getTranslucentColor());
            c.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, paint);

            Paint xFermodePaint = new Paint();
            xFermodePaint.setAntiAlias(true);
            xFermodePaint.setColor(getResources().getColor(android.R.color.transparent));
            xFermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // The inner radius grows by 1 px a frame until it is 4 dp inside the edge, leaving a
            // ring as thick as the arc; after 50 frames there it grows to the edge, erasing the
            // ring and ending this phase.
            if(cycleCount >= 50){
                innerRadius = innerRadius >= getWidth() / 2 ? getWidth() / 2.0f : innerRadius + 1;
            }else {
                innerRadius = innerRadius >= (getWidth() / 2) - dpToPx(4, getResources()) ? (getWidth() / 2.0f) - dpToPx(4, getResources()) : innerRadius + 1;
            }

            c.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, xFermodePaint);

            canvas.drawBitmap(bitmap, 0, 0, new Paint());
            if(innerRadius >= (getWidth() / 2) - dpToPx(4, getResources())){
                cycleCount++;
            }

            if(innerRadius >= getWidth() / 2){
                growthFinished = true;
            }
        }
    }

    private void drawSpinningArc(Canvas canvas){
        // The start holds while the length grows by 6 degrees a frame; from length 290 on, the
        // start advances 6 and the length shrinks 6, so the end stays fixed. From start 0: at
        // frame 49 the start is 6 and the length 289; when the start reaches 294 the length is 1,
        // and the next cycle begins at offset 294.
        if(arcStart == arcOffset){
            arcLength += 6;
        }

        if (arcLength >= 290 || arcStart > arcOffset) {
            arcStart += 6;
            arcLength -= 6;
        }

        if (arcStart > arcOffset + 290) {
            arcOffset = arcStart;
            arcStart = arcOffset;
            arcLength = 1;
        }


        // Turns the whole drawing 4 more degrees each frame, on top of the arc's own sweep.
        rotationAngle += 4;
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);

        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        RectF oval = new RectF(
                0,
                0,
                getWidth(),
                getHeight());

        // Draws a filled wedge, then clears its middle to 4 dp short of the edge, leaving an arc 4
        // dp thick.
        c.drawArc(oval, arcStart, arcLength, true, paint);

        Paint xFermodePaint = new Paint();
        xFermodePaint.setAntiAlias(true);
        xFermodePaint.setColor(getResources().getColor(android.R.color.transparent));
        xFermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        c.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2) - dpToPx(4, getResources()), xFermodePaint);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }

    protected int getTranslucentColor(){
        return Color.argb(128, (color >> 16) & 0xFF, (color >> 8) & 0xFF, (color >> 0) & 0xFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!growthFinished) {
            drawGrowingCircle(canvas);
        }

        if(cycleCount > 0){
            drawSpinningArc(canvas);
        }

        invalidate();
    }

    protected void setAttributes(AttributeSet attributes){
        // The 32 dp minimum height is later replaced by 3 dp; the width keeps 32 dp.
        setMinimumHeight(dpToPx(32f, getResources()));
        setMinimumWidth(dpToPx(32f, getResources()));

        // Reads the attribute first as a resource reference, then as a literal colour, with -1
        // meaning absent, and falls back to the default colour; every path goes through the
        // overridden setBackgroundColor.
        int resourceId = attributes.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background",-1);
        if(resourceId != -1){
            setBackgroundColor(ResourceUtils.getColor(getContext(), resourceId));
        }else {
            int color = attributes.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background",-1);
            if(color != -1){
                setBackgroundColor(color);
            }else {
                setBackgroundColor(Color.parseColor(defaultColorHex));
            }
        }

        setMinimumHeight(dpToPx(3, getResources()));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Keeps the view's real background transparent and stores the given colour as the spinner
        // colour, saving the old one in previousColor while the view is enabled.
        super.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if(isEnabled()){
            previousColor = this.color;
        }

        this.color = color;
    }
}
