/*
 * Holds one rental listing as a flat set of private fields, each with a public getter and setter,
 * and keeps the room facility fields on the same object instead of in a nested type. No method
 * reads anything beyond its own field or checks its input. Each setter stores the argument as
 * given and each getter returns the stored value, so keeping the fields consistent with each other
 * is up to the caller. With no constructor, a new instance holds 0 in the int fields, 0.0f in area
 * and price, and null in every String and in the image list until a setter runs, and setters may
 * be called in any order.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

public class RentHouseData {
	/**
	 * A primitive int, so an id that was never set and an id set to 0 look the same to anyone
	 * reading this object.
	 */
	private int RentHouse_Id;
	private int RentHouse_User_Id;
	private int RentHouse_OriginType;
	private int RentHouse_Area_Id;
	/**
	 * The area name is stored apart from the area id, and nothing here keeps the two in step. A
	 * caller that changes RentHouse_Area_Id must also set RentHouse_Area_Name if both are read
	 * later.
	 */
	private String RentHouse_Area_Name;
	private int RentHouse_Agent_Id;
	private String RentHouse_OwnerName;
	private String RentHouse_OwnerTel;
	/**
	 * The setter keeps the caller's list reference and makes no copy. Later changes to that list
	 * show through the getter, and the getter hands out the same list for callers to change.
	 */
	private List<String> listRentHouse_ScanImage;
	/**
	 * Unlike the int ids, this one is a String, so compare it with equals rather than ==, and
	 * expect null rather than 0 when it was never set.
	 */
	private String RentHouse_FangxingId;
	/**
	 * Area and price are float, which has 24 bits of precision. A price of 1234567.89 lies where
	 * floats are 0.125 apart, so it is stored as 1234567.875. Round before showing or comparing
	 * amounts.
	 */
	private float RentHouse_SpecificArea;
	private float RentHouse_RentPrice;
	private String RentHouse_Marks;
	private String RentHouse_Describe;
	private String RentHouse_Contract;
	private int RentHouse_DefaultOrder;
	private String RentHouse_RentType;

	private String RentHouse_Toward;

	/**
	 * The facility fields from here to RoomFacilities_Balcony carry the same names as those in
	 * RoomFacilitiesData, minus its RoomFacilities_RentHouse_Id. Neither type converts to the
	 * other, so moving data between them means copying each field by hand.
	 */
	private int RoomFacilities_Id;
	/**
	 * Facilities are plain Strings, not booleans, so whether a facility is present is whatever
	 * text the caller stored, and the value is null when it was never set.
	 */
	private String RoomFacilities_Bed;
	private String RoomFacilities_Washer;
	private String RoomFacilities_Broadband;
	private String RoomFacilities_Air;
	private String RoomFacilities_TV;
	private String RoomFacilities_Refrigerator;
	private String RoomFacilities_Cupboard;
	private String RoomFacilities_Heater;
	private String RoomFacilities_Sofa;
	private String RoomFacilities_Desk;
	private String RoomFacilities_Cook;
	private String RoomFacilities_Balcony;
	/**
	 * These three listing fields sit after the facility block but have nothing to do with
	 * RoomFacilities_Id. Like RentHouse_Toward, their accessors sit at the end of the class.
	 */
	private String RentHouse_FloorsTypes;
	private String RentHouse_Decorate;
	private String RentHouse_HousingTypes;
	/**
	 * Under java.beans naming, this getter exposes a property called rentHouse_Id, with a
	 * lower-case first letter, not the field's exact name. Renaming a getter or setter therefore
	 * renames the property that bean-based tools see.
	 */
	public int getRentHouse_Id() {
		return RentHouse_Id;
	}
	public void setRentHouse_Id(int rentHouse_Id) {
		RentHouse_Id = rentHouse_Id;
	}
	public int getRentHouse_User_Id() {
		return RentHouse_User_Id;
	}
	public void setRentHouse_User_Id(int rentHouse_User_Id) {
		RentHouse_User_Id = rentHouse_User_Id;
	}
	public int getRentHouse_OriginType() {
		return RentHouse_OriginType;
	}
	public void setRentHouse_OriginType(int rentHouse_OriginType) {
		RentHouse_OriginType = rentHouse_OriginType;
	}
	public int getRentHouse_Area_Id() {
		return RentHouse_Area_Id;
	}
	public void setRentHouse_Area_Id(int rentHouse_Area_Id) {
		RentHouse_Area_Id = rentHouse_Area_Id;
	}
	public String getRentHouse_Area_Name() {
		return RentHouse_Area_Name;
	}
	public void setRentHouse_Area_Name(String rentHouse_Area_Name) {
		RentHouse_Area_Name = rentHouse_Area_Name;
	}
	public int getRentHouse_Agent_Id() {
		return RentHouse_Agent_Id;
	}
	public void setRentHouse_Agent_Id(int rentHouse_Agent_Id) {
		RentHouse_Agent_Id = rentHouse_Agent_Id;
	}
	public String getRentHouse_OwnerName() {
		return RentHouse_OwnerName;
	}
	public void setRentHouse_OwnerName(String rentHouse_OwnerName) {
		RentHouse_OwnerName = rentHouse_OwnerName;
	}
	public String getRentHouse_OwnerTel() {
		return RentHouse_OwnerTel;
	}
	public void setRentHouse_OwnerTel(String rentHouse_OwnerTel) {
		RentHouse_OwnerTel = rentHouse_OwnerTel;
	}
	/**
	 * The property name here keeps the list prefix, giving listRentHouse_ScanImage. Callers must
	 * null-check the result before use, because the field starts as null.
	 */
	public List<String> getListRentHouse_ScanImage() {
		return listRentHouse_ScanImage;
	}
	public void setListRentHouse_ScanImage(List<String> listRentHouse_ScanImage) {
		this.listRentHouse_ScanImage = listRentHouse_ScanImage;
	}
	public String getRentHouse_FangxingId() {
		return RentHouse_FangxingId;
	}
	public void setRentHouse_FangxingId(String rentHouse_FangxingId) {
		RentHouse_FangxingId = rentHouse_FangxingId;
	}
	public float getRentHouse_SpecificArea() {
		return RentHouse_SpecificArea;
	}
	public void setRentHouse_SpecificArea(float rentHouse_SpecificArea) {
		RentHouse_SpecificArea = rentHouse_SpecificArea;
	}
	public float getRentHouse_RentPrice() {
		return RentHouse_RentPrice;
	}
	/**
	 * The value is stored as given. Negative or NaN prices are accepted, and the float rounding
	 * noted at the field declaration applies.
	 */
	public void setRentHouse_RentPrice(float rentHouse_RentPrice) {
		RentHouse_RentPrice = rentHouse_RentPrice;
	}
	public String getRentHouse_Marks() {
		return RentHouse_Marks;
	}
	public void setRentHouse_Marks(String rentHouse_Marks) {
		RentHouse_Marks = rentHouse_Marks;
	}
	public String getRentHouse_Describe() {
		return RentHouse_Describe;
	}
	public void setRentHouse_Describe(String rentHouse_Describe) {
		RentHouse_Describe = rentHouse_Describe;
	}
	/**
	 * The default order is 0 until set. Nothing here uses it to sort, so any ordering must happen
	 * in the caller.
	 */
	public int getRentHouse_DefaultOrder() {
		return RentHouse_DefaultOrder;
	}
	public void setRentHouse_DefaultOrder(int rentHouse_DefaultOrder) {
		RentHouse_DefaultOrder = rentHouse_DefaultOrder;
	}
	public String getRentHouse_RentType() {
		return RentHouse_RentType;
	}
	public void setRentHouse_RentType(String rentHouse_RentType) {
		RentHouse_RentType = rentHouse_RentType;
	}
	/**
	 * The contract accessors come after the rent type accessors, although the field is declared
	 * before the default order. Order in this class has no effect.
	 */
	public String getRentHouse_Contract() {
		return RentHouse_Contract;
	}
	public void setRentHouse_Contract(String rentHouse_Contract) {
		RentHouse_Contract = rentHouse_Contract;
	}
	/**
	 * The facility id is separate from RentHouse_Id, and nothing here requires the two to relate.
	 */
	public int getRoomFacilities_Id() {
		return RoomFacilities_Id;
	}
	public void setRoomFacilities_Id(int roomFacilities_Id) {
		RoomFacilities_Id = roomFacilities_Id;
	}
	public String getRoomFacilities_Bed() {
		return RoomFacilities_Bed;
	}
	public void setRoomFacilities_Bed(String roomFacilities_Bed) {
		RoomFacilities_Bed = roomFacilities_Bed;
	}
	public String getRoomFacilities_Washer() {
		return RoomFacilities_Washer;
	}
	public void setRoomFacilities_Washer(String roomFacilities_Washer) {
		RoomFacilities_Washer = roomFacilities_Washer;
	}
	public String getRoomFacilities_Broadband() {
		return RoomFacilities_Broadband;
	}
	public void setRoomFacilities_Broadband(String roomFacilities_Broadband) {
		RoomFacilities_Broadband = roomFacilities_Broadband;
	}
	public String getRoomFacilities_Air() {
		return RoomFacilities_Air;
	}
	public void setRoomFacilities_Air(String roomFacilities_Air) {
		RoomFacilities_Air = roomFacilities_Air;
	}
	public String getRoomFacilities_TV() {
		return RoomFacilities_TV;
	}
	public void setRoomFacilities_TV(String roomFacilities_TV) {
		RoomFacilities_TV = roomFacilities_TV;
	}
	public String getRoomFacilities_Refrigerator() {
		return RoomFacilities_Refrigerator;
	}
	public void setRoomFacilities_Refrigerator(String roomFacilities_Refrigerator) {
		RoomFacilities_Refrigerator = roomFacilities_Refrigerator;
	}
	public String getRoomFacilities_Cupboard() {
		return RoomFacilities_Cupboard;
	}
	public void setRoomFacilities_Cupboard(String roomFacilities_Cupboard) {
		RoomFacilities_Cupboard = roomFacilities_Cupboard;
	}
	public String getRoomFacilities_Heater() {
		return RoomFacilities_Heater;
	}
	public void setRoomFacilities_Heater(String roomFacilities_Heater) {
		RoomFacilities_Heater = roomFacilities_Heater;
	}
	public String getRoomFacilities_Sofa() {
		return RoomFacilities_Sofa;
	}
	public void setRoomFacilities_Sofa(String roomFacilities_Sofa) {
		RoomFacilities_Sofa = roomFacilities_Sofa;
	}
	public String getRoomFacilities_Desk() {
		return RoomFacilities_Desk;
	}
	public void setRoomFacilities_Desk(String roomFacilities_Desk) {
		RoomFacilities_Desk = roomFacilities_Desk;
	}
	public String getRoomFacilities_Cook() {
		return RoomFacilities_Cook;
	}
	public void setRoomFacilities_Cook(String roomFacilities_Cook) {
		RoomFacilities_Cook = roomFacilities_Cook;
	}
	public String getRoomFacilities_Balcony() {
		return RoomFacilities_Balcony;
	}
	public void setRoomFacilities_Balcony(String roomFacilities_Balcony) {
		RoomFacilities_Balcony = roomFacilities_Balcony;
	}
	/**
	 * From here on the accessors cover the listing fields declared after the facility block.
	 */
	public String getRentHouse_FloorsTypes() {
		return RentHouse_FloorsTypes;
	}
	public void setRentHouse_FloorsTypes(String rentHouse_FloorsTypes) {
		RentHouse_FloorsTypes = rentHouse_FloorsTypes;
	}
	public String getRentHouse_Decorate() {
		return RentHouse_Decorate;
	}
	public void setRentHouse_Decorate(String rentHouse_Decorate) {
		RentHouse_Decorate = rentHouse_Decorate;
	}
	public String getRentHouse_Toward() {
		return RentHouse_Toward;
	}
	public void setRentHouse_Toward(String rentHouse_Toward) {
		RentHouse_Toward = rentHouse_Toward;
	}
	public String getRentHouse_HousingTypes() {
		return RentHouse_HousingTypes;
	}
	/**
	 * The last setter, like every other, stores the value without any check.
	 */
	public void setRentHouse_HousingTypes(String rentHouse_HousingTypes) {
		RentHouse_HousingTypes = rentHouse_HousingTypes;
	}

}
