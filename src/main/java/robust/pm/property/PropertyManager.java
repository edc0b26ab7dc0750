package robust.pm.property;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Property File 관리자 Property를 관리 한다.
 */
public class PropertyManager
{
	///////////////////////////////////////////////////////////////////////////
	///
	/// Constants
	///
	///////////////////////////////////////////////////////////////////////////

	// default file type
	private static final String 		JAVA_CLASS_PATH				 = "java.class.path";
	private static final String 		USER_HOME					 = "user.home";
	private static final String 		TF_PROPERTY_HOME			 = "java.tf.property.home";
	private static final String 		BASE_PROPERTY_FILE			 = "prop";
	private static final String 		BASE_PROPERTY_FILE_EXT		 = ".properties";

	///////////////////////////////////////////////////////////////////////////
	///
	/// Instance Variables
	///
	///////////////////////////////////////////////////////////////////////////

	private Hashtable 					m_propList;					  // 프로퍼티 파일들의 리스트 { sGroupName - sFileName }
	private Hashtable 					m_prop;					  // 프로퍼티 파일에 있는 sKey-sValue 값 { sGroupName - Hashtable }
	private String 						m_sPropFilePath;			  // 프로퍼티 파일의 설치 위치


	/**
	 * The lazy singleton is created under the class lock, so concurrent first calls share one.
	 */
	private static PropertyManager 	instance = null;

