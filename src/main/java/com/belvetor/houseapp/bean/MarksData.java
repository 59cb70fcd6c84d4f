/*
 * Holds a house tag's id, name and colour, plus value and select, which are filled when the same
 * type serves as a filter-menu option.
 */
package com.belvetor.houseapp.bean;

/**
 * 房屋标签(特色)，筛选菜单的选项也用它：value 为选项的取值，select 为多选时是否选中
 */
public class MarksData {
    private int Marks_Id;               //标签ID
    private String Marks_Name;          //标签名称
    /**
     * Kept as text, for example "#FF6600"; nothing in this class parses it.
     */
    private String Marks_Color;         //标签颜色，如 #FF6600
    private String value;               //筛选选项的取值
    /**
     * Defaults to false, so a newly built option starts unselected.
     */
    private boolean select;             //是否选中

    public int getMarks_Id() {
        return Marks_Id;
    }

    public void setMarks_Id(int marks_Id) {
        Marks_Id = marks_Id;
    }

    public String getMarks_Name() {
        return Marks_Name;
    }

    public void setMarks_Name(String marks_Name) {
        Marks_Name = marks_Name;
    }

    public String getMarks_Color() {
        return Marks_Color;
    }

    public void setMarks_Color(String marks_Color) {
        Marks_Color = marks_Color;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
