/*
 * Holds one mobile-number string plus the inherited version. The number is kept as given, with no
 * format check, and is null until set.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 删除用户
 **/
public class DeleteBusinessUserJson extends BaseJson {
    private String businessUser_Mobile;         //要删除用户手机号码

    public String getBusinessUser_Mobile() {
        return businessUser_Mobile;
    }

    public void setBusinessUser_Mobile(String businessUser_Mobile) {
        this.businessUser_Mobile = businessUser_Mobile;
    }
}
