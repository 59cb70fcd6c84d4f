/*
 * Holds the facility values of one rental room as String fields with plain getters and setters,
 * alongside two int ids. RentHouseDetailData keeps an instance in facilitiesInfo, while
 * RentHouseData carries the same-named facility fields inline. Each setter stores its value
 * unchanged and each getter returns it, with no checks.
 */
package com.belvetor.houseapp.bean;

public class RoomFacilitiesData {
	/**
	 * Both ids are primitive ints, so they read as 0 until set.
	 */
	private int RoomFacilities_Id;
	/**
	 * Nothing here checks that this value matches the RentHouse_Id of the object that holds this
	 * instance. The caller setting it must keep the two equal if they are meant to be.
	 */
	private int RoomFacilities_RentHouse_Id;
	/**
	 * Each facility is free text, not a boolean. Presence is whatever string the caller stores,
	 * and a facility never set reads as null.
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
	 * The getter and setter pairs follow field order, and each one touches only its own field.
	 */
	public int getRoomFacilities_Id() {
		return RoomFacilities_Id;
	}
	public void setRoomFacilities_Id(int roomFacilities_Id) {
		RoomFacilities_Id = roomFacilities_Id;
	}
	/**
	 * This is the only id with no counterpart field in RentHouseData, so copying facilities from
	 * there leaves it at 0 unless it is set separately.
	 */
	public int getRoomFacilities_RentHouse_Id() {
		return RoomFacilities_RentHouse_Id;
	}
	public void setRoomFacilities_RentHouse_Id(int roomFacilities_RentHouse_Id) {
		RoomFacilities_RentHouse_Id = roomFacilities_RentHouse_Id;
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
	/**
	 * The last accessor pair. Like the rest, it stores the value as given, including null.
	 */
	public String getRoomFacilities_Balcony() {
		return RoomFacilities_Balcony;
	}
	public void setRoomFacilities_Balcony(String roomFacilities_Balcony) {
		RoomFacilities_Balcony = roomFacilities_Balcony;
	}
}
