/*
 * Holds one page of a paged list result: the current page number, the total item and page counts,
 * and the records for that page. Each record is a ListEntity, a flat holder whose fields are read
 * and written only through matching getters and setters, with no checks or derived values. Nothing
 * here computes paging; the counts and list are whatever the caller sets. Int fields stay 0 and
 * object fields stay null until set.
 */
package util;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field at its zero or null value.
 */
public class Bean1 {

    /**
     * totalCount items条目
     * totalPage 一共有page页
     */
    private int currentPage;
    /**总条目总页数*/
    private int totalCount;
    /**
     * Kept separately from totalCount; nothing here keeps the two consistent with each other or
     * with the list's size.
     */
    private int totalPage;
    /**
     * Null until setList is called.
     */
    private List<ListEntity> list;

    /**
     * Returns the value as set, or 0 if setCurrentPage was never called.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Returns the value as set; it is not derived from the list's size.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the value as set; it is not computed from totalCount.
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores any int as given, including zero or negative values.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static, so records can be created and filled without a Bean1 instance.
     */
    public static class ListEntity {
        private String ATTACH_NOTICE;
        /**
         * Fields typed Object hold whatever value is set, of any runtime type. Callers must check
         * the type before casting what the getter returns.
         */
        private Object AUDIT_STATE;
        /**
         * Int fields like this one default to 0, so a record built without setting it reads 0.
         */
        private int CENTRAL_STATUS;
        private Object CHARGE_DEPT;
        private String CLOSE_STATE;
        private String CODE_NAME;
        /**
         * Held as a String, unlike the long time fields below; no conversion between the two forms
         * is done here.
         */
        private String CREATING_TIME;
        private String CREATING_UID;
        private String CREATING_UNAME;
        private String DATABASE_NAME;
        private int DATABASE_TYPE;
        private String DIST_CODE;
        private String ESTIMATE_COPER;
        private Object EVAL_ORG;
        private Object EXEC_CREATETIME;
        private int EXIT_STATUS;
        private Object EXT_1;
        private Object EXT_2;
        /**
         * A long, so it defaults to 0 rather than null when never set.
         */
        private long IDEN_CREATETIME;
        private String INDUSTRY_AUDIT;
        private Object INDUSTRY_AUDIT_ADVICE;
        private String INDUSTRY_IMG;
        private Object INDUSTRY_OPTIONAL;
        private Object INDUSTRY_REQUIRED;
        private String INDUSTRY_REQUIRED_NEW;
        private Object INDUSTRY_SUB;
        /**
         * INVESTCOUNT and INVEST_COUNT are two independent fields of different types; setting one
         * never changes the other.
         */
        private String INVESTCOUNT;
        /**
         * A double, so a fractional value is stored as given, and the default is 0.0.
         */
        private double INVEST_COUNT;
        /**
         * IVALUE and IVALUE2 are separate fields with no link between them.
         */
        private String IVALUE;
        private String IVALUE2;
        private String LINK_TEL;
        private String LINK_UNAME;
        private String LOCAL_LINKMAN;
        private String LOCAL_LINKTEL;
        private String LOCK_STATUS;
        private String OPERATE_MODE;
        private String OPERATE_MODE_NAME;
        private Object PPP_LEVEL;
        /**
         * A long like IDEN_CREATETIME; both default to 0.
         */
        private long PREP_CREATETIME;
        private Object PREP_RID;
        private Object PROJ_AREA;
        private int PROJ_LEVEL;
        private String PROJ_NAME;
        private String PROJ_NO;
        /**
         * PROJ_RID is a String while PREP_RID above is an Object, so their getters return
         * different static types.
         */
        private String PROJ_RID;
        private Object PROJ_SEQ;
        private String PROJ_STATE;
        private String PROJ_STATE_NAME;
        private String PROJ_SURVEY;
        private String PROJ_TYPE;
        private String PROJ_TYPE_NAME;
        private Object PROJ_URL;
        /**
         * PRV and PRV1 to PRV3 are four separate String fields with no link between them.
         */
        private String PRV;
        private String PRV1;
        private String PRV2;
        private String PRV3;
        private String PUBL_PPP_STATE;
        /**
         * PUBL_PPP_TIME is a String while PUBL_TIME is an Object; each keeps its own value.
         */
        private String PUBL_PPP_TIME;
        private String PUBL_STATE;
        private Object PUBL_TIME;
        private Object PURC_CREATETIME;
        private Object QUIT_APPLY_TIME;
        private int QUIT_AUDIT_STATE;
        private Object QUIT_TIME;
        private Object QUIT_TYPE;
        private Object REMARK;
        private String REPORT_STATUS;
        private String RETURN_MODE;
        private String RETURN_MODE_NAME;
        private Object REV_;
        /**
         * Held as an int, so it defaults to 0 when never set.
         */
        private int RN;
        private Object SIGN;
        private String START_TIME;
        private String START_TYPE;
        private String START_UNAME;
        private Object TRANSFER_CREATETIME;
        private Object UPDATING_TIME;
        private Object UPDATING_UID;
        private Object UPDATING_UNAME;

