/*
 * Mutable bean extending BaseJson that groups agent_ company fields with a user's nickname and
 * mobile. Getters and setters copy values straight in and out with no validation. Their order in
 * the class differs from the field order, but each pair matches its own field.
 */
package com.belvetor.houseapp.jsonparams;

public class AddCompanyInfoJson extends BaseJson {
    private String agent_Name;
    private String agent_Address;
    /**
     * The only numeric field; as a primitive int it is 0 until setAgent_AddLimit is called, while
     * every string field starts as null.
     */
    private int agent_AddLimit;
    private String agent_Brief;
    private String agent_BusiLicense;
    private String user_NickName;
    private String user_Mobile;

    public String getAgent_Name() {
        return agent_Name;
    }

    public void setAgent_Name(String agent_Name) {
        this.agent_Name = agent_Name;
    }

    public String getAgent_Address() {
        return agent_Address;
    }

    public void setAgent_Address(String agent_Address) {
        this.agent_Address = agent_Address;
    }

    public int getAgent_AddLimit() {
        return agent_AddLimit;
    }

    public void setAgent_AddLimit(int agent_AddLimit) {
        this.agent_AddLimit = agent_AddLimit;
    }

    public String getAgent_BusiLicense() {
        return agent_BusiLicense;
    }

    public void setAgent_BusiLicense(String agent_BusiLicense) {
        this.agent_BusiLicense = agent_BusiLicense;
    }

    public String getUser_NickName() {
        return user_NickName;
    }

    public void setUser_NickName(String user_NickName) {
        this.user_NickName = user_NickName;
    }

    public String getUser_Mobile() {
        return user_Mobile;
    }

    public void setUser_Mobile(String user_Mobile) {
        this.user_Mobile = user_Mobile;
    }

    public String getAgent_Brief() {
        return agent_Brief;
    }

    public void setAgent_Brief(String agent_Brief) {
        this.agent_Brief = agent_Brief;
    }
}
