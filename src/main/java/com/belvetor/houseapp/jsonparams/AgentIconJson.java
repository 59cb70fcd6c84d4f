/*
 * Request parameters for changing a company's logo: the company id and the logo image as a Base64
 * string, on top of BaseJson's fields.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 修改公司logo
 **/
public class AgentIconJson extends BaseJson {
    private int agentId;         //公司ID
    private String agentIcon;    //logo图片Base64

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentIcon() {
        return agentIcon;
    }

    public void setAgentIcon(String agentIcon) {
        this.agentIcon = agentIcon;
    }
}
