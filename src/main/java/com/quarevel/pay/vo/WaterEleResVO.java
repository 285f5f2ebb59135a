/*
 * Response bean on BaseResVO holding an int id, a name and a list of the same class, so one type
 * serves as both wrapper and entry; nothing is validated.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

public class WaterEleResVO extends BaseResVO {
    private int id;
    private ArrayList<WaterEleResVO> list;
    private String name;

    public int getId() {
        return id;
    }

    public ArrayList<WaterEleResVO> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(ArrayList<WaterEleResVO> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
