/*
 * Fetches LineCnbus entries for a line id and an updown value.
 */
package com.alreno.csbus.db;

import com.alreno.csbus.model.LineCnbus;

import java.util.ArrayList;

public interface ISelectLineDetailsDao {
	public ArrayList<LineCnbus> SelectLineDetails(int id ,int updown);
    
}
