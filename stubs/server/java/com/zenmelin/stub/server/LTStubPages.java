// Stand-in for the SDK maker's own server: the HTML pages (login, switch, user centre, notice, activity) it serves.
package com.zenmelin.stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the pages under /page/; they talk to the app through window.LTJsBridge. */
final class LTStubPages {

    private static final String SCRIPT = """
            <script>
            var ltCallbacks = {}, ltSeq = 0;
            function ltEncode(s) { return btoa(unescape(encodeURIComponent(s))); }
            function ltDecode(s) { try { return decodeURIComponent(escape(atob(s))); } catch (e) { return s; } }
            function ltCall(name, data, done) {
              var id = 'cb' + (++ltSeq);
              if (done) { ltCallbacks[id] = done; }
              window.LTJsBridge.callHandler(name, ltEncode(data), id);
            }
            function LTJsBridge_onCallBack(id, data) {
              var done = ltCallbacks[id];
              delete ltCallbacks[id];
              if (done) { done(ltDecode(data || '')); }
            }
            function ltThirdLogin(name) {
              ltCall('invokeSdkThirdLogin', name, function (answer) {
                var result = null;
                try { result = JSON.parse(answer); } catch (e) {}
                if (result && result.status === '0') {
                  ltCall('loginFinish', typeof result.data === 'string' ? result.data : JSON.stringify(result.data), null);
                } else {
                  document.getElementById('message').textContent = 'ログインできませんでした';
                }
              });
            }
            function ltClose() { ltCall('closeWebview', '', null); }
            </script>
            """;

    private static final String LOGIN_BUTTONS = """
            <button id="google" onclick="ltThirdLogin('GoogleLogin')">Google</button>
            <button id="twitter" onclick="ltThirdLogin('TwitterLogin')">Twitter</button>
            <p id="message"></p>
            """;

    private static final String CLOSE_BUTTON = "<button id=\"close\" onclick=\"ltClose()\">閉じる</button>\n";

    private LTStubPages() {
    }

    /** The page's HTML, or null when there is no such page (or no such activity). */
    static String page(String name, String rawQuery, JSONObject data) throws JSONException {
        switch (name) {
            case "login":
                return html("ログイン", LOGIN_BUTTONS);
            case "switch":
                return html("アカウント切り替え", LOGIN_BUTTONS);
            case "usercenter":
                return html("ユーザーセンター", LOGIN_BUTTONS + CLOSE_BUTTON);
            case "notice": {
                StringBuilder list = new StringBuilder("<ul>\n");
                JSONArray notices = data.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject n = notices.getJSONObject(i);
                    list.append("<li id=\"notice-").append(escape(n.getString("noticeId"))).append("\"><h2>")
                            .append(escape(n.getString("noticeTitle"))).append("</h2><p>")
                            .append(escape(n.getString("noticeContent"))).append("</p></li>\n");
                }
                return html("お知らせ", list.append("</ul>\n").append(CLOSE_BUTTON).toString());
            }
            case "activity": {
                String activityId = query(rawQuery, "activityId");
                JSONArray activities = data.getJSONArray("activities");
                for (int i = 0; i < activities.length(); i++) {
                    JSONObject a = activities.getJSONObject(i);
                    if (a.getString("activityId").equals(activityId)) {
                        return html(a.getString("title"), CLOSE_BUTTON);
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"ja\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title>\n"
                + SCRIPT + "</head>\n<body>\n<h1>" + escape(title) + "</h1>\n" + body + "</body></html>\n";
    }

    private static String query(String rawQuery, String key) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
