/*
 * Carries the eight String fields of one member as a Serializable JavaBean; WebValidationSoapStub
 * hands Smember.class to its base, and insRecord sends an instance as its single argument.
 */
package org.LormeRa.WebValidation;

/**
 * A new member, as regiin sends it to insRecord.
 */
public class Smember implements java.io.Serializable {

    private String userName;
    private String passWord;
    private String name;
    private String emailAddress;
    private String telephone;
    /**
     * The spelling orgnization is the same in the field and in both accessors, so the bean
     * property name is orgnization.
     */
    private String orgnization;
    private String churchName;
    private String comeFrom;

    /**
     * Every accessor pair is a plain get and set with no checks, so null and empty strings are
     * stored as given.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOrgnization() {
        return orgnization;
    }

    public void setOrgnization(String orgnization) {
        this.orgnization = orgnization;
    }

    public String getChurchName() {
        return churchName;
    }

    public void setChurchName(String churchName) {
        this.churchName = churchName;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
