/*
 * Formats compact digit strings and numbers for display: dates as yyyyMMdd or yyyyMMddHHmmss
 * joined by a separator, HHmmss times, integers grouped with commas, and titles cut to a byte
 * length and escaped through HTMLUtil.getText. Every method is static and picks characters by
 * position only, so the input digits are not checked.
 */
package robust.pm.util;

public class StringFormat {

    public static String getFormatOnlyDate(String ymd) {
        return getFormatDate(ymd, "/", false);
    }

    public static String getFormatDate(String ymd) {
        return getFormatDate(ymd, "/", true);
    }

    public static String getFormatDate(String ymd, String sep) {
        return getFormatDate(ymd, sep, true);
    }

    /**
     * Each part is appended only when the input is long enough. For example, "12345678901234" with
     * "/" gives "1234/56/78 90:12.34", while a 6-char input "123456" gives "1234/56/" with a
     * trailing separator.
     */
    public static String getFormatDate(String ymd, String sep, boolean bIncludeTime) {
        if (ymd == null) return "";
        StringBuffer sb = new StringBuffer();

        if (ymd.length() >= 4) sb.append(ymd.substring(0, 4)).append(sep);
        if (ymd.length() >= 6) sb.append(ymd.substring(4, 6)).append(sep);
        if (ymd.length() >= 8) sb.append(ymd.substring(6, 8));
        // The time is added only when the length is exactly 14 and bIncludeTime is true; a 12-char
        // input drops it.
        if (ymd.length() == 14 && bIncludeTime) sb.append(" ").append(getFormatTime(ymd.substring(8, 14).trim()));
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

    public static String getFormatTime(String hms, String sep) {
        if (hms == null) return "";
        if (hms.length() != 6) return hms;
        StringBuffer sb = new StringBuffer();

        sb.append(hms.substring(0, 2)).append(sep);
        sb.append(hms.substring(2, 4)).append(sep);
        sb.append(hms.substring(4, 6));
        return sb.toString();
    }

    /**
     * Takes cnt % 1000 repeatedly, pads every group except the leftmost to three digits, and
     * prepends each group with a comma. For 1005000 the groups are "000", then "005", then "1",
     * giving "1,005,000".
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

    /**
     * Length is measured in default-charset bytes, and the cut is made by substringb before
     * escaping. The appended "..." is not counted, so the result can be longer than iMaxLength.
     */
    public static String getFormatTitle(String sStr, int iMaxLength) {
        String sTmpStr = null;

        if (StringUtil.lengthb(sStr) > iMaxLength) {
            sTmpStr = StringUtil.substringb(sStr, 0, iMaxLength);
            sTmpStr = HTMLUtil.getText(sTmpStr) + "...";
        } else sTmpStr = HTMLUtil.getText(sStr);

        return sTmpStr;
    }

    /**
     * Same as getFormatTitle, but the cut text ends with two dots.
     */
    public static String getFormatTitle1(String sStr, int iMaxLength) {
        String sTmpStr = null;

        if (StringUtil.lengthb(sStr) > iMaxLength) {
            sTmpStr = StringUtil.substringb(sStr, 0, iMaxLength);
            sTmpStr = HTMLUtil.getText(sTmpStr) + "..";
        } else sTmpStr = HTMLUtil.getText(sStr);

        return sTmpStr;
    }

}
