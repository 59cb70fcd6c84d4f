/*
 * Holds one agent company entry as an int id and four Strings behind plain getters and setters;
 * nothing is checked, so Agent_Id reads 0 and each String reads null until set.
 */
package com.belvetor.houseapp.bean;

public class ContactCompanyBean {
    private int Agent_Id;
    private String Agent_Name;
    /**
     * Stored separately from Agent_Name rather than derived from it, so keeping the two consistent
     * is up to whoever calls the setters.
     */
    private String Agent_FirstLetter;
    private String Agent_Address;
    private String Agent_Icon;

    public int getAgent_Id() {
        return Agent_Id;
    }

    public void setAgent_Id(int agent_Id) {
        Agent_Id = agent_Id;
    }

    public String getAgent_Name() {
        return Agent_Name;
    }

    public void setAgent_Name(String agent_Name) {
        Agent_Name = agent_Name;
    }

    public String getAgent_FirstLetter() {
        return Agent_FirstLetter;
    }

    public void setAgent_FirstLetter(String agent_FirstLetter) {
        Agent_FirstLetter = agent_FirstLetter;
    }

    public String getAgent_Address() {
        return Agent_Address;
    }

    public void setAgent_Address(String agent_Address) {
        Agent_Address = agent_Address;
    }

    public String getAgent_Icon() {
        return Agent_Icon;
    }

    public void setAgent_Icon(String agent_Icon) {
        Agent_Icon = agent_Icon;
    }
}
