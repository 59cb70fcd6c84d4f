/*
 * Mutable bean for a feedback entry with four int fields and two strings, accessed directly
 * through its getters and setters. Unlike the other request beans here it does not extend
 * BaseJson, so it carries only these six fields.
 */
package com.belvetor.houseapp.jsonparams;

public class AddFeekBackJson {
    /**
     * All four int fields are primitives and read 0 until set; this class does not define what any
     * particular type or class number means.
     */
    private int feekBack_Type;
    private int feekBack_Class;
    private int feekBack_User_Id;
    private int feekBack_Value_Id;
    /**
     * Content and reason start as null and are stored without any length or emptiness check.
     */
    private String feekBack_Content;
    private String feekBack_Reason;

    public int getFeekBack_Type() {
        return feekBack_Type;
    }

    public void setFeekBack_Type(int feekBack_Type) {
        this.feekBack_Type = feekBack_Type;
    }

    public int getFeekBack_Class() {
        return feekBack_Class;
    }

    public void setFeekBack_Class(int feekBack_Class) {
        this.feekBack_Class = feekBack_Class;
    }

    public int getFeekBack_User_Id() {
        return feekBack_User_Id;
    }

    public void setFeekBack_User_Id(int feekBack_User_Id) {
        this.feekBack_User_Id = feekBack_User_Id;
    }

    public int getFeekBack_Value_Id() {
        return feekBack_Value_Id;
    }

    public void setFeekBack_Value_Id(int feekBack_Value_Id) {
        this.feekBack_Value_Id = feekBack_Value_Id;
    }

    public String getFeekBack_Content() {
        return feekBack_Content;
    }

    public void setFeekBack_Content(String feekBack_Content) {
        this.feekBack_Content = feekBack_Content;
    }

    public String getFeekBack_Reason() {
        return feekBack_Reason;
    }

    public void setFeekBack_Reason(String feekBack_Reason) {
        this.feekBack_Reason = feekBack_Reason;
    }
}
