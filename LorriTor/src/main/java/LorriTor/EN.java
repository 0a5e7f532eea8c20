/*
 * Holds the planner's shared state in one lazily created instance and does the work behind its
 * year plans: reading and writing plan files, editing the week schedule and picking a server. Plan
 * files and packages consist of a 1024-byte header block, a body of UTF-8 text that is
 * Base64-encoded, hex-encoded and then byte-shifted by one of six reversible "cook" orders, and
 * then a run of document records, each a 1024-byte header plus its content. Loading tries the six
 * orders until a header decodes, then fills the schedule, subject and document lists through
 * FirstSeg and breakSegs. Saving rebuilds the text with prepareOutString and reverses every step.
 * The week-editing methods move only topic fields between fixed week slots, re-activate the
 * subjects they displace, redraw the panels and append a line to the .track log.
 */
package LorriTor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.xml.rpc.ServiceException;

import org.LormeRa.findingAddress.FindingAddressLocator;
import org.LormeRa.findingAddress.FindingAddressSoap;
import org.apache.commons.codec.binary.Base64;

/**
 * getInstance hands out one lazily created instance, but the package-private constructor still
 * lets code in the same package build others; nothing here synchronizes access to the fields.
 */
public class EN {

	int masterX=1000, masterY=700;
	GraphicsConfiguration slideConfig;
	MainPage masterFrame;
	
	GraphicsEnvironment ge;
	GraphicsDevice[] gs;
	
	//used for DragAndDropPanel dnd operation information
	MouseEvent Me = null;
	
	runningLogo showLogo;
	WaitLogo waitlogo;
	String Ver = "Ver 1.0.06";
	String betaStr = "";
	
	int SMALLPANELWIDTH = 90;
	int PANEL_SIDE_INSETS = 3;
	
	public startPlanning loginD;
	protected FID FidD;
	protected FPWD FpwdD;
	public UUID currLogoThreadUUID;
	
	/**
	 * The only caller shown is getInstance.
	 */
	EN(){}
   
    private static EN instance = null;
    public static boolean connectOK = false;
    public static String testIP;
       
    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static EN getInstance()
    
    {
         if (instance == null) { 
             synchronized (EN.class) {
                 // The second null check inside the lock stops two threads that both passed the
                 // first check from each creating an instance.
                 if (instance == null) {
                	 instance = new EN();
                 }
             }
         }
         return instance;
    }

    List<holdLogoRunner> logoRunner = new ArrayList<holdLogoRunner>();

    /**
     * Set true when the server lookup in assignMachine succeeds, or from a ping when the address
     * comes from the local file.
     */
    boolean isAV =false;
    
	/**
	 * Base server address; assignMachine overwrites it with the looked-up machine, a fixed
	 * fallback, or the address read from the local file.
	 */
	String masterURL = "http://www.plan-server.example";
	boolean isWindows = false;
	/**
	 * Either masterURL or, when masterURL answers with a redirect, the redirect target.
	 */
	public String finalDest = "";
	/**
	 * Stays "default" until assignMachine finds a reachable entry of ListMachines.
	 */
	public String AvailIPMachine = "default";
	
	/**
	 * assignMachine tries these in order and stops at the first one whose host answers a ping and
	 * whose lookup succeeds.
	 */
	private final String[] ListMachines = {
			"http://www.backup-server.example/LormeRaIP",
			"http://www.plan-server.example/LormeRaIP",
	};
  	
	/**
	 * Written by isRedirect just before it returns true, and read by its callers right after that
	 * call.
	 */
	private String redStr = "";
	
	String Mn = "";
	String uname;
	
		String email;
		protected regiin RegiinD;
		int comeFrom = 0;
    	
	WeekBlock dndp = new WeekBlock();
	YearPlanPan ypp = new YearPlanPan();
		
	SubjectsPan spn = new SubjectsPan();
	
  	/**
  	 * Filled by breakSegs from the second text segment, and written back by prepareOutString in
  	 * the same field order.
  	 */
  	List<holdSchedule> holdList = new ArrayList<holdSchedule>();
  	
  	//holdDocsRecs : keep docs in String format, holdDocsImgs keep images in byte[] format
  	List<holdDocsRecs> holdDocsList = new ArrayList<holdDocsRecs>();
   	List<holdDocsImgs> holdDocsImgList = new ArrayList<holdDocsImgs>();
  	
  	/**
  	 * The converting lists are used only by convertCurrPkg, so converting a package leaves the
  	 * lists of the open plan unchanged.
  	 */
  	List<holdSchedule> convertingholdList = new ArrayList<holdSchedule>();
  	List<ScheduleBlock> convertingweekSchedule = new ArrayList<ScheduleBlock>();
  	List<SubjectBlock> convertingSubjectList = new ArrayList<SubjectBlock>();
  	
  	List<holdDocsRecs> convertingholdDocsList = new ArrayList<holdDocsRecs>();
  	List<holdDocsImgs> convertingholdDocsImgList = new ArrayList<holdDocsImgs>();
  	
  	String [] langStrings = { "traditional - \u7e41\u9ad4", "simplified - \u7b80\u4f53"};
  	/**
  	 * Index 0 selects traditional script and index 1 selects simplified; FirstSeg converts the
  	 * plan labels according to the selected index.
  	 */
  	JComboBox langList=new JComboBox( langStrings);
  	  	
  	YearPlanBlock convertingypb;
  	
  	/**
  	 * assignColor fills slots 1 to 16 in order, with no gaps, so the first zero slot marks the end
  	 * of the used slots.
  	 */
  	int [] SubjectColorMap = new int[17]; //color slot -> YearIntroID, slot 0 unused

    /**
     * 17 entries, the same length as SubjectColorMap, so a color slot from 0 to 16 indexes this
     * array directly.
     */
    String[] ShdcolorId = {
    		"/Resources/R_自訂主題週.png",
		    "/Resources/R_No1.png",
		    "/Resources/R_No2.png",
		    "/Resources/R_No3.png",
		    "/Resources/R_No4.png",
		    "/Resources/R_No5.png",
		    "/Resources/R_No6.png",
		    "/Resources/R_No7.png",
		    "/Resources/R_No8.png",
		    "/Resources/R_No9.png",
		    "/Resources/R_No10.png",
		    "/Resources/R_No11.png",
		    "/Resources/R_No12.png",
		    "/Resources/R_No13.png",
		    "/Resources/R_No14.png",
		    "/Resources/R_No15.png",
		    "/Resources/R_No16.png"};
    
    /**
     * Entry 0 is empty; entries 1 to 16 follow the numbered color slots.
     */
    String[] SubMcolorId = {
    		"",
    		"/Resources/no1/LL_no1_mainTopic_BG.png",
    		"/Resources/no2/LL_no2_mainTopic_BG.png",
    		"/Resources/no3/LL_no3_mainTopic_BG.png",
    		"/Resources/no4/LL_no4_mainTopic_BG.png",
    		"/Resources/no5/LL_no5_mainTopic_BG.png",
    		"/Resources/no6/LL_no6_mainTopic_BG.png",
    		"/Resources/no7/LL_no7_mainTopic_BG.png",
    		"/Resources/no8/LL_no8_mainTopic_BG.png",
    		"/Resources/no9/LL_no9_mainTopic_BG.png",
    		"/Resources/no10/LL_no10_mainTopic_BG.png",
    		"/Resources/no11/LL_no11_mainTopic_BG.png",
    		"/Resources/no12/LL_no12_mainTopic_BG.png",
    		"/Resources/no13/LL_no13_mainTopic_BG.png",
    		"/Resources/no14/LL_no14_mainTopic_BG.png",
    		"/Resources/no15/LL_no15_mainTopic_BG.png",
    		"/Resources/no16/LL_no16_mainTopic_BG.png"};
    
    String[] SubScolorId = {
    		"",
    		"/Resources/no1/LL_no1_subTopic_BG.png",
    		"/Resources/no2/LL_no2_subTopic_BG.png",
    		"/Resources/no3/LL_no3_subTopic_BG.png",
    		"/Resources/no4/LL_no4_subTopic_BG.png",
    		"/Resources/no5/LL_no5_subTopic_BG.png",
    		"/Resources/no6/LL_no6_subTopic_BG.png",
    		"/Resources/no7/LL_no7_subTopic_BG.png",
    		"/Resources/no8/LL_no8_subTopic_BG.png",
    		"/Resources/no9/LL_no9_subTopic_BG.png",
    		"/Resources/no10/LL_no10_subTopic_BG.png",
    		"/Resources/no11/LL_no11_subTopic_BG.png",
    		"/Resources/no12/LL_no12_subTopic_BG.png",
    		"/Resources/no13/LL_no13_subTopic_BG.png",
    		"/Resources/no14/LL_no14_subTopic_BG.png",
    		"/Resources/no15/LL_no15_subTopic_BG.png",
    		"/Resources/no16/LL_no16_subTopic_BG.png"};
		
    Date StartDate = null;
    SimpleDateFormat dfY = new SimpleDateFormat("yyyy");
    SimpleDateFormat dfM = new SimpleDateFormat("MM");
    SimpleDateFormat dfD = new SimpleDateFormat("dd");
    /**
     * Four-digit year, slash, two-digit month, slash, two-digit day; this one format is used for
     * week dates, the start date and every track line.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
    
    /**
     * The path is relative to the working directory; a plan lives in DataDir + CurrentPlan +
     * ".pln".
     */
    String DataDir = "Docs/";
    String CurrentPlan = "";
    YearPlanBlock currentypb=null;
    /**
     * breakSegs resets this to the number of week entries read, and the shifting methods use it as
     * the last-week bound.
     */
    int YearWeeks = 52;
    
    EditingPane currentEditing;
    
    boolean focusOn = false; 
    Thread popAttrib =null;
    boolean StartSave = false;
       
    boolean colorfocusOn = false; 
    Thread colorPop =null;
    
    boolean fontfocusOn = false; 
    Thread fontPop =null;
    
    /**
     * toSimplified is built with argument 1 and toTriditional with argument 0; FirstSeg picks one
     * of them from langList.
     */
    ZHConverter toSimplified = ZHConverter.getInstance(1);
    ZHConverter toTriditional = ZHConverter.getInstance(0);
    
  	String currDir = "";
  	
  	public String EncryptedPwd;
  	public String EncryptedID;
  	public String Cdt;
  	public String EncryptedCurrDate;
  	public String EncryptedMn;
  	public String Encryptedbr;
  	
  	String Mga = "";
 	String Osa = "";
 	String Dsa = "";
 	
 	Dimension screenSize;
 	String currDoc = "";
 	/**
 	 * Computed once, when the instance is built, so every track line written in a session carries
 	 * the same date.
 	 */
 	String today = df.format(Calendar.getInstance().getTime());
 	
    /**
     * Decodes image bytes with the first ImageIO reader that recognises the format, and returns
     * frame 0. An IOException is logged and gives null. A format no reader recognises makes
     * iterator.next() throw NoSuchElementException out of this method.
     */
    public Image BTOI(byte[] imageData){
    	 
    	 ByteArrayInputStream bais = new ByteArrayInputStream(imageData);
    	 Image i = null;
		try {
			// Keeps ImageIO from creating a temporary disk cache; the stream is buffered in memory
			// instead.
			ImageIO.setUseCache(false);
			ImageInputStream iis = ImageIO.createImageInputStream(bais);
			
			Iterator iterator;
			
			iterator = ImageIO.getImageReaders(iis);
			
			ImageReader reader = (ImageReader) iterator.next();
			// seekForwardOnly is true, which is enough because only image 0 is read.
			reader.setInput(iis, true);
			i = reader.read(0, reader.getDefaultReadParam());
		} catch (IOException e) {
			
			System.out.println("Error BTOI BTOI: "+e.getMessage());
			return null;
		}

    	 return i;
    }
    
    //convert file into byte array
    public byte[] ITOB(String f){
    	
    	FileInputStream fileInputStream=null;
    	ByteArrayOutputStream bos = null;
    	
    	File file = new File(f);
    	System.out.println(f+" "+ file.exists()+"!!");
    	try {
    	    //convert file into array of bytes
		    fileInputStream = new FileInputStream(file);
		    
            bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            
		    int numRead=0;
		    
		    while ((numRead=fileInputStream.read(buf)) != -1) {
                bos.write(buf, 0, numRead);
                System.out.println("read " + numRead + " bytes,");
            }
		    fileInputStream.close();
		}catch(FileNotFoundException e){
		    System.out.println("File Not Found Error ITOB ITOB: "+e.getMessage());
		    return null;
		}catch(IOException e){
		    System.out.println("File Not Found Error ITOB ITOB: "+e.getMessage());
		    return null;
		}
    	
    	return bos.toByteArray();
    }
    
    /**
     * Turns lowercase hex text back into bytes, two characters per byte, high nibble first: for
     * "4a", '4' gives 0x40, then 'a' gives 10, OR-ed into 0x4a. Only 0-9 and a-f decode correctly,
     * as produced by toHexString. With an odd length the last character is dropped, because the
     * array holds length/2 bytes.
     */
    static byte[] fromHexString(String s) {//将String转回byte[]
        byte[] bytes = new byte[s.length() / 2];
        boolean nibble = false;
        int cByte = 0;
        int i = 0;
        
        for (char c : s.toCharArray()) {
            if (nibble) {
                byte cActive = (byte)(c >= 'a' ? (c - 'a' + 10) : c - '0');
                bytes[i/2] = (byte)(cByte | cActive);
            } else {                
                cByte = (byte)((c >= 'a' ? (c - 'a' + 10) : c - '0') << 4);
            }
            i++; nibble = !nibble;
        }
        return bytes;
    }
    
    static byte[] fromHexCharArray(char[] c) {//将String转回byte[]
      return fromHexString(new String(c));
    }
    
