/*
 * Turns JSON response strings into lists of ItemClass or ItemInfo objects. Each parse method reads
 * a top-level key as text, parses that text again into an array, and maps two fields of every
 * element onto a new object. Errors are printed and swallowed, so callers get whatever was built
 * before the failure, possibly an empty list. parseItems also sets the public districtName and
 * totalCount fields, which callers read after calling it.
 */
package data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ItemClass;
import util.ItemInfo;

public class ResultParser {
    /**
     * Stays empty until parseItems reads "distname", and keeps its previous value if a later call
     * fails before that point.
     */
    public String districtName = "";
    public String totalCount = "";

    /**
     * Parses the first-level industry list.
     */
    public ArrayList<ItemClass> parseIndustries(String jsonStr) {
        ItemClass item;
        ArrayList<ItemClass> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        String indstriesStr;
        try {
            jsonObject = new JSONObject(jsonStr);
            // The value is read as text and then parsed again into an array.
            indstriesStr = jsonObject.getString("industryFirstLevel");
            jsonArray = new JSONArray(indstriesStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new ItemClass();
                jsonObject = jsonArray.getJSONObject(i);
                item.setClassname(jsonObject.getString("IVALUE"));
                item.setCode(jsonObject.getString("CODE"));
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the province list.
     */
    public ArrayList<ItemClass> parseProvinces(String jsonStr) {
        ItemClass item;
        ArrayList<ItemClass> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        String provincesStr;
        try {
            jsonObject = new JSONObject(jsonStr);
            provincesStr = jsonObject.getString("provinceList");
            jsonArray = new JSONArray(provincesStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new ItemClass();
                jsonObject = jsonArray.getJSONObject(i);
                item.setClassname(jsonObject.getString("NAME"));
                item.setCode(jsonObject.getString("CODE"));
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the item list; also stores the district name and total count.
     */
    public ArrayList<ItemInfo> parseItems(String jsonStr) {
        ItemInfo item;
        ArrayList<ItemInfo> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        String modelStr, listStr;
        try {
            jsonObject = new JSONObject(jsonStr);
            modelStr = jsonObject.getString("modelMap");
            // districtName is stored before modelMap is parsed, so a later failure can leave it
            // updated while totalCount keeps its old value.
            districtName = jsonObject.getString("distname");
            // jsonObject is reused: from here it holds the inner modelMap object, and inside the
            // loop each array element.
            jsonObject = new JSONObject(modelStr);
            listStr = jsonObject.getString("list");
            totalCount = jsonObject.getString("TOTAL");
            jsonArray = new JSONArray(listStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new ItemInfo();
                jsonObject = jsonArray.getJSONObject(i);
                item.setName(jsonObject.getString("IVALUE"));
                item.setNum(jsonObject.getString("TOTAL"));
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
