/*
 * Line queries that return LineCnbusw lists, two taking a name string and one taking none.
 */
package com.alreno.csbus.db;

import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;

public interface ISelectLineDAO {
    public ArrayList<LineCnbusw> seleteAllLine(String name);
    public ArrayList<LineCnbusw> selcetLineName(String name);
    public ArrayList<LineCnbusw> seleteAllLines();
}
