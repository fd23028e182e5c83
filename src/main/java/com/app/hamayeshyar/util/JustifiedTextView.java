/*
 * TextView that, when wrapping is on, draws its own justified text instead of the standard layout.
 * onDraw removes HTML tags from the text, splits it at newlines, and repeatedly asks
 * JustifyUtil.createWrappedLine for the next line that fits the padded width. It spreads the
 * returned extra space across the gaps between words and draws each word, right to left by
 * default. Drawing stops at getMaxLines, with an ellipsis on the last allowed line. An optional
 * bitmap cache keeps the first rendering and redraws it afterwards.
 */
package com.app.hamayeshyar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.app.hamayeshyar.R;

public class JustifiedTextView extends AppCompatTextView {
    Context context;
    private Paint paint = new Paint();
    /**
     * Right alignment makes x start at the right padding edge and move leftward word by word.
     */
    private Paint.Align _align = Paint.Align.RIGHT;
    /**
     * Created on the first cached draw and reused for every later draw; nothing in this class
     * resets it.
     */
    private Bitmap cache = null;
    private boolean cacheEnabled = false, wrapEnabled;

    public JustifiedTextView(Context context) {
        super(context);
        // This call goes through the overridden setPadding, so each side ends up at 20 pixels.
        setPadding(10, 10, 10, 10);
        wrapEnabled = true;
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(10, 10, 10, 10);
        wrapEnabled = true;
    }

    public JustifiedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPadding(10, 10, 10, 10);
        wrapEnabled = true;
        this.context = context;
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public void setText(String st) {
        super.setText(st);
    }

    /**
     * Passing false makes onDraw fall back to the standard TextView rendering.
     */
    public void setText(CharSequence st, boolean wrap) {
        wrapEnabled = wrap;
        super.setText(st);
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        // Always adds 10 to every side: for example, setPadding(0, 0, 0, 0) yields 10 on each
        // side.
        super.setPadding(l + 10, t + 10, r + 10, b + 10);
    }

    public void setTextAlign(Paint.Align align) {
        this._align = align;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!wrapEnabled) {
            super.onDraw(canvas);
        } else {
            Canvas c = canvas;

            if (cacheEnabled) {
                if (cache != null) {
                    canvas.drawBitmap(cache, 0, 0, paint);
                    return;
                }
                else {
                    // The cache bitmap matches the current view size; drawing then goes to this
                    // bitmap instead of the screen canvas.
                    cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                    c = new Canvas(cache);
                }
            }

            paint.setColor(getCurrentTextColor());
            paint.setTypeface(ResourcesCompat.getFont(this.getContext(),R.font.iransansx_regular));
            paint.setTextSize(getTextSize());
            paint.setTextAlign(_align);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            float rawWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // getMaxLines needs API 16; older devices get no line limit.
            int maxLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : Integer.MAX_VALUE;
            // The lookaround split keeps each newline as its own element: "a\nb" becomes "a",
            // "\n", "b".
            String[] sLines = fromHtml(this.getText().toString()).split("((?<=\n)|(?=\n))");
            // y is the baseline of the current line, starting one line height down and advancing
            // by floatHeight per line.
            float floatHeight = getLineHeight() - 0.5f, y = floatHeight, wordSpacing;
            wordSpacing = paint.measureText(" ");
            float x = 0;
            int currentLine = 1;

            for (int i = 0; i < sLines.length && currentLine <= maxLines; i++) {
                String str = sLines[i];
                if (str.length() == 0) continue;

                if (str.equals("\n"))
                    y += floatHeight;
                else {
                    str = str.trim();
                    if (str.length() == 0) continue;

                    // Element 0 is the part of the paragraph that fits within rawWidth. Element 1
                    // is the leftover width, where Float.MIN_VALUE means no justification.
                    Object[] wrappedString = JustifyUtil.createWrappedLine(str, paint, wordSpacing, rawWidth);
                    str = (String)wrappedString[0];
                    float extraSpace = (float)wrappedString[1];

                    //Do the Justification of Words
                    String[] words = str.split(" ");
                    float addWidth = 0;
                    if (extraSpace != Float.MIN_VALUE) {
                        // Extra space is split evenly across the gaps: 30 pixels over 4 words adds
                        // 10 pixels per gap.
                        addWidth = (extraSpace / (words.length-1));
                    }
                    x = 0;
                    for (int ii=0; ii<words.length;ii++) {
                        String word = words[ii];
                        // On the last allowed line, the final word is replaced by "...".
                        if (currentLine == maxLines && ii== words.length-1)
                            c.drawText("...", x, y, paint);
                        else {
                            if (ii==0) {
                                // The first word anchors at the padded right or left edge,
                                // depending on the alignment.
                                if (_align==Paint.Align.RIGHT){x=getWidth()-getPaddingRight(); c.drawText(word, getWidth() - getPaddingRight(), y, paint);}
                                else{x=this.getPaddingLeft(); c.drawText(word, this.getPaddingLeft(), y, paint);}
                            } else
                            {
                                c.drawText(word, x, y, paint);
                            }
                        }

                        // Moves x past the word, one space and its share of the extra width, in
                        // the direction of the alignment.
                        if (_align==Paint.Align.RIGHT){x-=paint.measureText(word)+wordSpacing+addWidth;}
                        else{x+=paint.measureText(word)+wordSpacing+addWidth;}
                    }
                    currentLine++;

                    // Cuts the drawn part from the paragraph and steps i back, so the remainder is
                    // wrapped as the next line. For example, "a b c d" drawn as "a b" leaves " c
                    // d". y advances only when text remains.
                    if (sLines[i].length() > 0) {
                        sLines[i] = sLines[i].substring(str.length());
                        y += sLines[i].length() > 0 ? floatHeight : 0;
                        i--;
                    }
                }
            }



            // When caching, everything was drawn into the bitmap, so it still has to be copied
            // onto the real canvas.
            if (cacheEnabled)
                canvas.drawBitmap(cache, 0, 0, paint);
        }
    }

    private String fromHtml(String str) {
        // Only the plain text of the HTML is kept; spans such as bold or links are dropped before
        // drawing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(str).toString();
    }


}
