package LansaTo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PE {
	private static PE instance;
	static PE getInstance() {
		if (instance == null) {
			synchronized (PE.class) {
				if (instance == null) {
					instance = new PE();
				}
			}
		}
		return instance;
	}

	/**
	 * Relative path, so the file lands in the working directory.
	 */
	private static File EF = new File(".ErrorTrack");
	static boolean append = true;

	/**
	 * Calendar months are zero-based, hence the +1. HOUR is on a 12-hour clock with no AM/PM, and
	 * no field is zero-padded, e.g. 14:05:09 shows as "2 : 5 : 9".
	 */
	public static String displayDT() {
		GregorianCalendar rightNow = new GregorianCalendar();
	    int  m_day,m_month,m_year,m_sec,m_min,m_hour;
	    m_day = rightNow.get(Calendar.DAY_OF_MONTH);
	    m_month = rightNow.get(Calendar.MONTH);
	    m_year = rightNow.get(Calendar.YEAR);
	    m_sec = rightNow.get(Calendar.SECOND);
	    m_min = rightNow.get(Calendar.MINUTE);
	    m_hour = rightNow.get(Calendar.HOUR);
		String x =  "Current date is  "+m_day+"/"+(m_month+1)+"/"+m_year+" "+ m_hour+" : "+m_min+" : "+m_sec;
		return x;
	}

	public static void Write_To_File(int Dcode, String Dmsg) {
		try {
			// Opening the FileWriter creates the file, so exists() is already true when checked.
			// On any failure only a fixed message is printed and the exception is dropped.
			BufferedWriter EW = new BufferedWriter(new FileWriter(EF,append));
			if (EF.exists()) {
				EW.append (displayDT()+" Debug String:: "+Dcode+" , "+Dmsg+".");
				EW.newLine();
				EW.flush();
				EW.close();
			} else {
				EF.createNewFile();
				EW.append (displayDT()+" Debug String:: "+Dcode+" , "+Dmsg+".");
				EW.newLine();
				EW.close();
			}
		} catch (Exception e) {
			System.out.println("Exception Occured:: ");
		}
	}
}