        /**
         * Each getter returns its field unchanged; String and Object getters return null for a
         * field that was never set.
         */
        public String getATTACH_NOTICE() {
            return ATTACH_NOTICE;
        }

        public Object getAUDIT_STATE() {
            return AUDIT_STATE;
        }

        /**
         * Primitive getters like this one return 0 for an unset field, so an unset value cannot be
         * told apart from a set 0.
         */
        public int getCENTRAL_STATUS() {
            return CENTRAL_STATUS;
        }

        public Object getCHARGE_DEPT() {
            return CHARGE_DEPT;
        }

        public String getCLOSE_STATE() {
            return CLOSE_STATE;
        }

        public String getCODE_NAME() {
            return CODE_NAME;
        }

        public String getCREATING_TIME() {
            return CREATING_TIME;
        }

        public String getCREATING_UID() {
            return CREATING_UID;
        }

        public String getCREATING_UNAME() {
            return CREATING_UNAME;
        }

        public String getDATABASE_NAME() {
            return DATABASE_NAME;
        }

        public int getDATABASE_TYPE() {
            return DATABASE_TYPE;
        }

        public String getDIST_CODE() {
            return DIST_CODE;
        }

        public String getESTIMATE_COPER() {
            return ESTIMATE_COPER;
        }

        public Object getEVAL_ORG() {
            return EVAL_ORG;
        }

        public Object getEXEC_CREATETIME() {
            return EXEC_CREATETIME;
        }

        public int getEXIT_STATUS() {
            return EXIT_STATUS;
        }

        /**
         * EXT_1 and EXT_2 are returned as plain Object; no type is enforced.
         */
        public Object getEXT_1() {
            return EXT_1;
        }

        public Object getEXT_2() {
            return EXT_2;
        }

        public long getIDEN_CREATETIME() {
            return IDEN_CREATETIME;
        }

        public String getINDUSTRY_AUDIT() {
            return INDUSTRY_AUDIT;
        }

        public Object getINDUSTRY_AUDIT_ADVICE() {
            return INDUSTRY_AUDIT_ADVICE;
        }

        public String getINDUSTRY_IMG() {
            return INDUSTRY_IMG;
        }

        public Object getINDUSTRY_OPTIONAL() {
            return INDUSTRY_OPTIONAL;
        }

        public Object getINDUSTRY_REQUIRED() {
            return INDUSTRY_REQUIRED;
        }

        public String getINDUSTRY_REQUIRED_NEW() {
            return INDUSTRY_REQUIRED_NEW;
        }

        public Object getINDUSTRY_SUB() {
            return INDUSTRY_SUB;
        }

        /**
         * Returns the String field, not the double one that getINVEST_COUNT reads.
         */
        public String getINVESTCOUNT() {
            return INVESTCOUNT;
        }

