/*
 * Builds a "MemberHeader" SOAP header with the children PassStr and NewStr, filled from the EN
 * singleton; a SOAPException makes it print the error and return null, so callers must check for
 * null.
 */
package LorriTor;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.message.SOAPHeaderElement;

public class SO2R {
	public static SOAPHeaderElement SO2R() {
		String namespaceURI = "http://LormeRa.org/RegisterNew"; // namespace
		String elementName = "MemberHeader";  // 抬頭
		SOAPHeaderElement ret = new SOAPHeaderElement(namespaceURI, elementName);
	    ret.setNamespaceURI(namespaceURI);
		try {
			SOAPElement els = ret.addChildElement("PassStr");
			els.setValue(EN.getInstance().scrambleString(EN.getInstance().Mn));
			els = ret.addChildElement("NewStr");
		    // NewStr joins four EN values in this fixed order, with the middle two passed through
		    // TS with 128.
		    els.setValue(EN.getInstance().Encryptedbr+EN.getInstance().TS(EN.getInstance().currDir,128)+EN.getInstance().TS(EN.getInstance().Cdt,128)+EN.getInstance().EncryptedPwd);	
		} catch (SOAPException e) {
			System.out.println("SOAPError SO2R SO2R: "+e.getMessage());
			ret = null;
		}
		return ret;
	}
}
