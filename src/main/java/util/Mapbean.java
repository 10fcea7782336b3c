/*
 * Holds two parallel groups of values: a name, an amount and a total, each in a plain and a "2"
 * variant, plus one list for each group. The two nested entity classes have the same four fields
 * but are separate types, so a LISTEntity cannot be placed in LIST2 or the reverse. All state is
 * plain mutable fields with no validation.
 */
package util;

import java.util.List;

public class Mapbean {

	private String DISTNAME;
	private String DISTNAME2;
	private String INVEST;
	private String INVEST2;
	/**
	 * The top-level totals are strings, unlike the int TOTAL inside each entity; nothing here sums
	 * the list entries or checks them against these values.
	 */
	private String TOTAL;
	private String TOTAL2;

	/**
	 * Both lists stay null until set, and each setter stores the reference it is given rather than
	 * a copy.
	 */
	private List<LISTEntity> LIST;

	private List<LIST2Entity> LIST2;

	public String getDISTNAME() {
		return DISTNAME;
	}

	public void setDISTNAME(String DISTNAME) {
		this.DISTNAME = DISTNAME;
	}

	public String getDISTNAME2() {
		return DISTNAME2;
	}

	public void setDISTNAME2(String DISTNAME2) {
		this.DISTNAME2 = DISTNAME2;
	}

	public String getINVEST() {
		return INVEST;
	}

	public void setINVEST(String INVEST) {
		this.INVEST = INVEST;
	}

	public String getINVEST2() {
		return INVEST2;
	}

	public void setINVEST2(String INVEST2) {
		this.INVEST2 = INVEST2;
	}

	public String getTOTAL() {
		return TOTAL;
	}

	public void setTOTAL(String TOTAL) {
		this.TOTAL = TOTAL;
	}

	public String getTOTAL2() {
		return TOTAL2;
	}

	public void setTOTAL2(String TOTAL2) {
		this.TOTAL2 = TOTAL2;
	}

	public List<LISTEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<LISTEntity> LIST) {
		this.LIST = LIST;
	}

	public List<LIST2Entity> getLIST2() {
		return LIST2;
	}

	public void setLIST2(List<LIST2Entity> LIST2) {
		this.LIST2 = LIST2;
	}

	public static class LISTEntity {
		private String DATAID;
		private int TOTAL;
		private String IVALUE;
		private String CODE;

		public String getDATAID() {
			return DATAID;
		}

		public void setDATAID(String DATAID) {
			this.DATAID = DATAID;
		}

		public int getTOTAL() {
			return TOTAL;
		}

		public void setTOTAL(int TOTAL) {
			this.TOTAL = TOTAL;
		}

		public String getIVALUE() {
			return IVALUE;
		}

		public void setIVALUE(String IVALUE) {
			this.IVALUE = IVALUE;
		}

		public String getCODE() {
			return CODE;
		}

		public void setCODE(String CODE) {
			this.CODE = CODE;
		}
	}

	public static class LIST2Entity {
		private String DATAID;
		private int TOTAL;
		private String IVALUE;
		private String CODE;

		public String getDATAID() {
			return DATAID;
		}

		public void setDATAID(String DATAID) {
			this.DATAID = DATAID;
		}

		public int getTOTAL() {
			return TOTAL;
		}

		public void setTOTAL(int TOTAL) {
			this.TOTAL = TOTAL;
		}

		public String getIVALUE() {
			return IVALUE;
		}

		public void setIVALUE(String IVALUE) {
			this.IVALUE = IVALUE;
		}

		public String getCODE() {
			return CODE;
		}

		public void setCODE(String CODE) {
			this.CODE = CODE;
		}
	}
}
