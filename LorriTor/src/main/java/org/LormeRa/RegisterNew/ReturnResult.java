package org.LormeRa.RegisterNew;

/**
 * Reply of registerENV: the scrambled result text.
 */
public class ReturnResult implements java.io.Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
