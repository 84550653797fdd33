/*
 * Finds TransferDirect results between a start and an end station name, through separate transfer
 * and direct queries.
 */
package com.alreno.csbus.db;

import com.alreno.csbus.model.TransferDirect;

import java.util.ArrayList;

public interface ISelectStarEndDAO {
   public ArrayList<TransferDirect>  selectTransfer(String starstation , String endstation);
   public ArrayList<TransferDirect>  selectDirect(String starstation , String endstation);
}
