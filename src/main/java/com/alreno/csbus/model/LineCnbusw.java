/*
 * Holds one serializable record of a line's two directions, A and B: a route string, a stop or
 * start station and a station count for each. It also carries the line's overall station count,
 * name, time, latest date, note and ticket text. Each field is a plain property with a getter and
 * setter and no validation, so nothing keeps acount, bcount and stationCount non-negative or
 * consistent with one another. Unset ints read as 0 and unset strings as null.
 */
package com.alreno.csbus.model;

import java.io.Serializable;

public class LineCnbusw implements Serializable{
	/**
	 * Deserializing data written under any other id fails, so keep this value unless old
	 * serialized forms may be discarded.
	 */
	private static final long serialVersionUID = 4787797134675809681L;
	//阿路线
	private String abusw;
	//阿停靠
	private String astop;
	//几站是朝向为朝向北
	private int acount;
	//B路线
	private String bbusw;
	//B始发站
	private String bstart;
	//B几站1.是朝向北2.朝向为南
	private int bcount;
	//所有经过的站
	private int stationCount;
	/**
	 * Unlike the other fields this one has no label; it is only stored and returned.
	 */
	private int id;
	//线路
	private String linelu;
	//时间
	private String shijian;
	//最新日期
	private String zxdate;
	//编号
	private int kind;
	//号
	private int j;
	//备注
	private String note;
	//票
	private String piao;
	
	/**
	 * Stored and returned as given; no method in this class reads it.
	 */
	private int shuzi;
	
	
	public String getAbusw() {
		return abusw;
	}
	public void setAbusw(String abusw) {
		this.abusw = abusw;
	}
	public String getAstop() {
		return astop;
	}
	public void setAstop(String astop) {
		this.astop = astop;
	}
	public int getAcount() {
		return acount;
	}
	public void setAcount(int acount) {
		this.acount = acount;
	}
	public String getBbusw() {
		return bbusw;
	}
	public void setBbusw(String bbusw) {
		this.bbusw = bbusw;
	}
	public String getBstart() {
		return bstart;
	}
	public void setBstart(String bstart) {
		this.bstart = bstart;
	}
	public int getBcount() {
		return bcount;
	}
	public void setBcount(int bcount) {
		this.bcount = bcount;
	}
	
	public int getStationCount() {
		return stationCount;
	}
	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLinelu() {
		return linelu;
	}
	public void setLinelu(String linelu) {
		this.linelu = linelu;
	}
	public String getShijian() {
		return shijian;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	public String getZxdate() {
		return zxdate;
	}
	public void setZxdate(String zxdate) {
		this.zxdate = zxdate;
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
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getPiao() {
		return piao;
	}
	public void setPiao(String piao) {
		this.piao = piao;
	}
	public int getShuzi() {
		return shuzi;
	}
	public void setShuzi(int shuzi) {
		this.shuzi = shuzi;
	}
	
	
	
}
