/*
 * Holds the settings for web request handling: whether login is checked, what happens when login
 * fails, the pages to jump to on login failure or error, the upload directory and size limit, the
 * language set, attachment renaming, an auth entity and an accumulated error message. Defaults for
 * the pages and upload directory come from CSProperty lookups that run once when the class loads.
 * The language set is looked up again for each new instance. Callers adjust values through the
 * setters and read them back through the getters.
 */
package robust.pm.http;

import java.util.ArrayList;

import robust.pm.auth.AuthEntity;
import robust.pm.property.CSProperty;

public class WebConfig
{
	/**
	 * Read once at class load, so a later change to the property is not seen here and every
	 * instance starts from the value read then.
	 */
	public static final String	DEFAULT_LOGIN_FAIL_ERROR_PAGE	= CSProperty.getInstance().getValue("DEFAULT_LOGIN_FAIL_ERROR_PAGE");
	public static final String	DEFAULT_ERROR_PAGE				= CSProperty.getInstance().getValue("DEFAULT_ERROR_PAGE");
	public static final String	DEFAULT_UPLOAD_DIR				= CSProperty.getInstance().getValue("FILE_UPLOAD_DIR");

	public static final String	REDIRECT_LEVEL_1		= "1";
	public static final String	REDIRECT_LEVEL_2		= "2";
	public static final String	REDIRECT_LEVEL_3		= "3";

	private ArrayList		m_ReqConnList		= null;
	private boolean			m_bIsCheckLogin		= true;
	private boolean			m_bIsLoginFailAutoJump		= true;
	private String			m_sLoginFailJumpPage	= DEFAULT_LOGIN_FAIL_ERROR_PAGE;
	private String			m_sUploadDir		= DEFAULT_UPLOAD_DIR;
	/**
	 * Starts at 10 until setMaxUploadDize changes it; the unit is decided by whoever reads
	 * getMaxUploadSize.
	 */
	private int				m_iMaxUploadSize	= 10;
	/**
	 * Stays null until the first message arrives, so no buffer is allocated for a configuration
	 * that never records an error.
	 */
	private StringBuffer	m_Error				= null;
	private String			m_sReserved1		= null;
	private String			m_sReserved2		= null;
	private String			m_sErrorJumpPage	= DEFAULT_ERROR_PAGE;
	private AuthEntity		m_AuthEntity		= null;
	private String			m_sLangSet			= CSProperty.getInstance().getValue("LANG_SET");
	private boolean			m_bAttachFileAutoRename	= true;
	

	public void setIsCheckLogin(boolean bIsCheckLogin)
	{
		this.m_bIsCheckLogin = bIsCheckLogin;
	}

	public void setIsLoginFailAutoJump(boolean bIsLoginFailAutoJump)
	{
		this.m_bIsLoginFailAutoJump = bIsLoginFailAutoJump;
	}

	public void setLoginFailJumpPage(String sLoginFailJumpPage)
	{
		this.m_sLoginFailJumpPage = sLoginFailJumpPage;
	}

	public void setErrorJumpPage(String sErrorJumpPage)
	{
		this.m_sErrorJumpPage = sErrorJumpPage;
	}

	public void setIsCheckMenuAuth(String sError)
	{
		if(m_Error == null)
			m_Error = new StringBuffer(sError);
		else
			m_Error.append(sError);
	}

	public void setAuthEntity(AuthEntity authEntity)
	{
		this.m_AuthEntity = authEntity;
	}

	/**
	 * Appends rather than replaces: calling it with "a" then "b" leaves getError returning "ab",
	 * with no separator added.
	 */
	public void setError(String sErrorMsg)
	{
		if(m_Error == null)
			m_Error = new StringBuffer();
		m_Error.append(sErrorMsg);
	}
	
	public void setUploadDir(String sUploadDir)
	{
		this.m_sUploadDir = sUploadDir;
	}
	
	public void setMaxUploadDize(int iMaxUploadSize)
	{
		this.m_iMaxUploadSize = iMaxUploadSize;
	}

	public void setReserved1(String sReserved1)
	{
		this.m_sReserved1 = sReserved1;
	}

	public void setReserved2(String sReserved2)
	{
		this.m_sReserved2 = sReserved2;
	}
	
	public void setLangSet(String sLangSet)
	{
		this.m_sLangSet = sLangSet;
	}
	
	public void setAttachFileAutoRename(boolean bAttachFileAutoRename)
	{
		this.m_bAttachFileAutoRename = bAttachFileAutoRename;
	}
	
	public ArrayList getReqConn()
	{
		return m_ReqConnList;
	}

	public boolean getIsCheckLogin()
	{
		return m_bIsCheckLogin;
	}

	public boolean getIsLoginFailAutoJump()
	{
		return m_bIsLoginFailAutoJump;
	}

	public String getLoginFailJumpPage()
	{
		return m_sLoginFailJumpPage;
	}
	
	public String getErrorJumpPage()
	{
		return m_sErrorJumpPage;
	}
	
	public String getError()
	{
		// Returns an empty string, never null, when no error has been recorded.
		return m_Error == null ? "" : m_Error.toString();
	}
	
	public String getUploadDir()
	{
		return m_sUploadDir;
	}
	
	public int getMaxUploadSize()
	{
		return m_iMaxUploadSize;
	}

	public AuthEntity getAuthEntity()
	{
		return m_AuthEntity;
	}
	
	public String getReserved1()
	{
		return m_sReserved1;
	}
	
	public String getReserved2()
	{
		return m_sReserved2;
	}

	public String getLangSet()
	{
		return m_sLangSet;
	}
	
	public boolean getAttachFileAutoRename()
	{
		return m_bAttachFileAutoRename;
	}
}
