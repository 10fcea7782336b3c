/*
 * Builds each server endpoint by appending an action name to one shared base. The fields are
 * public and non-final, so any caller can swap an endpoint at run time.
 */
package net;

/**
 * 服务器接口地址
 */
public class ApiUrls {
    private static final String BASE = "http://www.project-center.example:8082/efmisweb/ppp/app/";

    public static String checkUpdateUrl = BASE + "checkUpdate.do";
    public static String updateInfoUrl = BASE + "updateInfo.do";
    public static String itemClassUrl = BASE + "itemClass.do";
    public static String PROJECT_INFO_URL = BASE + "projectInfo.do";
    public static String listUrl = BASE + "projectList.do";
    public static String searchUrl = BASE + "projectSearch.do";
}
