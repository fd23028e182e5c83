package com.app.hamayeshyar.util;

import android.graphics.Paint;

/**
 * Line breaking for JustifiedTextView.
 */
public class JustifyUtil {

    /**
     * Takes the leading words of block that fit in maxWidth (at least one word, so the caller always
     * moves on) and returns {line, extra width to share among its gaps}. The extra width is
     * Float.MIN_VALUE, "do not stretch", for the last line of a paragraph and for a single word.
     */
    static Object[] createWrappedLine(String block, Paint paint, float spaceOffset, float maxWidth) {
        String[] words = block.split(" ");
        StringBuilder line = new StringBuilder(words[0]);
        float usedWidth = paint.measureText(words[0]);
        int count = 1;
        while (count < words.length) {
            float wordWidth = paint.measureText(words[count]);
            if (usedWidth + spaceOffset + wordWidth > maxWidth) break;
            usedWidth += spaceOffset + wordWidth;
            line.append(' ').append(words[count]);
            count++;
        }
        // The space after a line that leaves words over goes with the line, as the caller cuts the
        // untrimmed block by the line's length.
        if (count < words.length) line.append(' ');
        float extraSpace = (count == words.length || count == 1) ? Float.MIN_VALUE : maxWidth - usedWidth;
        return new Object[]{line.toString(), extraSpace};
    }
}
