/*
 * Holds one floor plan of a new housing project, linked to that project only by the stored project
 * id; NewHousesDetailData keeps a list of these.
 */
package com.belvetor.houseapp.bean;

public class HouseTypeBean {
    private int DoorModel_Id;// Id
    /**
     * Nothing here checks that this id matches the NewHousesDetailData that holds this bean in its
     * list.
     */
    private int DoorModel_NewHouses_Id;// 所属新房ID
    private String DoorModel_Icon;// 图片
    /**
     * Area and price are kept as Strings, unlike the float area fields in NewHouseBean, so any
     * text is stored as given and nothing parses it here.
     */
    private String DoorModel_Areas;// 建筑面积
    private String DoorModel_MinPrice;// 参考价格
    private String DoorModel_SpecificRoom;// 具体 几室几厅几卫 该户型
    private String DoorModel_Brief;// 描述
	public int getDoorModel_Id() {
		return DoorModel_Id;
	}
	public void setDoorModel_Id(int doorModel_Id) {
		DoorModel_Id = doorModel_Id;
	}
	public int getDoorModel_NewHouses_Id() {
		return DoorModel_NewHouses_Id;
	}
	public void setDoorModel_NewHouses_Id(int doorModel_NewHouses_Id) {
		DoorModel_NewHouses_Id = doorModel_NewHouses_Id;
	}
	public String getDoorModel_Icon() {
		return DoorModel_Icon;
	}
	public void setDoorModel_Icon(String doorModel_Icon) {
		DoorModel_Icon = doorModel_Icon;
	}
	public String getDoorModel_Areas() {
		return DoorModel_Areas;
	}
	public void setDoorModel_Areas(String doorModel_Areas) {
		DoorModel_Areas = doorModel_Areas;
	}
	public String getDoorModel_MinPrice() {
		return DoorModel_MinPrice;
	}
	public void setDoorModel_MinPrice(String doorModel_MinPrice) {
		DoorModel_MinPrice = doorModel_MinPrice;
	}
	public String getDoorModel_SpecificRoom() {
		return DoorModel_SpecificRoom;
	}
	public void setDoorModel_SpecificRoom(String doorModel_SpecificRoom) {
		DoorModel_SpecificRoom = doorModel_SpecificRoom;
	}
	public String getDoorModel_Brief() {
		return DoorModel_Brief;
	}
	public void setDoorModel_Brief(String doorModel_Brief) {
		DoorModel_Brief = doorModel_Brief;
	}
    
}
