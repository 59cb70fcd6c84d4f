/*
 * Holds the fields of an agent audit submission as a mutable bean that extends BaseJson. Each
 * getter returns its field as stored and each setter overwrites it without validation, so null or
 * empty strings pass through unchanged.
 */
package com.belvetor.houseapp.jsonparams;

public class AddAgentAuditJson extends BaseJson {
    private String agentAudit_Name;
    private String agentAudit_Mobile;
    /**
     * agentAudit_ID_Pic and agentAudit_QCertificate are plain strings; this class neither loads
     * nor checks what they refer to.
     */
    private String agentAudit_ID_Pic;
    private String agentAudit_QCertificate;
    private String checkCode;

    public String getAgentAudit_Name() {
        return agentAudit_Name;
    }

    public void setAgentAudit_Name(String agentAudit_Name) {
        this.agentAudit_Name = agentAudit_Name;
    }

    public String getAgentAudit_Mobile() {
        return agentAudit_Mobile;
    }

    public void setAgentAudit_Mobile(String agentAudit_Mobile) {
        this.agentAudit_Mobile = agentAudit_Mobile;
    }

    public String getAgentAudit_ID_Pic() {
        return agentAudit_ID_Pic;
    }

    public void setAgentAudit_ID_Pic(String agentAudit_ID_Pic) {
        this.agentAudit_ID_Pic = agentAudit_ID_Pic;
    }

    public String getAgentAudit_QCertificate() {
        return agentAudit_QCertificate;
    }

    public void setAgentAudit_QCertificate(String agentAudit_QCertificate) {
        this.agentAudit_QCertificate = agentAudit_QCertificate;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
