/*
 * STAND-IN: a small replacement for the project-database web service that the app reads and that
 * can't be had here (see shared/SERVER.md and the README). It answers every request the app's
 * code makes, on 127.0.0.1 at port 8082 and, for the industry images, port 80, computing each
 * answer from one data file (stubs/server/data.sql, or the file named by -Dstub.data) loaded into
 * an in-memory H2 database: filtering, ordering, paging and counting are done there. The hosts the
 * app names reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file).
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String PROJECTS = "SELECT t.proj_rid, t.proj_name, p.name AS prv, t.dist_code,"
            + " t.invest_count, t.proj_survey, t.start_time, i.img AS industry_img, i.ivalue, t.proj_state,"
            + " t.proj_level, t.database_type FROM project t JOIN province p ON p.code = t.dist_code"
            + " JOIN industry i ON i.code = t.industry_code WHERE 1 = 1";

    private static Connection db;
    private static final Gson gson = new Gson();

    /** Brings the stand-in up once per JVM. */
    public static synchronized void start() throws Exception {
        if (db != null) {
            return;
        }
        db = DriverManager.getConnection("jdbc:h2:mem:stub;DB_CLOSE_DELAY=-1");
        try (PreparedStatement ps = db.prepareStatement("RUNSCRIPT FROM ? CHARSET 'UTF-8'")) {
            ps.setString(1, System.getProperty("stub.data", "stubs/server/data.sql"));
            ps.execute();
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer api = HttpServer.create(new InetSocketAddress(loopback, 8082), 0);
        api.createContext("/efmisweb/ppp/", StubServer::api);
        api.start();
        HttpServer images = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        images.createContext("/r/cms/ppp/ppp/newPPP/hyImg/", StubServer::image);
        images.start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("server stand-in listening on 127.0.0.1:8082 and :80");
    }

    /** Surefire's run listener: the test command brings the stand-in up before the first test. */
    public static class Listener extends RunListener {
        @Override
        public void testRunStarted(Description description) throws Exception {
            start();
        }
    }

    private static synchronized void api(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().substring("/efmisweb/ppp/".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            Object body;
            switch (path) {
                case "AndroidCms/QueryPage.do":
                    body = newsPage(num(q, "cp"), num(q, "ps"), num(q, "channel_id"));
                    break;
                case "AndroidCms/QueryContent.do":
                    body = one("SELECT body FROM news WHERE content_id = ?", num(q, "content_id"));
                    break;
                case "app/itemClass.do":
                    Map<String, Object> classes = new LinkedHashMap<>();
                    classes.put("industryFirstLevel", rows("SELECT ivalue, code FROM industry ORDER BY code"));
                    classes.put("provinceList", rows("SELECT name, code FROM province ORDER BY code"));
                    body = classes;
                    break;
                case "app/projectList.do":
                case "app/projectSearch.do":
                    body = projects(q);
                    break;
                case "app/projectInfo.do":
                    body = projectInfo(q.get("projId"));
                    break;
                case "app/checkUpdate.do":
                    body = String.valueOf(num(q, "copy") < (Integer) one("SELECT MAX(version_code) FROM app_version"));
                    break;
                case "app/updateInfo.do":
                    body = java.util.Collections.singletonMap("url",
                            one("SELECT url FROM app_version ORDER BY version_code DESC LIMIT 1"));
                    break;
                case "app/district.do":
                    body = district(q.get("distCode"));
                    break;
                default:
                    body = null;
            }
            if (body == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String text = body instanceof String ? (String) body : gson.toJson(body);
                send(ex, 200, body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain", new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static Map<String, Object> newsPage(int cp, int ps, int channel) throws Exception {
        if (cp < 1 || ps < 1) {
            throw new IllegalArgumentException();
        }
        int total = ((Number) one("SELECT COUNT(*) FROM news WHERE channel_id = ?", channel)).intValue();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", cp);
        page.put("totalNum", total);
        page.put("totalPage", (total + ps - 1) / ps);
        page.put("data", rows("SELECT content_id, channel_id, title, release_date, release_date AS sort_date,"
                + " origin, views, author, NULL AS type_img FROM news WHERE channel_id = ?"
                + " ORDER BY release_date DESC, content_id DESC LIMIT ? OFFSET ?", channel, ps, (cp - 1) * ps));
        return page;
    }

    private static Map<String, Object> projects(Map<String, String> q) throws Exception {
        int page = num(q, "queryPage");
        int size = num(q, "pageSize");
        String order = q.getOrDefault("orderby", "");
        String sortBy = q.get("sortby");
        if (page < 1 || size < 1 || !(order.equals("asc") || order.equals("desc"))
                || !(sortBy == null || sortBy.equals("invest_count"))) {
            throw new IllegalArgumentException();
        }
        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        filter(where, args, " AND t.proj_name LIKE ?", q.get("projName"), "%" + q.get("projName") + "%");
        filter(where, args, " AND t.dist_code = ?", q.get("distStr"), q.get("distStr"));
        filter(where, args, " AND t.industry_code = ?", q.get("induStr"), q.get("induStr"));
        filter(where, args, " AND t.proj_level = ?", q.get("level"), q.get("level"));
        filter(where, args, " AND t.proj_state = ?", q.get("stageArr"), q.get("stageArr"));
        String invest = q.get("investStr");
        if (invest != null && !invest.isEmpty()) {
            // The app sends this condition as SQL of its own on the table aliased t.
            where.append(" AND (").append(invest).append(")");
        }
        int total = ((Number) one("SELECT COUNT(*) FROM (" + PROJECTS + where + ")", args.toArray())).intValue();
        args.add(size);
        args.add((page - 1) * size);
        String orderBy = sortBy == null ? "t.start_time " + order + ", t.proj_rid " + order : "t.invest_count " + order + ", t.proj_rid";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currentPage", page);
        result.put("totalCount", total);
        result.put("totalPage", (total + size - 1) / size);
        result.put("list", rows(PROJECTS + where + " ORDER BY " + orderBy + " LIMIT ? OFFSET ?", args.toArray()));
        return result;
    }

    private static void filter(StringBuilder where, List<Object> args, String sql, String value, Object arg) {
        if (value != null && !value.isEmpty()) {
            where.append(sql);
            args.add(arg);
        }
    }

    private static Map<String, Object> projectInfo(String id) throws Exception {
        List<Map<String, Object>> found = rows("SELECT p.name AS provinceValue, t.city AS cityValue,"
                + " i.ivalue AS PROJ_INDUSTRY_REQUIRED_NEW, t.invest_count AS PROJ_INVEST_COUNT, s.name AS PROJ_PROJ_STATE,"
                + " t.estimate_coper AS PROJ_ESTIMATE_COPER, t.operate_mode AS PROJ_OPERATE_MODE,"
                + " t.return_mode AS PROJ_RETURN_MODE, t.start_time AS PROJ_START_TIME, t.start_type AS PROJ_START_TYPE,"
                + " t.proj_survey AS PROJ_PROJ_SURVEY, t.link_uname AS PROJ_LINK_UNAME, t.link_tel AS PROJ_LINK_TEL,"
                + " l.name AS PROJ_PROJ_LEVEL, t.proj_seq AS PROJ_PROJ_SEQ FROM project t"
                + " JOIN province p ON p.code = t.dist_code JOIN industry i ON i.code = t.industry_code"
                + " JOIN proj_stage s ON s.code = t.proj_state JOIN proj_level l ON l.code = t.proj_level"
                + " WHERE t.proj_rid = ?", id);
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> complete = new LinkedHashMap<>(found.get(0));
        info.put("provinceValue", complete.remove("PROVINCEVALUE"));
        info.put("cityValue", complete.remove("CITYVALUE"));
        info.put("PROJ_INDUSTRY_REQUIRED_NEW", complete.remove("PROJ_INDUSTRY_REQUIRED_NEW"));
        info.put("completeInfoMap", complete);
        return info;
    }

    /** The totals behind a district link: Mapbean's two blocks and parseItems' keys. */
    private static Map<String, Object> district(String code) throws Exception {
        Object name = one("SELECT name FROM province WHERE code = ?", code);
        if (name == null) {
            return null;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (int type = 1; type <= 2; type++) {
            String suffix = type == 1 ? "" : "2";
            List<Map<String, Object>> sum = rows("SELECT COUNT(*) AS n, COALESCE(SUM(invest_count), 0) AS invest"
                    + " FROM project WHERE dist_code = ? AND database_type = ?", code, type);
            long count = ((Number) sum.get(0).get("N")).longValue();
            d.put("DISTNAME" + suffix, type == 2 && count == 0 ? "" : name);
            d.put("TOTAL" + suffix, String.valueOf(count));
            d.put("INVEST" + suffix, ((BigDecimal) sum.get(0).get("INVEST"))
                    .divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP).toPlainString());
            d.put("LIST" + suffix, rows("SELECT i.ivalue, COUNT(*) AS total, i.code, t.dist_code AS dataid"
                    + " FROM project t JOIN industry i ON i.code = t.industry_code"
                    + " WHERE t.dist_code = ? AND t.database_type = ? GROUP BY i.ivalue, i.code, t.dist_code ORDER BY i.code",
                    code, type));
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("TOTAL", String.valueOf(one("SELECT COUNT(*) FROM project WHERE dist_code = ?", code)));
        model.put("list", rows("SELECT i.ivalue, COUNT(*) AS total FROM project t JOIN industry i ON i.code = t.industry_code"
                + " WHERE t.dist_code = ? GROUP BY i.ivalue, i.code ORDER BY i.code", code));
        d.put("distname", name);
        d.put("modelMap", model);
        return d;
    }

    private static synchronized void image(HttpExchange ex) {
        String file = ex.getRequestURI().getPath().substring("/r/cms/ppp/ppp/newPPP/hyImg/".length());
        try {
            Object color = file.endsWith(".png")
                    ? one("SELECT color FROM industry WHERE img = ?", file.substring(0, file.length() - 4)) : null;
            if (color == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            BufferedImage img = new BufferedImage(72, 72, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.decode((String) color));
            g.fillRect(0, 0, 72, 72);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } catch (Exception e) {
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static List<Map<String, Object>> rows(String sql, Object... args) throws Exception {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int c = 1; c <= md.getColumnCount(); c++) {
                        row.put(md.getColumnLabel(c).toUpperCase(), rs.getObject(c));
                    }
                    list.add(row);
                }
            }
            return list;
        }
    }

    private static Object one(String sql, Object... args) throws Exception {
        List<Map<String, Object>> list = rows(sql, args);
        return list.isEmpty() ? null : list.get(0).values().iterator().next();
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.getOrDefault(key, ""));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
