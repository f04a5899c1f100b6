// Stand-in for the SDK maker's own server (init, user centre, billing, notices, web pages); test code only.
package com.zenmelin.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.secret.LTCreateSecret;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory SDK server: users, tokens, third-party bindings, ages, orders and used gift codes live
 * only as long as the instance. Products, gift codes, notices, activities and the CDN path come
 * from {@code stubs/server/data.json} (working directory relative).
 */
public class LTStubServer {

    private static final String DATA_FILE = "stubs/server/data.json";
    private static final String UCENTER = "palm.platform.ucenter.";

    private final HttpServer mServer;
    private final ExecutorService mPool = Executors.newFixedThreadPool(4);
    private final JSONObject mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, String> mBindings = new HashMap<>();
    private final Map<String, Order> mOrders = new HashMap<>();
    private final Set<String> mUsedGifts = new HashSet<>();
    private int mNextUserId = 10000001;
    private int mNextOrder = 1;

    private static final class User {
        String userId, userName, token, pwd = "", phone = "", email = "", ageArea = "";
        boolean tourist;
        final List<String> platforms = new ArrayList<>();
    }

    private static final class Order {
        String pbid, userId, googleProductId, googleOrderId;
        YearMonth month;
        boolean paid;
    }

    private LTStubServer(int port) throws IOException, JSONException {
        String text = Files.readString(Paths.get(DATA_FILE), StandardCharsets.UTF_8);
        mData = new JSONObject(text.replaceAll("(?m)^\\s*//.*$", ""));
        JSONArray accounts = mData.optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            User u = newUser(false);
            u.userName = a.getString("userName");
            u.pwd = a.getString("password");
            u.phone = a.optString("phone");
            u.email = a.optString("email");
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setExecutor(mPool);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static LTStubServer start(int port) {
        try {
            return new LTStubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad " + DATA_FILE, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mPool.shutdownNow();
    }

    public static void main(String[] args) {
        LTStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("LTStubServer " + ex.getRequestMethod() + " " + path);
            if (path.startsWith("/page/")) {
                String html = LTStubPages.page(path.substring(6), ex.getRequestURI().getRawQuery(), mData);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "Not found" : html);
                return;
            }
            if (path.equals("/billing/getProductId/list.do")) {
                String answer = propList(body);
                send(ex, answer == null ? 400 : 200, "text/plain; charset=utf-8", answer == null ? "" : answer);
                return;
            }
            JSONObject answer;
            synchronized (this) {
                JSONObject req;
                try {
                    req = new JSONObject(body);
                } catch (JSONException e) {
                    req = null;
                }
                if (req == null) {
                    answer = fail("-1", "bad request");
                } else if (path.equals("/sdk/init")) {
                    answer = init(req);
                } else if (path.equals("/ucenter") || path.equals("/ucore")) {
                    answer = ucenter(req);
                } else if (path.equals("/billing/createOrder.do")) {
                    answer = createOrder(req);
                } else if (path.equals("/billing/confirm.do")) {
                    answer = confirm(req);
                } else if (path.equals("/notice")) {
                    answer = notice(req);
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found");
                    return;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } catch (JSONException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "1").put("errorCode", "0").put("errorDesc", "");
    }

    private static JSONObject fail(String code, String desc) throws JSONException {
        return new JSONObject().put("status", "0").put("errorCode", code).put("errorDesc", desc);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private JSONObject init(JSONObject req) throws JSONException {
        if (req.optString("serviceId").isEmpty()) {
            return fail("-1", "serviceId missing");
        }
        String base = baseUrl();
        return ok().put("sessionId", randomHex(12)).put("activateTokenId", randomHex(8))
                .put("userCentreUrl", base + "/ucenter").put("userCoreUrl", base + "/ucore")
                .put("billingUrl", base + "/billing").put("accountSwittchLoginUrl", base + "/page/login")
                .put("switchAccountPageUrl", base + "/page/switch")
                .put("userCenterPageUrl", base + "/page/usercenter").put("noticeUrl", base + "/notice")
                .put("noticePageUrl", base + "/page/notice").put("activityPageUrl", base + "/page/activity")
                .put("cdnPath", mData.getString("cdnPath"));
    }

    private User newUser(boolean tourist) {
        User u = new User();
        u.userId = String.valueOf(mNextUserId++);
        u.userName = (tourist ? "guest" : "lt") + u.userId;
        u.token = randomHex(16);
        u.tourist = tourist;
        mUsers.put(u.userId, u);
        return u;
    }

    private JSONObject userAnswer(User u, String loginType, String platformId, String currentType)
            throws JSONException {
        return ok().put("userId", u.userId).put("userName", u.userName).put("userToken", u.token)
                .put("userPwd", u.pwd).put("userType", u.tourist ? "1" : "0").put("userLoginType", loginType)
                .put("userPlatformId", platformId).put("userBindPlatformId", new JSONArray(u.platforms))
                .put("userPhone", u.phone).put("userEmail", u.email).put("currentUserType", currentType);
    }

    private static String thirdId(JSONObject sdkParams) {
        if (sdkParams == null) {
            return "";
        }
        for (String key : new String[] {"Id", "userId", "code"}) {
            if (!sdkParams.optString(key).isEmpty()) {
                return sdkParams.optString(key);
            }
        }
        return "";
    }

    private JSONObject ucenter(JSONObject req) throws JSONException {
        String service = req.optString("service");
        User u;
        switch (service.startsWith(UCENTER) ? service.substring(UCENTER.length()) : service) {
            case "touristLogin":
                return userAnswer(newUser(true), "tourist", "", "name");
            case "touristAuth":
                u = mUsers.get(req.optString("userId"));
                if (u == null || !u.tourist) {
                    return fail("13", "unknown tourist");
                }
                u.token = randomHex(16);
                return userAnswer(u, "tourist", "", "name");
            case "login": {
                String account = req.optString("account");
                String password = req.optString("password");
                for (User a : mUsers.values()) {
                    if (a.pwd.isEmpty() || !a.pwd.equals(password) || account.isEmpty()) {
                        continue;
                    }
                    String type = account.equals(a.userName) ? "name" : account.equals(a.phone) ? "phone"
                            : account.equals(a.email) ? "email" : null;
                    if (type != null) {
                        a.token = randomHex(16);
                        return userAnswer(a, "login", "", type);
                    }
                }
                return fail("5", "wrong account or password");
            }
            case "accessTokenLogin":
                for (User a : mUsers.values()) {
                    if (a.userName.equals(req.optString("userName")) && a.token.equals(req.optString("accessToken"))) {
                        a.token = randomHex(16);
                        return userAnswer(a, "accessTokenLogin", "", "name");
                    }
                }
                return fail("7", "access token invalid");
            case "thirdLoginVerify": {
                String platform = req.optString("userPlatformId");
                String third = thirdId(req.optJSONObject("sdkParams"));
                if (platform.isEmpty() || third.isEmpty()) {
                    return fail("14", "third-party id missing");
                }
                u = mUsers.get(mBindings.get(platform + "/" + third));
                if (u == null) {
                    u = newUser(false);
                    u.platforms.add(platform);
                    mBindings.put(platform + "/" + third, u.userId);
                }
                u.token = randomHex(16);
                return userAnswer(u, "thirdLogin", platform, "name");
            }
            case "BindThirdUserServer": {
                String platform = req.optString("userPlatformId");
                String third = thirdId(req.optJSONObject("sdkParams"));
                u = mUsers.get(req.optString("originalUserId"));
                if (u == null) {
                    return fail("13", "unknown user");
                }
                if (platform.isEmpty() || third.isEmpty()) {
                    return fail("14", "third-party id missing");
                }
                String bound = mBindings.get(platform + "/" + third);
                if (bound != null && !bound.equals(u.userId)) {
                    return fail("10", "already bound");
                }
                mBindings.put(platform + "/" + third, u.userId);
                if (!u.platforms.contains(platform)) {
                    u.platforms.add(platform);
                }
                u.tourist = false;
                return userAnswer(u, "thirdLogin", platform, "name");
            }
            case "ageCollect":
                u = mUsers.get(req.optString("userId"));
                if (u == null) {
                    return fail("13", "unknown user");
                }
                if (!req.optString("ageArea").matches("[123]")) {
                    return fail("14", "bad ageArea");
                }
                u.ageArea = req.optString("ageArea");
                return ok();
            case "giftExchange": {
                u = mUsers.get(req.optString("userId"));
                if (u == null) {
                    return fail("13", "unknown user");
                }
                String code = req.optString("giftCode");
                JSONObject gift = mData.getJSONObject("giftCodes").optJSONObject(code);
                if (gift == null) {
                    return fail("2", "unknown gift code");
                }
                if (!mUsedGifts.add(u.userId + "/" + code)) {
                    return fail("3", "gift code already used");
                }
                return ok().put("message", gift.getString("message")).put("url", gift.getString("url"));
            }
            default:
                return fail("-1", "unknown service " + service);
        }
    }

    private JSONObject createOrder(JSONObject req) throws JSONException {
        User u = mUsers.get(req.optString("userId"));
        if (u == null || !u.token.equals(req.optString("userToken"))) {
            return fail("13", "user or token invalid");
        }
        JSONObject product = mData.getJSONObject("products").optJSONObject(req.optString("productId"));
        if (product == null) {
            return fail("2", "unknown product");
        }
        int buyNum = req.optString("buyNum").matches("[1-9][0-9]{0,3}") ? Integer.parseInt(req.optString("buyNum")) : 1;
        String total = String.valueOf(Integer.parseInt(product.getString("price")) * buyNum);
        int paid = 0;
        boolean paidThisMonth = false;
        for (Order o : mOrders.values()) {
            if (o.userId.equals(u.userId) && o.paid) {
                paid++;
                paidThisMonth |= o.month.equals(YearMonth.now());
            }
        }
        Order order = new Order();
        order.pbid = "LT" + System.currentTimeMillis() + String.format("%04d", mNextOrder++);
        order.userId = u.userId;
        order.googleProductId = product.getString("google_product_id");
        order.month = YearMonth.now();
        mOrders.put(order.pbid, order);
        return ok().put("pbid", order.pbid).put("propId", product.getString("propId"))
                .put("google_product_id", order.googleProductId).put("combinePrice", total)
                .put("currencyPrice", total).put("paymentNum", paid).put("showAgeSetting", !paidThisMonth);
    }

    private JSONObject confirm(JSONObject req) throws JSONException {
        Order o = mOrders.get(req.optString("pbid"));
        Object raw = req.opt("purchaseData");
        JSONObject purchase = raw instanceof JSONObject ? (JSONObject) raw : null;
        if (raw instanceof String) {
            try {
                purchase = new JSONObject((String) raw);
            } catch (JSONException e) {
                purchase = null;
            }
        }
        if (o == null || o.paid || purchase == null || req.optString("signature").isEmpty()
                || !o.userId.equals(req.optString("userId"))
                || !o.googleProductId.equals(purchase.optString("productId"))
                || !o.pbid.equals(purchase.optString("developerPayload"))) {
            return fail("103", "purchase not verified");
        }
        o.paid = true;
        o.googleOrderId = purchase.optString("orderId");
        return ok().put("pbid", o.pbid).put("orderId", o.googleOrderId);
    }

    private JSONObject notice(JSONObject req) throws JSONException {
        if (req.optString("serviceId").isEmpty()) {
            return fail("-1", "serviceId missing");
        }
        return ok().put("notices", mData.getJSONArray("notices")).put("activities", mData.getJSONArray("activities"));
    }

    /** DES form request {@code jsonStr=<A>&dk=<B>}; answers the DES-encrypted prop list, or null when unreadable. */
    private String propList(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                form.put(pair.substring(0, eq), value.contains("%") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        try {
            String key = LTSDKUtils.DecryptByDESFromdefKey(form.get("dk"));
            JSONObject req = new JSONObject(LTSDKUtils.DecryptByDESFromStringKey(form.get("jsonStr"), key));
            JSONObject common = new JSONObject().put("reset", "0").put("errorDesc", "");
            JSONObject options = new JSONObject();
            String pCode = req.getJSONObject("options").optString("pCode");
            if (!"0009".equals(req.getJSONObject("common").optString("interfaceId")) || !pCode.equals(mData.getString("pCode"))) {
                common.put("status", "1").put("errorDesc", "unknown pCode or interface");
            } else {
                JSONArray props = new JSONArray();
                JSONObject products = mData.getJSONObject("products");
                for (String productId : (Iterable<String>) products::keys) {
                    JSONObject p = products.getJSONObject(productId);
                    props.put(new JSONObject().put("propId", p.getString("propId")).put("productId", productId)
                            .put("google_product_id", p.getString("google_product_id")).put("price", p.getString("price"))
                            .put("currency", p.getString("currency")).put("name", p.getString("name")));
                }
                common.put("status", "0");
                options.put("props", props);
            }
            String answer = new JSONObject().put("common", common).put("options", options).toString();
            return LTCreateSecret.EncryptByDESFromStringKey(answer, key);
        } catch (Exception e) {
            System.out.println("LTStubServer list.do unreadable: " + e);
            return null;
        }
    }
}
