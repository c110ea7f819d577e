package com.ns.gebelikhaftam.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps a text beside an image laid at the text's top left: the lines next to the image are
 * indented by its width, the lines below it use the full width.
 */
public class HangingIndentHelper {

    public static void applyHangingIndent(String text, ImageView imageView, TextView textView, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The image's size is fixed in the layout, so it is known before the first layout pass.
        int margin = imageView.getLayoutParams().width + Math.round(8 * metrics.density);
        int lines = (int) Math.ceil(imageView.getLayoutParams().height / (double) textView.getLineHeight());

        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ImageMarginSpan(lines, margin), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    static class ImageMarginSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
        final int lines;
        final int margin;

        ImageMarginSpan(int lines, int margin) {
            this.lines = lines;
            this.margin = margin;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // "first" is true for the lines counted by getLeadingMarginLineCount.
            return first ? margin : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
        }
    }
}
