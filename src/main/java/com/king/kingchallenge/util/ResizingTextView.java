/*
 * A TextView that steps its text size down from 30 until the text wraps inside its content area.
 * onLayout records that area whenever it changes and calls updateTextSize. updateTextSize lowers
 * the size and asks fits, which simulates word wrapping with measured text bounds.
 */
package com.king.kingchallenge.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class ResizingTextView extends TextView {

    private final Rect rect = new Rect();

    private int lastWidth;
    private int lastHeight;

    public ResizingTextView(Context context) {
        super(context);
    }

    public ResizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content size excludes compound paddings, which include space for drawables beside the
        // text.
        int width = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
        if ((width != lastWidth) || (height != lastHeight)) {
            lastWidth = width;
            lastHeight = height;
            updateTextSize();
        }
    }

    public void updateTextSize() {
        // Before the first layout the size is unknown, so nothing is measured.
        if (lastWidth == 0 || lastHeight == 0) {
             return;
        }
        // The text must be a plain String; a styled CharSequence fails this cast.
        String text = (String) getText();
        TextPaint textPaint = getPaint();
        float textSize = 30;
        textPaint.setTextSize(textSize);
        // Tries 30, 26, 22, 18 and 14, and stops at the first that fits. If none fits, 10 is used
        // without a check.
        while (textSize > 12 && !fits(text, textPaint)) {
            textSize -= 4;
            textPaint.setTextSize(textSize);
            Log.w("ResizingTextView", String.format("Testing text size %f", textSize));
        }
        setTextSize(textSize);
        textPaint.setTextSize(textSize);
        Log.w("ResizingTextView", String.format("Set text size %f", textSize));
    }

    private boolean fits(String text, TextPaint textPaint) {
        int sum = 0;
        int lineStart = 0;
        int lastBreak = -1;
        // Measures the current line up to each character and wraps at the last space or dash
        for (int i = lineStart + 1; i < text.length(); i++) {
            textPaint.getTextBounds(text, lineStart, i, rect);
            char character = text.charAt(i);
            boolean isNewline = character == '\n';
            boolean isBreak = character == ' ' || character == '-';
            if (isBreak) {
                lastBreak = i;
            }
            Log.w("ResizingTextView", String.format("> %d %d %d (%d,%d,%d,%d) - %d (%d,%d)", lineStart, i, text.length(), rect.left, rect.top, rect.right, rect.bottom, sum, lastWidth, lastHeight));
            // A line ends at a newline, or once the measured width exceeds the content width; that
            // line's bound height is added to the running total.
            if (isNewline || lastWidth < rect.width()) {
                sum += rect.height();
                // Overflow with no space or dash since the line start means a single word is too
                // wide, so this size fails.
                if (!isNewline && lastBreak == -1) {
                    Log.w("ResizingTextView", String.format("Skipping size as line too long"));
                    return false;
                }
                // Wrapping restarts just after the last break, or at the newline itself.
                lineStart = isNewline ? i : lastBreak + 1;
                lastBreak = -1;
                if (sum > lastHeight) {
                    Log.w("ResizingTextView", String.format("After %d characters of %d (%f), %d > %d", i, text.length(), textPaint.getTextSize(), sum, lastHeight));
                    return false;
                }
            }
        }
        // The remaining tail is measured last. For example, two wrapped lines of 20 px plus a 20
        // px tail total 60 and fail in a 50 px area.
        textPaint.getTextBounds(text, lineStart, text.length(), rect);
        int totalHeight = sum + rect.height();
        if (totalHeight > lastHeight) {
            Log.w("ResizingTextView", String.format("At end of string (%f), %d > %d", textPaint.getTextSize(), totalHeight, lastHeight));
            return false;
        }
        return true;
    }

}
