/*
 * Checks the start-up work of the Application. Config data is stored from the served responses and
 * matches backend-data.json, and a stored login is refreshed or left alone depending on whether
 * the server knows its token. Each test first waits until no ConfigLoadThread or
 * LoginRefreshThread is alive, because the application starts these on launch and the assertions
 * read what they store.
 */
package com.solvovia.anyloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvovia.anyloan.entity.BankList;
import com.solvovia.anyloan.entity.BankListInfo;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.Rate;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.entity.SupportCity;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.update.AppConfig;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Config sync and login refresh: the Application's start-up work against the backend stand-in. */
public class AppStartupTest extends AppTestSupport {

    /** OnCreate → ConfigLoadThread → update.AppConfig stores the service phone, banks, cities and rates served. */
    @Test
    public void startupStoresServedConstantsAndLists() throws Exception {
        // The config thread starts with the application, so nothing stored can be read before it
        // ends.
        awaitStartupThreads();
        // Expected values come from backend-data.json on the test classpath.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        assertTrue(AppConfig.getInstance().isConstantsLoaded());
        assertEquals(data.getAsJsonObject("constants").get("servicePhone").getAsString(),
                AppPreferences.getInstance(AnyLoanApplication.getInstance()).getServicePhone());

        // read back from the encrypted preferences, not from memory
        DataCache.getInstance().clear();
        List<String> banks = new ArrayList<>();
        // Each bank becomes "code name", so one list equality checks contents and order together.
        for (BankList b : ((BankListInfo) DataCache.getInstance().get(DataCache.BANK_INFO_KEY)).getBankInfoList()) {
            banks.add(b.getBankCode() + " " + b.getBankName());
        }
        // fields builds the same "code name" strings from the JSON array in file order.
        assertEquals(fields(data, "banks", "bankCode", "bankName"), banks);
        assertEquals(data.getAsJsonObject("constants").get("supportCityVersion").getAsLong(),
                ((SupportCity) DataCache.getInstance().get(DataCache.CITY_INFO_KEY)).getSupportCityVersion());
        RateInfo rateInfo = (RateInfo) DataCache.getInstance().get(DataCache.RATE_INFO_KEY);
        assertEquals(data.getAsJsonObject("constants").get("rateVersion").getAsLong(), rateInfo.getRateVersion());
        List<String> rates = new ArrayList<>();
        // Grade order AA, A, B, C matches the loop below. Because the JSON side writes the grade
        // key where the app side writes getRiskLevelName, each rate's risk level name must equal
        // its grade key, e.g. "AA". List.of throws if any grade list is null.
        for (List<Rate> grade : List.of(rateInfo.getAA(), rateInfo.getA(), rateInfo.getB(), rateInfo.getC())) {
            for (Rate r : grade) {
                rates.add(r.getRiskLevelName() + " " + r.getBorrowTerm() + " " + r.getBorrowRate() + " " + r.getMonthFee());
            }
        }
        List<String> served = new ArrayList<>();
        for (String grade : new String[] {"AA", "A", "B", "C"}) {
            for (JsonElement e : data.getAsJsonObject("rates").getAsJsonArray(grade)) {
                JsonObject r = e.getAsJsonObject();
                served.add(grade + " " + r.get("borrowTerm").getAsString() + " " + r.get("borrowRate").getAsString()
                        + " " + r.get("monthFee").getAsString());
            }
        }
        assertEquals(served, rates);
    }

    /** A stored login is refreshed by LoginRefreshThread with the user's info from the server. */
    @Test
    public void storedLoginIsRefreshed() {
        awaitStartupThreads();
        // logIn comes from AppTestSupport and returns the created identity, including its token.
        Map<String, String> id = logIn("13900020001", 40);
        AnyLoanApplication app = AnyLoanApplication.getInstance();
        // Checking that the name starts as null proves the later name came from the refresh.
        assertNull(app.getLoginInfo().getUserName());
        app.refreshLogin();
        awaitStartupThreads();
        LoginInfo info = app.getLoginInfo();
        assertEquals("张三", info.getUserName());
        assertEquals("110101199001011237", info.getIdCard());
        assertEquals(id.get("token"), info.getToken());
        assertEquals("13900020001", info.getLoginName());
    }

    /** An unknown token is not refreshed; the server's answer ends in the login-expired status. */
    @Test
    public void unknownTokenEndsInLoginExpired() {
        awaitStartupThreads();
        AnyLoanApplication app = AnyLoanApplication.getInstance();
        // Stores a login whose token the server will not recognise.
        app.saveLoginInfo("UC-unknown", "0badc0de", "13900020002", "UC-unknown");
        app.refreshLogin();
        awaitStartupThreads();
        // The name stays null and the token is unchanged, so a rejected refresh does not overwrite
        // the stored login.
        assertNull(app.getLoginInfo().getUserName());
        assertEquals("0badc0de", app.getLoginInfo().getToken());
    }

    /** Lets the looper run until no ConfigLoadThread or LoginRefreshThread is alive (at most 20 s). */
    private static void awaitStartupThreads() {
        // Each round runs settle(400) before checking, so the looper always gets at least one
        // turn, even when no thread is running.
        for (int i = 0; i < 40; i++) {
            settle(400);
            boolean running = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // Threads are matched by class across all live threads; one matching thread keeps
                // the loop going.
                running |= t.isAlive() && (t instanceof ConfigLoadThread || t instanceof LoginRefreshThread);
            }
            if (!running) {
                return;
            }
        }
        // Fails the test instead of letting later assertions run against half-finished start-up.
        throw new AssertionError("start-up threads still running");
    }

    /**
     * Joins two string fields of each object in the named array with a space, in array order.
     */
    private static List<String> fields(JsonObject data, String list, String a, String b) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            out.add(e.getAsJsonObject().get(a).getAsString() + " " + e.getAsJsonObject().get(b).getAsString());
        }
        return out;
    }
}