        /**
         * Returns the double field, independent of getINVESTCOUNT.
         */
        public double getINVEST_COUNT() {
            return INVEST_COUNT;
        }

        public String getIVALUE() {
            return IVALUE;
        }

        public String getIVALUE2() {
            return IVALUE2;
        }

        public String getLINK_TEL() {
            return LINK_TEL;
        }

        public String getLINK_UNAME() {
            return LINK_UNAME;
        }

        public String getLOCAL_LINKMAN() {
            return LOCAL_LINKMAN;
        }

        public String getLOCAL_LINKTEL() {
            return LOCAL_LINKTEL;
        }

        public String getLOCK_STATUS() {
            return LOCK_STATUS;
        }

        public String getOPERATE_MODE() {
            return OPERATE_MODE;
        }

        public String getOPERATE_MODE_NAME() {
            return OPERATE_MODE_NAME;
        }

        public Object getPPP_LEVEL() {
            return PPP_LEVEL;
        }

        public long getPREP_CREATETIME() {
            return PREP_CREATETIME;
        }

        public Object getPREP_RID() {
            return PREP_RID;
        }

        public Object getPROJ_AREA() {
            return PROJ_AREA;
        }

        /**
         * Returns the int as set, or 0 if it was never set.
         */
        public int getPROJ_LEVEL() {
            return PROJ_LEVEL;
        }

        public String getPROJ_NAME() {
            return PROJ_NAME;
        }

        public String getPROJ_NO() {
            return PROJ_NO;
        }

        public String getPROJ_RID() {
            return PROJ_RID;
        }

        public Object getPROJ_SEQ() {
            return PROJ_SEQ;
        }

        public String getPROJ_STATE() {
            return PROJ_STATE;
        }

        public String getPROJ_STATE_NAME() {
            return PROJ_STATE_NAME;
        }

        public String getPROJ_SURVEY() {
            return PROJ_SURVEY;
        }

        public String getPROJ_TYPE() {
            return PROJ_TYPE;
        }

        public String getPROJ_TYPE_NAME() {
            return PROJ_TYPE_NAME;
        }

        public Object getPROJ_URL() {
            return PROJ_URL;
        }

        public String getPRV() {
            return PRV;
        }

        public String getPRV1() {
            return PRV1;
        }

        public String getPRV2() {
            return PRV2;
        }

        public String getPRV3() {
            return PRV3;
        }

        public String getPUBL_PPP_STATE() {
            return PUBL_PPP_STATE;
        }

        public String getPUBL_PPP_TIME() {
            return PUBL_PPP_TIME;
        }

        public String getPUBL_STATE() {
            return PUBL_STATE;
        }

        public Object getPUBL_TIME() {
            return PUBL_TIME;
        }

        public Object getPURC_CREATETIME() {
            return PURC_CREATETIME;
        }

        public Object getQUIT_APPLY_TIME() {
            return QUIT_APPLY_TIME;
        }

        public int getQUIT_AUDIT_STATE() {
            return QUIT_AUDIT_STATE;
        }

        public Object getQUIT_TIME() {
            return QUIT_TIME;
        }

        public Object getQUIT_TYPE() {
            return QUIT_TYPE;
        }

        public Object getREMARK() {
            return REMARK;
        }

        public String getREPORT_STATUS() {
            return REPORT_STATUS;
        }

        public String getRETURN_MODE() {
            return RETURN_MODE;
        }

        public String getRETURN_MODE_NAME() {
            return RETURN_MODE_NAME;
        }

        /**
         * The trailing underscore is part of the field name, and both this getter and setREV_
         * match it.
         */
        public Object getREV_() {
            return REV_;
        }

        public int getRN() {
            return RN;
        }