    /**
     * Hides the decimal digits of iIn in a 64-slot table and returns it as 128 hex characters,
     * which unscramble reverses. The Random is seeded from the clock, so two calls on the same
     * value give different output.
     */
    String scrambleInt(int iIn){
    	
    	Random rand = new Random(System.currentTimeMillis());
		rand.nextInt(32);
        List<String> toSend = new ArrayList<String>();
        
        for(int i=0; i<64; i++){
        	toSend.add("xx");
        }
        
        //first half holds pointers, second half holds the scattered hex chars
        int iPos = 0;
        try{
       
        // Trace for iIn = 7: '7' is 0x37, so "37" goes to a free value slot, say 37, and pointer
        // slot 0 gets "25", the hex of 37.
        char[] array = Integer.toString(iIn).toCharArray();
        
    	for (char s : array)
    	{
    		String BinaryStr = Integer.toHexString(s);
    		Thread.sleep(5);
    		// rand.nextInt(32) picks the starting offset; nextAvail searches from slot 32 + offset
    		// to 63, then wraps round to slot 32.
    		int iAvail = nextAvail(toSend, rand.nextInt(32));
    		toSend.set(iAvail, BinaryStr);
    		// Pointer slots 0, 1, 2 … receive the hex index of their value slot, a number from 32
    		// to 63, which is "20" to "3f".
    		toSend.set(iPos++, Integer.toHexString(iAvail));
    	}

    	//mark the end with '?'
		String str1 = Integer.toHexString(63);
		int iAvail = nextAvail(toSend, rand.nextInt(32)); 
		toSend.set(iAvail, str1);
		toSend.set(iPos, Integer.toHexString(iAvail));
        }catch(InterruptedException e){
    		PE.Write_To_File(1305, "inturrupted Error EN bs: "+e.getMessage());
    	}
        
        return joinScrambled(toSend);
    }
    
    /**
     * Fills every slot still holding "xx" with the hex of a random number from 0 to 254, then
     * joins all 64 slots as exactly two hex digits each, giving a 128-character string.
     */
    private String joinScrambled(List<String> pcList){
    	
    	Random rand = new Random(System.currentTimeMillis());
    	String sTemp = "";
    	
    	try{
        	
        	for(int i=0; i<64; i++){
            	
            	if(pcList.get(i).equals("xx")){
            		Thread.sleep(5);
            		String sTemp1 = Integer.toHexString(rand.nextInt(255));
            		pcList.set(i, sTemp1); //complete
            	}
            }
        	
        	for(int i=0; i<64; i++){
            	// Prefixing "00" and keeping the last two characters turns "a" into "0a" and "3f"
            	// into "3f", so every slot is two characters wide.
            	String padded = "00"+pcList.get(i);
            	sTemp = sTemp + padded.substring(padded.length() - 2, padded.length());
            }
    	}catch(InterruptedException e){
    		PE.Write_To_File(1306, "inturrupted Error EN rpx: "+e.getMessage());
    	}
    	return sTemp;
    }
    
    /**
     * Same layout as scrambleInt, applied to each character of sIn. There are only 32 value slots
     * and one of them goes to the end marker, so at most 31 characters fit.
     */
    String scrambleString(String sIn){
    	Random rand = new Random(System.currentTimeMillis());
		rand.nextInt(32);
        List<String> toSend = new ArrayList<String>();
        
        for(int i=0; i<64; i++){
        	toSend.add("xx");
        }
        
        try{
        char[] array = sIn.toCharArray();
        int i=0;
    	
    	for (char s : array)
    	{
    		String lBinaryStr = Integer.toHexString(s);
    		Thread.sleep(5);
    		int iAvail = nextAvail(toSend, rand.nextInt(32));
    		toSend.set(iAvail, lBinaryStr);
    		// Pointer slots fill in input order, so the character order survives even though the
    		// values sit in random slots.
    		toSend.set(i++, Integer.toHexString(iAvail));
    	}
    	//mark the end with '?'
		String str1 = Integer.toHexString(63);
		int iAvail = nextAvail(toSend, rand.nextInt(32)); 
		toSend.set(iAvail, str1);
		toSend.set(i, Integer.toHexString(iAvail));
		
        }catch(InterruptedException e){
    		PE.Write_To_File(1307, "inturrupted Error EN bs: "+e.getMessage());
    	}
        
		return joinScrambled(toSend);
    
    }
    
    /**
     * Reads pointer pairs from the first 64 characters (slots 0 to 31), follows each one to its
     * value slot, and collects characters until it reaches '?'. Trace for the scrambleInt example:
     * "25" gives slot 37, the characters at 74 to 76 are "37", which is '7'; the next pointer, say
     * "26", leads to "3f", which is '?', so the result is "7".
     */
    String unscramble(String sIn){
    	
    	String sRlt = "";
    	//step 1, get next pointer
    	
		for(int i=0; i<64; i+=2){
			int iNext = Integer.parseInt(sIn.substring(i, i+2), 16);
			char temp =  (char)Integer.parseInt(sIn.substring(iNext*2, iNext*2+2), 16);
			if(temp == '?'){
				return sRlt;
			}
			sRlt += Character.toString(temp);
			
		}
		
		return sRlt;
    }
    
    /**
     * Maps iKey + iPlan to a cook order by the first divisor that matches: 13 gives 4, 11 gives 3,
     * 7 gives 2, 5 gives 6, 3 gives 1, and anything else gives 5. For example, iKey 4 plus iPlan 5
     * makes 9, which is divisible only by 3, so order 1 is used. A sum of 0 matches 13 first.
     */
    void uncookTheBytes(byte[] o, int iLen, int iPlan, int iKey){
    	
    	int iTemp = iKey+iPlan;
    	int iCookOrder = 0;
    	
    	if(iTemp%13 == 0){
    		iCookOrder = 4;
    	}else if(iTemp%11 == 0){
    		iCookOrder = 3;
    	}else if(iTemp%7 == 0){
    		iCookOrder = 2;
    	}else if(iTemp%5 == 0){
    		iCookOrder = 6;
    	}else if(iTemp%3 == 0){
    		iCookOrder = 1;
    	}else{
    		iCookOrder = 5;
    	}
    	
    	uncookBytes(o, iLen, iCookOrder);
    }
    
    /**
     * Undoes cookBytes for the same order, in place, over the first iLen bytes. An order outside 1
     * to 6 leaves the bytes unchanged.
     */
    void uncookBytes(byte[] o, int iLen, int iCookOrder){
		switch (iCookOrder) {
		case 1: //1234
			uncookSteps1234(o,  iLen,  4);
			break;
		case 2: //1324
			uncookSteps1324(o,  iLen,  4);
			break;
		case 3: //12
			uncookSteps12(o,  iLen,  2);
			break;
		case 4:
			uncookSteps1243(o,  iLen,  4);//1243
			break;
		case 5:
			uncookSteps1342(o,  iLen,  4);//1342
			break;
		case 6:
			uncookSteps2413(o,  iLen,  4);//2413
			break;
		default:
			break;
		}
    }
    
