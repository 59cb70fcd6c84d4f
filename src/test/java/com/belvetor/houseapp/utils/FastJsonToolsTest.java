/*
 * Checks FastJsonTools in both directions using the app's bean classes. Request beans must
 * serialise with keys taken from their getter names. A server array with capitalised keys must
 * parse into HouseBean objects with nested marks. A SendHouseBean must survive toJson followed by
 * getJson. The output is read back with org.json so that key names are checked independently of
 * FastJsonTools.
 */
package com.belvetor.houseapp.utils;

import com.belvetor.houseapp.bean.HouseBean;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.jsonparams.HomeSecHousingJson;
import com.belvetor.houseapp.jsonparams.SecHousingDetailJson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastJsonToolsTest {

    /** Request classes go on the wire with the keys their getters name: getUser_Id -> "user_Id". */
    @Test
    public void requestKeysFollowGettersAndRoundTrip() throws Exception {
        HomeSecHousingJson home = new HomeSecHousingJson();
        home.setUser_Id(12);
        home.setPageIndex(3);
        JSONObject wire = new JSONObject(FastJsonTools.toJson(home));
        assertEquals(12, wire.getInt("user_Id"));
        assertEquals(3, wire.getInt("pageIndex"));
        // The test never sets version, so this value comes from HomeSecHousingJson itself.
        // Checking that the length is 3 proves no other keys are emitted.
        assertEquals(1.0, wire.getDouble("version"), 0);
        assertEquals(3, wire.length());

        SecHousingDetailJson detail = new SecHousingDetailJson();
        detail.setUserId(12);
        detail.setSecHousing_Id(77);
        String json = FastJsonTools.toJson(detail);
        // The key follows the getter name getSecHousing_Id. Parsing the JSON back must restore
        // both fields.
        assertEquals(77, new JSONObject(json).getInt("secHousing_Id"));
        SecHousingDetailJson back = FastJsonTools.getJson(json, SecHousingDetailJson.class);
        assertEquals(12, back.getUserId());
        assertEquals(77, back.getSecHousing_Id());
    }

    /** Answers use the server's capitalised keys, as in content.listSec, and lists nest MarksData. */
    @Test
    public void serverListParsesIntoBeans() throws Exception {
        // The second element has only two keys, so the parser must accept objects with absent
        // fields.
        String listSec = "[{\"SecHousing_Id\":5,\"SecBuildDetail_Name\":\"阳光花园\",\"SecHousing_TotalPrice\":88.5,"
                + "\"SecHousing_Fangxing\":\"2室1厅1卫\",\"listMarks\":[{\"Marks_Id\":4,\"Marks_Name\":\"满五唯一\",\"Marks_Color\":\"#FF6600\"}]},"
                + "{\"SecHousing_Id\":6,\"SecBuildDetail_Name\":\"海景苑\"}]";

        List<HouseBean> houses = FastJsonTools.getArrayJson(listSec, HouseBean.class);

        assertEquals(2, houses.size());
        assertEquals(5, houses.get(0).getSecHousing_Id());
        assertEquals("阳光花园", houses.get(0).getSecBuildDetail_Name());
        // A delta of 0 is fine here because 88.5 is exact in binary floating point. The same holds
        // for 96.5 and 150 further down.
        assertEquals(88.5f, houses.get(0).getSecHousing_TotalPrice(), 0);
        assertEquals("2室1厅1卫", houses.get(0).getSecHousing_Fangxing());
        // The marks list is nested inside the house object and must parse into its own element
        // type.
        assertEquals(4, houses.get(0).getListMarks().get(0).getMarks_Id());
        assertEquals("#FF6600", houses.get(0).getListMarks().get(0).getMarks_Color());
        assertEquals("海景苑", houses.get(1).getSecBuildDetail_Name());
    }

    /** A house card travels in a chat message as toJson text and is read back with getJson. */
    @Test
    public void houseCardRoundTripsThroughChatAttribute() {
        SendHouseBean card = new SendHouseBean();
        card.setHouseId(9);
        card.setImg("http://img/1.jpg");
        card.setTitle("阳光花园");
        card.setFx("3室2厅");
        card.setArea(96.5f);
        card.setDesc("南北通透");
        card.setPrice(150f);
        card.setType(1);

        SendHouseBean back = FastJsonTools.getJson(FastJsonTools.toJson(card), SendHouseBean.class);

        assertEquals(9, back.getHouseId());
        assertEquals("http://img/1.jpg", back.getImg());
        assertEquals("阳光花园", back.getTitle());
        assertEquals("3室2厅", back.getFx());
        assertEquals(96.5f, back.getArea(), 0);
        assertEquals("南北通透", back.getDesc());
        assertEquals(150f, back.getPrice(), 0);
        assertEquals(1, back.getType());
    }
}