	public static synchronized PropertyManager getInstance()
	{
		if (instance == null)
		{
			instance = new PropertyManager();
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
	private PropertyManager()
	{
		initialize();

	}// end of constructor


	/**
	 * CLASSPATH경로와 사용자의 주 디렉토리 경로에서 prop 파일을 찾아서,
	 * 찾은 경로와 Key, Value 값을 저장한다.
	 * @return boolean : 프로퍼티 파일을 찾았는지 여부
	 */
	public boolean getPropertyFileCustom()
	{
		String[] sPropertyHome = null;
		String sPropFileName = null;

		//		경로정보들을 가져온다.
		String sFileSeperator = File.separator;
		String sPathSeperator = File.pathSeparator;
		String sClassPath = System.getProperty(JAVA_CLASS_PATH);

		//		경로를 token형태로 나눈다.
		if (sClassPath != null)
		{
			StringTokenizer sb = new StringTokenizer(sClassPath, sPathSeperator);
			// Slots 0 and 1 are reserved for java.tf.property.home and user.home/property, so
			// classpath entries start at index 2 and are searched after them.
			sPropertyHome = new String[sb.countTokens() + 2];
			int i = 2;
			while (sb.hasMoreTokens())
			{
				sPropertyHome[i++] = sb.nextToken();
			}
		} else
		{
			sPropertyHome = new String[2];
		}

		String sUserHome = System.getProperty(USER_HOME);
		String sProperty = System.getProperty(TF_PROPERTY_HOME);

		//		java.tf.property.home 일경우 절대 패스를 설정한다.
		if (sProperty != null)
		{
			sPropertyHome[0] = sProperty;
		}

		//		user.home 아래의 property 디렉토리를 검색 경로에 추가한다.
		if (sUserHome != null)
		{
			sPropertyHome[1] = sUserHome + sFileSeperator + "property" ;
		}

		//		각각의 위치에 따라서 prop 이 있는지를 체크한다.
		//		처음 찾은 property파일의 위치를 저장한다.
		for (int i = 0; i < sPropertyHome.length; i++ )
		{
			if (sPropertyHome[i] != null)
			{
				// m_propList is reassigned on every non-null slot, so a later failed read resets
				// it to null; the loop stops at the first file that reads successfully.
				m_propList = readFile(sPropertyHome[i] + sFileSeperator + BASE_PROPERTY_FILE + BASE_PROPERTY_FILE_EXT);
			}
			// A null slot skips the read but still reaches this check, which only passes once an
			// earlier read has succeeded and ended the loop.
			if (m_propList != null)
			{
				m_sPropFilePath = sPropertyHome[i];
				System.out.println("메인 프로퍼티 read success : [" + sPropertyHome[i] + sFileSeperator + BASE_PROPERTY_FILE + BASE_PROPERTY_FILE_EXT + "]");
				break;
			}
		} //		end of for


		if (m_propList != null)
		{
			//			각 프로퍼티 파일의 정보를 넣을 Hashtable 을 선언해준다.
			m_prop = new Hashtable();
			return true;
		}

		return false;
	}// end of getPropertyFileCustom


	/**
	 * prop로 등록된 Property값들을 불러온다.
	 * 좀더 자세한 내용은 PropertyResourceBundle 와 ResourceBundle를 참조할것.
	 * @return boolean : 프로퍼티를 읽었는지 여부
	 */
	private boolean getPropertyFile()
	{
	 	ResourceBundle resourceBundle = null;

		try
		{
			resourceBundle = ReloadablePropertyResourceBundle.getResourceBundle(BASE_PROPERTY_FILE);
		} catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

		if ( resourceBundle == null )
			return false;

		m_propList = new Hashtable();
		m_prop = new Hashtable();

		//		키 이름을 반복문을 통해서 가져온다.
		Enumeration	propKeyList = resourceBundle.getKeys();
		while ( propKeyList.hasMoreElements () )
		{
			String sKeyName = (String) propKeyList.nextElement();
			m_propList.put(sKeyName, resourceBundle.getString(sKeyName));
		}// end while
		return true;
	}// end of getPropertyFile


	/**
	 * PropertyManager 의 기동하면서 모든 Property File 의 정보를 저장하고 로딩한다.
	 */
	public void initialize()
	{
		//		무엇을 하든 PropertyFile 을 먼저 읽어야 한다.
		if ( !getPropertyFile() && !getPropertyFileCustom())
		{
			System.err.println("[FATAL ERR] : \"prop.properties\" 파일이 없습니다.");
			System.err.println("[FATAL ERR] : CLASS_PATH 경로에 \"prop.properties\" 파일이 필요합니다. ");
			System.err.println("[FATAL ERR] : 시스템이 정상적으로 동작하지 않습니다.");
			return;
		}

		try
		{
			// prop.properties 에 등록된 프로퍼티 파일들을 모두 읽어들인다.
			Enumeration	propFileList = m_propList.keys();
			while ( propFileList.hasMoreElements () )
			{
				String sPropFileName = (String) propFileList.nextElement();
				// Each group's value is a file path, and that file is read into m_prop under the
				// group name.
				initialize(sPropFileName);
			}
		} catch (NullPointerException npe)
		{
			npe.printStackTrace(System.err);
		}

	}// end of initialize

	/**
	 * property 파일을 읽어들여서 메모리에 저장한다.
	 * @param sKey 찾고자하는 key값
	 */
	private synchronized void initialize(String sKey)
	{
		String sPropFileName = null;
		//		key 값에 등록된 property 파일명을 가져온다.
		sPropFileName = (String) m_propList.get(sKey);

		//		해당 property 파일을 읽어서 연관 Hashtable에 저장을 한다.
		//		읽지 못한 파일은 건너뛰고, 다른 그룹은 계속 읽는다.
		Hashtable props = readFile(sPropFileName);
		if (props != null) m_prop.put(sKey, props);
	}// end of initialize


	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @return String key 에 해당하는 value : 없을경우에는 null 을 반환한다..
	 */
	public String getValue(String sKey, String sPropKey)
	{
		return getValue(sKey, sPropKey, null);
	}// end of getValue


	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @param sDefValue 해당 프로퍼티 그룹이 없을경우 반환할 값
	 * @return String key 에 해당하는 value : 프로퍼티 그룹이 없을경우에는 sDefValue 를 반환한다..
	 */
	public String getValue(String sKey, String sPropKey, String sDefValue)
	{
		try
		{
			// A missing group, a never-loaded manager, or a null sKey all end in
			// NullPointerException, which is turned into sDefValue; a missing sPropKey inside an
			// existing group returns null instead.
			Hashtable prop = (Hashtable) m_prop.get(sKey);
			return (String) prop.get(sPropKey);
		} catch (NullPointerException npe)
		{
			return sDefValue;
		}
	}// end of getValue



	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @return int key 에 해당하는 value : 없을경우에는 Integer.MIN_VALUE 를 반환한다..
	 */
	public int getIntValue(String sKey, String sPropKey)
	{
		return getIntValue(sKey, sPropKey, Integer.MIN_VALUE);
	}// end of getIntValue



	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @param iDefValue 찾는 key값이 없을경우 반환할 값
	 * @return int key 에 해당하는 value : 없을경우에는 iDefValue 를 반환한다..
	 */
	public int getIntValue(String sKey, String sPropKey, int iDefValue)
	{
		// Goes through the two-argument getValue, so missing data arrives as null and is mapped to
		// iDefValue by the NullPointerException branch.
		String sValue = getValue(sKey, sPropKey) ;

		try
		{
			return Integer.parseInt(sValue);
		} catch (NullPointerException npe)
		{
			return iDefValue;
		} catch (NumberFormatException nfe)
		{
			return iDefValue;
		}
	}// end of getIntValue

	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @return boolean key 에 해당하는 value : 없을경우에는 false 를 반환한다..
	 */
	public boolean getBooleanValue(String sKey, String sPropKey)
	{
		return getBooleanValue(sKey, sPropKey, false);
	}// end of getBooleanValue



	/**
	 * property 항목중 key 에 해당하는 value를 찾는다
	 * @param sKey 찾고자하는 prop temp key값
	 * @param sPropKey 찾고자하는 key값
	 * @param bDefValue 찾는 key값이 없을경우 반환할 값
	 * @return boolean key 에 해당하는 value : 없을경우에는 bDefValue 를 반환한다..
	 */
	public boolean getBooleanValue(String sKey, String sPropKey, boolean bDefValue)
	{
		String sValue = getValue(sKey, sPropKey) ;

		if (sValue == null)
		{
			return bDefValue;
		}

		try
		{
			// Any text other than "true", ignoring case, yields false rather than bDefValue, for
			// example "yes" or "1".
			return new Boolean(sValue).booleanValue();
		} catch (NullPointerException npe)
		{
			npe.printStackTrace(System.out);
			return bDefValue;
		} catch (NumberFormatException nfe)
		{
			nfe.printStackTrace(System.out);
			return bDefValue;
		}
	}// end of getBooleanValue


	public String getPropFilePath()
	{
		return m_sPropFilePath;
	}



	/**
	 * 파일을 프로퍼티 형식으로 읽어서 반환한다.
	 *
	 * @param sFileName 읽을 파일명
	 * @return Hashtable 프로퍼티 값들 : 파일이 없을경우에는 null
	 */
	private Hashtable readFile(String sFileName)
	{
		Properties prop = null;
		File file = null;
		FileInputStream fis = null;

		try
		{
			file = new File(sFileName);
			fis = new FileInputStream(file);
			prop = new Properties();

			prop.load(new BufferedInputStream(fis));

			fis.close();
			fis = null;

		} catch (FileNotFoundException fnfe)
		{
			System.out.println("File Open [" + sFileName + "] : Not Exist" );

		} catch (IOException e)
		{
			e.printStackTrace(System.out);

		} finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				} catch (IOException ioe1)
				{}

				fis = null;
			}
		}// end of finally

		return prop;
	}// end of readFile




	/**
	 * 프로퍼티 파일 테스트를 위한 메소드
	 *
	 * @param argv
	 */
	public static void main(String[] argv)
	{
		PropertyManager pm = PropertyManager.getInstance();
	}


}// end of PropertyManager
