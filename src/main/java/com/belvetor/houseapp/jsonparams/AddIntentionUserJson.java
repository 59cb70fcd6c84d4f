/*
 * Holds the values for one add-intention-user request: two int ids, a free-text marks string, a
 * phone string and a check code, plus the version inherited from BaseJson. Each field has one
 * getter and one setter that read or assign it directly, with no validation, so unset ints stay 0
 * and unset strings stay null.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 添加意向用户
 **/
public class AddIntentionUserJson extends BaseJson{
    private int intentionUser_User_Id;          //用户请求Id
    private int intentionUser_Agent_Id;         //代理人id
    private String intentionUser_Marks;         //请求内容参数
    private String intentionUser_User_Phone;    //用户手机号码
    /**
     * Nothing in this class computes or checks this value; it stays null until setCheckCode is
     * called.
     */
    private String checkCode;                   //加密验证字符串

    /**
     * 获取用户id
     * @return
     */
    public int getIntentionUser_User_Id() {
        return intentionUser_User_Id;
    }

    /**
     * 设置用户id
     * @param intentionUser_User_Id
     */
    public void setIntentionUser_User_Id(int intentionUser_User_Id) {
        // An id of 0 cannot be told apart from a field that was never set, since int fields start
        // at 0.
        this.intentionUser_User_Id = intentionUser_User_Id;
    }


    /**
     * 获取代理人id
     * @return
     */
    public int getIntentionUser_Agent_Id() {
        return intentionUser_Agent_Id;
    }

    /**
     * 设置代理人id
     * @param intentionUser_Agent_Id
     */
    public void setIntentionUser_Agent_Id(int intentionUser_Agent_Id) {
        this.intentionUser_Agent_Id = intentionUser_Agent_Id;
    }

    /**
     * 获取意向用户参数
     * @return
     */
    public String getIntentionUser_Marks() {
        return intentionUser_Marks;
    }

    /**
     * 添加意向用户参数
     *
     * @param intentionUser_Marks
     */
    public void setIntentionUser_Marks(String intentionUser_Marks) {
        this.intentionUser_Marks = intentionUser_Marks;
    }

    /**
     * 获取用户的电话号码
     * @return
     */
    public String getIntentionUser_User_Phone() {
        return intentionUser_User_Phone;
    }

    /**
     * 设置用登录户的电话号码
     * @param intentionUser_User_Phone
     */
    public void setIntentionUser_User_Phone(String intentionUser_User_Phone) {
        // No format or length check is made, so an empty or malformed number is kept as is.
        this.intentionUser_User_Phone = intentionUser_User_Phone;
    }

    /**
     * 获取加密之后的字符串
     * @return
     */
    public String getCheckCode() {
        return checkCode;
    }

    /**
     * 设置加密之后的字符串
     * @param checkCode
     */
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
