/*
 * Appends timestamped debug lines to the .ErrorTrack file under EN's DataDir. Write_To_File opens
 * the file in append mode on each call, writes one line holding the severity and the message, and
 * closes it. Any exception is swallowed after a notice is printed. PE has no instance fields, and
 * its methods are static.
 */
package LorriTor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PE 
{
	   private static PE instance=null;
	   /**
	    * Built once when PE is initialised, by plain string joining, so DataDir must already be
	    * set and must end with a separator.
	    */
	   private static File EF=new File(EN.getInstance().DataDir+".ErrorTrack");
	   static boolean append=true;

	    /**
	     * Creates the instance lazily and checks again under the class lock.
	     */
	    static PE getInstance()
	    {
	        if(instance==null)
	        {
	            synchronized (PE.class)
	            {
	                if(instance==null)
	                {
	                    instance=new PE();
	                }
	            }
	        }

	        return instance;
	    }
	    
	    public static String displayDT()
	    {
	          GregorianCalendar gcalendar = new GregorianCalendar();
	          int date = gcalendar.get(Calendar.DATE);
	          int month= gcalendar.get(Calendar.MONTH);
	          int year = gcalendar.get(Calendar.YEAR);
	          int secs = gcalendar.get(Calendar.SECOND);
	          int mins = gcalendar.get(Calendar.MINUTE);
	          // HOUR_OF_DAY is on a 24-hour clock. MONTH is zero-based, which is why 1 is
	          // added below.
	          int hour = gcalendar.get(Calendar.HOUR_OF_DAY);
	          
	           // Day/month/year followed by hours, minutes and seconds, with no zero padding.
	           return "Current date is  " +date+ "/"+(month+1)+ "/" +year+" "+ hour + " : "+mins+" : " +secs ;
	    }
	    
	  //Declared to write the String Debug Information
	    public static void Write_To_File(int Severity,String String_Debug)
	    {
	       try
	       {
	       // FileWriter in append mode creates the file if it is missing and otherwise keeps the
	       // existing lines.
	       BufferedWriter String_Output = new BufferedWriter(new FileWriter(EF,append));
	       if (EF.exists())
	         {
	              String_Output.append(displayDT()+" Debug String:: "+Severity+" , "+String_Debug+".");
	              String_Output.newLine();
	              String_Output.flush();
	         }
	       else
	         {
	               EF.createNewFile();
	               String_Output.append(displayDT()+" Debug String:: "+Severity+" , "+String_Debug+".");
	               String_Output.newLine();
	         }
	         String_Output.close();
	         }catch(Exception e)
	         {
	           System.out.println("Exception Occured:: ");
	       }
	   }

}
