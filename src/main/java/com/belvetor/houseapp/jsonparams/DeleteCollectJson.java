/*
 * Holds one id string with plain accessors. It does not extend BaseJson, so it carries no version.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Collect
 **/
public class DeleteCollectJson {
    private String strCollectId;

    public String getStrCollectId() {
        return strCollectId;
    }

    public void setStrCollectId(String strCollectId) {
        this.strCollectId = strCollectId;
    }
}
