/*
 * Carries the state of one request while it is processed: the request object, login status, auth
 * entity, connection list and map, whether connections end in commit or rollback, and the target
 * JSP page. The start time in milliseconds, a timestamp string and the current thread's name are
 * captured when the object is constructed. For those values to mark the moment processing began,
 * the object should be created at the start of processing.
 */
package robust.pm.http;

import java.util.ArrayList;
import java.util.HashMap;

import robust.pm.auth.AuthEntity;
import robust.pm.servlet.HttpServletRequestImpl;
import robust.pm.util.DateFormat4Performance;

public class WebRunningInfo
{
	/**
	 * These are the values for setConnCloseType. A new object defaults to COMMIT, and nothing here
	 * checks that a value passed to the setter is one of these two.
	 */
	static public class CONN_CLOSE_TYPE
	{
		public static final int	ROLLBACK	= 0;
		public static final int	COMMIT		= 1;
	}

	private HttpServletRequestImpl m_req				= null;
	private boolean			m_bIsLogin				= false;
	private long			m_lStartProcessTime		= System.currentTimeMillis();
	private String			m_sStartT				= DateFormat4Performance.getCurrentTimestampString();
	/**
	 * Name of the thread that constructed the object, replaceable through setOrgName.
	 */
	private String			m_sOrgName				= Thread.currentThread().getName();
	private ArrayList		m_alReqConnList			= null;
	private HashMap			m_hmConnList			= null;
	private int				m_iConnCloseType		= CONN_CLOSE_TYPE.COMMIT;	
	private String			m_sJspPage				= null;
	private AuthEntity		m_cAuthEntity			= null;
	
	public ArrayList getReqConnList()
	{
		return m_alReqConnList;
	}
	public void setReqConnList(ArrayList m_getConns)
	{
		m_alReqConnList = m_getConns;
	}
	public boolean getIsLogin()
	{
		return m_bIsLogin;
	}
	public void setIsLogin(boolean m_isLogin)
	{
		m_bIsLogin = m_isLogin;
	}
	public AuthEntity getAuthEntity()
	{
		return m_cAuthEntity;
	}
	public void setAuthEntity(AuthEntity m_authEntity)
	{
		m_cAuthEntity = m_authEntity;
	}
	public HashMap getConnList()
	{
		return m_hmConnList;
	}
	public void setConnList(HashMap m_connList)
	{
		this.m_hmConnList = m_connList;
	}
	public int getConnCloseType()
	{
		return m_iConnCloseType;
	}
	public void setConnCloseType(int m_connCloseType)
	{
		this.m_iConnCloseType = m_connCloseType;
	}
	public HttpServletRequestImpl getReq()
	{
		return m_req;
	}
	public void setReq(HttpServletRequestImpl m_req)
	{
		this.m_req = m_req;
	}
	public String getJspPage()
	{
		return m_sJspPage;
	}
	public void setJspPage(String m_jspPage)
	{
		this.m_sJspPage = m_jspPage;
	}
	public String getOrgName()
	{
		return m_sOrgName;
	}
	public void setOrgName(String m_orgName)
	{
		this.m_sOrgName = m_orgName;
	}
	public long getStartProcessTime()
	{
		return m_lStartProcessTime;
	}
	public String getStartT()
	{
		return m_sStartT;
	}
}
