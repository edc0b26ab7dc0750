/*
 * Wraps an HttpServletRequest and forwards most calls to it unchanged, adding multipart upload
 * handling and charset re-decoding of parameters. The constructor checks the content type. For a
 * multipart form, it parses the body once through MultipartRequest into an upload directory, under
 * a size limit given in megabytes. After that, getParameter and getParameterValues read from the
 * parsed body instead of the wrapped request, and getFile and getFileTo find the saved uploads
 * under the same directory. Parameter values are re-decoded from ISO-8859-1 bytes into the
 * LANG_SET charset until setCharacterEncoding clears it. Typed getters build on getParameter and
 * fall back to a default or -1.
 */
package robust.pm.servlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import robust.pm.logger.CSLogger;
import robust.pm.property.CSProperty;
import robust.pm.servlet.multipart.DefaultFileRenamePolicy;

/*
 * <pre>
 * Facade class :
 * 일반적인 HttpServletRequest 와 HttpServletRequestImpl를 감싸는
 *   유틸리티성 클래스.
 * 특히 업-다운로드부분에서 getFile(), getFileTo() method 등을 가지고
 *   있어 리얼서버 작업시 유용하게 사용가능
 * @see HttpServletRequest
 * </pre>
 */
public class HttpServletRequestImpl implements HttpServletRequest {
	
	/**
	 * Every delegating method forwards to this request, and parseMultiPart hands it to
	 * MultipartRequest.
	 */
	private HttpServletRequest req;
	
	/**
	 * Holds the parsed multipart body; it is assigned only in parseMultiPart and is otherwise
	 * null.
	 */
	private MultipartRequest   multi;
	/**
	 * Becomes true only after MultipartRequest is built without error, and every read of multi is
	 * guarded by it.
	 */
	boolean                    isMultiPart 		= false;
	
	/**
	 * Megabytes; parseMultiPart multiplies it by 1024*1024 in int arithmetic, so it must stay
	 * below 2048. The default 30 becomes 31457280 bytes.
	 */
	private int     ATTACH_SIZE_LIMIT =  30; // 1회 request당 paramater data를 받는 최대허용값(기본값 = 30 MB)
	/**
	 * Directory where uploads are saved; getFile also resolves saved names against it, so both
	 * rely on the same value.
	 */
	private String  ATTACH_DIR 	= null;
	/**
	 * Charset used by convertTo; it is read from the LANG_SET property when the wrapper is made
	 * and set to null by setCharacterEncoding.
	 */
	private String  convert 	= CSProperty.getInstance().getValue("LANG_SET");
	
	// cretor
	public HttpServletRequestImpl(HttpServletRequest req)
	{
		// Uses the 30 MB default limit, the JVM temp directory and auto-renaming.
		this(req,null,null);
	}
	
	/**
	 * tmp_data_dir(없으면 java.io.tmpdir)에 해당하는 디렉토리명에 
	 *파일을 업로드 하는 생성자.
	 * 
	 * @param req -> HttpServletRequest
	 * @param attach_limit_s -> 최대허용 데이터( multipart/form-data, File Upload )의 size
	 *                           (by MB)
	 */
	public HttpServletRequestImpl(HttpServletRequest req, String attach_limit_s, String tmp_data_dir)
	{
		// Passes true, which makes parseMultiPart supply a DefaultFileRenamePolicy.
		this(req,attach_limit_s, tmp_data_dir, true);
	}
	
