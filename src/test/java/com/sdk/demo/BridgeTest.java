/*
 * Tests the game page's bridge calls end to end. Each test launches the activity and calls the
 * XdH5SDK methods the page would call. It then idles the main looper so ChituPlatform's posted
 * answers run. Finally it checks the script evaluated back into the WebView and the lines logged
 * under the XdSDK-CHITU and ChituSDK tags. result unwraps an xdH5Callback(...) call into its JSON
 * argument, and setPayResult picks billing's answer per test.
 */
package com.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.ChituPlatform;

import org.json.JSONObject;
import org.junit.Test;

/** The game page's calls through the XdH5SDK interface, from the app's start. */
public class BridgeTest extends AppTestBase {
    /**
     * Shared with ToutiaoTest; money 600 is expected to reach Chitu as price=6 and coinNum=60, and
     * as purchase amount 6, so changing it changes those expectations.
     */
    static final String ORDER = "{\"money\":600,\"orderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"gems\","
            + "\"productDesc\":\"60 gems\",\"zoneId\":\"z1\",\"zoneName\":\"Zone 1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":12,\"roleVipLevel\":3}";

    private JSONObject result() throws Exception {
        String js = pageCallback();
        // For xdH5Callback({...}) the substring drops the 13-character prefix "xdH5Callback(" and
        // the closing parenthesis, leaving the JSON object; any other script fails with itself as
        // the message.
        assertTrue(js, js.startsWith("xdH5Callback(") && js.endsWith(")"));
        return new JSONObject(js.substring("xdH5Callback(".length(), js.length() - 1));
    }

    @Test
    public void loginKeepsAccountWithFreshTokenAndLogoutTellsPage() throws Exception {
        start();
        page().login();
        idle();
        JSONObject first = result();
        assertEquals("login", first.getString("event"));
        assertTrue(first.getBoolean("success"));
        assertEquals("CHITU", first.getString("type"));
        assertEquals(ChituSDK.getInstance().getSDKUserID(), first.getString("uid"));
        // ChituPlatform divides currentTimeMillis by 1000, giving seconds since the epoch, which
        // is ten digits.
        assertTrue(first.getString("timestamp").matches("\\d{10}"));

        page().login();
        idle();
        JSONObject second = result();
        // The uid stays the one stored in the chitu_account preferences on first login, while each
        // login draws a new random UUID token.
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("token"), second.getString("token"));

        page().logout();
        idle();
        assertEquals("xdH5Callback({\"event\":\"logout\",\"success\":true})", pageCallback());
    }

    @Test
    public void payHandsOrderToChituAndBillingAnswersUnpaid() throws Exception {
        start();
        page().pay(ORDER);
        idle();
        String log = String.join("\n", logs("XdSDK-CHITU"));
        // Traced from ORDER: orderId o1 becomes the extension, money 600 becomes price 6 and
        // coinNum 60, and zoneId, zoneName and roleVipLevel become serverId, serverName and vip.
        assertTrue(log, log.contains("extension:o1") && log.contains("coinNum=60, extension=o1, price=6, productId=p1"));
        assertTrue(log, log.contains("roleLevel=12, serverId=z1, serverName=Zone 1, vip=3}"));
        assertFalse(result().getBoolean("success"));
        // The reset's PAY_FAIL answer reaches the page as this failure message.
        assertEquals("支付失败", result().getString("msg"));
    }

    @Test
    public void payResultCodesMapToPageResults() throws Exception {
        start();
        setPayResult(99);
        page().pay(ORDER);
        idle();
        // Code 99 matches none of PAY_SUCCESS, PAY_FAIL or PAY_CANCEL, and the page gets no
        // callback at all, so the last evaluated script stays null.
        assertNull(pageCallback());

        setPayResult(ChituPlatform.PAY_SUCCESS);
        page().pay(ORDER);
        idle();
        assertTrue(result().getBoolean("success"));

        setPayResult(ChituPlatform.PAY_CANCEL);
        page().pay(ORDER);
        idle();
        assertEquals("取消支付", result().getString("msg"));
    }

    @Test
    public void unparsableOrderFailsWithoutReachingSdk() throws Exception {
        start();
        page().pay("{oops");
        idle();
        assertEquals("支付失败", result().getString("msg"));
        // The parse failure is answered before ChituPlatform.chituPay, whose LogUtil line would
        // otherwise show under the ChituSDK tag.
        assertFalse(String.join("\n", logs("ChituSDK")).contains("chituPay"));
    }

    @Test
    public void roleDataScenesMapToChituDataTypes() {
        start();
        for (String key : new String[]{"roleRegist", "roleLogin", "roleLevelUp", "roleLogout"}) {
            page().uploadData("{\"key\":\"" + key + "\",\"zoneId\":\"z1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12}");
        }
        idle();
        String log = String.join("\n", logs("ChituSDK"));
        // The four keys are sent before a single idle; data types 2 to 4 must each appear with the
        // role's id, name and level.
        for (int type = 2; type <= 4; type++) {
            assertTrue(log, log.contains("chituSubmitExtendData dataType=" + type + " roleID=r1 roleName=Hero roleLevel=12"));
        }
        // With limit -1, split keeps trailing empty strings, so pieces minus one counts every
        // occurrence, here exactly three of the four scenes.
        assertEquals(3, log.split("chituSubmitExtendData", -1).length - 1);
    }
}
