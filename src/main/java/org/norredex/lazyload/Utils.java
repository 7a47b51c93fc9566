package org.norredex.lazyload;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying helper
 * */
public class Utils {
	
	// Copies everything from the input stream to the output stream; a read or write error is thrown
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		// Streams are left open; the caller owns and closes them.
		final int buffer_size=2048;
	           byte[] bytes=new byte[buffer_size];
	           for(;;){
	              
	              // read may return fewer bytes than asked, so only count bytes are written.
	              int count=is.read(bytes, 0, buffer_size);
	             
	             if(count==-1)
	            	break;
	             os.write(bytes, 0, count);
	            
	           }
	        }
}
