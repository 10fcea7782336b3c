/*
 * Holds one page of a paged result: three integer counters for the page and a list of DataEntity
 * rows, each row a flat set of text and integer values with matching getters and setters. All
 * state is plain mutable fields with no validation or derived values, so the code that fills these
 * objects must keep the counters consistent with each other and with the list.
 */
package util;

import java.util.List;

public class Bean2 {

    /**
     * The three counters are independent ints that default to 0; nothing here computes totalPage
     * from totalNum or checks that pageNum lies within it.
     */
    private int pageNum;
    private int totalNum;
    private int totalPage;

    /**
     * Null until setData is called; the setter stores the caller's list reference, so later
     * changes to that list show through getData.
     */
    private List<DataEntity> data;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an enclosing Bean2 instance.
     */
    public static class DataEntity {
        private String AUTHOR;
        private int CHANNEL_ID;
        private int CONTENT_ID;
        private String ORIGIN;
        private String RELEASE_DATE;
        private int RN;
        private String SORT_DATE;
        private String TITLE;
        /**
         * Typed as Object, so any value can be stored here and callers must check or cast what
         * getTYPE_IMG returns.
         */
        private Object TYPE_IMG;
        private int VIEWS;

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        public int getCHANNEL_ID() {
            return CHANNEL_ID;
        }

        public void setCHANNEL_ID(int CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public int getCONTENT_ID() {
            return CONTENT_ID;
        }

        public void setCONTENT_ID(int CONTENT_ID) {
            this.CONTENT_ID = CONTENT_ID;
        }

        public String getORIGIN() {
            return ORIGIN;
        }

        public void setORIGIN(String ORIGIN) {
            this.ORIGIN = ORIGIN;
        }

        public String getRELEASE_DATE() {
            return RELEASE_DATE;
        }

        public void setRELEASE_DATE(String RELEASE_DATE) {
            this.RELEASE_DATE = RELEASE_DATE;
        }

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public String getSORT_DATE() {
            return SORT_DATE;
        }

        public void setSORT_DATE(String SORT_DATE) {
            this.SORT_DATE = SORT_DATE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public Object getTYPE_IMG() {
            return TYPE_IMG;
        }

        public void setTYPE_IMG(Object TYPE_IMG) {
            this.TYPE_IMG = TYPE_IMG;
        }

        public int getVIEWS() {
            return VIEWS;
        }

        public void setVIEWS(int VIEWS) {
            this.VIEWS = VIEWS;
        }
    }
}
