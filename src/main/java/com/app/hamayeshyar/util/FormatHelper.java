package com.app.hamayeshyar.util;

public class FormatHelper {
    private static String[] persianNumbers = new String[] { "۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹" };

  /**
   * Maps ASCII 0-9 to Persian digits and leaves other characters unchanged, e.g. "12.5" becomes
   * "۱۲.۵". Input must not be null.
   */
  public static String toPersianNumber(String input) {
        if (input.length() == 0) {
            return "";
        }
        String output = "";
        // read char array one by one
        for (int i = 0, len = input.length(); i < len; i++) {
            char ch = input.charAt(i);
            // if the letter is a number
            if ('0' <= ch && ch <= '9') {
                // numeric value of the digit
                int number = Integer.parseInt(String.valueOf(ch));
                // replace that number to the persian character
                output += persianNumbers[number];
            }
            // Arabic decimal separator becomes Arabic comma
            else if ( ch == '\u066b' )
              output += "\u060c";
            else
              output += ch;
        }
        return output;
    }
}
