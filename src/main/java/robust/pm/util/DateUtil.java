package robust.pm.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	/**
	 * <pre>
	 * 현재 시간 구하기 <br>
	 * HHmmss 구분선 없이
	 * </pre>
	 * @return
	 */
	public static String getThisTime() {
		// A new formatter is built on each call because a shared SimpleDateFormat must not be used
		// from several threads at once. The default time zone applies.
		SimpleDateFormat formatter = new SimpleDateFormat ( "HHmmss" );
		Date currentTime = new Date( );
		String dateString = formatter.format( currentTime );

		return dateString;
	}
	
	/**
	 * <pre>
	 * 오늘날짜 구하기 <br>
	 * yyyymmdd 구분선 없이
	 * </pre>
	 * @return
	 */
	public static String getTodayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat ( "yyyyMMdd" );
		Date currentTime = new Date( );
		String dateString = formatter.format( currentTime );

		return dateString;

	}
	/**
	 * <pre>
	 * curr_date(yyyyMMdd)로부터 amount 일이 지난 날짜(yyyyMMdd)
	 * 예) getToDate("20040621",1)  // 20040622
	 *     getToDate("20040621",-1) // 20040620
	 * </pre>
	 * @param curr_date
	 * @param amount
	 * @return
	 */
	public static String getToDate(String curr_date, int amount){
		// Input must start with 8 digits, or an exception is thrown. Months are stored 0-based,
		// hence the minus 1.
		Calendar cal = Calendar.getInstance();

		cal.set(new Integer(curr_date.substring(0,4)).intValue(),
				new Integer(curr_date.substring(4,6)).intValue()-1,
				new Integer(curr_date.substring(6,8)).intValue());

		// The calendar rolls over month and year ends. Example: ("20041231", 1) gives "20050101",
		// and ("20040301", -1) gives "20040229".
		cal.add(Calendar.DATE,amount);

		int nowYear = cal.get(Calendar.YEAR);
		int nowMonth = cal.get(Calendar.MONTH) + 1 ;
		int nowDay = cal.get (Calendar.DATE) ;

		String sYear = String.valueOf(nowYear);
		String sMonth = String.valueOf(nowMonth);
		if (sMonth.length() == 1)
				sMonth = "0" + sMonth;

		String sDay = String.valueOf(nowDay);
		if (sDay.length() == 1)
				sDay = "0" + sDay;

		String toDate = sYear + sMonth + sDay ;

		return toDate;
	}
	
	/**
	 * <pre>
	 * 이번주 토요일 일자를 구한다.
	 * 비교대상으로 쓰일때 용도로 사용할 것
	 * 예)이번주 결제 일자 검색시 
	 * </pre>
	 * @return
	 */
	public static String getThisSaturday(){
	
			Calendar c = Calendar.getInstance();
		
			int iDay = Calendar.SATURDAY;
			
			// Which Saturday you get depends on the default locale's first day of the week. The
			// time of day stays as now.
			c.set(Calendar.DAY_OF_WEEK,iDay);	
			
			int y = c.get(Calendar.YEAR);
			int m = c.get(Calendar.MONTH)+1;
			int d = c.get(Calendar.DAY_OF_MONTH);
			
			String yy = "";
			String mm = "";
			String dd = "";
			
			yy = String.valueOf(y);
			
			if( m < 10 ){
				mm = "0" + String.valueOf(m) ;
			}else{
				mm = String.valueOf(m);
			}
			
			if( d < 10 ){
				dd = "0" + String.valueOf(d);
			} else{
				dd = String.valueOf(d);
			}
			
			return yy + mm + dd;
	}
	
	/**
	 * <pre>
	 * 오늘 날짜를 구한다
	 * 	 	//	사용예)
         //		getToday().year;   	//년
         //		getToday().month;   //월
         //		getToday().day;     //일
		 * </pre>
		 * @return
		 */
		public static DateStringItem  getToday() {

	        Calendar c 		= Calendar.getInstance();
	       //일단 지금날짜를 담고 있어야 한다.
	       DateStringItem dItem = new DateStringItem();
	       dItem.year 	 = String.valueOf( c.get(c.YEAR)  ) ;
	       // Month and day are not zero-padded here. June gives "6", unlike the yyyyMMdd methods.
	       dItem.month 	 = String.valueOf( c.get(c.MONTH) + 1 ) ;
	       dItem.day 	 = String.valueOf( c.get(c.DAY_OF_MONTH) ) ;
	       
	       return dItem;
	   }

	public static class DateStringItem{
		public String year;
		public String month;
		public String day;
	}

	public static class DateItem{
		public int year;
		public int month;
		public int day;
	}
	/**********************************************************
	 * 								 							*
	 * 						nextday								*
	 * 														*
	 **********************************************************/

	/**
	 * <pre>
	 * 다음날 날짜를 구한다
	 * </pre>
	 * @param dItem
	 * @param c
	 * @return
	 */
	public static DateItem getNextDay( DateItem dItem , Calendar c){
		//날짜를 셋팅해준다.
		c.set( c.YEAR 		, dItem.year  );
		// Both c and dItem are modified, and dItem itself is returned. Time-of-day fields stay as
		// they were in c.
		c.set( c.MONTH 		, dItem.month  - 1  );
		// An out-of-range day is passed straight to the calendar, which rolls it over. Example:
		// 2004-01-31 gives 2004-02-01, and "20040230" gives 20040302.
		c.set( c.DAY_OF_MONTH , dItem.day + 1  );

		//데이터로 재설정
		dItem.year 	 = c.get(c.YEAR)  ;
		dItem.month  = c.get(c.MONTH) + 1;
		dItem.day 	 = c.get(c.DAY_OF_MONTH) ;
		return dItem;
	}

	/**
	 * <pre>
	 * 다음날 날짜를 구한다
	 * ex) getNextDay( "20040506" ) ; 하면 20040507을 구할수 있다.
	 * </pre>
	 * @param yyyymmdd
	 * @return
	 */
	public static String getNextDay( String yyyymmdd ){
		// Null or a length other than 8 gives null plus a stderr message. Non-digit characters
		// throw NumberFormatException.
		if(yyyymmdd == null){
			System.err.println("[DateUtil]=>yyyymmdd is null");
			return null;
		}
		if(yyyymmdd.length() != 8){
			System.err.println("[DateUtil]=>yyyymmdd dateFormat is wrong");
			return null;
		}

		Calendar cal = Calendar.getInstance();
		String y= yyyymmdd.substring(0,4);
		String m= yyyymmdd.substring(4,6);
		String d= yyyymmdd.substring(6,8);
		DateItem dItem = new DateItem();
		dItem.year = Integer.parseInt(y);
		dItem.month = Integer.parseInt(m);
		dItem.day = Integer.parseInt(d);
		dItem = getNextDay( dItem , cal);
		return dateStringFormat(dItem );
	}
	
	/**********************************************************
	 * 								 							*
	 * 						preday								*
	 * 														*
	 **********************************************************/

	/**
	 * <pre>
	 * 전날 날짜를 구한다
	 * </pre>
	 * @param dItem
	 * @param c
	 * @return
	 */
	public static DateItem getPreDay(DateItem dItem, Calendar c){
		//날짜를 셋팅해준다.
		c.set( c.YEAR 		, dItem.year  );
		c.set( c.MONTH 		, dItem.month  - 1  );
		// Day 0 rolls back into the previous month. Example: 2004-03-01 gives 2004-02-29.
		c.set( c.DAY_OF_MONTH , dItem.day - 1  );

		//데이터로 재설정
		dItem.year 	 = c.get(c.YEAR)  ;
		dItem.month  = c.get(c.MONTH) + 1;
		dItem.day 	 = c.get(c.DAY_OF_MONTH) ;
		return dItem;
	}

	/**
	 * <pre>
	 * 이전 날 날짜를 구한다
	 * ex) getPreDay( "20040506" ) ; 하면 20040505을 구할수 있다.
	 * </pre>
	 * @param yyyymmdd
	 * @return
	 */
	public static String getPreDay( String yyyymmdd ){
		if(yyyymmdd == null){
			System.err.println("[DateUtil]=>yyyymmdd is null");
			return null;
		}
		if(yyyymmdd.length() != 8){
			System.err.println("[DateUtil]=>yyyymmdd dateFormat is wrong");
			return null;
		}
		Calendar cal = Calendar.getInstance();
		String y= yyyymmdd.substring(0,4);
		String m= yyyymmdd.substring(4,6);
		String d= yyyymmdd.substring(6,8);
		DateItem dItem = new DateItem();
		dItem.year = Integer.parseInt(y);
		dItem.month = Integer.parseInt(m);
		dItem.day = Integer.parseInt(d);
		dItem = getPreDay( dItem , cal);
		return dateStringFormat(dItem );
	}


	/**********************************************************
	 * 							 								*
	 * 						gettNMonth							*
	 * 														*
	 **********************************************************/
	/**
	 * <pre>
	 * 다음 달을 구한다(년월)
	 * </pre>
	 * @param yyyy
	 * @param mm
	 * @return
	 */
	public static  String getNextMonth(String yyyy ,String mm){
		Calendar cal = Calendar.getInstance();
		//일정보는 1일로 잡는다. 1부터 시작하는 mm을 그대로 넣으면 다음 달이 된다.
		cal.set( cal.YEAR 	 	, Integer.parseInt(yyyy)   );
		// Month 12 rolls over to January of the next year. Example: ("2004", "12") gives "200501".
		cal.set( cal.MONTH 		, Integer.parseInt(mm)   );
		// Setting the day to 1 keeps the current day of month from overflowing. Otherwise a day of
		// 31 combined with February would land in March.
		cal.set( cal.DAY_OF_MONTH , 1  );

		String y 	= String.valueOf(  cal.get ( cal.YEAR ) );
		String m 	= "";
		int mi  	= cal.get ( cal.MONTH ) + 1;
		if (mi < 10 )
			m = "0" + String.valueOf( mi) ;
		else
			m = String.valueOf( mi) ;

		return y + m;
	}
	
	/**********************************************************
	 * 									 						*
	 * 						datestringformat						*
	 * 													 	    *
	 **********************************************************/
	/**
	 * <pre>
	 * 6/6 ==> 0606
     * 20060707을 구한다
     * </pre>
	 * @param dItem
	 * @return
	 */
	public static String dateStringFormat( DateItem dItem ){
		//해당 일자를 문자열패턴으로 다시 변경한다.
		String y = String.valueOf( dItem.year );
		String m = String.valueOf( dItem.month );
		String d = String.valueOf( dItem.day  );

		// Only month and day are padded. A year below 1000 gives fewer than 8 digits.
		if(dItem.month < 10) 	m = "0"+m;
		if(dItem.day < 10) 	d = "0"+d;
		return y + m + d;
	}

	/**
	 * <pre>
	 * 현재 날짜 시간 형식 yyyymmddhhmmss 
	 * </pre>
	 * @return
	 */
	public static String getDateFormat () {
	    StringBuffer sf = null;
	    Calendar date = Calendar.getInstance();
	    SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHHmmss");
	    // Gives 14 digits, for example "20040621153000".
	    sf = sim.format(date.getTime(), new StringBuffer(), new FieldPosition(0));
	    return sf.toString();   
	}
}