        public Object getSIGN() {
            return SIGN;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public String getSTART_TYPE() {
            return START_TYPE;
        }

        public String getSTART_UNAME() {
            return START_UNAME;
        }

        public Object getTRANSFER_CREATETIME() {
            return TRANSFER_CREATETIME;
        }

        public Object getUPDATING_TIME() {
            return UPDATING_TIME;
        }

        public Object getUPDATING_UID() {
            return UPDATING_UID;
        }

        public Object getUPDATING_UNAME() {
            return UPDATING_UNAME;
        }

        /**
         * Each setter stores its argument as given with no check, so null, empty or out-of-range
         * values are kept.
         */
        public void setATTACH_NOTICE(String ATTACH_NOTICE) {
            this.ATTACH_NOTICE = ATTACH_NOTICE;
        }

        /**
         * Object setters accept a value of any type, and getAUDIT_STATE later returns that same
         * value.
         */
        public void setAUDIT_STATE(Object AUDIT_STATE) {
            this.AUDIT_STATE = AUDIT_STATE;
        }

        public void setCENTRAL_STATUS(int CENTRAL_STATUS) {
            this.CENTRAL_STATUS = CENTRAL_STATUS;
        }

        public void setCHARGE_DEPT(Object CHARGE_DEPT) {
            this.CHARGE_DEPT = CHARGE_DEPT;
        }

        public void setCLOSE_STATE(String CLOSE_STATE) {
            this.CLOSE_STATE = CLOSE_STATE;
        }

        public void setCODE_NAME(String CODE_NAME) {
            this.CODE_NAME = CODE_NAME;
        }

        public void setCREATING_TIME(String CREATING_TIME) {
            this.CREATING_TIME = CREATING_TIME;
        }

        public void setCREATING_UID(String CREATING_UID) {
            this.CREATING_UID = CREATING_UID;
        }

        public void setCREATING_UNAME(String CREATING_UNAME) {
            this.CREATING_UNAME = CREATING_UNAME;
        }

        public void setDATABASE_NAME(String DATABASE_NAME) {
            this.DATABASE_NAME = DATABASE_NAME;
        }

        public void setDATABASE_TYPE(int DATABASE_TYPE) {
            this.DATABASE_TYPE = DATABASE_TYPE;
        }

        public void setDIST_CODE(String DIST_CODE) {
            this.DIST_CODE = DIST_CODE;
        }

        public void setESTIMATE_COPER(String ESTIMATE_COPER) {
            this.ESTIMATE_COPER = ESTIMATE_COPER;
        }

        public void setEVAL_ORG(Object EVAL_ORG) {
            this.EVAL_ORG = EVAL_ORG;
        }

        public void setEXEC_CREATETIME(Object EXEC_CREATETIME) {
            this.EXEC_CREATETIME = EXEC_CREATETIME;
        }

        public void setEXIT_STATUS(int EXIT_STATUS) {
            this.EXIT_STATUS = EXIT_STATUS;
        }

        public void setEXT_1(Object EXT_1) {
            this.EXT_1 = EXT_1;
        }

        public void setEXT_2(Object EXT_2) {
            this.EXT_2 = EXT_2;
        }

        /**
         * Stores the long as given; no unit or range is checked.
         */
        public void setIDEN_CREATETIME(long IDEN_CREATETIME) {
            this.IDEN_CREATETIME = IDEN_CREATETIME;
        }

        public void setINDUSTRY_AUDIT(String INDUSTRY_AUDIT) {
            this.INDUSTRY_AUDIT = INDUSTRY_AUDIT;
        }

        public void setINDUSTRY_AUDIT_ADVICE(Object INDUSTRY_AUDIT_ADVICE) {
            this.INDUSTRY_AUDIT_ADVICE = INDUSTRY_AUDIT_ADVICE;
        }

        public void setINDUSTRY_IMG(String INDUSTRY_IMG) {
            this.INDUSTRY_IMG = INDUSTRY_IMG;
        }

        public void setINDUSTRY_OPTIONAL(Object INDUSTRY_OPTIONAL) {
            this.INDUSTRY_OPTIONAL = INDUSTRY_OPTIONAL;
        }

        public void setINDUSTRY_REQUIRED(Object INDUSTRY_REQUIRED) {
            this.INDUSTRY_REQUIRED = INDUSTRY_REQUIRED;
        }

        public void setINDUSTRY_REQUIRED_NEW(String INDUSTRY_REQUIRED_NEW) {
            this.INDUSTRY_REQUIRED_NEW = INDUSTRY_REQUIRED_NEW;
        }

        public void setINDUSTRY_SUB(Object INDUSTRY_SUB) {
            this.INDUSTRY_SUB = INDUSTRY_SUB;
        }

        /**
         * Writes only the String field; INVEST_COUNT is left unchanged.
         */
        public void setINVESTCOUNT(String INVESTCOUNT) {
            this.INVESTCOUNT = INVESTCOUNT;
        }

        /**
         * Writes only the double field; INVESTCOUNT is left unchanged.
         */
        public void setINVEST_COUNT(double INVEST_COUNT) {
            this.INVEST_COUNT = INVEST_COUNT;
        }

        public void setIVALUE(String IVALUE) {
            this.IVALUE = IVALUE;
        }

        public void setIVALUE2(String IVALUE2) {
            this.IVALUE2 = IVALUE2;
        }

        public void setLINK_TEL(String LINK_TEL) {
            this.LINK_TEL = LINK_TEL;
        }

        public void setLINK_UNAME(String LINK_UNAME) {
            this.LINK_UNAME = LINK_UNAME;
        }

        public void setLOCAL_LINKMAN(String LOCAL_LINKMAN) {
            this.LOCAL_LINKMAN = LOCAL_LINKMAN;
        }

        public void setLOCAL_LINKTEL(String LOCAL_LINKTEL) {
            this.LOCAL_LINKTEL = LOCAL_LINKTEL;
        }

        public void setLOCK_STATUS(String LOCK_STATUS) {
            this.LOCK_STATUS = LOCK_STATUS;
        }

        public void setOPERATE_MODE(String OPERATE_MODE) {
            this.OPERATE_MODE = OPERATE_MODE;
        }

        public void setOPERATE_MODE_NAME(String OPERATE_MODE_NAME) {
            this.OPERATE_MODE_NAME = OPERATE_MODE_NAME;
        }

        public void setPPP_LEVEL(Object PPP_LEVEL) {
            this.PPP_LEVEL = PPP_LEVEL;
        }

        public void setPREP_CREATETIME(long PREP_CREATETIME) {
            this.PREP_CREATETIME = PREP_CREATETIME;
        }

        public void setPREP_RID(Object PREP_RID) {
            this.PREP_RID = PREP_RID;
        }

        public void setPROJ_AREA(Object PROJ_AREA) {
            this.PROJ_AREA = PROJ_AREA;
        }

        /**
         * Any int is stored; no range is checked.
         */
        public void setPROJ_LEVEL(int PROJ_LEVEL) {
            this.PROJ_LEVEL = PROJ_LEVEL;
        }

        public void setPROJ_NAME(String PROJ_NAME) {
            this.PROJ_NAME = PROJ_NAME;
        }

        public void setPROJ_NO(String PROJ_NO) {
            this.PROJ_NO = PROJ_NO;
        }

        public void setPROJ_RID(String PROJ_RID) {
            this.PROJ_RID = PROJ_RID;
        }

        public void setPROJ_SEQ(Object PROJ_SEQ) {
            this.PROJ_SEQ = PROJ_SEQ;
        }

        public void setPROJ_STATE(String PROJ_STATE) {
            this.PROJ_STATE = PROJ_STATE;
        }

        public void setPROJ_STATE_NAME(String PROJ_STATE_NAME) {
            this.PROJ_STATE_NAME = PROJ_STATE_NAME;
        }

        public void setPROJ_SURVEY(String PROJ_SURVEY) {
            this.PROJ_SURVEY = PROJ_SURVEY;
        }

        public void setPROJ_TYPE(String PROJ_TYPE) {
            this.PROJ_TYPE = PROJ_TYPE;
        }

        public void setPROJ_TYPE_NAME(String PROJ_TYPE_NAME) {
            this.PROJ_TYPE_NAME = PROJ_TYPE_NAME;
        }

        public void setPROJ_URL(Object PROJ_URL) {
            this.PROJ_URL = PROJ_URL;
        }

        public void setPRV(String PRV) {
            this.PRV = PRV;
        }

        public void setPRV1(String PRV1) {
            this.PRV1 = PRV1;
        }

        public void setPRV2(String PRV2) {
            this.PRV2 = PRV2;
        }

        public void setPRV3(String PRV3) {
            this.PRV3 = PRV3;
        }

        public void setPUBL_PPP_STATE(String PUBL_PPP_STATE) {
            this.PUBL_PPP_STATE = PUBL_PPP_STATE;
        }

        public void setPUBL_PPP_TIME(String PUBL_PPP_TIME) {
            this.PUBL_PPP_TIME = PUBL_PPP_TIME;
        }

        public void setPUBL_STATE(String PUBL_STATE) {
            this.PUBL_STATE = PUBL_STATE;
        }

        public void setPUBL_TIME(Object PUBL_TIME) {
            this.PUBL_TIME = PUBL_TIME;
        }

        public void setPURC_CREATETIME(Object PURC_CREATETIME) {
            this.PURC_CREATETIME = PURC_CREATETIME;
        }

        public void setQUIT_APPLY_TIME(Object QUIT_APPLY_TIME) {
            this.QUIT_APPLY_TIME = QUIT_APPLY_TIME;
        }

        public void setQUIT_AUDIT_STATE(int QUIT_AUDIT_STATE) {
            this.QUIT_AUDIT_STATE = QUIT_AUDIT_STATE;
        }

        public void setQUIT_TIME(Object QUIT_TIME) {
            this.QUIT_TIME = QUIT_TIME;
        }

        public void setQUIT_TYPE(Object QUIT_TYPE) {
            this.QUIT_TYPE = QUIT_TYPE;
        }

        public void setREMARK(Object REMARK) {
            this.REMARK = REMARK;
        }

        public void setREPORT_STATUS(String REPORT_STATUS) {
            this.REPORT_STATUS = REPORT_STATUS;
        }

        public void setRETURN_MODE(String RETURN_MODE) {
            this.RETURN_MODE = RETURN_MODE;
        }

        public void setRETURN_MODE_NAME(String RETURN_MODE_NAME) {
            this.RETURN_MODE_NAME = RETURN_MODE_NAME;
        }

        public void setREV_(Object REV_) {
            this.REV_ = REV_;
        }

        /**
         * Any int is accepted, including 0 or negative values.
         */
        public void setRN(int RN) {
            this.RN = RN;
        }

        public void setSIGN(Object SIGN) {
            this.SIGN = SIGN;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public void setSTART_TYPE(String START_TYPE) {
            this.START_TYPE = START_TYPE;
        }

        public void setSTART_UNAME(String START_UNAME) {
            this.START_UNAME = START_UNAME;
        }

        public void setTRANSFER_CREATETIME(Object TRANSFER_CREATETIME) {
            this.TRANSFER_CREATETIME = TRANSFER_CREATETIME;
        }

        public void setUPDATING_TIME(Object UPDATING_TIME) {
            this.UPDATING_TIME = UPDATING_TIME;
        }

        public void setUPDATING_UID(Object UPDATING_UID) {
            this.UPDATING_UID = UPDATING_UID;
        }

        /**
         * Like every other setter here, it only assigns the field and has no side effects.
         */
        public void setUPDATING_UNAME(Object UPDATING_UNAME) {
            this.UPDATING_UNAME = UPDATING_UNAME;
        }
    }
}
