/*
 * Holds one year plan entry as a Serializable JavaBean with five properties; WebGetTopicsSoapStub
 * hands the class to its base, and getAllPkgs returns an array of it.
 */
package org.LormeRa.WebGetTopics;

/**
 * One year plan that the server offers.
 */
public class SubjectOnlyName implements java.io.Serializable {

    /**
     * The accessors are getPKGID and setPKGID, and JavaBeans naming leaves a name that starts with
     * two capitals unchanged, so the bean property is PKGID while the field is pKGID.
     */
    private int pKGID;
    private int year;
    private int yearIntroID;
    private String themeName;
    private String symbolName;

    public int getPKGID() {
        return pKGID;
    }

    public void setPKGID(int pKGID) {
        this.pKGID = pKGID;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYearIntroID() {
        return yearIntroID;
    }

    public void setYearIntroID(int yearIntroID) {
        this.yearIntroID = yearIntroID;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }
}
