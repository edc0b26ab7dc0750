package robust.pm.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

public class FileUtil {
	
	/**
	 * <pre>
	 * 지정한 경로에 파일을 FILE APPEND 형태로 만든다.
	 * </pre>
	 * @param filename 해당 경로
	 * @param str	내용
	 * @param lang 지정문자열
	 * @return boolean 만들기 성공 여부  성공시 true
	 * @throws SecurityException
	 * @throws IOException
	 */
	static public boolean writeFile4Append(String filename, String str, String lang) throws SecurityException, IOException {
		// The parent directory must already exist. Otherwise FileNotFoundException is logged and
		// rethrown.
		File file = new File(filename);
		FileOutputStream fo = null;
		//에러 처리 해주어야 한다.
		try {
			fo = new FileOutputStream(file, true);

			// An unknown charset name throws UnsupportedEncodingException, which takes the
			// IOException path below.
			fo.write(str.getBytes(lang));

			fo.close();
			
			// Setting fo to null keeps the finally block from closing the stream a second time.
			fo = null;
		}
		catch(IOException e) {
			//exception 예외처리.
			
			if(fo!=null){
				try{
					fo.close();
					fo = null;
				}catch(Exception ex){};
			}
			System.err.println("==> file Write ["+ filename +"] Error....");
			e.printStackTrace();
			// Failures are rethrown, so the method returns true or throws; it never returns false.
			throw e;
		}	
		finally{			
			if(fo!=null){
					fo.close();
					fo = null;
			}
		}
		
		return true;
	}

