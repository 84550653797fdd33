/*
 * Holds one serializable record of a bus line: its int codes and its station strings. Plain
 * getters and setters store and return each field as given, with no checks and no derived values.
 * Unset ints read as 0 and unset strings as null.
 */
package com.alreno.csbus.model;

import java.io.Serializable;

public class LineCnbus implements Serializable{
	/**
	 * Changing this fixed id makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	//序号
	private int xid;
	//车次类型
	private int pm;
	//站点
	private String zhan;
	//类型
	private int kind;
	//号码
	private int j;
	//东xy
	private String azhan;
	/**
	 * Has no label of its own; it is read and written only through its own getter and setter.
	 */
	private String xzhanbd;
	//西xy
	private String yzhanbd;
	//终点站
	private String ezhan;
	
	
	
	
	
	public int getXid() {
		return xid;
	}
	public void setXid(int xid) {
		this.xid = xid;
	}
	public int getPm() {
		return pm;
	}
	public void setPm(int pm) {
		this.pm = pm;
	}
	
	public String getZhan() {
		return zhan;
	}
	public void setZhan(String zhan) {
		this.zhan = zhan;
	}
	public int getKind() {
		return kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	public int getJ() {
		return j;
	}
	public void setJ(int j) {
		this.j = j;
	}


	public String getAzhan() {
		return azhan;
	}
	public void setAzhan(String azhan) {
		this.azhan = azhan;
	}
	
	public String getXzhanbd() {
		return xzhanbd;
	}
	public void setXzhanbd(String xzhanbd) {
		this.xzhanbd = xzhanbd;
	}
	
	public String getYzhanbd() {
		return yzhanbd;
	}
	public void setYzhanbd(String yzhanbd) {
		this.yzhanbd = yzhanbd;
	}
	public String getEzhan() {
		return ezhan;
	}
	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}
	
	
	
}