    /**
     * Reverses cookSteps2413: bytes at index mod 4 = 1, 2, 3 are reduced by 2, 4 and 1, and bytes
     * at index mod 4 = 0 stay as they are.
     */
    private void uncookSteps2413(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				break;}
			case 1:{
				iTemp = o[i] - 2;
				// The explicit branches wrap round 256: for example, -127 - 3 = -130 becomes 126,
				// the same result as the (byte) cast.
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 2:{
				iTemp = o[i] - 4;
				if(iTemp == -132){
					o[i] = (byte)124;
				}else if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 3:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 4:{
				iTemp = o[i] - 3;
				if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	/**
	 * Reverses cookSteps1324: index mod 4 = 1, 2, 3 are reduced by 1, 3 and 2.
	 */
	private void uncookSteps1324(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				break;}
			case 1:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 2:{
				iTemp = o[i] - 3;
				if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 3:{
				iTemp = o[i] - 2;
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 4:{
				iTemp = o[i] - 4;
				if(iTemp == -132){
					o[i] = (byte)124;
				}else if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	/**
	 * Reverses cookSteps1234: index mod 4 = 1, 2, 3 are reduced by 1, 2 and 3. Trace: "aceg"
	 * becomes 97, 99-1, 101-2, 103-3, which is "abcd".
	 */
	private void uncookSteps1234(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				break;}
			case 1:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 2:{
				iTemp = o[i] - 2; 
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 3:{
				iTemp = o[i] - 3;
				if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 4:{
				iTemp = o[i] - 4;
				if(iTemp == -132){
					o[i] = (byte)124;
				}else if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	/**
	 * Reverses cookSteps1243: index mod 4 = 1, 2, 3 are reduced by 1, 2 and 4.
	 */
	private void uncookSteps1243(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				break;}
			case 1:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 2:{
				iTemp = o[i] - 2;
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 3:{
				iTemp = o[i] - 4;
				if(iTemp == -132){
					o[i] = (byte)124;
				}else if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 4:{
				iTemp = o[i] - 3;
				if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	/**
	 * Reverses cookSteps1342: index mod 4 = 1, 2, 3 are reduced by 1, 3 and 4.
	 */
	private void uncookSteps1342(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				break;}
			case 1:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 2:{
				iTemp = o[i] - 3;
				if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 3:{
				iTemp = o[i] - 4;
				if(iTemp == -132){
					o[i] = (byte)124;
				}else if(iTemp == -131){
					o[i] = (byte)125;
				}else if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			case 4:{
				iTemp = o[i] - 2;
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	/**
	 * Reverses cookSteps12 with a period of 2: even indexes are reduced by 1 and odd indexes by 2,
	 * so every byte changes.
	 */
	private void uncookSteps12(byte[] o, int iLen, int iStptime){
		int iTemp = 0;
		
		for(int i=0; i<iLen; i++){
			switch(i%iStptime){
			case 0:{
				iTemp = o[i] - 1;
				if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)(iTemp);
				}
				break;}
			case 1:{
				iTemp = o[i] - 2;
				if(iTemp == -130){
					o[i] = (byte)126;
				}else if(iTemp == -129){
					o[i] = (byte)127;
				}else{
					o[i] = (byte)iTemp;
				}
				break;}
			}
		}
	}
	
	
	
    /**
     * Uses the same divisor mapping as cookTheBytes, with iKey alone, and cooks the bytes in
     * place.
     */
    void cookBytesDirect(byte[] o, int iLen, int iKey){
    	
    	int iTemp = iKey;
    	int iCookOrder = 0;
    	
    	if(iTemp%13 == 0){
    		iCookOrder = 4;
    	}else if(iTemp%11 == 0){
    		iCookOrder = 3;
    	}else if(iTemp%7 == 0){
    		iCookOrder = 2;
    	}else if(iTemp%5 == 0){
    		iCookOrder = 6;
    	}else if(iTemp%3 == 0){
    		iCookOrder = 1;
    	}else{
    		iCookOrder = 5;
    	}
    	
    	switch (iCookOrder) {
		case 1: //1234
			cookSteps1234(o,  iLen,  4);
			break;
		case 2: //1324
			cookSteps1324(o,  iLen,  4);
			break;
		case 3: //12
			cookSteps12(o,  iLen,  2);
			break;
		case 4:
			cookSteps1243(o,  iLen,  4);//1243
			break;
		case 5:
			cookSteps1342(o,  iLen,  4);//1342
			break;
		case 6:
			cookSteps2413(o,  iLen,  4);//2413
			break;
		default:
			break;
		}
    }
    
    /**
     * Pads Src with ilen spaces and cuts the result to exactly ilen characters: ("42", 5) gives
     * "42   ", and a longer Src is truncated.
     */
    String TailingSpace(String Src, int ilen){
    	
    	String Rlt = "";
    	
    	for(int i=0; i<ilen; i++){
    		Rlt += " ";
    	}
    	
    	return (Src+Rlt).substring(0, ilen);
    }
    
    /**
     * Maps planCode to a cook order through the divisor chain, then cooks the bytes. For example,
     * 22 is divisible by 11, so order 3 is used. saveSchedule and convertCurrPkg instead pass a
     * code from 1 to 6 straight to cookBytes as the order.
     */
    void cookTheBytes(byte[] pcStr, int iLen, int planCode){
    	
    	int iCookOrder = 0;
    	
    	if(planCode%13 == 0){
    		iCookOrder = 4;
    	}else if(planCode%11 == 0){
    		iCookOrder = 3;
    	}else if(planCode%7 == 0){
    		iCookOrder = 2;
    	}else if(planCode%5 == 0){
    		iCookOrder = 6;
    	}else if(planCode%3 == 0){
    		iCookOrder = 1;
    	}else{
    		iCookOrder = 5;
    	}
    	
    	cookBytes(pcStr,  iLen,  iCookOrder);
    	
    }
    
    /**
     * Adds a fixed shift to each byte according to its position, in place, modulo 256. The shift
     * patterns are 1234, 1324, 12, 1243, 1342 and 2413 for orders 1 to 6. Cooking keeps the
     * length, so a length written before or after cooking is the same number.
     */
    void cookBytes(byte[] pcStr, int iLen, int iCookOrder){
		switch (iCookOrder) {
		case 1: //1234
			cookSteps1234(pcStr,  iLen,  4);
			break;
		case 2: //1324
			cookSteps1324(pcStr,  iLen,  4);
			break;
		case 3: //12
			cookSteps12(pcStr,  iLen,  2);
			break;
		case 4:
			cookSteps1243(pcStr,  iLen,  4);//1243
			break;
		case 5:
			cookSteps1342(pcStr,  iLen,  4);//1342
			break;
		case 6:
			cookSteps2413(pcStr,  iLen,  4);//2413
			break;
		default:
			break;
		}
    }
    
    /**
     * Bytes at index mod 4 = 1, 2, 3 are raised by 2, 4 and 1, and bytes at index mod 4 = 0 are
     * left as they are.
     */
    private void cookSteps2413(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 2;
    			// The explicit branches wrap round 256: 127 + 2 = 129 becomes -127, the same
    			// result as the (byte) cast.
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 2:{
    			iTemp = pcStr[i] + 4;
    			if(iTemp==131){
    				pcStr[i] = (byte)-125;
    			}else if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 3:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 4:{
    			iTemp = pcStr[i] + 3;
    			if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Bytes at index mod 4 = 1, 2, 3 are raised by 1, 2 and 4.
     */
    private void cookSteps1243(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 2:{
    			iTemp = pcStr[i] + 2;
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 3:{
    			iTemp = pcStr[i] + 4;
    			if(iTemp==131){
    				pcStr[i] = (byte)-125;
    			}else if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 4:{
    			iTemp = pcStr[i] + 3;
    			if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Bytes at index mod 4 = 1, 2, 3 are raised by 1, 2 and 3. Trace: "abcd" (97, 98, 99, 100)
     * becomes 97, 99, 101, 103, which is "aceg".
     */
    private void cookSteps1234(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 2:{
    			iTemp = pcStr[i] + 2;
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 3:{
    			iTemp = pcStr[i] + 3;
    			if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 4:{
    			iTemp = pcStr[i] + 4;
    			if(iTemp==131){
    				pcStr[i] = (byte)-125;
    			}else if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Bytes at index mod 4 = 1, 2, 3 are raised by 1, 3 and 4.
     */
    private void cookSteps1342(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 2:{
    			iTemp = pcStr[i] + 3;
    			if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 3:{
    			iTemp = pcStr[i] + 4;
    			if(iTemp==131){
    				pcStr[i] = (byte)-125;
    			}else if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 4:{
    			iTemp = pcStr[i] + 2;
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Bytes at index mod 4 = 1, 2, 3 are raised by 1, 3 and 2.
     */
    private void cookSteps1324(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 2:{
    			iTemp = pcStr[i] + 3;
    			if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 3:{
    			iTemp = pcStr[i] + 2;
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 4:{
    			iTemp = pcStr[i] + 4;
    			if(iTemp==131){
    				pcStr[i] = (byte)-125;
    			}else if(iTemp==130){
    				pcStr[i] = (byte)-126;
    			}else if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Period 2: even indexes are raised by 1 and odd indexes by 2.
     */
    private void cookSteps12(byte[] pcStr, int iLen, int iStptime){
    	
    	int iTemp = 0;
    	
    	for(int i=0; i<iLen; i++){
    		switch(i%iStptime){
    		case 0:{
    			iTemp = pcStr[i] + 1;
    			if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		case 1:{
    			iTemp = pcStr[i] + 2;
    			if(iTemp==129){
    				pcStr[i] = (byte)-127;
    			}else if(iTemp==128){
    				pcStr[i] = (byte)-128;
    			}else{
    				pcStr[i] = (byte)iTemp;
    			}
    			break;}
    		}
    	}
    }
    
    /**
     * Returns the first slot from 32 + iPos to 63 that still holds the "xx" placeholder, then
     * tries 32 up to 32 + iPos; it returns -1 when all 32 value slots are taken.
     */
    private int nextAvail(List<String> orlist, int iPos){
    	
    	int i=0;
    	
    	for(i=(iPos+32); i<64; i++){
    		if(orlist.get(i) == "xx"){
    			return i;
    		}
    	}
    	
    	for(i=32; i<(iPos+32); i++){
    		if(orlist.get(i) == "xx"){
    			return i;
    		}
    	}
    	
    	return -1;
    }
    
    //将byte[]转成String
    static String toHexString(byte[] i) {
    	return new String(toHexCharArray(i));
    }
    
    /**
     * Two lowercase hex characters per byte, high nibble first; masking with 0x0f removes the sign
     * extension, so byte -1 becomes "ff".
     */
    private static char[] toHexCharArray(byte[] i) { //byte[] to String
    	char[] j = new char[i.length * 2];
    
    	int k = 0;
    	for (byte b : i) {
    		int c = (b >> 4) & 0x0f;
    		j[k++] = (char) (c >= 10 ? 'a' + c - 10 : '0' + c);
    		c = b & 0x0f;
    		j[k++] = (char) (c >= 10 ? 'a' + c - 10 : '0' + c);
    	}
    
    	return j;
    }
    
    static Image resizeImage(Image ii, int w, int h)
	{  
		// SCALE_SMOOTH favours quality over speed; the scaled image may finish loading only after
		// this call returns.
		return ii.getScaledInstance(w, h, Image.SCALE_SMOOTH);  
	}
    
    static ImageIcon resizeImage(ImageIcon ii, int w, int h)
	{  
		return resizeImageIcon(ii,w,h);  
	}
	
    static ImageIcon resizeImageIcon(Image Icon, int w, int h){
		Image i = Icon.getScaledInstance(w , h, Image.SCALE_SMOOTH);
		
		return new ImageIcon(i);
	}
	
    static ImageIcon resizeImageIcon(ImageIcon Icon, int w, int h){

  		Image i = Icon.getImage().getScaledInstance(w , h, Image.SCALE_SMOOTH);
  		
  		return new ImageIcon(i);
  	}
	
    /**
     * Builds a local-JVM object flavor for LorriTor.RDADP only when f is null, so a caller that
     * keeps the result gets the same flavor back every time.
     */
    static DataFlavor getDragAndDropPanelDataFlavor(DataFlavor f) throws Exception {
    	if (f == null) {
    	f = new DataFlavor("application/x-java-jvm-local-objectref;class="+"LorriTor.RDADP");
    	}
    	return f;
    	}
    
    /**
     * Chooses the server while a wait indicator shows. If the file jlmilj exists in the working
     * directory, its first line is used directly as the host. Otherwise the current host is kept
     * if it answers a ping; if not, the list is tried in order. Finally, finalDest is set to the
     * redirect target or masterURL, and isWindows is set from os.name.
     */
    void assignMachine(){
    	
    	waitlogo = new WaitLogo(masterFrame);
    	waitlogo.Shows();
    	String s =""; 
    	
    	File f = new File("jlmilj");
    	if(!f.exists()){
    	
    	// Only after an earlier call has picked a machine is the current masterURL re-checked; on
    	// a fresh instance the list is always tried.
    	if(AvailIPMachine != "default"){
    		
    		s = masterURL.replace("http://", "");
    		if(MA.pingResult(s.substring(0,s.indexOf("/")==-1?s.length():s.indexOf("/")))){
    		
    			// A null s ends the list loop below before its first pass.
    			s = null; //current machine is still reachable: no other is looked up
    		}	
    	}
    	
    	for(int i=0; s != null && i<ListMachines.length; i++){
    		
    		s = ListMachines[i].replace("http://", "");
    		
    		if(MA.pingResult(s.substring(0,s.indexOf("/")==-1?s.length():s.indexOf("/")))){
    			AvailIPMachine = ListMachines[i];
    			
    			if(AvailIPMachine != "default"){
    	    		
    	    		// Keeps the redirect target when the entry answers with a redirect.
    	    		AvailIPMachine = isRedirect(AvailIPMachine)?redStr:AvailIPMachine;
    	    		
    		    	FindingAddressLocator fal = new FindingAddressLocator();
    		    	
    		    	try {
    					FindingAddressSoap fas = fal.getfindingAddressSoap();
    					masterURL = "http://"+fas.findMachine(1);
    					isAV = true;
    					break;
    				} catch (ServiceException e) {
    					// When a lookup fails, masterURL falls back to a fixed address and the
    					// loop goes on to the next list entry.
    					masterURL= "http://203.0.113.10:9060";
    				} catch (RemoteException e) {
    					masterURL= "http://203.0.113.10:9060";
    				}
    	    	}else{
    	    		isAV = false;
    	    	}
    		}  		
    		
    	}
    	}else{//Read in the address and connect to it without look it up
    		try {
    			
    		    BufferedReader input = new BufferedReader(new FileReader(f));
				// Only the first line counts; an empty file leaves masterURL and isAV as they
				// were, and read errors are ignored.
				String line = input.readLine();
				if (line != null) {
					masterURL = "http://"+line;
					isAV = MA.pingResult(line);
				}
				
				input.close();
				
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
    		
    		
    	}
    	
    	
    	finalDest = isRedirect(masterURL)?redStr:masterURL;
    	
    	// Matches "Windows …" values of os.name.
    	isWindows =(System.getProperty("os.name").toString().startsWith("Window"));
    	
    	waitlogo.Closes();
    }
    
    /**
     * Stores the redirect target in redStr and returns true when the address answers with a 3xx
     * status and a Location; a malformed address is logged under code 1304 and gives false.
     */
    private boolean isRedirect(String urlStr){
    	
    	try {
    		
    		CR cr = new CR(urlStr);
    		if(cr.beginTest()){
    			
    			redStr = cr.getRedirectString();
    			
    			return true;
    			
    		}
			
		} catch (MalformedURLException e) {
			PE.Write_To_File(1304, e.getMessage());
		}
		
		return false;
    }
    
    /**
     * Runs the attrib +h command on the path and waits for it to finish; errors are ignored, and
     * on systems without that command nothing changes.
     */
    void hide(File src)
    {
        Runtime rt = Runtime.getRuntime();
        try {
            Process p = rt.exec("attrib +h " + src.getPath());
            p.waitFor();
        } catch (IOException ex) {
        } catch (InterruptedException ex) {
        }
    }
    
    /**
     * Loads the open plan into the lists. With secondParse false it first clears the extracted
     * images. With secondParse true it first asks for confirmation and returns if the answer is 0.
     * A saved .pln file is read when present. The original package at currentypb.pkgLocInfo is
     * read when no .pln exists or on a second parse.
     */
    void GetAllSchedules(boolean secondParse){
  		
  	RandomAccessFile dis;
  	RandomAccessFile dis1;
  	
  	if(secondParse){
  		
  		DlgResetAllTopicPane dlr = new DlgResetAllTopicPane(masterFrame);
  		if(dlr.returnVal == 0){ return;}
  	}else{
  		removeAllImgs();
  	}
  	
  		File schedule = new File(DataDir+CurrentPlan+".pln");
  		
  		waitlogo.Shows("讀取年度內容中..", -1);
  		
  		if(schedule.exists()){
  			try {
  				dis = new RandomAccessFile(schedule,"r");
  				
  				long slen,slen1;
  				slen=0;
  				slen1=0;
  				
  				slen = dis.length();
  				
  				byte [] temp = new byte[1024];
  				
  				int cookType = -1;
  				// The .pln header carries only the body length, padded with spaces, so a correct
  				// order decodes it to a number.
  				dis.read(temp, 0 , 1024);
  				slen1 +=1024;
  				
  				//try every cook order until the header decodes to a length
  				for (int j=1; j<7;j++){
  					byte [] temp1= temp.clone();
  					// Each attempt works on a clone, so a wrong order does not spoil temp for the
  					// next try.
  					uncookBytes(temp1, temp1.length, j);
  					
  			  		String s1 = new String(temp1, "UTF-8");
  			  		String s2 = new String(fromHexString(s1), "UTF-8").trim();
  			  		
  			  		try{
  			  			Integer.parseInt(s2);
  			  			cookType = j;
  			  			break;
  			  		}catch(NumberFormatException ex){
  			  		}
  					
  				}	
  				
  				if(cookType == -1)
  				{
  					dis.close();
  					waitlogo.Closes();
  					new DlgPopInfo(masterFrame, "計畫表損壞", "讀取錯誤");
  					return;
  				}
  				// temp itself is decoded again with the order that worked, to read the length.
  				uncookBytes(temp, temp.length, cookType);
  				String s1 = new String(temp, "UTF-8");
  		  		String s2 = new String(fromHexString(s1), "UTF-8").trim();
  		  		
  		  		int iSegLen = Integer.parseInt(s2);
  		  		
  		  		dis.seek(slen1);
  				byte [] c = new byte[iSegLen];
  				dis.read(c, 0, c.length);
  				byte [] c1 = c.clone();
  				uncookBytes(c1, c1.length, cookType);
  				// This is the reverse of the save steps: uncook, read as hex text, hex to bytes,
  				// Base64-decode, then UTF-8 text for breakSegs.
  				c = Base64.decodeBase64(fromHexString(new String(c1, "UTF-8")));
  				s2 = new String(c, "UTF-8");
  				
  				breakSegs(s2, false, false);
  				
  				//Process docs contents now
  				slen1 += iSegLen;
  				
  				holdDocsList.clear();
  				holdDocsImgList.clear();
  				
  				byte [] b = null;  
  				String docPath = "";
  				
  				// Every record advances the offset by its 1024-byte header plus its content
  				// length, so the loop ends exactly at the end of the file when the lengths are
  				// consistent.
  				while(slen1 < slen){
  					dis.seek(slen1);
  					b = new byte[1024];
  					dis.read(b, 0 , 1024);
  					
  					slen1 += 1024;
  					byte [] b1 = b.clone();
  					uncookBytes(b1, b1.length, cookType);
  					String s3 = new String(b1, "UTF-8");					
  					s2 = new String(fromHexString(s3), "UTF-8").trim();
  					String[] ts = s2.split("%%%");
  					
  					// In a .pln file a text record has 5 fields (the fifth is the modified flag
  					// "Yes" or "No") and an image record has 6. Original packages use 4 fields for
  					// text.
  					if(ts.length == 5 || ts.length == 6){//TE,TAT text rec or image rec
  						
  						//Should be: Subject ID, Title ID, DocType, LenOfContent , Modified flg.
  						if(ts.length == 6){// Image!
  							holdDocsImgs t = new holdDocsImgs();
  							t.SubjectID = Integer.parseInt(ts[0]);
  							t.TitleID = Integer.parseInt(ts[1]);
  							t.DocType = ts[2];
  							t.MIMEType = ts[3];
  					  		t.TagName = ts[4];
  					  		int iImgLen = Integer.parseInt(ts[5]);
  					  		
  					  		dis.seek(slen1);
  					  		b = new byte[iImgLen];
  							dis.read(b, 0 , iImgLen);
  							
  							slen1 += iImgLen;
  							byte [] imgs = b.clone();
  							// Image bytes are stored without hex or Base64, so uncooking alone
  							// restores them.
  							uncookBytes(imgs, imgs.length, cookType);
  							t.Imgs = imgs;
  							//Retrieve img file name placed into URLString from created image
  							docPath = createImgFile(t) ;
  							t.URLString = docPath;
  							holdDocsImgList.add(t);
  						}else{
  							
  							holdDocsRecs t = new holdDocsRecs();
  					  		t.SubjectID = Integer.parseInt(ts[0]);
  					  		t.TitleID = Integer.parseInt(ts[1]);
  					  		t.DocType = ts[2];
  					  		int iDocTxtLen = Integer.parseInt(ts[3]);
  					  		t.modified = (ts[4].equals("Yes"))?true:false;
  					  		
  					  		dis.seek(slen1);
  					  		b = new byte[iDocTxtLen];
  							dis.read(b, 0 , iDocTxtLen);
  							
  							slen1 += iDocTxtLen;
  							byte [] docs = b.clone();
  							uncookBytes(docs, docs.length, cookType);
  							docs = fromHexString(new String(docs, "UTF-8"));
  					  		t.ContentsStr= new String(Base64.decodeBase64(docs), "UTF-8");
  					  		
  					  		docs = null;
  					  		holdDocsList.add(t);
  					  	}
  					}else{//unknown record header
  						// An unrecognised header ends reading, and the records read so far stay in
  						// the lists.
  						dis.close();
  						waitlogo.Closes();
  						return;
  					}
  					
  				}
  			  			
  				dis.close();
  				
  			} catch (FileNotFoundException ex) {
  				//Nothing when no file found
  			} catch (IOException ex) {
  				//Nothing when no io error happen in here, just interpret the exception as no file
  			}		
  		}
  		
  		//no saved plan yet, or a reset: read from the original package
  		if(!schedule.exists() || secondParse){
  			// When the first-open dialog returns 0, breakSegs empties the topics of every week and
  			// makes every subject available again.
  			boolean notSpn = false;
  			
  			if(!secondParse){ 
  				waitlogo.Closes();
  				DlgFirstOpenSchedulePane dll = new DlgFirstOpenSchedulePane(masterFrame);
  					if(dll.returnVal == 0){ notSpn= true;}
  					waitlogo.Shows("讀取年度內容中..", -1); 
  			}
  				
  			try {
  				
  				dis1 = new RandomAccessFile(currentypb.pkgLocInfo,"r");
  				long slen=0; 
  				slen = dis1.length();
  				
	  			byte [] temp = new byte[1024];
	  			dis1.read(temp, 0 , 1024);
	  			
	  			int slen1 = 1024;
	  			dis1.seek(slen1);
	  			
	  			byte [] temp1= temp.clone();
	  			// PlanCode is used directly as the cook order, with no probing, because readDocPkg
	  			// stored the order that decoded this package.
	  			uncookBytes(temp1, temp1.length, currentypb.PlanCode);
	  			
	  			String s1 = new String(temp1, "UTF-8");
  		  		String s2 = new String(fromHexString(s1), "UTF-8").trim();
	  			
  		  		String[] ts = s2.split("%%%");
  		  		// The header must have 4 fields, the third must be "Original Package" and the
  		  		// fourth must be the current user; otherwise nothing is loaded.
  		  		if(ts.length!=4){ return;} else if(!ts[2].equals("Original Package")){ return;}else if(!ts[3].equals(uname)){ return;}
		  			
  		  		int iSegLen = Integer.parseInt(ts[1]);
  		  		
	  			byte [] c = new byte[iSegLen];
	  			dis1.read(c, 0, c.length);
	  			
	  			byte [] c1 = c.clone();
	  			uncookBytes(c1, c1.length, currentypb.PlanCode);
				
				c = Base64.decodeBase64(fromHexString(new String(c1, "UTF-8")));
				s2 = new String(c, "UTF-8");
				
  		  		breakSegs(s2, false, notSpn);
  		  		
				slen1 += iSegLen;
				
				//Process docs contents now
				if(!secondParse){
						// A second parse reloads only the schedule text and keeps the documents
						// already in memory.
						holdDocsList.clear();
						holdDocsImgList.clear();
						
						byte [] b = null;  
						String docPath = "";
						
						while(slen1 < slen){
							dis1.seek(slen1);
							b = new byte[1024];
							dis1.read(b, 0 , 1024);
							
							slen1 += 1024;
							byte [] b1 = b.clone();
							uncookBytes(b1, b1.length, currentypb.PlanCode);
							// The default charset is good enough here because cooked hex text
							// uncooks to plain ASCII.
							String s3 = new String(b1);					
							s2 = new String(fromHexString(s3), "UTF-8").trim();
							ts = s2.split("%%%");
							
							// Original packages carry 4-field text records with no modified flag,
							// so every document read here starts unmodified.
							if(ts.length == 4 || ts.length == 6){//TE,TAT text rec or image rec
								
								//Should be: Subject ID, Title ID, DocType, LenOfContent
								if(ts.length == 6){// Image!
									holdDocsImgs t = new holdDocsImgs();
									t.SubjectID = Integer.parseInt(ts[0]);
									t.TitleID = Integer.parseInt(ts[1]);
									t.DocType = ts[2];
									t.MIMEType = ts[3];
							  		t.TagName = ts[4];
							  		int iImgLen = Integer.parseInt(ts[5]);
							  		
							  		dis1.seek(slen1);
							  		b = new byte[iImgLen];
									dis1.read(b, 0 , iImgLen);
									
									slen1 += iImgLen;
									byte [] imgs = b.clone();
									uncookBytes(imgs, imgs.length, currentypb.PlanCode);
									t.Imgs = imgs;
									//Retrieve img file name placed into URLString from created image
									docPath = createImgFile(t) ;
									t.URLString = docPath;
									holdDocsImgList.add(t);
								}else{
									
									holdDocsRecs t = new holdDocsRecs();
							  		t.SubjectID = Integer.parseInt(ts[0]);
							  		t.TitleID = Integer.parseInt(ts[1]);
							  		t.DocType = ts[2];
							  		t.modified = false;
							  		int iDocTxtLen = Integer.parseInt(ts[3]);
							  		
							  		dis1.seek(slen1);
							  		b = new byte[iDocTxtLen];
									dis1.read(b, 0 , iDocTxtLen);
									
									slen1 += iDocTxtLen;
									byte [] docs = b.clone();
									uncookBytes(docs, docs.length, currentypb.PlanCode);
									docs = fromHexString(new String(docs, "UTF-8"));
							  		t.ContentsStr= new String(Base64.decodeBase64(docs), "UTF-8");
							  		
							  		docs = null;
							  		holdDocsList.add(t);
							  	}
							}else{//unknown record header
								return;
							}
						}
				}
					
				dis1.close();
  				waitlogo.Closes();
  				
  				// The start date is asked for only after the package has been read through.
  				setStartDate();
  				
  			} catch (NumberFormatException ex) {
  	  			waitlogo.Closes();
  	  			return;
  	  		} catch (FileNotFoundException ex) {
  				//Nothing when no file found
  	  		} catch (IOException ex) {
  				//Nothing when no io error happen in here, just interpret the exception as no file
  	  		}catch(Exception ex){
  	  			waitlogo.Closes();
  	  			return;
  	  		}
  		}
    	
    	waitlogo.Closes();
    }
    
    /**
     * Returns the color slot of a year-intro ID, claiming the first free slot for a new ID. Trace:
     * on an empty map, 7 gives 1, 9 gives 2, and 7 again gives 1. ID 0, and any new ID once all 16
     * slots are taken, gives 0.
     */
    int assignColor(int iYearIntroID){
    	
    	if(iYearIntroID==0){ return 0; }
    	
    	for(int i=1; i<SubjectColorMap.length; i++){
    		if(SubjectColorMap[i] == iYearIntroID){
    			return i;
    		}else if(SubjectColorMap[i] == 0){
    			SubjectColorMap[i] = iYearIntroID;
    			return i;
    		}
    	}
    	
    	return 0;
    }
    
	/**
	 * Saves the open plan: it writes a temporary .plnS file, then replaces the .pln file, so a
	 * failed write leaves the previous .pln in place. The layout is a length header, the schedule
	 * body, every text record and then every image record. It does nothing when the schedule has
	 * no weeks.
	 */
	void saveSchedule(){

		if (dndp.weekSchedule.size() == 0) {
			return;
		}

		File outFile = new File(DataDir + CurrentPlan + ".plnS");

		// When it was existed some where else with the name of the smae, might
		// be previous left overs, just delete it
		if (outFile.exists()) {
			outFile.delete();
		}

		File finalFile = new File(DataDir + CurrentPlan + ".pln");

		try {

			String stringToOut = prepareOutString(false, currentypb);

			stringToOut = toHexString(Base64.encodeBase64(stringToOut.getBytes("UTF-8")));

			byte[] stringToSend = stringToOut.getBytes("UTF-8");

			// PlanCode is passed as the cook order itself (1 to 6), which matches how
			// GetAllSchedules and readDocPkg use it.
			cookBytes(stringToSend, stringToSend.length, currentypb.PlanCode);

			RandomAccessFile dos = new RandomAccessFile(outFile, "rw");
			
			// The padded 1024-character length becomes 2048 hex characters, and only the first
			// 1024 are cooked and written. Those encode the first 512 characters, which the reader
			// hex-decodes and trims back to the number.
			byte [] PkgHead = toHexString(TailingSpace(Integer.toString(stringToSend.length), 1024).getBytes()).getBytes();

			cookBytes(PkgHead, 1024, currentypb.PlanCode);
			dos.write(PkgHead, 0, 1024);
			dos.write(stringToSend, 0, stringToSend.length);
			
			PkgHead = null;
			stringToSend = null;
			stringToOut = null;

			//Process contents now
			byte [] o = null;
			byte [] p = null;
			
			for(int i=0; i<holdDocsList.size(); i++){
				
				// Text content is UTF-8, then Base64, then lowercase hex; the length in the record
				// header is the cooked length, which equals the uncooked one.
				o = toHexString(Base64.encodeBase64(holdDocsList.get(i).ContentsStr.getBytes("UTF-8"))).getBytes("UTF-8");
						
				cookBytes(o, o.length, currentypb.PlanCode);
						
				String modifyFlg= "No";
					
				modifyFlg = (holdDocsList.get(i).modified ? "Yes":"No");
				// The fields are joined with "%%%", so a DocType containing "%%%" would change the
				// field count the reader expects.
				p = toHexString(TailingSpace(new String(holdDocsList.get(i).SubjectID+"%%%"+holdDocsList.get(i).TitleID+"%%%"+holdDocsList.get(i).DocType+"%%%"+o.length+"%%%"+modifyFlg), 1024).getBytes("UTF-8")).getBytes();
						
				cookBytes(p, 1024, currentypb.PlanCode);	
						
				dos.write(p, 0, 1024);
				dos.write(o, 0, o.length);
			}
			
			p = null;
			o = null;
			
			//process docs Images byte[]
			for(int i=0; i<holdDocsImgList.size(); i++){
											
				// Cloned because cooking works in place and the in-memory image must stay
				// decodable.
				o = holdDocsImgList.get(i).Imgs.clone();
						
				cookBytes(o, o.length, currentypb.PlanCode);
					
				byte[] p1 = toHexString(TailingSpace(new String(holdDocsImgList.get(i).SubjectID+"%%%"+holdDocsImgList.get(i).TitleID+"%%%"+holdDocsImgList.get(i).DocType+"%%%"+holdDocsImgList.get(i).MIMEType+"%%%"+holdDocsImgList.get(i).TagName+"%%%"+o.length), 1024).getBytes("UTF-8")).getBytes();
						
				cookBytes(p1, 1024, currentypb.PlanCode);	
						
				dos.write(p1, 0, 1024);
				dos.write(o, 0, o.length);
			}
			
			o=null;

			dos.close();

			if (finalFile.exists()) {
				finalFile.delete();
			}
			// The old .pln is deleted first so the rename can take its name.
			outFile.renameTo(finalFile);

			}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// File and I/O errors show a save-failed dialog; an unsupported encoding is only
			// printed.
			new DlgPopInfo(masterFrame, "計畫表儲存失敗", "儲存錯誤");
		} catch (IOException e) {
			e.printStackTrace();
			new DlgPopInfo(masterFrame, "計畫表儲存失敗", "儲存錯誤");
		}

	}
    
    /**
     * Replaces each "&#N;" numeric reference with its character and copies the text in between. An
     * "&#" with no later ';' stops the scan, and the rest is appended as it is. Trace:
     * "a&#20320;b" becomes "a", then the character U+4F60, then "b".
     */
    String convertTOUTF8(String str) {
		if (str.indexOf("&#") == -1) {
			return str;
		}
		StringBuffer buf = new StringBuffer();
		int curi=0;
		int ni=0;
		for (curi=0; curi<str.length();) {
			ni = str.indexOf("&#", curi);
			if (ni == -1) {
				break;
			}
			int di = str.indexOf(";",ni);
			if (di == -1) {
				break;
			}
			buf.append(str.substring(curi,ni));
			String es = str.substring(ni,di+1);
			String ds = convertToUTF8(es);
			buf.append(ds);
			curi = di+1;
		}
		if (curi < str.length()) {
			buf.append(str.substring(curi,str.length()));
		}
		return buf.toString();
	}
    
    /**
     * Values up to 1024 are kept as the original reference; larger values are formatted as four
     * hex digits, turned into the character by unescape and passed through URLDecoder, which
     * leaves a lone non-ASCII character as it is.
     */
    private String convertToUTF8(String tks) {
		if (tks.indexOf("&#") == -1) {
			return "&#"+tks+";";
		}
		tks=tks.replaceAll("&#", "");
		tks=tks.replace(";", "");
		
		int i = Integer.parseInt(tks);
		if (i>1024) {
			String unescaped = unescape("\\u"+String.format("%04x", i));
			try {
				tks = URLDecoder.decode(unescaped,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				tks="&#"+tks+";";
			}
		} else {
			tks="&#"+tks+";";
		}
		return tks;
	}
    
    String unescape(String str) {
	      int i = 0;
	      int len = str.length();
	      char c;
	      StringBuffer buf = new StringBuffer( len );
	      while (i < len){
	         c = str.charAt(i++);
	         if (c == '\\' && i < len) {
	            c = str.charAt(i++);
	            if (c == 'u') {
	               c = (char) Integer.parseInt( str.substring(i, i+4), 16 );
	               i += 4;
	            }
	         } // fall through: \ escapes itself, quotes any character but u
	         buf.append( c );
	      }
	      return buf.toString();
	   }
		
	/**
	 * Builds the plan text that breakSegs and FirstSeg parse back. Segment 0 holds the year-plan
	 * fields with the version scrambled. It is followed by "%%%" and the hold list, "%%%" and the
	 * weeks, and "%%%" and the subjects. Each entry ends in "=====" and its fields are separated
	 * by ';'. Names containing ';', "=====" or "%%%" would split differently when read back.
	 */
	String prepareOutString(boolean fromConverting, YearPlanBlock ypbb){
		
		String stringToOut = "";
		
		stringToOut += Integer.toString(ypbb.PkgID)+";";
		stringToOut += Integer.toString(ypbb.HoldYear)+";";
		stringToOut += Integer.toString(ypbb.IntroID)+";";
		stringToOut += ypbb.YearPlan+";";
		stringToOut += ypbb.ThemeName+";";
		stringToOut += ypbb.SymbolName+";";
		stringToOut += ypbb.Intro+";";
		// The version goes in scrambled; FirstSeg reverses it with unscramble.
		stringToOut += scrambleString(ypbb.version)+";";
		
		stringToOut += "%%%";//One
		
		List<holdSchedule> thList;
		List<ScheduleBlock> tweekSchedule;
		List<SubjectBlock> tSubjectList;
		
		// Conversion serialises the converting lists, so the open plan is not touched.
		if(fromConverting){
			thList = convertingholdList;
			tweekSchedule = convertingweekSchedule;
			tSubjectList = convertingSubjectList;
		}else{
			thList = holdList;
			tweekSchedule = dndp.weekSchedule;
			tSubjectList = spn.SubjectList;
		}
		
		//holding list
		for (holdSchedule hs:thList){
			
			stringToOut += Integer.toString(hs.ID)+";";
			stringToOut += Integer.toString(hs.YearIntroID)+";";
			stringToOut += Integer.toString(hs.SubjectID)+";";
			stringToOut += Integer.toString(hs.TitleID)+";";
			stringToOut += Integer.toString(hs.TitleSeq)+";";
			stringToOut += Integer.toString(hs.SeriesID)+";";
			stringToOut += hs.SeriesName+";";
			stringToOut += hs.SubjectName+";";
			stringToOut += hs.TitleName+";";
			
			stringToOut += "=====";
		}	
		
		stringToOut += "%%%";//Two
		
		//current week plan
		 for(ScheduleBlock sb1:tweekSchedule){
			
			stringToOut += Integer.toString(sb1.weekNum)+";";
			stringToOut += sb1.DateStr+";";
			stringToOut += Integer.toString(sb1.YearIntroID)+";";
			stringToOut += Integer.toString(sb1.SubjectID)+";";
			stringToOut += Integer.toString(sb1.TitleID)+";";
			stringToOut += Integer.toString(sb1.TitleSeq)+";";
			stringToOut += Integer.toString(sb1.SeriesID)+";";
			stringToOut += sb1.SeriesName+";";
			stringToOut += sb1.SubjectName+";";
			stringToOut += sb1.TitleName+";";
			stringToOut += (sb1.active?"true":"false")+";";
			
			stringToOut += Integer.toString(sb1.colorId)+";";
			stringToOut += Integer.toString(sb1.getID())+";";
			// The last field has no trailing ';', so splitting gives exactly 14 fields for a week.
			stringToOut += Integer.toString(sb1.PreachingFlg);
			
			stringToOut += "=====";
		}
		
		stringToOut += "%%%";//Three
		
		//subject list
		for (SubjectBlock Sbb1:tSubjectList){
			
			stringToOut += Integer.toString(Sbb1.YearIntroID)+";";
			stringToOut += Integer.toString(Sbb1.SubjectID)+";";
			stringToOut += Integer.toString(Sbb1.TitleID)+";";
			stringToOut += Integer.toString(Sbb1.TitleSeq)+";";
			stringToOut += Integer.toString(Sbb1.SeriesID)+";";
			stringToOut += Sbb1.SeriesName+";";
			stringToOut += Sbb1.SubjectName+";";
			stringToOut += Sbb1.TitleName+";";
			stringToOut += (Sbb1.active?"true":"false")+";";
			
			stringToOut += Integer.toString(Sbb1.colorId)+";";
			stringToOut += Integer.toString(Sbb1.getID())+";";
			stringToOut += Integer.toString(Sbb1.PreachingFlg);
			
			stringToOut += "=====";
			
		}
		
		return stringToOut;
		
	}
	
    /**
     * Parses segments 1 to 3 of the plan text into the hold list, weeks and subjects. Segment 0
     * belongs to FirstSeg. Missing trailing fields keep the new object's defaults. fromConverting
     * sends the results to the converting lists, and spNull empties every week's topic.
     */
    void breakSegs(String sIn, boolean fromConverting, boolean spNull){
    	
    	String [] ts = sIn.split("%%%");
    	
    	int i = ts.length;
    	
    	if(ts.length>1){
    		String [] entries = ts[1].split("=====");
    		//assign the value to cHoldList

    		if(fromConverting){
    			convertingholdList.clear();
    		}else{
    			holdList.clear();
    		}
    		
    		for (String tIn : entries) {
    			
    			String [] tIn1 = tIn.split(";");
    			
    			holdSchedule hs = new holdSchedule();
    			if(tIn1.length>0){hs.ID =  Integer.parseInt(tIn1[0]);}
    			if(tIn1.length>1){hs.YearIntroID =  Integer.parseInt(tIn1[1]);}
    			if(tIn1.length>2){hs.SubjectID =  Integer.parseInt(tIn1[2]);}
    			if(tIn1.length>3){hs.TitleID =  Integer.parseInt(tIn1[3]);}
    			if(tIn1.length>4){hs.TitleSeq =  Integer.parseInt(tIn1[4]);}
    			
    			if(tIn1.length>5){hs.SeriesID =  Integer.parseInt(tIn1[5]);}
    			if(tIn1.length>6){hs.SeriesName =  tIn1[6];}
    			if(tIn1.length>7){hs.SubjectName =  tIn1[7];}
    			if(tIn1.length>8){hs.TitleName =  tIn1[8];}
    			
    			if(fromConverting){
    				convertingholdList.add(hs);
    			}else{
    				holdList.add(hs);
    			}
    		}
    	}
    	
    	if(ts.length>2){
    		String [] entries = ts[2].split("=====");

    		if(fromConverting){
    			convertingweekSchedule.clear();
    		}else{
    			dndp.weekSchedule.clear();
    		}
    		for (String tIn : entries) {
    			
    			String [] tIn1 = tIn.split(";");
    					
    			ScheduleBlock t1 = new ScheduleBlock();

    			if(tIn1.length>0){t1.weekNum =  Integer.parseInt(tIn1[0]);}
    			if(tIn1.length>1){t1.DateStr =  tIn1[1];}
    			if(tIn1.length>2){t1.YearIntroID =  Integer.parseInt(tIn1[2]);}
    			if(tIn1.length>3){t1.SubjectID =  Integer.parseInt(tIn1[3]);}
    			if(tIn1.length>4){t1.TitleID =  Integer.parseInt(tIn1[4]);}
    			if(tIn1.length>5){t1.TitleSeq =  Integer.parseInt(tIn1[5]);}
    					
    			if(tIn1.length>6){t1.SeriesID =  Integer.parseInt(tIn1[6]);}
    			if(tIn1.length>7){t1.SeriesName =  tIn1[7];}
    			if(tIn1.length>8){t1.SubjectName =  tIn1[8];}
    			if(tIn1.length>9){t1.TitleName =  tIn1[9];}

    			// Only the exact text "true" counts as active.
    			if(tIn1.length>10){t1.active =  (tIn1[10].equals("true")?true:false);}    			  					
    			if(tIn1.length>11){t1.colorId = Integer.parseInt(tIn1[11]);}
    			if(tIn1.length>12){t1.setID(Integer.parseInt(tIn1[12]));}
        		
    			if(tIn1.length>13){t1.PreachingFlg = Integer.parseInt(tIn1[13]);}
        		
        		//keep the weeks but empty their topics
    			if(spNull){
    				t1.SeriesName = "";
    				t1.SubjectName = "";
    				t1.TitleName = "";
    				t1.SeriesID = 0;
    				t1.SubjectID = 0;
    				t1.TitleID = 0;
    				t1.TitleSeq = 0;
    				// The cleared values are the same set used for a blank custom week everywhere
    				// else in the class: zero IDs, empty names and PreachingFlg -1.
    				t1.colorId = 0;
    				t1.PreachingFlg = -1;
    			}
    			
    			if(fromConverting){
    				convertingweekSchedule.add(t1);
    			}else{
    				dndp.weekSchedule.add(t1);
    			}
    			
    		}

    		// Only the live plan adopts the week count and rebuilds its week panel; a conversion
    		// leaves both alone.
    		if(!fromConverting){
    			YearWeeks = entries.length;
    			dndp.add52Boxs(false);
    		}
    		
    	}
    			
    	if(ts.length>3){
    		String [] entries = ts[3].split("=====");
    		
    		if(fromConverting){
    			convertingSubjectList.clear();
    		}else{
    			spn.SubjectList.clear();
    		}
    		
    		for (String tIn : entries) {
    			
    			String [] tIn1 = tIn.split(";");
    			
    			SubjectBlock Sbb = new SubjectBlock();
    			
    			if(tIn1.length>0){Sbb.YearIntroID =  Integer.parseInt(tIn1[0]);}
    			if(tIn1.length>1){Sbb.SubjectID =  Integer.parseInt(tIn1[1]);}
    			if(tIn1.length>2){Sbb.TitleID =  Integer.parseInt(tIn1[2]);}
    			if(tIn1.length>3){Sbb.TitleSeq =  Integer.parseInt(tIn1[3]);}
    			if(tIn1.length>4){Sbb.SeriesID =  Integer.parseInt(tIn1[4]);}
    			if(tIn1.length>5){Sbb.SeriesName =  tIn1[5];}
    			if(tIn1.length>6){Sbb.SubjectName =  tIn1[6];}
    			if(tIn1.length>7){Sbb.TitleName =  tIn1[7];}
    			if(tIn1.length>8){
    				Sbb.active =  (tIn1[8].equals("true")?true:false);
    				// spNull makes a subject available again, but only when the entry carries the
    				// active field.
    				if(spNull){
    					Sbb.active = true;
    				}
    			}
    			if(tIn1.length>9){Sbb.colorId = Integer.parseInt(tIn1[9]);}
    			if(tIn1.length>10){Sbb.setID(Integer.parseInt(tIn1[10]));}
    			
    			if(tIn1.length>11){Sbb.PreachingFlg = Integer.parseInt(tIn1[11]);}
    			
    			if(fromConverting){
    				convertingSubjectList.add(Sbb);
    			}else{
    				spn.SubjectList.add(Sbb);
    			}
    			
    		}
    		
    		if(!fromConverting){
    			spn.addBoxs();
    		}
    		
    	}
    }
    
    /**
     * Finds the cook order that decodes the package header ("Original Package" in field 3),
     * decodes the body into ypbb and stores that order in ypbb.PlanCode. It returns true only when
     * field 4 equals the current user. ypbb is filled even when the user does not match.
     */
    boolean readDocPkg(File fb, YearPlanBlock ypbb){
  			
  		if(fb.exists()){
  			try {
  				RandomAccessFile dis = new RandomAccessFile(fb,"r");
  				
  				long slen,slen1;
  				slen=0;
  				slen1=0;
  				
  				boolean readSuccess = false;
  				byte [] temp = new byte[1024];
  				
  				dis.read(temp, 0 , 1024);
  				slen1 +=1024;
  				
  				// The body starts right after the 1024-byte header.
  				dis.seek(slen1);
  		  		
  		  		int j=1;
  		  		boolean authorSuit = false;
  		  		
  				for (; j<7;j++){
  					byte [] temp1= temp.clone();
  					uncookBytes(temp1, temp1.length, j);
  					
  			  		String s1 = new String(temp1, "UTF-8");
  			  		String s2 = new String(fromHexString(s1), "UTF-8").trim();
  			  		
  			  		String[] ts = s2.split("%%%");
  			  		// Orders whose header does not have the package shape are skipped; the first
  			  		// order that has it ends the search, whether or not the user matches.
  			  		if(ts.length!=4 || !ts[2].equals("Original Package")){ continue;}else{if(ts[3].equals(uname)){authorSuit=true;}}
  			  		
  			  		try{
  			  			int iSegLen = Integer.parseInt(ts[1]);
  			  		
  			  			byte [] c = new byte[iSegLen];
  			  			dis.read(c, 0, c.length);
  			  			
  			  			byte [] c1 = c.clone();
  			  			uncookBytes(c1, c1.length, j);
  			  			c = Base64.decodeBase64(fromHexString(new String(c1, "UTF-8")));
  			  			
  						s2 = new String(c, "UTF-8");
  						
  						FirstSeg(s2, ypbb);
  						ypbb.PlanCode = j;
  						
  						if(authorSuit){
  							readSuccess = true;
  							break;
  			  			}
  						readSuccess = false;
  						break;
  			  			
  			  		}catch(NumberFormatException ex){
  			  			readSuccess = false;
  			  		}catch(Exception ex){
  			  			readSuccess = false;
  			  			
  			  		}
  				}
  		  		
  				if(!readSuccess)
  				{
  					dis.close();
  					return false;
  				}
  				
  		  		dis.close();
  		  		
  		  		return true;
  				
  			} catch (FileNotFoundException ex) {
  				return false;
  			} catch (IOException ex) {
  				return false;
  			}
  		}
  		
  		return false;
  	}
    
    //year plan segment
    void FirstSeg(String sIInn, YearPlanBlock ypb){
    	
    	String [] ts = sIInn.split("%%%");
    		
    	if(ts.length<=0){ return;}
    		
    	String [] ff = ts[0].split(";");
    		
    	ypb.PkgID = Integer.parseInt(ff[0]);
    	ypb.HoldYear = Integer.parseInt(ff[1]);
    	ypb.IntroID = Integer.parseInt(ff[2]);
    	ypb.YearPlan = ff[3];
    	ypb.ThemeName = ff[4];
    	ypb.SymbolName = ff[5];
    	ypb.Intro = ff[6];
		if(ff.length>7){
			ypb.version = unscramble(ff[7]);
		}
		ypb.lblTheme.setText(ff[4]);
		ypb.lblSymbol.setText(ff[5]);
		ypb.lblYear.setText(ff[1]+"版");
		
		if(langList.getSelectedIndex() == 0 ){
			ypb.lblTheme.setText(toTriditional.convert(ypb.lblTheme.getText()));
			ypb.lblSymbol.setText(toTriditional.convert(ypb.lblSymbol.getText()));
			ypb.lblYear.setText(toTriditional.convert(ypb.lblYear.getText()));
		} else if(langList.getSelectedIndex() == 1 ){
			ypb.lblTheme.setText(toSimplified.convert(ypb.lblTheme.getText()));
			ypb.lblSymbol.setText(toSimplified.convert(ypb.lblSymbol.getText()));
			ypb.lblYear.setText(toSimplified.convert(ypb.lblYear.getText()));
		}
		
    }
    
    /**
     * Handles a drop from the block whose ID is oldID onto the block whose ID is newID. IDs under
     * 100 are weeks, IDs over 10000 stand for a whole subject (10000 + SubjectID), and IDs from
     * 101 to 10000 are single subject entries. A week dropped onto the subject area is emptied, a
     * subject fills weeks by insertion or replacement, and a week dropped on a week moves there.
     */
    void RDADPDropped(int oldID, int newID){
    	
    	System.out.println("Move: "+oldID+" to "+newID);
    	
    	if(oldID==newID){ return;}
    	
    	int oldIndex = -1;
    	int newIndex = -1;
    	
    	// Dropping onto the subject area from the subject area does nothing.
    	if(oldID>100 && newID>100){ return; }
    	
    	if(newID>100 && oldID<100){
    		
    		//Skip dialogs for deletion
    		
    		for (int i = 0; i < dndp.weekSchedule.size(); i++) {
    			if(dndp.weekSchedule.get(i).getID() == oldID){
    				oldIndex = i;
    				break;
    			}
    		}
    		//卸下主題週改為自訂主題週
    		enableSubject(oldIndex, 1);

			writeTrack(Mn+":"+currentypb.YearPlan+",第 "+dndp.weekSchedule.get(oldIndex).weekNum+"週"+":空百自訂取代:"+today);
    		
    		dndp.weekSchedule.get(oldIndex).SeriesName = "";
    		dndp.weekSchedule.get(oldIndex).SubjectName ="";
    		dndp.weekSchedule.get(oldIndex).TitleName = "";
    		dndp.weekSchedule.get(oldIndex).SeriesID = 0;
    		dndp.weekSchedule.get(oldIndex).SubjectID = 0; //自訂主題週
    		dndp.weekSchedule.get(oldIndex).TitleID = 0; //自訂主題週
    		dndp.weekSchedule.get(oldIndex).TitleSeq = 0;
    		dndp.weekSchedule.get(oldIndex).colorId = 0;
    		dndp.weekSchedule.get(oldIndex).PreachingFlg = -1;
    		
    	}else if(oldID>10000){
    		   //Adding multiple topic blocks of one Subject into the selected week
    		DlgInsertOrReplaceSPan dl = new DlgInsertOrReplaceSPan(masterFrame);
    		// Trace: oldID 10005 stands for SubjectID 5; only its entries that are still active
    		// are copied, in list order.
    		int iSubID = oldID-10000;
    		
    		//tSub is the number of Subjects in the list
    		List<Integer> lTheIndexes = new ArrayList<Integer>();
    		
    		for (int i = 0; i < spn.SubjectList.size(); i++) {
    			if(spn.SubjectList.get(i).SubjectID==iSubID && spn.SubjectList.get(i).active){
    				lTheIndexes.add(i);
    			}
    		}
    		
    		int tSub = lTheIndexes.size();
    		
    		String sOperation="";
    		
    		for (int i = 0; i < dndp.weekSchedule.size(); i++) {
    			if(dndp.weekSchedule.get(i).getID() == newID){
    				newIndex = i;
    			}
    		}
    		
    		//Simple decide which way to go from the Dialog
    		if(dl.returnVal==1){
    			//Check conflict is warned out
    			DlgInsertWarningPan dy = new DlgInsertWarningPan(masterFrame);
    			// Insertion first pushes the later weeks down by tSub, so nothing is overwritten.
    			if(dy.returnVal==1){
    				sOperation =  "插入";

    				pushOut(newIndex, tSub);

    			}else{
    				return;
    			}

    		}else{
    			//Check conflict is warned out
    			DlgReplaceWarningPan dy = new DlgReplaceWarningPan(masterFrame);
    			if(dy.returnVal!=0){
    				sOperation =  "取代";
    				// Replacement re-activates the subjects of the tSub weeks about to be
    				// overwritten.
    				enableSubject(newIndex, tSub);
    			}else{
    				return;
    			}
    				
    		}

    		for (int i = 0; i < tSub; i++) {
    			// Copying stops at the last week; subjects that did not fit stay active.
    			if (newIndex +i > dndp.weekSchedule.size() -1) {
    				break;
    			}
    			
    			dndp.weekSchedule.get(newIndex +i).SeriesName = spn.SubjectList.get(
						lTheIndexes.get(i)).SeriesName;
    			dndp.weekSchedule.get(newIndex +i).SubjectName = spn.SubjectList.get(
						lTheIndexes.get(i)).SubjectName;
    			dndp.weekSchedule.get(newIndex +i).TitleName = spn.SubjectList.get(
						lTheIndexes.get(i)).TitleName;
    			dndp.weekSchedule.get(newIndex +i).SeriesID = spn.SubjectList.get(
						lTheIndexes.get(i)).SeriesID;
    			dndp.weekSchedule.get(newIndex +i).SubjectID = spn.SubjectList.get(
						lTheIndexes.get(i)).SubjectID;
    			dndp.weekSchedule.get(newIndex +i).TitleID = spn.SubjectList.get(
						lTheIndexes.get(i)).TitleID;
    			dndp.weekSchedule.get(newIndex +i).TitleSeq = spn.SubjectList.get(
						lTheIndexes.get(i)).TitleSeq;
				
    			dndp.weekSchedule.get(newIndex +i).colorId = spn.SubjectList
				.get(lTheIndexes.get(i)).colorId;
    			dndp.weekSchedule.get(newIndex +i).PreachingFlg = spn.SubjectList
				.get(lTheIndexes.get(i)).PreachingFlg;
				
				writeTrack(Mn+":"+currentypb.YearPlan+","+sOperation+"第 "+dndp.weekSchedule.get(newIndex +i).weekNum+"週"+":"+dndp.weekSchedule.get(newIndex +i).SubjectName+" "+dndp.weekSchedule.get(newIndex +i).TitleName+":"+today);
				
				// A subject placed in a week becomes unavailable in the subject list.
				spn.SubjectList.get(lTheIndexes.get(i)).active = false;
    		}

    	}else if(oldID>100){
    		//Adding one topic block into the selected week
    		DlgInsertOrUpdatePan dm = new DlgInsertOrUpdatePan(masterFrame);
    		
    		for (int i = 0; i < spn.SubjectList.size(); i++) {
    			if(spn.SubjectList.get(i).getID()==oldID){
    				oldIndex = i;
    			}
    		}
    		
    		for (int i = 0; i < dndp.weekSchedule.size(); i++) {
    			if(dndp.weekSchedule.get(i).getID() == newID){
    				newIndex = i;
    			}
    		}
    		
    		String sOperation = "";
    		// In this dialog 0 means replace and anything else means insert; the multi-subject
    		// dialog above uses 1 for insert.
    		if(dm.returnVal==0){
    			//Check conflict is warned out
    			DlgReplaceWarningPan dy = new DlgReplaceWarningPan(masterFrame);
    			if(dy.returnVal==1){
    				sOperation = "取代";
    				enableSubject(newIndex, 1);
    			}else{
    				return;
    			}
    		}else{
    			//Check conflict is warned out
    			DlgInsertWarningPan dy = new DlgInsertWarningPan(masterFrame);
    			if(dy.returnVal==1){
    				sOperation = "插入";
    				pushOut(newIndex, 1);
    			}else{
    				return;
    			}
    		}
    		
    		dndp.weekSchedule.get(newIndex).SeriesName = spn.SubjectList.get(oldIndex).SeriesName;
    		dndp.weekSchedule.get(newIndex).SubjectName = spn.SubjectList.get(oldIndex).SubjectName;
    		dndp.weekSchedule.get(newIndex).TitleName = spn.SubjectList.get(oldIndex).TitleName;
    		dndp.weekSchedule.get(newIndex).SeriesID = spn.SubjectList.get(oldIndex).SeriesID;
    		dndp.weekSchedule.get(newIndex).SubjectID = spn.SubjectList.get(oldIndex).SubjectID;
    		dndp.weekSchedule.get(newIndex).TitleID = spn.SubjectList.get(oldIndex).TitleID;
    		dndp.weekSchedule.get(newIndex).TitleSeq = spn.SubjectList.get(oldIndex).TitleSeq;

			dndp.weekSchedule.get(newIndex).colorId = spn.SubjectList.get(
					oldIndex).colorId;
			dndp.weekSchedule.get(newIndex).PreachingFlg = spn.SubjectList
					.get(oldIndex).PreachingFlg;

			writeTrack(Mn+":"+currentypb.YearPlan+","+sOperation+"第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":"+dndp.weekSchedule.get(newIndex).SubjectName+" "+dndp.weekSchedule.get(newIndex).TitleName+":"+today);
			
			spn.SubjectList.get(oldIndex).active = false;
    		
    	}else{
    		//Shift of weekSchedule
    		for (int i = 0; i < dndp.weekSchedule.size(); i++) {
    			if(dndp.weekSchedule.get(i).getID() == oldID){
    				oldIndex = i;
    			}
    			if(dndp.weekSchedule.get(i).getID() == newID){
    				newIndex = i;
    			}
    		}
    		
    		// Dragging to a later week moves the weeks in between up one place; dragging to an
    		// earlier week moves them down one place.
    		if(oldIndex<newIndex){
    			//Push up
    			shiftweeksU(oldIndex, newIndex);
    			
    		}else{
    			//Push down
    			shiftweeksD(newIndex, oldIndex);
    		}
    		
    	}
		
    	// Both panels are redrawn after every kind of drop except the cases that returned early.
    	spn.addBoxs();
		dndp.add52Boxs(true);
		
    }   
    
    //re-activate the subjects of the weeks about to be overwritten
    void enableSubject(int newIndex, int tSub){
    	// Weeks with SeriesID or SubjectID 0 are custom weeks and have no subject to re-activate.
    	// Matching needs the same series, subject and title, and every matching entry is
    	// re-activated. The loop stops at the end of the schedule.
    	int iin =  newIndex;
    	for (int i = 0; i < tSub; i++) {
    		if(iin+i>dndp.weekSchedule.size()-1){ return;}
			if (dndp.weekSchedule.get(iin + i).SeriesID == 0
					|| dndp.weekSchedule.get(iin + i).SubjectID == 0) {

			} else {
				for (int j = 0; j < spn.SubjectList.size(); j++) {
					if ((spn.SubjectList.get(j).SeriesID == dndp.weekSchedule
							.get(iin + i).SeriesID)
							&& (spn.SubjectList.get(j).SubjectID == dndp.weekSchedule
									.get(iin + i).SubjectID)
							&& (spn.SubjectList.get(j).TitleID == dndp.weekSchedule
									.get(iin + i).TitleID)) {
						spn.SubjectList.get(j).active = true;
					}
				}
			}
    	}
    }
   
    /**
     * Opens tSub blank weeks at newIndex by moving topics down. The last tSub weeks fall off the
     * end, so their subjects are re-activated first. Only topic fields move; week numbers, dates
     * and IDs stay with their slots. Trace with YearWeeks 52, newIndex 10 and tSub 2: weeks 50 and
     * 51 are re-activated, slots 51 down to 12 copy from two slots earlier, and slots 10 and 11
     * are blanked.
     */
    void pushOut(int newIndex, int tSub){
    	int iin = newIndex;
    	//First enable moving out contents
		for (int i = YearWeeks-1; i > YearWeeks-1-tSub; i--) {
			enableSubject(i, 1);
		}
		
		for (int i = YearWeeks-1; i > iin+tSub-1; i--) {
			dndp.weekSchedule.get(i).SeriesName = dndp.weekSchedule.get(i-tSub).SeriesName;
			dndp.weekSchedule.get(i).SubjectName = dndp.weekSchedule.get(i-tSub).SubjectName;
			dndp.weekSchedule.get(i).TitleName = dndp.weekSchedule.get(i-tSub).TitleName;
			dndp.weekSchedule.get(i).SeriesID = dndp.weekSchedule.get(i-tSub).SeriesID;
			dndp.weekSchedule.get(i).SubjectID = dndp.weekSchedule.get(i-tSub).SubjectID;
			dndp.weekSchedule.get(i).TitleID = dndp.weekSchedule.get(i-tSub).TitleID;
			dndp.weekSchedule.get(i).TitleSeq = dndp.weekSchedule.get(i-tSub).TitleSeq;
			dndp.weekSchedule.get(i).colorId = dndp.weekSchedule.get(i-tSub).colorId;
			dndp.weekSchedule.get(i).PreachingFlg = dndp.weekSchedule.get(i-tSub).PreachingFlg;
		}
		//insertion
		for (int i = iin; (i < iin+tSub) && (i <= dndp.weekSchedule.size()-1) ; i++) {
			dndp.weekSchedule.get(i).SeriesName = "";
			dndp.weekSchedule.get(i).SubjectName = "";
			dndp.weekSchedule.get(i).TitleName = "";
			dndp.weekSchedule.get(i).SeriesID = 0;
			dndp.weekSchedule.get(i).SubjectID = 0;
			dndp.weekSchedule.get(i).TitleID = 0;
			dndp.weekSchedule.get(i).TitleSeq = 0;
			dndp.weekSchedule.get(i).colorId = 0;
			dndp.weekSchedule.get(i).PreachingFlg = -1;
		}
   
    }
    
    /**
     * Moves the topic at oldIndex back to the earlier slot newIndex and pushes the slots in
     * between down by one. Trace with oldIndex 5 and newIndex 2: slot 5 is saved, then 5 takes 4,
     * 4 takes 3, 3 takes 2, and 2 takes the saved topic.
     */
    void shiftweeksD(int newIndex, int oldIndex){
    	
    	int iWkNum = dndp.weekSchedule.get(oldIndex).weekNum;
    	String sSeriesName = dndp.weekSchedule.get(oldIndex).SeriesName;
		String sSubjectName = dndp.weekSchedule.get(oldIndex).SubjectName;
		String sTitleName = dndp.weekSchedule.get(oldIndex).TitleName;
		int iSeriesId = dndp.weekSchedule.get(oldIndex).SeriesID;
		int iSubjectID = dndp.weekSchedule.get(oldIndex).SubjectID;
		int iTitleID = dndp.weekSchedule.get(oldIndex).TitleID;
		int iTitleSeq = dndp.weekSchedule.get(oldIndex).TitleSeq;
		int iThemeColorId = dndp.weekSchedule.get(oldIndex).colorId;
		int iPreachingFlg = dndp.weekSchedule.get(oldIndex).PreachingFlg;
    	
    	for (int i = oldIndex; i > newIndex; i--) {
    		dndp.weekSchedule.get(i).SeriesName = dndp.weekSchedule.get(i-1).SeriesName;
    		dndp.weekSchedule.get(i).SubjectName = dndp.weekSchedule.get(i-1).SubjectName;
    		dndp.weekSchedule.get(i).TitleName = dndp.weekSchedule.get(i-1).TitleName;
    		dndp.weekSchedule.get(i).SeriesID = dndp.weekSchedule.get(i-1).SeriesID;
    		dndp.weekSchedule.get(i).SubjectID = dndp.weekSchedule.get(i-1).SubjectID;
    		dndp.weekSchedule.get(i).TitleID = dndp.weekSchedule.get(i-1).TitleID;
    		dndp.weekSchedule.get(i).TitleSeq = dndp.weekSchedule.get(i-1).TitleSeq;
    		dndp.weekSchedule.get(i).colorId = dndp.weekSchedule.get(i-1).colorId;
    		dndp.weekSchedule.get(i).PreachingFlg = dndp.weekSchedule.get(i-1).PreachingFlg;
		}
    	
		// The log line can be written after the shift because weekNum never moves between slots.
		writeTrack(Mn+":"+currentypb.YearPlan+",第 "+iWkNum+"週"+"移到第"+dndp.weekSchedule.get(newIndex).weekNum+"週"+":"+sSubjectName+" "+sTitleName+":"+today);
		
		dndp.weekSchedule.get(newIndex).SeriesName = sSeriesName;
		dndp.weekSchedule.get(newIndex).SubjectName = sSubjectName;
		dndp.weekSchedule.get(newIndex).TitleName = sTitleName;
		dndp.weekSchedule.get(newIndex).SeriesID = iSeriesId;
		dndp.weekSchedule.get(newIndex).SubjectID = iSubjectID;
		dndp.weekSchedule.get(newIndex).TitleID = iTitleID;
		dndp.weekSchedule.get(newIndex).TitleSeq = iTitleSeq;
		
		dndp.weekSchedule.get(newIndex).colorId = iThemeColorId;
		dndp.weekSchedule.get(newIndex).PreachingFlg = iPreachingFlg;
		
    }
   
    /**
     * Moves the topic at oldIndex forward to the later slot newIndex and pulls the slots in
     * between up by one. Trace with oldIndex 2 and newIndex 5: slot 2 takes 3, 3 takes 4, 4 takes
     * 5, and 5 takes the saved topic.
     */
    void shiftweeksU(int oldIndex, int newIndex){
    	int iWkNum = dndp.weekSchedule.get(oldIndex).weekNum;
    	String sSeriesName = dndp.weekSchedule.get(oldIndex).SeriesName;
		String sSubjectName = dndp.weekSchedule.get(oldIndex).SubjectName;
		String sTitleName = dndp.weekSchedule.get(oldIndex).TitleName;
		int iSeriesId = dndp.weekSchedule.get(oldIndex).SeriesID;
		int iSubjectID = dndp.weekSchedule.get(oldIndex).SubjectID;
		int iTitleID = dndp.weekSchedule.get(oldIndex).TitleID;
		int iTitleSeq = dndp.weekSchedule.get(oldIndex).TitleSeq;
		int iThemeColorId = dndp.weekSchedule.get(oldIndex).colorId;
		int iPreachingFlg = dndp.weekSchedule.get(oldIndex).PreachingFlg;
		
		for (int i = oldIndex; i < newIndex; i++) {
			dndp.weekSchedule.get(i).SeriesName = dndp.weekSchedule.get(i+1).SeriesName;
			dndp.weekSchedule.get(i).SubjectName = dndp.weekSchedule.get(i+1).SubjectName;
			dndp.weekSchedule.get(i).TitleName = dndp.weekSchedule.get(i+1).TitleName;
			dndp.weekSchedule.get(i).SeriesID = dndp.weekSchedule.get(i+1).SeriesID;
			dndp.weekSchedule.get(i).SubjectID = dndp.weekSchedule.get(i+1).SubjectID;
    		dndp.weekSchedule.get(i).TitleID = dndp.weekSchedule.get(i+1).TitleID;
    		dndp.weekSchedule.get(i).TitleSeq = dndp.weekSchedule.get(i+1).TitleSeq;
    		dndp.weekSchedule.get(i).colorId = dndp.weekSchedule.get(i+1).colorId;
    		dndp.weekSchedule.get(i).PreachingFlg = dndp.weekSchedule.get(i+1).PreachingFlg;
		}
		
		writeTrack(Mn+":"+currentypb.YearPlan+",第 "+iWkNum+"週"+"移到第"+dndp.weekSchedule.get(newIndex).weekNum+"週"+":"+sSubjectName+" "+sTitleName+":"+today);
			
		dndp.weekSchedule.get(newIndex).SeriesName = sSeriesName;
		dndp.weekSchedule.get(newIndex).SubjectName = sSubjectName;
		dndp.weekSchedule.get(newIndex).TitleName = sTitleName;
		dndp.weekSchedule.get(newIndex).SeriesID = iSeriesId;
		dndp.weekSchedule.get(newIndex).SubjectID = iSubjectID;
		dndp.weekSchedule.get(newIndex).TitleID = iTitleID;
		dndp.weekSchedule.get(newIndex).TitleSeq = iTitleSeq;
		
		dndp.weekSchedule.get(newIndex).colorId = iThemeColorId;
		dndp.weekSchedule.get(newIndex).PreachingFlg = iPreachingFlg;
		
    }
    
    /**
     * Runs a menu choice for a week that holds a preset topic: 1 edit, 2 empty the week and pull
     * the rest up, 3 remove the whole series, 4 insert a blank week before it, 5 replace it with a
     * blank, 6 move it to a typed week number, 7 change dates. Every choice except 1, and except a
     * cancelled dialog, ends by redrawing both panels.
     */
    void PresetTopicBack(int operation, ScheduleBlock stb){
    	
    	int newIndex=-1;
    	for (int i = 0; i < dndp.weekSchedule.size(); i++) {
			if(dndp.weekSchedule.get(i).getID() == stb.getID()){
				newIndex = i;
			}
		}
    	
    	if(operation==1){
    		new EditingPane(masterFrame, stb);
    		return;
    	}else if(operation==2){
    		DlgEmptyThisWeekPan dp = new DlgEmptyThisWeekPan(masterFrame);
    		if(dp.returnVal==1){ 
    			
    			pullUp(newIndex, 1);
    			
    		}else{return;}
    	}else if(operation==3){
    		DlgMoveSeriesPan dm = new DlgMoveSeriesPan(masterFrame, stb.SeriesName);
    		if(dm.returnVal==1){
    			
    			int iIIDD = stb.SeriesID;
    	    	
    	    	// Scanning from the last week backwards means each pullUp only moves weeks that
    	    	// were already checked, so every week is examined once.
    	    	for (int i = YearWeeks -1; i > -1; i--) {
    	    		if(dndp.weekSchedule.get(i).SeriesID==iIIDD){
    	    			enableSubject(i, 1);
    	    			
    	    			pullUp(i, 1);
    	    		}
    	    	}
    	    	
    		}else{ return;}
    		
    	}else if(operation == 4){
    		DlgMoveToNextPan dp = new DlgMoveToNextPan(masterFrame);
    		if(dp.returnVal==1){ 
				writeTrack(Mn+":"+currentypb.YearPlan+",第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":插入空百自訂:"+today);
				
				pushOut(newIndex, 1);
			}else{return;}
    	}else if(operation == 5){
			DlgReplaceWarningPan dy = new DlgReplaceWarningPan(masterFrame);
			if(dy.returnVal==1){
				enableSubject(newIndex, 1);
				
				writeTrack(Mn+":"+currentypb.YearPlan+",第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":插入空百自訂:"+today);
				
				dndp.weekSchedule.get(newIndex).SeriesName = "";
				dndp.weekSchedule.get(newIndex).SubjectName ="";
				dndp.weekSchedule.get(newIndex).TitleName = "";
				dndp.weekSchedule.get(newIndex).SeriesID = 0;
				dndp.weekSchedule.get(newIndex).SubjectID = 0; //自訂主題週
				dndp.weekSchedule.get(newIndex).TitleID = 0; //自訂主題週
				dndp.weekSchedule.get(newIndex).TitleSeq = 0;
				dndp.weekSchedule.get(newIndex).colorId = 0;
				dndp.weekSchedule.get(newIndex).PreachingFlg = -1;
			}else{
				return;
			}	
    	}else if(operation == 6){
    		DlgMoveToWeekPan dp = new DlgMoveToWeekPan(masterFrame);
    		if(dp.returnVal==1){
    			
    			int iToId = Integer.parseInt(dp.InputWeek.getText());
    			
    			// Numbers above the schedule size are counted from a 52-week year onto the end:
    			// with 48 weeks, typing 50 gives 50 - 52 + 48 = 46. Text that is not a number
    			// throws NumberFormatException out of this method.
    			if (iToId > dndp.weekSchedule.size()) {
    				iToId = iToId-52+dndp.weekSchedule.size();
    			}
    			
    			RDADPDropped(stb.getID(), dndp.weekSchedule.get(iToId-1).getID());
    			
    		}else{
    			return;
    		}

    	}else if(operation == 7){
    		ChangeWeekDate(newIndex, stb);
    	}
    	
    	spn.addBoxs();
		dndp.add52Boxs(true);
    	
    	return;
    	
    }
    
    /**
     * Runs a menu choice for a custom week: 1 set its own topic text, 2 empty it and pull the rest
     * up, 3 insert a blank before it, 4 blank it, 5 move it to a typed week, 6 change dates.
     * Unlike the preset menu, the typed week number is used unchanged.
     */
    void SelfTopicBack(int operation, ScheduleBlock stbb){
    	int newIndex = -1;
    	
    	for (int i = 0; i < dndp.weekSchedule.size(); i++) {
			if(dndp.weekSchedule.get(i).getID() == stbb.getID()){
				newIndex = i;
			}
		}
		
    	if(operation==1){
    		DlgEnterSelfTopicPanNew de = new DlgEnterSelfTopicPanNew(masterFrame, stbb);
    		if(de.returnVal==1){
    			stbb.SubjectName = de.InputTopic.getText();
    			writeTrack(Mn+":"+currentypb.YearPlan+",第 "+stbb.weekNum+"週自訂主題:"+stbb.SubjectName+":"+today);		
    		}else{return;}
    	}else if(operation==2){
    		DlgEmptyThisWeekPan dp = new DlgEmptyThisWeekPan(masterFrame);
    		if(dp.returnVal==1){ 
    			
    			pullUp(newIndex, 1);
    			
    		}else{return;}
    	}else if(operation==3){
    		DlgMoveToNextPan dp = new DlgMoveToNextPan(masterFrame);
    		if(dp.returnVal==1){ 
				writeTrack(Mn+":"+currentypb.YearPlan+",第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":插入空百自訂:"+today);
				
    			pushOut(newIndex, 1);
    		}else{return;}
    	}else if(operation == 4){
    		DlgReplaceWarningPan dy = new DlgReplaceWarningPan(masterFrame);
			if(dy.returnVal==1){
				enableSubject(newIndex, 1);
				
				writeTrack(Mn+":"+currentypb.YearPlan+",第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":插入空百自訂:"+today);
				
				dndp.weekSchedule.get(newIndex).SeriesName = "";
				dndp.weekSchedule.get(newIndex).SubjectName ="";
				dndp.weekSchedule.get(newIndex).TitleName = "";
				dndp.weekSchedule.get(newIndex).SeriesID = 0;
				dndp.weekSchedule.get(newIndex).SubjectID = 0; //自訂主題週
				dndp.weekSchedule.get(newIndex).TitleID = 0; //自訂主題週
				dndp.weekSchedule.get(newIndex).TitleSeq = 0;
				dndp.weekSchedule.get(newIndex).colorId = 0;
				dndp.weekSchedule.get(newIndex).PreachingFlg = -1;
			}else{
				return;
			}          	
    	}else if(operation == 5){
    		DlgMoveToWeekPan dp = new DlgMoveToWeekPan(masterFrame);
    		if(dp.returnVal==1){
    			
    			int iToId = Integer.parseInt(dp.InputWeek.getText());

    			RDADPDropped(stbb.getID(), dndp.weekSchedule.get(iToId-1).getID());
    			
    		}else{
    			return;
    		}
    	}else if(operation == 6){
    		ChangeWeekDate(newIndex, stbb);
    	}
    	spn.addBoxs();
		dndp.add52Boxs(true);
    	return;
    }
    
    /**
     * Removes tSub weeks at newIndex: it re-activates their subjects, logs the removal, moves
     * every later topic up by tSub and blanks the last tSub slots. Trace with YearWeeks 52,
     * newIndex 10 and tSub 1: slots 10 to 50 take the topic of the next slot, and slot 51 is
     * blanked.
     */
    void pullUp(int newIndex, int tSub){
    	int iin = newIndex;
    	for (int i = iin; i < iin+tSub; i++) {
			enableSubject(i, 1);
		}
    	
    	writeTrack(Mn+":"+currentypb.YearPlan+",剔除第 "+dndp.weekSchedule.get(newIndex).weekNum+"週"+":"+dndp.weekSchedule.get(newIndex).SubjectName+" "+dndp.weekSchedule.get(newIndex).TitleName+":"+today);
		
    	for (int i = iin; i < YearWeeks-tSub; i++) {
    		dndp.weekSchedule.get(i).SeriesName = dndp.weekSchedule.get(i+tSub).SeriesName;
    		dndp.weekSchedule.get(i).SubjectName = dndp.weekSchedule.get(i+tSub).SubjectName;
    		dndp.weekSchedule.get(i).TitleName = dndp.weekSchedule.get(i+tSub).TitleName;
    		dndp.weekSchedule.get(i).SeriesID = dndp.weekSchedule.get(i+tSub).SeriesID;
    		dndp.weekSchedule.get(i).SubjectID = dndp.weekSchedule.get(i+tSub).SubjectID;
    		dndp.weekSchedule.get(i).TitleID = dndp.weekSchedule.get(i+tSub).TitleID;
    		dndp.weekSchedule.get(i).TitleSeq = dndp.weekSchedule.get(i+tSub).TitleSeq;
    		dndp.weekSchedule.get(i).colorId = dndp.weekSchedule.get(i+tSub).colorId;
    		dndp.weekSchedule.get(i).PreachingFlg = dndp.weekSchedule.get(i+tSub).PreachingFlg;
		}
    	
    	for (int i = YearWeeks-1; i > YearWeeks-1-tSub; i--) {
    		dndp.weekSchedule.get(i).SeriesName = "";
    		dndp.weekSchedule.get(i).SubjectName ="";
    		dndp.weekSchedule.get(i).TitleName = "";
    		dndp.weekSchedule.get(i).SeriesID = 0;
    		dndp.weekSchedule.get(i).SubjectID = 0; //自訂主題週
    		dndp.weekSchedule.get(i).TitleID = 0; //自訂主題週
    		dndp.weekSchedule.get(i).TitleSeq = 0;
    		dndp.weekSchedule.get(i).colorId = 0;
    		dndp.weekSchedule.get(i).PreachingFlg = -1;
    	}
    	
    }
    
    /**
     * On confirm, it dates either the chosen week alone or that week and every later week up to
     * YearWeeks - 1, 7 days apart. The log line records the new date of the chosen week.
     */
    void ChangeWeekDate(int iindex, ScheduleBlock stx){
    	
    	DlgChangeDatePan dp = new DlgChangeDatePan(masterFrame, stx);
    	if(dp.returnVal==1){
    		Calendar cal = GregorianCalendar.getInstance();
    		cal.setTime(dp.date2);
    		if(dp.currWeekOnly){
    			dndp.weekSchedule.get(iindex).DateStr = df.format(cal.getTime());
    		}else{
    			for (int i = iindex; i < YearWeeks; i++) {
        			dndp.weekSchedule.get(i).DateStr = df.format(cal.getTime());
        			cal.add(Calendar.DAY_OF_YEAR, 7);
        		}
    		}
    		
    		writeTrack(Mn+":"+currentypb.YearPlan+",設定第"+dndp.weekSchedule.get(iindex).weekNum+"週日期:"+dndp.weekSchedule.get(iindex).DateStr+":"+today);
    	}else{
    		return;
    	}
    }
    
	/**
	 * URL-encodes each value as UTF-8, with spaces becoming '+'. Values that already contain ':'
	 * or '%' are passed through unchanged.
	 */
	String [] encodeURL (String [] String1) 
	{
		List<String> tmpReturnValue = new ArrayList<String>();
		String encodedData;
		for (String eValue:String1)
		{
			try {
				
			if(eValue.contains(":")||eValue.contains("%")){
				tmpReturnValue.add(eValue);
				
			}else{
				encodedData = URLEncoder.encode(eValue, "UTF-8");
				tmpReturnValue.add(encodedData);
			}
			} catch (UnsupportedEncodingException e1) {
			}
		}
		
		return tmpReturnValue.toArray(new String[tmpReturnValue.size()]);

	}
	
	/**
	 * Rewrites the package at f, under the current user, into f + ".save" and then renames that
	 * over f. It keeps the first header field, rescrambles the version and re-cooks everything
	 * with ypbb.PlanCode, or with a random order from 1 to 6 when ypbb is null. It returns false
	 * on any failure and true once replaced.
	 */
	boolean convertCurrPkg(File f, YearPlanBlock ypbb){
		
		int cookType=0;
		String flg = "";
  			
		File fout = new File(f.getPath()+".save");
		if(fout.exists()){
			fout.delete();
		}
		byte[] temp;
  		if(f.exists()){
  			try {
  				RandomAccessFile dis = new RandomAccessFile(f,"r");
  				long slen,slen1;
  				slen=0;
  				slen1=0;
  				
  				slen = dis.length();
  				
  				//cook order used when writing the converted package
  				int planCode = (int)(Math.random()*6)+1;
  				if(ypbb != null){
  					planCode = ypbb.PlanCode;
  				}
  				temp = new byte[1024];
  				
  				dis.read(temp, 0 , 1024);
  				slen1 +=1024;
  				
  				dis.seek(slen1);
  		  		
  		  		String[] ts = null;
  		  		
  		  		for (int j=1; j<7;j++){
  					byte [] temp1= temp.clone();
  					uncookBytes(temp1, temp1.length, j);
  					
  			  		String s1 = new String(temp1, "UTF-8");
  			  		String s2 = new String(fromHexString(s1), "UTF-8").trim();
  			  		
  			   		ts = s2.split("%%%");
  			  		
  			  		if(ts.length!=4 || !ts[2].equals("Original Package")){ continue;}
  			  		
  			  		flg = ts[0];
  			  		cookType = j;
  			  		break;
  		  		}
  		  		
  		  		// cookType stays 0 when none of the six orders gives a package-shaped header.
  		  		if(cookType == 0){
  		  			
  		  				return false;
  		  		}
  		  		
  		  		int iSegLen = Integer.parseInt(ts[1]);
	  			byte [] c = new byte[iSegLen];
	  			// The body is kept still cooked and decoded only after all records are read.
	  			dis.read(c, 0, c.length);
				slen1 += iSegLen;
				
				//Process docs contents now
				
				byte [] b = null;  
				
				holdDocsRecs t = null;
				holdDocsImgs ti = null;
				
				convertingholdDocsList.clear();
				convertingholdDocsImgList.clear();
				
				while(slen1 < slen){
					dis.seek(slen1);
					b = new byte[1024];
					dis.read(b, 0 , 1024);
					
					slen1 += 1024;
					byte [] b1 = b.clone();
					uncookBytes(b1, b1.length, cookType);
					String s3 = new String(b1);					
					String s2 = new String(fromHexString(s3), "UTF-8").trim();
					ts = s2.split("%%%");
					
					if(ts.length == 4 || ts.length == 6){//TE,TAT text rec or image rec
						
						//Should be: Subject ID, Title ID, DocType, LenOfContent
						if(ts.length == 6){// Image!
					  		ti = new holdDocsImgs();
							ti.SubjectID = Integer.parseInt(ts[0]);
							ti.TitleID = Integer.parseInt(ts[1]);
							ti.DocType = ts[2];
							ti.MIMEType = ts[3];
							ti.TagName = ts[4];
					  		int iImgLen = Integer.parseInt(ts[5]);
					  		
					  		dis.seek(slen1);
					  		b = new byte[iImgLen];
							dis.read(b, 0 , iImgLen);
							
							slen1 += iImgLen;
							byte [] imgs = b.clone();
							uncookBytes(imgs, imgs.length, cookType);

							ti.Imgs = imgs;
							
							convertingholdDocsImgList.add(ti);
						}else{
					  		t = new holdDocsRecs();
							t.SubjectID = Integer.parseInt(ts[0]);
							t.TitleID = Integer.parseInt(ts[1]);
							t.DocType = ts[2];
					  		int iDocTxtLen = Integer.parseInt(ts[3]);
					  		
					  		dis.seek(slen1);
					  		b = new byte[iDocTxtLen];
							dis.read(b, 0 , iDocTxtLen);
							
							slen1 += iDocTxtLen;
							byte [] docs = b.clone();
							uncookBytes(docs, docs.length, cookType);
							docs = fromHexString(new String(docs, "UTF-8"));
					  		t.ContentsStr= new String(Base64.decodeBase64(docs), "UTF-8");
					  		
					  		docs = null;
					  		convertingholdDocsList.add(t);
					  	}
					}else{//unknown record header
						return false;
					}
					
				}
				
				dis.close();
			
				//----------------Now Convert Docs and Year Plan
				uncookBytes(c, c.length, cookType);
				
				c = Base64.decodeBase64(fromHexString(new String(c, "UTF-8")));
				String s2 = new String(c, "UTF-8");
				
				// A fresh block receives the labels and fields FirstSeg writes, so the open plan's
				// block is not touched.
				convertingypb= new YearPlanBlock(getClass().getResourceAsStream(
						"/Resources/UL_inactive.png"), 0, 0);		
				FirstSeg(s2, convertingypb);
				
				breakSegs(s2, true, false);
				
				String stringToOut = prepareOutString(true, convertingypb);
				
				stringToOut = toHexString(Base64.encodeBase64(stringToOut.getBytes("UTF-8")));

				byte[] stringToSend = stringToOut.getBytes("UTF-8");

				cookBytes(stringToSend, stringToSend.length, planCode);

				// This header is the shape readDocPkg and GetAllSchedules check: the kept first
				// field, the cooked body length, "Original Package" and the current user.
				byte [] PkgHead = toHexString(TailingSpace(flg+"%%%"+Integer.toString(stringToSend.length)+"%%%Original Package%%%"+uname, 1024).getBytes("UTF-8")).getBytes();

				cookBytes(PkgHead, 1024, planCode);

				RandomAccessFile dos = new RandomAccessFile(fout,"rw");
				
				dos.write(PkgHead, 0, 1024);
				dos.write(stringToSend, 0, stringToSend.length);
				
				for(int i=0; i<convertingholdDocsList.size(); i++){
					
					byte[] o = toHexString(Base64.encodeBase64(convertingholdDocsList.get(i).ContentsStr.getBytes("UTF-8"))).getBytes("UTF-8");
							
					cookBytes(o, o.length, planCode);
							
					byte[] p = toHexString(TailingSpace(new String(convertingholdDocsList.get(i).SubjectID+"%%%"+convertingholdDocsList.get(i).TitleID+"%%%"+convertingholdDocsList.get(i).DocType+"%%%"+o.length), 1024).getBytes("UTF-8")).getBytes();
							
					cookBytes(p, 1024, planCode);	
							
					dos.write(p, 0, 1024);
					dos.write(o, 0, o.length);
				}
				
				for(int i=0; i<convertingholdDocsImgList.size(); i++){
										
					byte[] o = convertingholdDocsImgList.get(i).Imgs.clone();
							
					cookBytes(o, o.length, planCode);
						
					byte[] p = toHexString(TailingSpace(new String(convertingholdDocsImgList.get(i).SubjectID+"%%%"+convertingholdDocsImgList.get(i).TitleID+"%%%"+convertingholdDocsImgList.get(i).DocType+"%%%"+convertingholdDocsImgList.get(i).MIMEType+"%%%"+convertingholdDocsImgList.get(i).TagName+"%%%"+o.length), 1024).getBytes("UTF-8")).getBytes();
							
					cookBytes(p, 1024, planCode);	
							
					dos.write(p, 0, 1024);
					dos.write(o, 0, o.length);
				}
				
				dos.close();
				
				if(f.exists()){
					f.delete();
				}
				// f is deleted first so the rename can take its name.
				fout.renameTo(f);
				
			} catch (NumberFormatException ex) {
				return false;
			} catch (FileNotFoundException ex) {
				//Nothing when no file found
				return false;
			} catch (IOException ex) {
				return false;
			}catch (Exception ex) {
				return false;
			}	
		}else{
			return false;
		}
		
		return true;
	}
	
	/**
	 * On confirm it stores the chosen start date, dates the weeks 7 days apart from it and redraws
	 * the week panel. Cancelling leaves every date unchanged.
	 */
	void setStartDate(){
		
		DlgStartDatePan dp = new DlgStartDatePan(masterFrame);
		if(dp.returnVal==1){
			Calendar cal = GregorianCalendar.getInstance();
    		cal.setTime(dp.date2);
    		StartDate = dp.date2;

    		for (int i = 0; i < dndp.weekSchedule.size(); i++) {
    			dndp.weekSchedule.get(i).DateStr = df.format(cal.getTime());
    			cal.add(Calendar.DAY_OF_YEAR, 7);
			}

    		dndp.add52Boxs(true);
    		
    		writeTrack(Mn+":"+currentypb.YearPlan+",設定開始日期:"+df.format(StartDate)+":"+today);
    	}else{
    		return;
    	}
		
	}

	/**
	 * Decodes the record's image and writes it to currDir/Docs/Images under its TagName, with
	 * spaces turned into underscores. The format comes from the MIME type: "image/png" gives
	 * "png". The file is written only when its canonical parent is the images directory, so a
	 * TagName that resolves elsewhere writes nothing. Either way the returned value is a file: URL
	 * to the intended path.
	 */
	String createImgFile(holdDocsImgs cmdi){
		
		File fimgs = new File(currDir +"/Docs/Images/");
		if(!fimgs.exists()){
			// mkdir creates only the last directory level, so Docs must already exist under
			// currDir.
			fimgs.mkdir();
		}
		File docImagePath = new File(fimgs.getPath()+"/" + cmdi.TagName.replace(" ", "_"));
		BufferedImage bim = toBufferedImage(BTOI(cmdi.Imgs) );
	    try {
			File imgParent = docImagePath.getCanonicalFile().getParentFile();
			if (imgParent != null && imgParent.equals(fimgs.getCanonicalFile())) {
				ImageIO.write(bim, cmdi.MIMEType.replace("image/", ""), docImagePath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	    return "file:"+docImagePath.getAbsolutePath();
	}
	
	//This method attempts to return a BufferedImage from an Image generated with toolkit.getImage
	public static BufferedImage toBufferedImage(Image image) {
	        if (image instanceof BufferedImage) 
	            return (BufferedImage)image;
	        BufferedImage bimage = new BufferedImage(image.getWidth(null), 
	        		image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	      //draw the image into the buffer
	        Graphics2D g2d = bimage.createGraphics();
	        g2d.drawImage(image, 0, 0, null);
	        g2d.dispose();
	        return bimage;
	    }
	void removeAllImgs(){
		DeleteRecursive(new File(currDir +"/Docs/Images"));
	}
	
	/**
	 * Deletes the children first, so each directory is already empty when its own delete runs.
	 */
	void DeleteRecursive(File src){
	    if(src.isDirectory()){
	      File [] contents = src.listFiles();
	      for(File f : contents){
	        DeleteRecursive(f);
	      }
	    }
	    src.delete();
	}

	/**
	 * Pads with spaces to exactly ilen characters, like TailingSpace: ("ab", 4) gives "ab  ", and
	 * a longer input is truncated.
	 */
	String TS(String in, int ilen){
		
		char[] array = new char[ilen];
		Arrays.fill(array, ' ');
		String spaces = new String(array);
		
		spaces+=in;
		
		return (in+spaces).substring(0, ilen);
		
	}
	/**
	 * Resets every plan label to white before setColorcurrentYearPlan marks the current one.
	 */
	void resetColorYearPlanList() {
		// clearPre
		for (int q = 0; q < ypp.yearPlanList.size(); q++) {
			ypp.yearPlanList.get(q).lblTheme.setForeground(Color.white);
			ypp.yearPlanList.get(q).lblSymbol.setForeground(Color.white);
			ypp.yearPlanList.get(q).lblYear.setForeground(Color.white);
		}
	}

	void setColorcurrentYearPlan() {
		currentypb.lblTheme.setForeground(new Color(189, 0, 0));
		currentypb.lblSymbol.setForeground(new Color(189, 0, 0));
		currentypb.lblYear.setForeground(new Color(189, 0, 0));
	}
	
	/**
	 * Appends one line to the .track file in DataDir; write errors are ignored.
	 */
	void writeTrack(String sGuuot){
		File f2 = new File(DataDir +"/.track" );
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(
					new FileWriter(f2, true)));
					out.println(sGuuot);
					out.close();
		} catch (IOException e1) {
		
		}
	}
	
	/**
	 * Opens the address in a browser: on Windows through the url.dll handler, on Mac OS through a
	 * platform file-manager class called by reflection, and elsewhere with the first listed
	 * browser that the which command finds. Any failure is shown in a message dialog.
	 */
	void openURL(String url){
        String osName = System.getProperty("os.name" );
        try {
           if (osName.startsWith("Windows"))
                 Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
            else if (osName.startsWith("Mac OS")) {
                 Class fileMgr = Class.forName("com.apple.eio.FileManager");
                 Method openURL = fileMgr.getDeclaredMethod("openURL",new Class[] {String.class});
                 openURL.invoke(null, new Object[] {url});
                }
            else {
                //assume Unix or Linux
                 String[] browsers = {"firefox", "netscape", "opera", "konqueror", "epiphany", "mozilla" };
                 String browser = null;
                 for (int count = 0; count < browsers.length && browser == null; count++)
                      if (Runtime.getRuntime().exec( new String[] {"which", browsers[count]}).waitFor() == 0)
                            browser = browsers[count];
                            if (browser == null)
                                 throw new Exception("COULD NOT FIND THE BROWSER" );
                            else
                                 Runtime.getRuntime().exec(new String[] {browser, url});
                    }
           }
        catch (Exception e) {
           JOptionPane.showMessageDialog(null,"ERROR WHILE ATTEMPTEING TO LUNCH WEB BROWSER:\n" + e.getMessage());
           }
    	}
}
