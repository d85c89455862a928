/* Stands in for the app's backend server (stubs/server: used by the tests and StartApp, not part of the app). */
package com.solvovia.anyloan.backend;

import static com.solvovia.anyloan.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvovia.anyloan.backend.BackendServer.Call;
import com.solvovia.anyloan.backend.BackendServer.Fail;
import com.solvovia.anyloan.backend.BackendServer.Route;
import com.solvovia.anyloan.backend.BackendState.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代替应用后台服务器：公告、消息中心（最新消息、消息列表、删除个人消息）与意见反馈。
 */
class MessageToolApi {

    static void register(Map<String, Route> r) {
        r.put("/init/getAnnouncement", c -> {
            JsonObject a = c.st.data.getAsJsonObject("announcement");
            return obj("shortMessage", a.get("shortMessage"), "messageUrl", c.st.url(a.get("messageUrl").getAsString()));
        });
        r.put("/messageCenter/getNewestMessage", MessageToolApi::newest);
        r.put("/messageCenter/getMessages", MessageToolApi::messages);
        r.put("/messageCenter/removeMessage", c -> {
            remove(c.needUser(), c.str("ids"));
            return null;
        });
        r.put("/coustomerSuggestion/receiveCoustomerSuggestion", MessageToolApi::suggestion);
    }

    /** type 0 系统、1 活动、2 个人消息，时间新的在前；个人消息只有登录用户有 */
    private static List<JsonObject> visible(Call c, int type) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        if (type == 2) {
            User u = c.user();
            if (u != null) {
                for (JsonObject m : u.messages) {
                    if (!u.deletedMsgs.contains(m.get("mid").getAsString())) {
                        out.add(0, m);
                    }
                }
            }
            return out;
        }
        for (JsonElement e : c.st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("type").getAsInt() == type) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("time", m.get("time").getAsString());
                if (!m.get("imgUrl").getAsString().isEmpty()) {
                    copy.addProperty("imgUrl", c.st.url(m.get("imgUrl").getAsString()));
                }
                if (!m.get("actUrl").getAsString().isEmpty()) {
                    copy.addProperty("actUrl", c.st.url(m.get("actUrl").getAsString()));
                }
                out.add(copy);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    /** 三类消息各自最新一条；比客户端带来的已读时间新时 hasNew = 1 */
    private static Object newest(Call c) throws Fail {
        String[] seen = {c.str("sysTime"), c.str("actTime"), c.str("userTime")};
        JsonArray a = new JsonArray();
        for (int type = 0; type < 3; type++) {
            List<JsonObject> list = visible(c, type);
            JsonObject top = list.isEmpty() ? null : list.get(0);
            long seenTime = BackendState.number(seen[type]);
            a.add(obj("type", type, "hasNew", top != null && top.get("time").getAsLong() > seenTime ? 1 : 0,
                    "time", top == null ? "" : top.get("time").getAsString(),
                    "content", top == null ? "" : top.get("title").getAsString()));
        }
        return a;
    }

    /** 消息列表；ids 为客户端尚未同步的已删除个人消息，先删后列 */
    private static Object messages(Call c) throws Fail {
        User u = c.user();
        if (u != null) {
            remove(u, c.str("ids"));
        }
        int type = c.json.has("type") ? c.json.get("type").getAsInt() : 0;
        return new ArrayList<Object>(visible(c, type));
    }

    private static void remove(User u, String ids) {
        for (String id : ids.split("[,;\\s]+")) {
            if (!id.isEmpty()) {
                u.deletedMsgs.add(id);
            }
        }
    }

    private static Object suggestion(Call c) throws Fail {
        String text = c.str("suggestion");
        if (text.isEmpty()) {
            throw new Fail(1000, "反馈内容不能为空");
        }
        if (text.length() > 500) {
            throw new Fail(1000, "反馈内容不能超过500字");
        }
        String from = c.form.get("asuId") == null ? "" : c.form.get("asuId");
        c.st.feedback.add(text);
        // App 只带 asuId：存进该评估记录（设备的，或已归属的用户的）
        BackendState.Profile p = c.st.guests.get(from);
        for (User u : c.st.usersByPhone.values()) {
            p = from.equals(u.profile.asuId) ? u.profile : p;
        }
        if (p != null) {
            p.feedback.add(text);
        }
        BackendServer.log("feedback from " + (p != null && p.owner != null ? p.owner.phone : from) + ": " + text);
        return null;
    }
}
