/*
 * Provides general string helpers: padding by char or byte count, null and blank defaults,
 * splitting words into every substring for indexing, replacement, byte-length measuring and
 * cutting, date and time formatting, comma grouping, line-break conversion, and case conversion.
 * Methods whose names end in b count bytes from String.getBytes(), which uses the platform default
 * charset, so a multibyte char counts as more than one. StringFormat calls lengthb and substringb
 * to shorten titles. Every method is static and keeps no state.
 */
package robust.pm.util;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtil {

    /**
     * Adds one c per missing byte until the byte length of str reaches len, so lpadb("7", 3, '0')
     * gives "007". A str already len bytes or longer is returned as is.
     */
    public static String lpadb(String str, int len, char c) {
        if (str == null) return null;
        byte[] bs = str.getBytes();
        StringBuffer sbuf = new StringBuffer();

        for (int i = bs.length; i < len; i++)
            sbuf.append(c);
        sbuf.append(str);
        return sbuf.toString();
    }

    /**
     * Pads by char count, so lpad("7", 3, '0') gives "007".
     */
    public static String lpad(String str, int len, char c) {
        StringBuffer sbuf = new StringBuffer();
        if (str == null) return null;

        for (int i = str.length(); i < len; i++) {
            sbuf.append(c);
        }
        sbuf.append(str);
        return sbuf.toString();
    }

    /**
     * Appends one c per missing byte after str.
     */
    public static String rpadb(String str, int len, char c) {
        if (str == null) return null;
        byte[] bs = str.getBytes();
        StringBuffer sbuf = new StringBuffer();

        sbuf.append(str);
        for (int i = bs.length; i < len; i++)
            sbuf.append(c);
        return sbuf.toString();
    }

    /**
     * Appends one c per missing char after str.
     */
    public static String rpad(String str, int len, char c) {
        StringBuffer sbuf = new StringBuffer();
        if (str == null) return null;
        sbuf.append(str);
        for (int i = str.length(); i < len; i++) {
            sbuf.append(c);
        }
        return sbuf.toString();
    }

    /**
     * Appends t once per missing char, so a multi-char t goes past len: lpad("7", 3, "ab") gives
     * "abab7".
     */
    public static String lpad(String str, int len, String t) {
        StringBuffer sbuf = new StringBuffer();
        if (str == null) return null;

        for (int i = str.length(); i < len; i++) {
            sbuf.append(t);
        }
        sbuf.append(str);
        return sbuf.toString();
    }

    /**
     * Adds t once per missing byte, so a multi-char t can go past len.
     */
    public static String lpadb(String str, int len, String t) {
        if (str == null) return null;
        byte[] bs = str.getBytes();
        StringBuffer sbuf = new StringBuffer();

        for (int i = bs.length; i < len; i++)
            sbuf.append(t);
        sbuf.append(str);
        return sbuf.toString();
    }

    /**
     * Appends t once per missing char after str.
     */
    public static String rpad(String str, int len, String t) {
        StringBuffer sbuf = new StringBuffer();
        if (str == null) return null;
        sbuf.append(str);
        for (int i = str.length(); i < len; i++) {
            sbuf.append(t);
        }
        return sbuf.toString();
    }

    /**
     * Appends t once per missing byte after str.
     */
    public static String rpadb(String str, int len, String t) {
        if (str == null) return null;
        byte[] bs = str.getBytes();
        StringBuffer sbuf = new StringBuffer();

        sbuf.append(str);
        for (int i = bs.length; i < len; i++)
            sbuf.append(t);
        return sbuf.toString();
    }

    /**
     * The int forms convert with String.valueOf, so a minus sign counts toward len: lpad(-5, 3,
     * '0') gives "0-5".
     */
    public static String lpad(int n, int len, char c) {
        String str = String.valueOf(n);
        return StringUtil.lpad(str, len, c);
    }

    public static String lpadb(int n, int len, char c) {
        String str = String.valueOf(n);
        return StringUtil.lpadb(str, len, c);
    }

    public static String rpad(int n, int len, char c) {
        String str = String.valueOf(n);
        return StringUtil.rpad(str, len, c);
    }

    public static String rpadb(int n, int len, char c) {
        String str = String.valueOf(n);
        return StringUtil.rpadb(str, len, c);
    }

    public static String lpad(int n, int len, String t) {
        String str = String.valueOf(n);
        return StringUtil.lpad(str, len, t);
    }

    public static String lpadb(int n, int len, String t) {
        String str = String.valueOf(n);
        return StringUtil.lpadb(str, len, t);
    }

    public static String rpad(int n, int len, String t) {
        String str = String.valueOf(n);
        return StringUtil.rpad(str, len, t);
    }

    public static String rpadb(int n, int len, String t) {
        String str = String.valueOf(n);
        return StringUtil.rpadb(str, len, t);
    }

    /**
     * Returns def for null, the literal text "null", or whitespace only; any other str is returned
     * untrimmed.
     */
    public static String nvl(String str, String def) {
        if (str == null || str.equals("null") || str.trim().equals("")) return def;
        else return str;
    }

    /**
     * Splits on spaces, then tabs, then newlines, and turns each word into all of its substrings
     * of two or more chars. For example, "abc d" gives "ab", "abc" and "bc", while "d" adds
     * nothing; duplicates are kept.
     */
    public static String[] fullIndex(String str) {
        String[] spTokens = null;
        String[] tabTokens = null;
        String[] nlTokens = null;
        String[] strs = null;
        String[] indexes = null;

        Vector vec = new Vector();

        spTokens = getTokens(str, " ");
        for (int i = 0; i < spTokens.length; i++) {
            tabTokens = getTokens(spTokens[i], "\t");
            for (int j = 0; j < tabTokens.length; j++) {
                nlTokens = getTokens(tabTokens[j], "\n");
                for (int k = 0; k < nlTokens.length; k++) {
                    strs = getStrings(nlTokens[k]);
                    for (int l = 0; l < strs.length; l++)
                        vec.addElement(strs[l]);
                }
            }
        }

        indexes = new String[vec.size()];
        vec.copyInto(indexes);

        vec.clear();
        vec = null;
        return indexes;
    }

    private static String[] getTokens(String str, String delim) {
        StringTokenizer st = new StringTokenizer(str, delim);
        Vector vec = new Vector();

        // Reads the count first so the array is sized exactly before the tokens are copied in.
        int cnt = st.countTokens();
        String[] tokens = null;

        for (int i = 0; i < cnt; i++) {
            vec.addElement(st.nextToken());
        }
        tokens = new String[cnt];
        vec.copyInto(tokens);

        vec.clear();
        vec = null;
        return tokens;
    }

    /**
     * For each start i, end j runs from i+2 through the length, so "abc" gives "ab", "abc", "bc",
     * which is n(n-1)/2 strings. Strings shorter than 2 give an empty array.
     */
    private static String[] getStrings(String str) {
        String[] strs = null;
        Vector vec = new Vector();

        for (int i = 0; i < str.length() - 1; i++) {
            for (int j = i + 2; j <= str.length(); j++) {
                vec.addElement(str.substring(i, j));
            }
        }

        strs = new String[vec.size()];
        vec.copyInto(strs);

        vec.clear();
        vec = null;
        return strs;
    }

    /**
     * Returns str unchanged when str or source is null or empty. The search resumes after each
     * match, so ("aaa", "aa", "b") gives "ba".
     */
    public static String strReplace(String str, String source, String target) {
        int cur = 0;
        int before = 0;

        if (str == null || "".equals(str)) return str;
        if (source == null || source.equals("")) return str;
        StringBuffer sr = new StringBuffer();

        while ((cur = str.indexOf(source, before)) >= 0) {
            sr.append(str.substring(before, cur));
            sr.append(target);
            before = cur + source.length();
        }

        sr.append(str.substring(before));
        return sr.toString();
    }

    /**
     * A null input counts as 0 bytes.
     */
    public static int lengthb(String str) {
        if (str == null) return 0;
        return str.getBytes().length;
    }

    /**
     * Keeps each char whose starting byte offset lies in [start, end), so a multibyte char that
     * starts before end is kept whole. With a UTF-8 default, "a가b" with (0, 2) keeps 'a' at offset
     * 0 and '가' at offset 1, then stops at offset 4: the result is 4 bytes long.
     */
    public static String substringb(String str, int start, int end) {
        StringBuffer sb = new StringBuffer();
        int length = 0;
        if (str == null) return null;

        for (int i = 0; length <= end && i < str.length(); i++) {
            if (length >= start && length < end) sb.append(str.substring(i, i + 1));
            length += str.substring(i, i + 1).getBytes().length;
        }

        return sb.toString();
    }

    /**
     * Unlike the StringFormat version, this always adds the time for a 14-char input.
     */
    public static String getFormatDate(String ymd, String sep) {
        if (ymd == null) return "";
        StringBuffer sb = new StringBuffer();

        if (ymd.length() >= 4) sb.append(ymd.substring(0, 4)).append(sep);
        if (ymd.length() >= 6) sb.append(ymd.substring(4, 6)).append(sep);
        if (ymd.length() >= 8) sb.append(ymd.substring(6, 8));
        if (ymd.length() == 14) sb.append(" ").append(getFormatTime(ymd.substring(8, 14).trim()));
        return sb.toString();
    }

    /**
     * Puts a colon after the hours and a dot before the seconds; any length other than 6 is
     * returned unchanged.
     */
    public static String getFormatTime(String hms) {
        if (hms == null) return "";
        if (hms.length() != 6) return hms;
        StringBuffer sb = new StringBuffer();

        sb.append(hms.substring(0, 2)).append(":");
        sb.append(hms.substring(2, 4)).append(".");
        sb.append(hms.substring(4, 6));
        return sb.toString();
    }

    /**
     * Puts sep between all three parts; any length other than 6 is returned unchanged.
     */
    public static String getFormatTime(String hms, String sep) {
        if (hms == null) return "";
        if (hms.length() != 6) return hms;
        StringBuffer sb = new StringBuffer();

        sb.append(hms.substring(0, 2)).append(sep);
        sb.append(hms.substring(2, 4)).append(sep);
        sb.append(hms.substring(4, 6));
        return sb.toString();
    }

    public static String getCurrentTimeString() {
        return getCurrentTimeString(Calendar.getInstance());
    }

    /**
     * Builds a 14-char yyyyMMddHHmmss string. Each field after the year is prefixed with "00" and
     * trimmed to its last two chars, so month 3 gives "003" and then "03". MONTH is zero-based,
     * which is why 1 is added, and HOUR_OF_DAY runs from 0 to 23. The year is not padded.
     */
    public static String getCurrentTimeString(Calendar cal) {
        String stryear = null;
        String strmonth = null;
        String strday = null;
        String strhour = null;
        String strminute = null;
        String strsecond = null;

        stryear = String.valueOf(new Integer(cal.get(Calendar.YEAR)));
        strmonth = "00" + Integer.toString(cal.get(Calendar.MONTH) + 1);
        strmonth = strmonth.substring(strmonth.length() - 2, strmonth.length());
        strday = "00" + Integer.toString(cal.get(Calendar.DATE));
        strday = strday.substring(strday.length() - 2, strday.length());
        strhour = "00" + Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        strhour = strhour.substring(strhour.length() - 2, strhour.length());
        strminute = "00" + Integer.toString(cal.get(Calendar.MINUTE));
        strminute = strminute.substring(strminute.length() - 2, strminute.length());
        strsecond = "00" + Integer.toString(cal.get(Calendar.SECOND));
        strsecond = strsecond.substring(strsecond.length() - 2, strsecond.length());
        return stryear + strmonth + strday + strhour + strminute + strsecond;
    }

    public static String[] getToken(String src, String token) {
        // A null src or token becomes "". An empty delimiter set returns a non-empty src as a
        // single token, and runs of delimiters produce no empty tokens.
        if (src == null || src.length() < 0) src = "";
        if (token == null || token.length() < 0) token = "";

        StringTokenizer sb = new StringTokenizer(src, token);
        String[] rtn = new String[sb.countTokens()];
        int i = 0;

        while (sb.hasMoreTokens()) {
            rtn[i] = sb.nextToken();
            i++;
        }
        return rtn;
    }

    /**
     * Groups by thousands as StringFormat does: for 1234, the "000234" step keeps "234", then the
     * method prepends a comma and 1 to give "1,234".
     */
    public static String getFormatNumber(int cnt) {
        boolean isNagative = false;
        StringBuffer sb = new StringBuffer();
        String str = null;

        if (cnt == 0) return "0";
        if (cnt < 0) {
            isNagative = true;
            cnt = cnt * -1;
        }
        while (cnt > 0) {
            if (cnt / 1000 > 0) {
                str = "000" + (cnt % 1000);
                sb.insert(0, str.substring(str.length() - 3));
            } else {
                sb.insert(0, cnt % 1000);
            }
            cnt = cnt / 1000;
            if (cnt > 0) sb.insert(0, ",");
        }
        if (isNagative) sb.insert(0, "-");
        return sb.toString();
    }

    public static String convertFromCRLF(String org, String temp) {
        BufferedReader br = null;
        StringReader sr = null;
        StringBuffer sb = null;

        try {
            // Appending "\n" keeps a trailing line break: "a\n" reads as "a" and "", giving "a" +
            // temp + "\n". Without it, the break would be lost.
            sr = new StringReader(org.concat("\n"));
            br = new BufferedReader(sr);

            String s = null;
            boolean bFirst = false;
            sb = new StringBuffer();

            // readLine splits on \n, \r or \r\n, so ("a\r\nb", "<br>") gives "a<br>\nb". The break
            // marker is added only before the second and later lines.
            while ((s = br.readLine()) != null) {
                if (bFirst) {
                    sb.append(temp + "\n");
                }
                sb.append(s);
                bFirst = true;
            }
            br.close();
            sr.close();
        } catch (Exception e) {
            // Any exception, including the one thrown for a null org, returns null.
            return null;
        }

        return sb.toString();
    }

    public static String specialChar(String msg) {
        StringBuffer sb = new StringBuffer();

        // All other chars are copied unchanged; the result contains no '$' or backslash.
        for (int i = 0; i < msg.length(); i++) {
            if (msg.charAt(i) == '$') sb.append("＄"); // 유니코드 FF04
            else if (msg.charAt(i) == '\\') sb.append("￦"); // 유니코드 FFE6
            else sb.append(msg.charAt(i));
        }
        return sb.toString();
    }

    public static String getToDate(String curr_date, int amount) {
        // 현재 날짜 option을 적용한 날짜를 string으로 리턴
        Calendar cal = Calendar.getInstance();
        // Reads the first 8 chars as yyyyMMdd. The month is reduced by 1 because Calendar months
        // are zero-based, and the default lenient calendar rolls a day that is out of range into
        // the next month.
        cal.set(new Integer(curr_date.substring(0, 4)).intValue(), new Integer(curr_date.substring(4, 6)).intValue() - 1,
                new Integer(curr_date.substring(6, 8)).intValue());
        // amount may be negative. Adding 1 to the last day of December moves the month and the
        // year forward.
        cal.add(Calendar.DATE, amount);

        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DAY_OF_MONTH);
        String sYear = String.valueOf(nowYear);
        String sMonth = String.valueOf(nowMonth);

        // The month and day are zero-padded to two digits, while the year is used as Calendar
        // returns it.
        if (sMonth.length() == 1) sMonth = "0" + sMonth;
        String sDay = String.valueOf(nowDay);
        if (sDay.length() == 1) sDay = "0" + sDay;
        String toDate = sYear + sMonth + sDay;
        return toDate;
    }

    /**
     * Converts one char at a time with the default locale; null or empty input gives "".
     */
    public static String toUpperCase(String str) {
        String rtnStr = "";
        if (str == null || "".equals(str)) return rtnStr;
        for (int i = 0; i < str.length(); i++)
            rtnStr += str.substring(i, i + 1).toUpperCase();
        return rtnStr;
    }

    /**
     * Converts one char at a time with the default locale; null or empty input gives "".
     */
    public static String toLowerCase(String str) {
        String rtnStr = "";
        if (str == null || "".equals(str)) return rtnStr;
        for (int i = 0; i < str.length(); i++)
            rtnStr += str.substring(i, i + 1).toLowerCase();
        return rtnStr;
    }
}
