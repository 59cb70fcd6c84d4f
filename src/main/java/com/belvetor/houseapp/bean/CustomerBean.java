/*
 * Holds one customer entry as two int ids and five Strings, each behind a getter and setter that
 * store and return the value without checks or conversion. Ids read 0 and texts read null until
 * their setters run.
 */
package com.belvetor.houseapp.bean;

public class CustomerBean {
    /**
     * IntentionUser_Id and IntentionUser_User_Id are independent fields; setting one never changes
     * the other, so callers must fill both.
     */
    private int IntentionUser_Id;
    private int IntentionUser_User_Id;
    /**
     * Kept as raw text with no parsing here, so comparing two values as Strings compares them
     * character by character, not by time.
     */
    private String IntentionUser_AddTime;
    private String IntentionUser_User_NickName;
    /**
     * A String rather than a number, so leading zeros and a leading '+' survive; an int would turn
     * "0123" into 123.
     */
    private String IntentionUser_User_Phone;
    /**
     * A single String, unlike the List<MarksData> used by the house beans, so any splitting into
     * separate marks happens elsewhere.
     */
    private String IntentionUser_Marks;
    private String IntentionUser_User_Avatar;

    public int getIntentionUser_Id() {
        return IntentionUser_Id;
    }

    public void setIntentionUser_Id(int intentionUser_Id) {
        IntentionUser_Id = intentionUser_Id;
    }

    public int getIntentionUser_User_Id() {
        return IntentionUser_User_Id;
    }

    public void setIntentionUser_User_Id(int intentionUser_User_Id) {
        IntentionUser_User_Id = intentionUser_User_Id;
    }

    public String getIntentionUser_AddTime() {
        return IntentionUser_AddTime;
    }

    public void setIntentionUser_AddTime(String intentionUser_AddTime) {
        IntentionUser_AddTime = intentionUser_AddTime;
    }

    public String getIntentionUser_User_NickName() {
        return IntentionUser_User_NickName;
    }

    public void setIntentionUser_User_NickName(String intentionUser_User_NickName) {
        IntentionUser_User_NickName = intentionUser_User_NickName;
    }

    public String getIntentionUser_User_Phone() {
        return IntentionUser_User_Phone;
    }

    public void setIntentionUser_User_Phone(String intentionUser_User_Phone) {
        IntentionUser_User_Phone = intentionUser_User_Phone;
    }

    public String getIntentionUser_Marks() {
        return IntentionUser_Marks;
    }

    public void setIntentionUser_Marks(String intentionUser_Marks) {
        IntentionUser_Marks = intentionUser_Marks;
    }

    public String getIntentionUser_User_Avatar() {
        return IntentionUser_User_Avatar;
    }

    public void setIntentionUser_User_Avatar(String intentionUser_User_Avatar) {
        IntentionUser_User_Avatar = intentionUser_User_Avatar;
    }
}
