/*
 * Streams a file to an HTTP response as an attachment, and honours a single byte range from the
 * request's Range header. The three shorter download overloads turn a path or File into a File and
 * a download name, then call the four-argument method. That method parses the range into a start
 * offset and an exclusive end, and clamps both to the file length. It then sets the headers, plus
 * a 206 status when partial, and copies the selected bytes in 8 KB blocks. A multi-range,
 * malformed or non-byte header makes it send the whole file with the default status.
 */
package robust.pm.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadUtil
{
	
	/**
	 * The download name is the last path element of filename, so a path such as a/b/report.txt is
	 * offered as report.txt.
	 */
	public static void download(HttpServletRequest request, HttpServletResponse response, String filename) throws IOException
	{
		File file = new File(filename);
		download(request,response,file,file.getName());
	}
	/**
	 * Lets the name offered to the client differ from the name on disk.
	 */
	public static void download(HttpServletRequest request, HttpServletResponse response, String filename, String downloadname) throws IOException
	{
		download(request,response,new File(filename),downloadname);
	}
	public static void download(HttpServletRequest request, HttpServletResponse response, File file) throws IOException
	{
		download(request,response,file, file.getName());
	}
	
	/**
	 * range 조건이 들어왔을시 처리하도록 만든다.
	 * 처리순서는 범위가 있는지 확인한다. 1. 범위가 없을경우 그냥 다운한다.
	 * 2. 범위가 있으면 정수인지 검사하고 거짓이면 멀티 RANGE - 예외처리 한다.
	 * 초기치를 검증한다.
	 */
	public static void download(HttpServletRequest request, HttpServletResponse response, File file, String downloadname) throws IOException
	{
		// endPos stays exclusive throughout, so with no usable range startPos 0 and endPos equal
		// to the file length send the whole file.
		String range = request.getHeader("RANGE");
        long startPos = 0, endPos = file.length();
        long totalLength = 0L;
        int lastrange = 0;
        boolean partial = false;

        
        // Only the bytes unit is handled; a missing header or any other unit keeps the full-file
        // defaults.
        if(range != null && range.startsWith("bytes=")) {
            range = range.substring(6);
            // A comma means several ranges, and these are answered with the whole file.
            if(range.indexOf(',') >= 0) {
                // multipart range - 현재지원안함
                partial = false;
            }else {
                lastrange = range.indexOf('-');
                if(lastrange < 0) {
                    partial = false;
                }else if(lastrange  == 0) {
                    // The suffix form -N asks for the last N bytes: for bytes=-500 on a 1000-byte
                    // file, startPos is 500 and endPos is 1000. This test runs before the
                    // open-ended one, so a bare dash lands here, fails to parse and falls back to
                    // the full file.
                    try {
                        startPos = file.length() - Long.parseLong(range.substring(lastrange+1));
                        endPos = file.length();
                        partial = true;
                    }catch(NumberFormatException nfe)   {
                    	nfe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                        partial = false;
                    }catch(ArrayIndexOutOfBoundsException aiooe)    {
                    	aiooe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                    	partial = false;
                    }
                }else if(lastrange == range.length()-1) {
                    // The open-ended form N- runs from N to the end: bytes=200- on 1000 bytes
                    // gives 200 to 1000.
                    try {
                        startPos = Long.parseLong(range.substring(0, lastrange));
                        endPos = file.length();
                        partial = true;
                    }catch(NumberFormatException nfe)   {
                    	nfe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                    	partial = false;
                    }catch(ArrayIndexOutOfBoundsException aiooe)    {
                    	aiooe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                    	partial = false;
                    }
                }else {
                    // In the closed form N-M, M is inclusive, hence the +1: bytes=0-99 gives
                    // startPos 0 and endPos 100, which is 100 bytes.
                    try {
                        startPos = Long.parseLong(range.substring(0, lastrange));
                        endPos = Long.parseLong(range.substring(lastrange+1))+1;
                        // A reversed pair such as 500-100 gives endPos 101, which is below
                        // startPos, so the end widens to the file length.
                        if(endPos < startPos) endPos = file.length();
                        partial=true;
                    }catch(NumberFormatException nfe)   {
                    	nfe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                    	partial = false;
                    }catch(ArrayIndexOutOfBoundsException aiooe)    {
                    	aiooe.printStackTrace(System.err);
                    	startPos = 0L;
                        endPos = file.length();
                    	partial = false;
                    }
                }
            }
        }

        long fileLength = file.length();
        // These clamps catch ranges that overshoot the file: bytes=-2000 on 1000 bytes gives
        // startPos -1000, which is raised to 0, and partial stays true.
        if(startPos < 0) startPos = 0L;
        if(endPos > fileLength) endPos = fileLength;
        // A start past the end, such as bytes=1500- on 1000 bytes, falls back to a full,
        // non-partial response.
        if(startPos > endPos) {
            startPos = 0L;
            endPos = fileLength;
            partial = false;
        }

        totalLength = endPos - startPos;
        
        // Clears any status, headers and buffered body set earlier, so only this download's
        // headers go out; the response must not be committed yet.
        response.reset();

        response.setContentType("application/x-msdownload");
        response.setContentLength((int)totalLength);
        response.addHeader("Accept-Ranges","bytes");
        response.addHeader("Content-Disposition","attachment; filename=\""+ downloadname+"\"");
        response.addDateHeader("Last-Modified",file.lastModified());
        // endPos is exclusive, the header's last byte position is inclusive
        if(partial) {
            response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
            response.addHeader("Content-Range","bytes "+startPos+"-"+(endPos-1)+"/"+file.length());
        }

        ServletOutputStream outStream = response.getOutputStream();
        FileInputStream  fis    = new FileInputStream(file);

        byte buffer[] = new byte[8*1024];
        int  readed = 0;
       
        try {
            // Positions the file at the range start; from here totalLength counts the bytes still
            // to be sent.
            fis.skip(startPos);
            for(;totalLength > 0;totalLength -= readed) {
                readed = fis.read(buffer, 0, buffer.length);
                if(readed < 0) break;
                // Trims the last block so nothing past endPos is written: with 10000 bytes owed,
                // the writes are 8192 bytes and then 1808.
                if(readed > totalLength) readed = (int)totalLength;
                outStream.write(buffer, 0, readed);
            }
        } finally {
            // The file stream is closed even when a write fails; the output stream is flushed and
            // closed only after a completed copy.
            fis.close();
        }
        outStream.flush();
        outStream.close();
    }
   
}
