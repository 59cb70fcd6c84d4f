/*
 * Holds one building detail record: its own id, a NewHouses id, an area id and an area name, then
 * descriptive values such as PackingSpaces, plot ratio, AffRatio, Areas, RightsYear, decoration,
 * household count, ManagerFee, developers, project address and add time. Each field has a getter
 * and setter that store the value unchanged; nothing is computed, checked or derived here.
 */
package com.belvetor.houseapp.bean;

public class BuildingDetailData {

    /**
     * The three ids are ints and read 0 when unset, so an unset reference cannot be told apart
     * from id 0.
     */
    private int BuildingDetail_Id;
    private int BuildingDetail_NewHouses_Id;
    private int BuildingDetail_Area_Id;
    /**
     * PackingSpaces, PlotRatio and AffRatio are Strings, so any ratio arrives as text, and
     * arithmetic on them needs parsing first.
     */
    private String BuildingDetail_PackingSpaces;
    private String BuildingDetail_PlotRatio;
    private String BuildingDetail_AffRatio;
    /**
     * Areas is a float with about seven significant digits, so 123456.78 is held as 123456.78125;
     * keep this in mind when formatting or comparing it.
     */
    private float BuildingDetail_Areas;
    /**
     * RightsYear and Households are plain ints with no range check; negative or zero values are
     * stored as given.
     */
    private int BuildingDetail_RightsYear;
    private String BuildingDetail_Attribute;
    private String BuildingDetail_Decorate;
    private int BuildingDetail_Households;
    private String BuildingDetail_Property;
    /**
     * ManagerFee is text, so any currency or unit wording stays inside the string.
     */
    private String BuildingDetail_ManagerFee;
    private String BuildingDetail_Developers;
    private String BuildingDetail_ProjectAddress;
    /**
     * The add time stays as raw text; this class does no parsing.
     */
    private String BuildingDetail_AddTime;
    /**
     * The area name is set independently of BuildingDetail_Area_Id; nothing keeps the two in step.
     */
    private String BuildingDetail_Area_Name;

    public String getBuildingDetail_Area_Name() {
        return BuildingDetail_Area_Name;
    }

    public void setBuildingDetail_Area_Name(String buildingDetail_Area_Name) {
        // The parameter differs from the field only in the case of its first letter, so the
        // unqualified assignment targets the field. The other setters use this instead, because
        // their parameters share the field's exact name.
        BuildingDetail_Area_Name = buildingDetail_Area_Name;
    }

    public int getBuildingDetail_Id() {
        return BuildingDetail_Id;
    }

    public void setBuildingDetail_Id(int BuildingDetail_Id) {
        this.BuildingDetail_Id = BuildingDetail_Id;
    }

    public int getBuildingDetail_NewHouses_Id() {
        return BuildingDetail_NewHouses_Id;
    }

    public void setBuildingDetail_NewHouses_Id(int BuildingDetail_NewHouses_Id) {
        this.BuildingDetail_NewHouses_Id = BuildingDetail_NewHouses_Id;
    }

    public int getBuildingDetail_Area_Id() {
        return BuildingDetail_Area_Id;
    }

    public void setBuildingDetail_Area_Id(int BuildingDetail_Area_Id) {
        this.BuildingDetail_Area_Id = BuildingDetail_Area_Id;
    }

    public String getBuildingDetail_PackingSpaces() {
        return BuildingDetail_PackingSpaces;
    }

    public void setBuildingDetail_PackingSpaces(String BuildingDetail_PackingSpaces) {
        this.BuildingDetail_PackingSpaces = BuildingDetail_PackingSpaces;
    }

    public String getBuildingDetail_PlotRatio() {
        return BuildingDetail_PlotRatio;
    }

    public void setBuildingDetail_PlotRatio(String BuildingDetail_PlotRatio) {
        this.BuildingDetail_PlotRatio = BuildingDetail_PlotRatio;
    }

    public String getBuildingDetail_AffRatio() {
        return BuildingDetail_AffRatio;
    }

    public void setBuildingDetail_AffRatio(String BuildingDetail_AffRatio) {
        this.BuildingDetail_AffRatio = BuildingDetail_AffRatio;
    }

    public float getBuildingDetail_Areas() {
        return BuildingDetail_Areas;
    }

    public void setBuildingDetail_Areas(float BuildingDetail_Areas) {
        this.BuildingDetail_Areas = BuildingDetail_Areas;
    }

    public int getBuildingDetail_RightsYear() {
        return BuildingDetail_RightsYear;
    }

    public void setBuildingDetail_RightsYear(int BuildingDetail_RightsYear) {
        this.BuildingDetail_RightsYear = BuildingDetail_RightsYear;
    }

    public String getBuildingDetail_Attribute() {
        return BuildingDetail_Attribute;
    }

    public void setBuildingDetail_Attribute(String BuildingDetail_Attribute) {
        this.BuildingDetail_Attribute = BuildingDetail_Attribute;
    }

    public String getBuildingDetail_Decorate() {
        return BuildingDetail_Decorate;
    }

    public void setBuildingDetail_Decorate(String BuildingDetail_Decorate) {
        this.BuildingDetail_Decorate = BuildingDetail_Decorate;
    }

    public int getBuildingDetail_Households() {
        return BuildingDetail_Households;
    }

    public void setBuildingDetail_Households(int BuildingDetail_Households) {
        this.BuildingDetail_Households = BuildingDetail_Households;
    }

    public String getBuildingDetail_Property() {
        return BuildingDetail_Property;
    }

    public void setBuildingDetail_Property(String BuildingDetail_Property) {
        this.BuildingDetail_Property = BuildingDetail_Property;
    }

    public String getBuildingDetail_ManagerFee() {
        return BuildingDetail_ManagerFee;
    }

    public void setBuildingDetail_ManagerFee(String BuildingDetail_ManagerFee) {
        this.BuildingDetail_ManagerFee = BuildingDetail_ManagerFee;
    }

    public String getBuildingDetail_Developers() {
        return BuildingDetail_Developers;
    }

    public void setBuildingDetail_Developers(String BuildingDetail_Developers) {
        this.BuildingDetail_Developers = BuildingDetail_Developers;
    }

    public String getBuildingDetail_ProjectAddress() {
        return BuildingDetail_ProjectAddress;
    }

    public void setBuildingDetail_ProjectAddress(String BuildingDetail_ProjectAddress) {
        this.BuildingDetail_ProjectAddress = BuildingDetail_ProjectAddress;
    }

    public String getBuildingDetail_AddTime() {
        return BuildingDetail_AddTime;
    }

    public void setBuildingDetail_AddTime(String BuildingDetail_AddTime) {
        this.BuildingDetail_AddTime = BuildingDetail_AddTime;
    }
}
