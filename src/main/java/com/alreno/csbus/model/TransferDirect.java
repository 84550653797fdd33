/*
 * Holds one serializable transfer result between a start and an end station, including the full
 * route and its split at a crossing station zhan. The trip is described as route1 up to the
 * crossing and route2 after it. count1 and count2 give the stop gaps of the two legs, and
 * stopcount gives the overall gap. No field is computed from another, so callers must set each
 * one, including stopcount, themselves.
 */
package com.alreno.csbus.model;

import java.io.Serializable;

public class TransferDirect implements Serializable{
	/**
	 * A fixed id that keeps serialized records readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -3781831071151995300L;
	//起点站
	private String start;
	//终点站
	private String end;
	//序号
	private int xid;
	//间隔站
	private int stopcount;
	//行驶路线
	private String route;
	//第一站
	private String route1;
	//交叉站
	private String zhan;
	//最后一站
	private String route2;
	//第一站到交叉站间隔
	private int count1;
	//交叉站到最后一站间隔
	private int count2;
	
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public int getXid() {
		return xid;
	}
	public void setXid(int xid) {
		this.xid = xid;
	}
	public int getStopcount() {
		return stopcount;
	}
	public void setStopcount(int stopcount) {
		this.stopcount = stopcount;
	}
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getRoute1() {
		return route1;
	}
	public void setRoute1(String route1) {
		this.route1 = route1;
	}
	public String getZhan() {
		return zhan;
	}
	public void setZhan(String zhan) {
		this.zhan = zhan;
	}
	public String getRoute2() {
		return route2;
	}
	public void setRoute2(String route2) {
		this.route2 = route2;
	}
	/**
	 * The stop gap from the first station to the crossing station; no code here adds it into
	 * stopcount.
	 */
	public int getCount1() {
		return count1;
	}
	public void setCount1(int count1) {
		this.count1 = count1;
	}
	/**
	 * The stop gap from the crossing station to the last station.
	 */
	public int getCount2() {
		return count2;
	}
	public void setCount2(int count2) {
		this.count2 = count2;
	}
	
	
}