	/**
	 * 
	 * @param req
	 * @param sAttachLimitSize
	 * @param sTmpDataDir
	 * @param bAttachFileAutoRename -> 동일한 파일명 존재시 중복방지 여부. true 이면 no,no2와 같이 scan하고
	 *          false이면 overwrite 된다.
	 */
	public HttpServletRequestImpl(HttpServletRequest req, String sAttachLimitSize, String sTmpDataDir, boolean bAttachFileAutoRename)
	{
		this.req = req;
		
		if( sAttachLimitSize != null )
		{
			try {
				// An unparsable limit is logged and the 30 MB default is kept.
				this.ATTACH_SIZE_LIMIT = Integer.parseInt(sAttachLimitSize);
			}catch(NumberFormatException exp) {
				System.err.println("[HttpServletRequestImpl] DATA_LIMIT Number Format Exception : " + sAttachLimitSize );
			}
		}
		if( sTmpDataDir != null )
		{
			this.ATTACH_DIR = sTmpDataDir;
		}else{
			this.ATTACH_DIR = System.getProperty("java.io.tmpdir");
		}
		
		// The match ignores case and can fall anywhere in the content type, so multipart/form-data
		// followed by a boundary qualifies; a missing content type counts as not multipart.
		int idx = (req.getContentType() == null) ? -1 : req.getContentType().toLowerCase().indexOf("multipart/form");
		if( idx >= 0 )
		{
			try {
				// Parsing happens here, once. If it fails, isMultiPart stays false and parameters
				// are then read from the wrapped request.
				parseMultiPart( bAttachFileAutoRename );
			}catch (Exception e){
				System.err.println("multipart data error e=" + e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * HttpRequest 가 가지고 있는 Input 관련 parameter에 대한 값들을 추출하여
	 * Println 해준다.
	 */
	public void printInputParameter(HttpServletRequest hsreq)
	{
		// Builds one text block of headers, cookies and parameters and logs it at debug level. The
		// parameter section follows this wrapper's isMultiPart flag, not the content type of the
		// request passed in.
		StringBuffer sb = new StringBuffer();
		Enumeration pEnum = null;
		
		if( hsreq == null )
		{
			CSLogger.info("HttpServletRequest is NULL!!");
		}
		
		
		sb.append("*** ").append(hsreq.getRequestURI()).append("***\n");
		sb.append("\n** HEADER **\n");
		
		pEnum = hsreq.getHeaderNames();
		if( pEnum != null )
		{
			String sHeaderName = null;
			while( pEnum.hasMoreElements() )
			{
				sHeaderName = (String)pEnum.nextElement();
				sb.append("[").append(sHeaderName).append("] : [").append(hsreq.getHeader(sHeaderName)).append("]\n");
			}
		}else{
			sb.append("[null]\n");
		}
		
		sb.append("\n** COOKIE **\n");
		Cookie[] cookie = hsreq.getCookies();
		if( cookie != null )
		{
			for( int i = 0; i < cookie.length; i++)
			{
				sb.append("[")
				  .append(cookie[i].getName())
				  .append("] : [")
				  .append(cookie[i].getValue())
				  .append("]\n");
			}
		}else{
			sb.append("[null]\n");
		}
		
		sb.append("\n** PARAMETER **\n");
		if( !isMultiPart )
		{
			pEnum = hsreq.getParameterNames();
			if( pEnum != null )
			{
				String sParamName = null;
				while( pEnum.hasMoreElements() )
				{
					sParamName = (String)pEnum.nextElement();
					sb.append("[").append(sParamName).append("] : [").append(hsreq.getParameter(sParamName)).append("]\n");
				}
			}else{
				sb.append("[null]\n");
			}
		}else{
			// multipart/form인 경우
			if( multi != null )
			{
				// Multipart fields are listed with the value multi.getParameter returns, without
				// convertTo.
				String paramName, paramValue;
				Enumeration paramKey = multi.getParameterNames();
				while(paramKey.hasMoreElements())
				{
					paramName = (String)paramKey.nextElement();
					paramValue = multi.getParameter(paramName);
					sb.append("[").append(paramName).append("] : [").append(paramValue).append("]\n");
				}
				
				// file 부분 get
				Enumeration formNames;
				String formName,fileName;
				formNames = multi.getFileNames();
				while( formNames.hasMoreElements() )
				{
					formName = (String)formNames.nextElement();
					fileName = multi.getFilesystemName( formName );
					// A file field that carried no upload is still listed, with a null marker.
					if( fileName != null )
					{
						sb.append("[").append(formName).append("] : [").append(fileName).append("]\n");
					}else{
						sb.append("[").append(formName).append("] : [").append(fileName +" is NULL").append("]\n");
					}
				}
			}else{
				sb.append("[null-1]\n");
			}
		}
		CSLogger.debug( sb.toString() );
	}
	
	void parseMultiPart(boolean bAttachFileAutoRename)
	{
		try
		{
			String savePath	= this.ATTACH_DIR;
			int sizeLimit 	= this.ATTACH_SIZE_LIMIT*1024*1024; // 최대업로드 제한 bytes로 환산
			
			// The flag only decides whether a rename policy is passed; either way the body is
			// decoded as euc-kr, whatever LANG_SET says.
			if( bAttachFileAutoRename )
			{
				multi = new MultipartRequest(req, savePath, sizeLimit, "euc-kr", new DefaultFileRenamePolicy());
			}else{
				multi = new MultipartRequest(req, savePath, sizeLimit, "euc-kr");
			}
			
			// This line is reached only when the constructor above returned, so a parse exception
			// leaves the wrapper in plain mode.
			this.isMultiPart = true;
			
			// multipart form 데이터중에 filename 만을 직접 get하기 위해서
			Enumeration formNames;
			String formName,fileName;
			formNames = multi.getFileNames();
			
			// Logs each file field that arrived without a file.
			while( formNames.hasMoreElements() )
			{
				formName = (String)formNames.nextElement();
				fileName = multi.getFilesystemName( formName );
				
				if( fileName == null ){
					System.err.println("Any file don't be uploaded");
				}else {
					fileName = new String( fileName.getBytes("8859_1"), "euc-kr" );
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * multipart data 일때만 사용가능한 method
	 * upload된 file에 대한 object를 return한다.
	 * 
	 * @Param - file_parameter_name - multipart/form으로 binary data가 upload시
	 *          <input type="file" name="xxx"> 통해 전송된 xxx에 해당하는 name
	 * @return - File 객체, if there is no uploaded file, it will be null
	 * @exception - 발생하지 않음
	 */
	public File getFile( String file_parameter_name )
	{
		File f = null;
		if( this.isMultiPart )
		{
			// getFilesystemName gives the name the upload was saved under, and it is joined with
			// ATTACH_DIR because parseMultiPart stored it there.
			String filename = multi.getFilesystemName(file_parameter_name);	
			if( filename != null && ATTACH_DIR != null )
			{
				f = new File( ATTACH_DIR, filename );
			}
		}else{
			// A non-multipart request only logs this and returns null.
			System.err.println("[HttpServletRequestImpl] this request is not multi-part");
		}
		return f;
	}
	
	/**
	 * 업로드된 file을 지정한 outFile에 저장하는 메소드
	 * @Param - 업로드 된 데이터중 저장하고자 하는 data의 parameter명 (html에서 fileup 용도의 element의 name 속성값)
	 * @Param - outFile - 출력 File 객체
	 * @return - 성공여부 결과, 실패일시 false
	 */
	public boolean getFileTo( String param_name, File outFile ) throws IOException
	{
		boolean result = false;
		// Copies the saved upload to outFile, creating or truncating it; the result is false when
		// the field has no file.
		File input_f = getFile( param_name );
		if( input_f != null )
		{
			FileInputStream fi = new FileInputStream( input_f );
			FileOutputStream fo = new FileOutputStream( outFile );
			
			if( fi != null && fo != null )
			{
				int     len = 0;
				byte[]	ba;
				while( true )
				{
					// Each pass reads as many bytes as available() reports. The loop ends the
					// first time it reports zero, closing both streams and returning true.
					len = fi.available();
					if( len > 0 )
					{
						ba = new byte[len];
						fi.read(ba);
						fo.write(ba);
					}else{
						fi.close();
						fo.flush();
						fo.close();
						result = true;
						break;
					}
				}
			}
			else {
				result = false;
			}
		}else{
			result = false;
			System.err.println("There is no attach file :" + param_name);	
		}
		return result;
	}

	private String convertTo(String str)     
	{
		// Null stays null, and with no charset configured the value comes back unchanged.
		if( str == null ) return null;
		if( convert == null  || "".equals(convert) ) return str;  
        try {        
            // Recovers the bytes that were read as ISO-8859-1 and decodes them again in convert.
            // An unknown charset makes the result null, so the parameter then reads as absent.
            return new String( str.getBytes("8859_1"), convert);
        } catch (Exception e) {        
            return null;
        }    
    }
	
	/**
	 * Surrounding spaces are trimmed, so " 42 " gives 42; a missing or unparsable value gives def.
	 */
	public int getIntParameter(String name, int def) {
		String v = getParameter(name);
        if (v == null) return def;
        v = v.trim();
        try {
            return Integer.parseInt(v);
        }catch( NumberFormatException e){
        	return def;
        }

	}
	
	/**
	 * Double parsing also accepts forms such as 1e3 or a trailing d.
	 */
	public double getDblParameter(String name, double def) {
		String v = getParameter(name);
        if (v == null) return def;
        v = v.trim();
        try {
            return  new Double(v).doubleValue();
        }catch( NumberFormatException e){
        	return def;
        }
	}
	
	public float getFloatParameter(String name, float def) {
		String v = getParameter(name);
        if (v == null) return def;
        v = v.trim();
        try {
            return  new Float(v).floatValue();
        }catch( NumberFormatException e){
        	return def;
        }
	}
	
	/**
	 * Without a default these getters return -1 for missing or bad input and do not trim, so " 42"
	 * gives -1, and a real -1 cannot be told apart from a failure.
	 */
	public int getIntParameter(String name) {
		String v = getParameter(name);
        if (v == null) return -1;
        try {
            return Integer.parseInt(v);
        }catch( NumberFormatException e){
        	return -1;
        }
	}
	
	public double getDblParameter(String name) {
		String v = getParameter(name);
        if (v == null) return -1.0;
        try {
            return  new Double(v).doubleValue();
        }catch( NumberFormatException e){
        	return -1.0D;
        }
	}
	
	public float getFloatParameter(String name) {
		String v = getParameter(name);
        if (v == null) return -1.0F;
        try {
            return  new Float(v).floatValue();
        }catch( NumberFormatException e){
        	return -1.0F;
        }
	}
	

	/**
	 * Values outside the short range, such as 40000, fail to parse and give def.
	 */
	public short getShortParameter(String name, short def) {
		String v = getParameter(name);
        if (v == null) return def;
        
        try {
            return Short.parseShort(v);
        }catch( NumberFormatException e){
        	return def;
        }

	}
	
	public short getShortParameter(String name) {
		String v = getParameter(name);
        if (v == null) return -1;
        
        try {
            return Short.parseShort(v);
        }catch( NumberFormatException e){
        	return -1;
        }
	}
	
	/**
	 * Only null falls back to def; an empty string is returned as sent.
	 */
	public String getParameter(String name, String def)
	{
		String s = getParameter(name);
		return (s == null) ? def : s;
	}
	
	/*
	 * multipart form 인지 아닌지에 대한 구분동 체크.
	 */
	public String getParameter(String name)
	{
		// The source follows isMultiPart, and every non-null value is re-decoded by convertTo.
		String result = null;
		if( isMultiPart )
		{
			result = multi.getParameter(name);
		}else{
			result = req.getParameter(name);
		}
		if( result != null )
		{
			result = this.convertTo( result );
		}
		return result;
	}            
	
	////////////////////// Delegator HttpServletRequest //////////////////////
	
	public boolean isRequestedSessionIdFromUrl()
	{
		// This method and those after it forward unchanged to the wrapped request.
		return req.isRequestedSessionIdFromUrl();
	}
	
	public boolean isRequestedSessionIdFromURL()
	{
		return req.isRequestedSessionIdFromURL();
	} 
	public boolean isRequestedSessionIdFromCookie()
	{
		return req.isRequestedSessionIdFromCookie();
	}
	
	public boolean isRequestedSessionIdValid()
	{
		return req.isRequestedSessionIdValid();
	}
	
	public HttpSession getSession()
	{
		return req.getSession();
	}
	
	public HttpSession getSession(boolean create)
	{
		return req.getSession(create);
	}
	
	public String getServletPath()
	{
		return req.getServletPath();
	}
	
	public String getRequestURI()
	{
		return req.getRequestURI();
	}
	
	public String getRequestedSessionId()
	{
		return req.getRequestedSessionId();
	}
	
	public Principal getUserPrincipal() 
	{
		return req.getUserPrincipal();
	}
	
	public boolean isUserInRole(String role)
	{
		return req.isUserInRole(role);
	}
	
	public String getRemoteUser()
	{
		return req.getRemoteUser();
	}
	
	public String getHeader(java.lang.String name)
	{
		return req.getHeader(name);
	}
	
	public String getQueryString()
	{
		return req.getQueryString();
	}
	
	public String getContextPath()
	{
		return req.getContextPath();
	}
	
	public String getPathTranslated()
	{
		return req.getPathTranslated();
	} 
	
	public String getPathInfo()
	{
		return req.getPathInfo();
	}
	
	public String getMethod()
	{
		return req.getMethod();
	}
	
	public int getIntHeader(String name)
	{
		return req.getIntHeader(name);
	}
	
	public Enumeration getHeaderNames()
	{
		return req.getHeaderNames();
	}
	
	public Enumeration getHeaders(String name)
	{
		return req.getHeaders(name);
	}
	
	public long getDateHeader(java.lang.String name)
	{
		return req.getDateHeader(name);
	}
	
	public Cookie[] getCookies()
	{
		return req.getCookies();
	}
	
	public String getAuthType()
	{
		return req.getAuthType();
	}
	
	//////////////////// end of HttpServletRequest ///////////////////////
	
	//////////////////// Delegator ServletRequest //////////////////////
	
	public String getRealPath(String path)
	{
		return req.getRealPath(path);
	}
	
	public RequestDispatcher getRequestDispatcher(String path)
	{
		return req.getRequestDispatcher(path);
	}
	
	public boolean isSecure()
	{
		return req.isSecure();
	}
	
	public Enumeration getLocales()
	{
		return req.getLocales();
	}
	
	public Locale getLocale()
	{
		return req.getLocale();
	}
	
	public void removeAttribute(String name)
	{
		req.removeAttribute(name);
	}
	
	public void setAttribute(java.lang.String name, java.lang.Object value)
	{
		req.setAttribute(name,value);
	}
	
	
	public String getRemoteHost()
	{
		return req.getRemoteHost();
	}
	
	public String getRemoteAddr()
	{
		return req.getRemoteAddr();
	}
	
	public BufferedReader getReader()
		throws IOException
	{
		return req.getReader();
	}
	
	public int getServerPort()
	{
		return req.getServerPort();
	}
	
	public String getServerName()
	{
		return req.getServerName();
	}
	
	public ServletInputStream getInputStream()
		throws IOException
	{
		return req.getInputStream();
	}
	
	public String getScheme()
	{
		return req.getScheme();
	}
	
	public String getProtocol()
	{
		return req.getProtocol();
	}
	
	/**
	 * Values come from the multipart body or the wrapped request, as in getParameter, and are
	 * converted in place in the returned array.
	 */
	public String[] getParameterValues(String name)
	{
		String[] sRtnValues = isMultiPart ? multi.getParameterValues(name) : req.getParameterValues(name);
		
		for( int i=0; (sRtnValues != null) && ( i < sRtnValues.length ); i++ )
		{
			sRtnValues[i] = convertTo( sRtnValues[i] );
		}
		return sRtnValues;
	}
	
	public Enumeration getParameterNames()
	{
		// Names come straight from the wrapped request, whether or not the body was parsed as
		// multipart.
		return req.getParameterNames();
	}
	
	public java.lang.Object getAttribute(String name)
	{
		return req.getAttribute(name);
	}
	
	public String getContentType()
	{
		return req.getContentType();
	}
	
	public int getContentLength()
	{
		return req.getContentLength();
	}
	
	public String getCharacterEncoding()
	{
		return req.getCharacterEncoding();
	}
	
	public Enumeration getAttributeNames()
	{
		return req.getAttributeNames();
	}
	
	/**
	 * The wrapped request then decodes parameters in that charset itself, so convertTo's
	 * re-decoding is turned off; an empty or null encoding leaves the wrapped request unchanged.
	 */
	public void setCharacterEncoding(String encoding) 
		throws UnsupportedEncodingException 
	{
		convert = null;
		if( encoding != null && !"".equals(encoding) )
		{
			req.setCharacterEncoding(encoding);
		}
	}
	
	
	/**
	 * The map's values are not passed through convertTo, unlike getParameter.
	 */
	public Map getParameterMap()
	{
		return req.getParameterMap();
	}


	public StringBuffer getRequestURL()
	{
		return req.getRequestURL();
	}


	public String getLocalName()
	{
		return req.getLocalName();
	}


	public int getLocalPort()
	{
		return req.getLocalPort();
	}


	public String getLocalAddr()
	{
		return req.getLocalAddr();
	}


	public int getRemotePort()
	{
		return req.getRemotePort();
	}
}
