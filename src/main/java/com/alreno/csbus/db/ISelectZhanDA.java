/*
 * Station queries: all LineCnbus entries, those matched by a station name, and LineCnbusw details
 * for a station name.
 */
package com.alreno.csbus.db;

import com.alreno.csbus.model.LineCnbus;
import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;

public interface ISelectZhanDA {
	   public ArrayList<LineCnbus> SelectAllzhan();

	   public ArrayList<LineCnbus> SelectLikezhan(String stationname);

	   public ArrayList<LineCnbusw> SelectZhanDetails(String stationname);
}
