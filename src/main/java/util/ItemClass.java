/*
 * Mutable holder pairing a classname string with a code string; both stay null until their setters
 * run.
 */
package util;

public class ItemClass {

	private String classname;
	private String code;

	public String getClassname() {
		return classname;
	}

	public String getCode() {
		return code;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
