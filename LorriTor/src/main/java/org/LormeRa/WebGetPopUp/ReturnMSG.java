/*
 * Bean that the WebGetPopUp stub registers for Axis bean serialization. Its getter and setter
 * pairs define the fields carried in the reply.
 */
package org.LormeRa.WebGetPopUp;

/**
 * A message to show: ADName NOMSG means none.
 */
public class ReturnMSG implements java.io.Serializable {

    private int aDID;
    private String aDName;
    /**
     * Holds the array handed to the setter as it is, and the getter returns that same reference.
     */
    private byte[] aDbackImg;
    private String desc;

    public int getADID() {
        return aDID;
    }

    public void setADID(int aDID) {
        this.aDID = aDID;
    }

    public String getADName() {
        return aDName;
    }

    public void setADName(String aDName) {
        this.aDName = aDName;
    }

    public byte[] getADbackImg() {
        return aDbackImg;
    }

    public void setADbackImg(byte[] aDbackImg) {
        this.aDbackImg = aDbackImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
