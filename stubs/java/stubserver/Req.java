/*
 * Stand-in part: reads the "param" JSON of one call to the stand-in server (see HouseServer).
 * The app writes keys the way fastjson names its getters (getUser_Id -> "user_Id", getbIsHavePic ->
 * "bIsHavePic"), so keys are matched ignoring case and underscores.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Req {
    private final Map<String, Object> values = new HashMap<>();

    Req(String json) {
        if (json != null && json.trim().startsWith("{")) {
            JSONObject o = JSON.parseObject(json);
            for (Map.Entry<String, Object> e : o.entrySet()) {
                values.put(norm(e.getKey()), e.getValue());
            }
        }
    }

    static String norm(String key) {
        return key.replace("_", "").toLowerCase();
    }

    Object raw(String name) {
        return values.get(norm(name));
    }

    String s(String name) {
        Object v = raw(name);
        return v == null ? "" : v.toString().trim();
    }

    int i(String name) {
        Object v = raw(name);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null || v.toString().trim().isEmpty() ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    float f(String name) {
        Object v = raw(name);
        if (v instanceof Number) return ((Number) v).floatValue();
        try {
            return v == null || v.toString().trim().isEmpty() ? 0 : Float.parseFloat(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** a JSON array of strings, or null when the key is absent or null */
    List<String> list(String name) {
        Object v = raw(name);
        if (!(v instanceof JSONArray)) return null;
        List<String> out = new ArrayList<>();
        for (Object o : (JSONArray) v) {
            if (o != null && !o.toString().isEmpty()) out.add(o.toString());
        }
        return out;
    }

    /** page number, at least 1 */
    int page() {
        return Math.max(1, i("pageIndex"));
    }
}
