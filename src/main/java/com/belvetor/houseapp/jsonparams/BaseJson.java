/*
 * Supplies a float version field, starting at 1.0F, that every subclass inherits along with its
 * getter and setter.
 */
package com.belvetor.houseapp.jsonparams;

public class BaseJson {
    private float version = 1.0F;       //版本号

    /**
     * 获取版本号
     *
     * @return
     */
    public float getVersion() {
        return version;
    }

    /**
     * 设置版本号
     *
     * @param version
     */
    public void setVersion(float version) {
        this.version = version;
    }
}
