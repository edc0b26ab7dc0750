package robust.pm.property;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class CSProperty
{
	///////////////////////////////////////////////////////////////////////////
	///
	/// Constants
	///
	///////////////////////////////////////////////////////////////////////////

	// default file type
	private static final String 		JAVA_CLASS_PATH				 = "java.class.path";
	private static final String 		USER_HOME					 = "user.home";
	private static final String 		BASE_PROPERTY_FILE			 = "prop";
	private static final String			BASE_PROPERTY_FILE_EXT		 = ".properties";


	private Hashtable 					m_prop;					  // 시스템에 필요한 프로퍼티를 위한 테이블


	private static CSProperty instance = null;

	/**
	 * The lazy singleton is created under the class lock, so concurrent first calls share one.
	 */
	public static synchronized CSProperty getInstance()
	{
		if (instance == null)
		{
			instance = new CSProperty();
		}
		return instance;
	}

	///////////////////////////////////////////////////////////////////////////
	///
	///
	/// 	Constructors
	///
	///
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	private CSProperty()
	{
		initialize();

	}// end of constructor

	/**
	 * property 데이터를 초기화해준다.
	 */
	public void initialize()
	{
		 	ResourceBundle resourceBundle = null;

			try
			{
				resourceBundle = ReloadablePropertyResourceBundle.getResourceBundle(BASE_PROPERTY_FILE);
			} catch (Exception e)
			{
				e.printStackTrace(System.err);
			}

			// When the bundle cannot be loaded, m_prop stays null and every lookup falls back to
			// its default through the NullPointerException handlers.
			if ( resourceBundle != null )
			{
				m_prop = new Hashtable();

				//		키 이름을 반복문을 통해서 가져온다.
				Enumeration	propKeyList = resourceBundle.getKeys();
				while ( propKeyList.hasMoreElements () )
				{
					String sKeyName = (String) propKeyList.nextElement();
					m_prop.put(sKeyName, resourceBundle.getString(sKeyName));
				}// end while
			}// end if

	}// end of initialize

	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 key값
	 * @param sDefValue 프로퍼티가 로딩되지 않았을경우 반환할 값
	 * @return String key 에 해당하는 value : 프로퍼티가 로딩되지 않았을경우에는 sDefValue 를 반환한다..
	 */
	public String getValue(String sKey, String sDefValue)
	{
		try
		{
			// A key that is present in the bundle but missing from the map returns null, not
			// sDefValue; the default applies only when nothing was loaded or sKey is null.
			return (String) m_prop.get(sKey);
		} catch (NullPointerException npe)
		{
			System.out.println("Error : Key에 해당하는 Value를 찾을 수가 없습니다." + npe);
			npe.printStackTrace(System.out);
			return sDefValue;
		}
	}

	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 key값
	 * @return String key 에 해당하는 value : 프로퍼티가 로딩되지 않았을경우에는 ""를 반환한다..
	 */
	public String getValue(String sKey)
	{
		try
		{
			return (String) m_prop.get(sKey);
		} catch (NullPointerException npe)
		{
			System.out.println("Error : Key에 해당하는 Value를 찾을 수가 없습니다." + npe);
			npe.printStackTrace(System.out);
			return "";
		}
	}

	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 key값
	 * @param iDefValue 찾는 key값이 없을경우 반환할 값
	 * @return int key 에 해당하는 value : 없을경우에는 iDefValue 를 반환한다..
	 */
	public int getIntValue(String sKey, int iDefValue)
	{
		// Goes through the one-argument getValue, so an unloaded table gives "", which fails to
		// parse and returns iDefValue.
		String sValue = getValue(sKey) ;

		try
		{
			return Integer.parseInt(sValue);
		} catch (NullPointerException npe)
		{
			npe.printStackTrace(System.out);
			return iDefValue;
		} catch (NumberFormatException nfe)
		{
			nfe.printStackTrace(System.out);
			return iDefValue;
		}
	}


	/**
	 * 프로퍼티	테스트를 위한 메소드
	 */
	public static void main(String[] argv)
	{
		CSProperty property = CSProperty.getInstance();
	}


}// end of CSProperty
