/*
 * Carries one item as a flat set of independent fields, nearly all strings, each read and written
 * only through its own getter and setter. No method reads more than one field or checks a value.
 * Any link between fields, such as which ones are filled for a given item, is kept by the code
 * that builds and reads these objects.
 */
package util;

public class ItemInfo {
	private String tit;
	private String fd1;
	private String from;
	private String fd2;
	private String sfrom;
	private String fd3;
	private String time;
	private String cid;
	/**
	 * The only primitive field, so it reads as 0 rather than null until setImgid is called.
	 */
	private int imgid;
	private String id;
	private String name;
	/**
	 * Kept as text, as num is; no parsing or range check happens here, so callers that need a
	 * number must convert it and handle bad input themselves.
	 */
	private String money;
	private String address;
	private String tvinfo;
	private String tvinfo3;
	private String num;
	private String img;
	private String answer;
	
	public String getAddress() {
		return address;
	}

	public String getAnswer() {
		return answer;
	}

	public String getCid() {
		return cid;
	}

	public String getFd1() {
		return fd1;
	}

	public String getFd2() {
		return fd2;
	}

	public String getFd3() {
		return fd3;
	}

	public String getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getImgid() {
		return imgid;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getSfrom() {
		return sfrom;
	}

	public String getTime() {
		return time;
	}

	public String getTit() {
		return tit;
	}

	public String getTvinfo() {
		return tvinfo;
	}

	public String getTvinfo3() {
		return tvinfo3;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setFd1(String fd1) {
		this.fd1 = fd1;
	}

	public void setFd2(String fd2) {
		this.fd2 = fd2;
	}

	public void setFd3(String fd3) {
		this.fd3 = fd3;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgid(int imgid) {
		this.imgid = imgid;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setSfrom(String sfrom) {
		this.sfrom = sfrom;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

	public void setTvinfo(String tvinfo) {
		this.tvinfo = tvinfo;
	}

	public void setTvinfo3(String tvinfo3) {
		this.tvinfo3 = tvinfo3;
	}
	
}