	/**
	 * <pre>
	 * 지정한 경로에 파일을 만든다.
	 * </pre>
	 * @param filename 해당 경로
	 * @param str	내용
	 * @param lang 지정문자열
	 * @return boolean 만들기 성공 여부  성공시 true
	 * @throws SecurityException
	 * @throws IOException
	 */
	static public boolean writeFile(String filename, String str, String lang) throws SecurityException, IOException {
		File file = new File(filename);
		FileOutputStream fo = null;
		//에러 처리 해주어야 한다.
		try {
			// Without the append flag, an existing file is truncated.
			fo = new FileOutputStream(file);			

			fo.write(str.getBytes(lang));

			fo.close();
			
			fo = null;
		}
		catch(IOException e) {
			//exception 예외처리.
			
			if(fo!=null){
				try{
					fo.close();
					fo = null;
				}catch(Exception ex){};
			}
			System.err.println("==> file Write ["+ filename +"] Error....");
			e.printStackTrace();
			throw e;
		}	
		finally{			
			if(fo!=null){
					fo.close();
					fo = null;
			}
		}
		
		return true;
	}

	
	/**
	 * <pre>
	 * 해당경로가 만들어져 있지 않으면 새로 만든다.
	 * </pre>
	 * @param path 해당 경로
	 * @throws Exception
	 */
	static private void ensurePath(String path) throws Exception {
		try {
			File f = new File(path);
			if ( !f.exists() ) f.mkdirs();
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * <pre>
	 * 해당경로가 만들어져 있지 않으면 새로 만든다.
	 * </pre>
	 * @param sDir 해당경로
	 * @throws Exception
	 */
	public static void createDir(String sDir) throws Exception {
		File dir = new File(sDir);
		// Missing parent directories are created too. An existing path is left as it is, even if
		// it is a plain file.
		if(!dir.exists()){
			dir.mkdirs();
		}
	}


	/**
	 * <pre>
	 * 지정 파일의 지정한 문자형태의 파일 내용을 가져온다
	 * </pre>
	 * @param filename 해당 경로
	 * @param lang 지정문자열
	 * @return String 지정파일의 지정한 문자형태의 파일내용
	 */
	public static String readFile(String filename, String lang) {
		byte[] buffer = null;

		if( lang == null) {
			// Null charset defaults to KSC5601. A missing file, a read error, or an unknown
			// charset all give null.
			lang = "KSC5601";
		}

		buffer = readFile(filename);
		try {
			if(buffer == null)
				return null;
			else
				return new String(buffer,lang);
		} catch( Exception e) {
			e.printStackTrace(System.err);
		}

		return null;
	}
	
	/**
	 * <pre>
	 * 지정 파일의 내용을 읽는다.
	 * </pre>
	 * @param filename 해당 경로
	 * @return byte[] 지정파일의 내용
	 */
	public static byte[] readFile(String filename) {

		FileInputStream fo = null;
		int cnt = 0;
		byte[] 					data  = new byte[8192];
		ByteArrayOutputStream 	bout  = new ByteArrayOutputStream();
		File file = new File(filename);
		try{
			fo = new FileInputStream(file);
			while( (cnt = fo.read(data) )  != -1 )
				bout.write(data,0,cnt);
			
			// The finally block still runs after this return. An empty file gives an empty array,
			// while a failed read gives null.
			return bout.toByteArray();
		}
		catch(IOException e) {
			if(fo!=null) {
				try {
					fo.close();
					fo = null;
				} catch(IOException ex){};
			}
			e.printStackTrace(System.err);
		}	
		finally{//스트림을 닫아 준다.
			try {
				if (fo != null) {
					fo.close();
					fo=null;
				}
				if (bout!= null) {
					bout.close();
					bout=null;
				}
			}catch(IOException e) {};
			
		}
		return null;
	}
	
	/**
	 *<pre>
	 *지정 파일의 내용을 Stream에 Write하면서 읽는다.
	 *</pre>
	 *
	*/
	public static void readFileAndWriteStream(OutputStream outStream, String filename) throws IOException{
		FileInputStream fo = null;
		int cnt = 0;
		byte[] 					data  = new byte[20480];				
		File file = new File(filename);			
		try{
			fo = new FileInputStream(file);
			while( (cnt = fo.read(data) )  != -1 ){
				outStream.write(data, 0, cnt);
			}
		}
		catch(IOException e) {
			if(fo!=null) {
				try {
					fo.close();
					fo = null;
				} catch(IOException ex){};
			}
			e.printStackTrace(System.err);
			// A failure writing to outStream also ends up here and is rethrown.
			throw e;
		}	
		finally{//스트림을 닫아 준다.
			try {
				if (fo != null) {
					fo.close();
					fo=null;
				}
				// The caller's stream is closed on success and on failure, so it cannot be written
				// to after this call.
				if (outStream!= null) {
					outStream.close();
					outStream=null;
				}
			}catch(IOException e) {};
			
		}
		
	}
	
	/**
	 * <pre>
	 * 설정에 관련된 파일을 가져온다.
	 * 	ex) 1 2 3 을  new string[] {"1","2","3" };
	 *      #test 1 2 3 은 주석처리
	 * </pre>
	 * @param filename
	 * @return  해당 파일의 내용
	 * @throws IOException
	 */
	public static String[] getSetupList(String filename) throws IOException{

		FileReader 	fr = null;
		BufferedReader br = null;
		Vector v  		  = new Vector();
		String buf 		  = null;
		String []list 	  = null;
		try{
			fr = new FileReader(filename);
		}
		catch(FileNotFoundException e){
			// A missing file gives null, not an empty array. Other read errors propagate as
			// IOException.
			return null;
		}
		br = new BufferedReader(fr);
		while(true){
			buf = br.readLine();
			if(buf == null) break;
			// Blank lines and lines whose first non-space character is # are skipped. Each kept
			// line becomes one trimmed element and is not split on spaces.
			if( !buf.trim().equals("") && ! buf.trim().substring(0,1).equals("#") ){
				v.add( buf.trim()  );
			}
		}
		br.close();
		br=null;
		fr.close();
		fr=null;
		list = new String[ v.size()];
		v.copyInto(list);
		v.clear();
		v=null;
		return list;
	}
	
	/**
	 * <pre>
	 * 지정한 파일을 삭제한다
	 * </pre>
	 * @param filename 해당 경로
	 * @return 성공시 true, 실패시 false
	 * @throws IOException
	 */
	public static boolean deleteFile(String filename) throws IOException {
		File file = new File(filename);
		return file.delete();
	}

	/**
	 * <pre>
	 * URL에서 String 값으로 읽자.
 	 * </pre>
	 * @param sUrl 연결 주소
	 * @return  연결 결과값
	 * @throws IOException
	 * @throws Exception
	 */	
	public static String connect4URL(String sUrl) throws IOException,Exception{
		int nSize = 0;
		byte[] b = new byte[1024];
		InputStream in = null;
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		try{
			URL url = new URL(sUrl);
			URLConnection URLconnection = url.openConnection();
			// Works only for http or https URLs. Any other scheme throws ClassCastException, which
			// is logged and rethrown below.
			HttpURLConnection httpConnection = (HttpURLConnection)URLconnection;
		
			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK){
				in = httpConnection.getInputStream();
				while (true){
					nSize = in.read(b);
					if (nSize == -1){
						break;
					}
					sb.write(b, 0, nSize);
				}
			}
			else{
				// Any status other than 200 lands here. The catch below logs this exception and
				// rethrows it.
				throw new Exception("["+ sUrl +"] Connection Error" );
			}
		}
		catch(IOException e) {
			System.err.println("==> sUrl ["+ sUrl +"] Error....");
			e.printStackTrace();
			throw e;
		}
		catch(Exception e) {
			System.err.println("==> URL Connect Error ["+ sUrl +"] ");
			e.printStackTrace();
			throw e;
		}	
		finally{//스트림을 닫아 준다.
			if (in != null) 
				try{in.close();in=null;}catch(Exception e){}
		}
		// The body is always decoded as KSC5601, whatever charset the response declares.
		return sb.toString("KSC5601");
	}

}
