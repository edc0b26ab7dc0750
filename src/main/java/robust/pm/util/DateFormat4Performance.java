package robust.pm.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 현재 시각 문자열. getCurrentTimestampString 은 yyyyMMdd 로 시작한다(일별 로그 파일명).
 */
public class DateFormat4Performance {

    public static String getCurrentTimestampString() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // result is 17 digits long.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    public static String getCurrentTimestampStringFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
