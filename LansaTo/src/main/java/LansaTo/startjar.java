/*
 * Entry point of the program. It deletes any existing ".slv" file in the working directory and
 * writes a new one holding the hex text of "beta Ver", using "A0" when beta equals "". On Windows
 * it hides that file, and it then hands control to EN.passAll.
 */
package LansaTo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class startjar {

	public static void main(String[] args) throws InterruptedException {
		
		System.setProperty("file.encoding","UTF-8");
		
		File f2 = new File(".slv");
		if ( f2.exists() ) {
			f2.delete();
		}
		
		try {
			FileOutputStream out = new FileOutputStream(".slv");
			out.write(EN.toHexString( 
					( ( (EN.getInstance().beta=="")?"A0":EN.getInstance().beta) + 
					" " + EN.getInstance().Ver
					).getBytes()).getBytes());
			out.close();
			if (EN.getInstance().isWindows)
				EN.getInstance().hide(f2);
		} catch (IOException e1) {
		}
		EN.getInstance().passAll();
	}
}
