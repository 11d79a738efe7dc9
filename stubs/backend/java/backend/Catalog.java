/*
 * Stand-in for the app store's backend (the app-center host and the version host of unnamed.ApiUrls),
 * which can't be had here. This class holds the catalogue (/backend/catalog.json) and the per-user
 * state kept in memory, and computes every answer from them and from the request.
 * BackendServer does the HTTP side.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalog {

    /** Business codes. 10000 is the one the app's ApiClient reacts to (token refresh). */
    static final int TOKEN_INVALID = 10000;
    static final int NOT_LOGGED_IN = 10001;
    static final int NOT_FOUND = 10002;
    static final int GIFT_SOLD_OUT = 10201;
    static final int GIFT_ALREADY_CLAIMED = 10202;
    static final int GIFT_EXPIRED = 10203;
    static final int GIFT_NOT_STARTED = 10204;
    static final int NO_FILE = 10400;

    static final long TOKEN_LIFETIME_SECONDS = 2 * 60 * 60;
    static final long DAY = 24L * 60 * 60 * 1000;

    // ---- catalogue records, filled by Gson from catalog.json ----
    static final class Root {
        Store store; Agreement agreement; Map<String, Section> sections; Map<String, String> searchTitles;
        List<Tag> tags; List<Rank> rankings; List<App> apps; List<Topic> topics;
        List<Banner> banners; List<Banner> activities; List<Block> discover; List<Gift> gifts;
    }
    static final class Store {
        String packageName, versionName, apk, title, content; int versionCode, minVersionCode, updateType;
    }
    static final class Agreement { String title; List<String> paragraphs; }
    static final class Section { String title, subTitle; int size; }
    static final class Tag { int id; String title; }
    static final class Rank { int id; String title, sort; }
    static final class App {
        int id, channelType, downloadTimes, weekDownloads, reviews, best, subscribeTimes, appSize, versionCode;
        float score; long releaseDelaySeconds; boolean delisted, essential;
        String name, packageName, kind, colour, video, singleDescribe, recommendInfo, versionName, released, updated,
                apk, channelName, payment, language, gameIntroduction, updateInstructions;
        List<Integer> tags; List<String> shots;
    }
    static final class Topic {
        int id; String title, subtitle, introduction, bgColor, colour; List<Integer> apps;
    }
    static final class Banner { int id, bannerType, openType, gameId; String bannerTitle, colour, text; }
    static final class Block { String title; int tag, size; boolean upcoming; }
    static final class Gift {
        int id, gameId, totalCount, usedCount, startDays, endDays; String title, description, instruction, codePrefix;
    }

    /**
     * One signed-in user's state, keyed by uid. The sign-in stand-in names a phone user "u" + phone
     * and gives the uid as nickname, so a new account starts with that name and, for a phone user,
     * that phone.
     */
    static final class User {
        final String uid; String userName, avatar = "", sign = "", phone;
        final LinkedHashSet<Integer> collects = new LinkedHashSet<>();
        final LinkedHashSet<Integer> reservations = new LinkedHashSet<>();
        final Set<Integer> notified = new HashSet<>();
        final LinkedHashMap<Integer, String> giftCodes = new LinkedHashMap<>();
        User(String uid) {
            this.uid = uid;
            this.userName = uid;
            this.phone = uid.matches("u[0-9]+") ? uid.substring(1) : "";
        }
    }

    /** Result of reading the auth header: state 0 valid, 1 logged out, 2 malformed or expired. */
    static final class Auth {
        final int state; final User user;
        Auth(int state, User user) { this.state = state; this.user = user; }
    }

    final Root root;
    final long startMillis = System.currentTimeMillis();
    final Map<Integer, App> appsById = new LinkedHashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final String storeMd5;
    final long storeSize;

    Catalog() {
        try (InputStream in = Catalog.class.getResourceAsStream("/backend/catalog.json")) {
            root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Root.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (App a : root.apps) appsById.put(a.id, a);
        byte[] storeApk = resource("/backend/files/apk/" + root.store.apk);
        storeSize = storeApk.length;
        storeMd5 = md5(storeApk);
    }

    static byte[] resource(String path) {
        try (InputStream in = Catalog.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- auth ----

    /** auth header = {"uid":..,"token":..,"openId":..}; a token is tk-<uid>-<epochSecondsIssued>. */
    synchronized Auth auth(String header) {
        String uid = "", token = "";
        try {
            JsonObject o = JsonParser.parseString(header == null ? "{}" : header).getAsJsonObject();
            uid = str(o, "uid");
            token = str(o, "token");
        } catch (Exception ignored) {
        }
        if (token.isEmpty()) return new Auth(1, null);
        String prefix = "tk-" + uid + "-";
        if (uid.isEmpty() || !token.startsWith(prefix)) return new Auth(2, null);
        long issued;
        try {
            issued = Long.parseLong(token.substring(prefix.length()));
        } catch (NumberFormatException e) {
            return new Auth(2, null);
        }
        if (System.currentTimeMillis() / 1000 - issued >= TOKEN_LIFETIME_SECONDS) return new Auth(2, null);
        return new Auth(0, users.computeIfAbsent(uid, User::new));
    }

    // ---- request dispatch ----

    synchronized JsonObject handle(String path, JsonObject body, Auth auth, String base) {
        User viewer = auth.state == 0 ? auth.user : null;
        if (path.startsWith("/cas/") && viewer == null) {
            return auth.state == 1 ? error(NOT_LOGGED_IN, "请先登录") : error(TOKEN_INVALID, "登录已过期，请重新登录");
        }
        switch (path) {
            case "/home/v1.1/page": return ok(homePage(body, viewer, base));
            case "/app/v1.1/best/list": return ok(section("GoodGame", page(best(), body, "pageSize"), viewer, base));
            case "/app/v1.1/fresh/list": return ok(section("NewGame", page(fresh(), body, "pageSize"), viewer, base));
            case "/app/v1.1/high/list": return ok(section("HighScore", page(highScore(), body, "pageSize"), viewer, base));
            case "/app/v1.1/evaluate/list": return ok(section("HighEvaluate", page(evaluate(), body, "pageSize"), viewer, base));
            case "/app/v1.1/video/list": return ok(section("Video", page(video(), body, "pageSize"), viewer, base));
            case "/app/v1.1/upper/list": return ok(section("FastUp", page(upper(), body, "pageSize"), viewer, base));
            case "/app/v1.1/amway/list": return ok(section("Amway", page(amway(), body, "pageSize"), viewer, base));
            case "/app/v1.1/choice/game": {
                App a = dailyChoice();
                return ok(a == null ? JsonNull.INSTANCE : item(a, viewer, base));
            }
            case "/app/v1.1/topic/list": {
                JsonArray list = new JsonArray();
                for (Topic t : page(root.topics, body, "topicSize")) list.add(topic(t, topicApps(t), viewer, base));
                return ok(obj("list", list));
            }
            case "/app/v1.1/topic/detail": {
                Topic t = root.topics.stream().filter(x -> x.id == intOf(body, "id", 0)).findFirst().orElse(null);
                if (t == null) return error(NOT_FOUND, "专题不存在");
                return ok(topic(t, page(topicApps(t), body, "pageSize"), viewer, base));
            }
            case "/app/v1.1/recommend/list":
                return ok(obj("list", items(sorted(a -> released(a) && a.essential, byDownloads()), viewer, base)));
            case "/tag/v1.1/list": return ok(obj("list", idTitles(root.tags.stream().map(t -> new Object[]{t.id, t.title}))));
            case "/tag/v1.1/app/list": {
                int tag = intOf(body, "id", 0);
                return ok(obj("list", items(page(sorted(a -> released(a) && a.tags.contains(tag), byDownloads()), body, "pageSize"), viewer, base)));
            }
            case "/rank/v1.1/list": return ok(obj("list", idTitles(root.rankings.stream().map(r -> new Object[]{r.id, r.title}))));
            case "/rank/v1.1/app/list": {
                Rank r = root.rankings.stream().filter(x -> x.id == intOf(body, "id", 0)).findFirst().orElse(null);
                List<App> all = r == null ? Collections.emptyList() : ranking(r);
                return ok(obj("list", items(page(all, body, "pageSize"), viewer, base)));
            }
            case "/discover/v1.1/list": return ok(obj("list", discover(viewer, base)));
            case "/banner/v1.1/list": return ok(obj("list", banners(root.banners, viewer, base)));
            case "/activity/v1.1/list": return ok(obj("list", banners(root.activities, viewer, base)));
            case "/home/v1.1/agreement": return ok(obj("agreementUrl", base + "/static/agreement.html"));
            case "/search/v1.1/app/detail": return appDetail(body, viewer, base);
            case "/search/v1.1/gift/detail": {
                Gift g = gift(intOf(body, "id", 0));
                return g == null ? error(NOT_FOUND, "礼包不存在") : ok(giftDetail(g, viewer, base));
            }
            case "/search/v1.1/keywords": {
                App hot = sorted(a -> released(a) && "game".equals(a.kind), Comparator.comparingInt((App a) -> -a.weekDownloads))
                        .stream().findFirst().orElse(null);
                return ok(obj("keywords", hot == null ? "" : hot.name));
            }
            case "/search/v1.1/result/list": return ok(search(str(body, "keyWords"), viewer, base));
            case "/search/v1.1/app/list": {
                JsonObject data = new JsonObject();
                data.add("appList", items(top(sorted(a -> released(a) && "app".equals(a.kind), byDownloads()), 8), viewer, base));
                data.add("gameList", items(top(sorted(a -> released(a) && "game".equals(a.kind), byDownloads()), 8), viewer, base));
                return ok(data);
            }
            case "/search/v1.1/package/list": {
                Set<String> wanted = new HashSet<>();
                if (body.has("packageList") && body.get("packageList").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("packageList")) wanted.add(e.getAsString());
                }
                return ok(obj("list", items(sorted(a -> released(a) && wanted.contains(a.packageName), byId()), viewer, base)));
            }
            case "/version/v1/check": return versionCheck(body, base);
            case "/cas/gift/v1.1/accept": return acceptGift(viewer, intOf(body, "id", 0));
            case "/cas/gift/v1.1/list": {
                JsonArray valid = new JsonArray(), invalid = new JsonArray();
                for (Integer id : viewer.giftCodes.keySet()) {
                    Gift g = gift(id);
                    (endTime(g) > now() ? valid : invalid).add(giftRow(g, viewer, base));
                }
                JsonObject data = new JsonObject();
                data.add("validList", valid);
                data.add("invalidList", invalid);
                return ok(data);
            }
            case "/cas/gift/v1.1/clear":
                viewer.giftCodes.keySet().removeIf(id -> endTime(gift(id)) <= now());
                return ok(JsonNull.INSTANCE);
            case "/cas/subscribe/v1.1/list": {
                JsonObject data = new JsonObject();
                data.add("releaseList", items(reserved(viewer, true), viewer, base));
                data.add("reverseList", items(reserved(viewer, false), viewer, base));
                return ok(data);
            }
            case "/cas/subscribe/v1.1/update": {
                int gameId = intOf(body, "gameId", 0);
                if (intOf(body, "status", 0) == 1) {
                    App a = appsById.get(gameId);
                    if (a == null || a.delisted) return error(NOT_FOUND, "游戏不存在");
                    if (viewer.reservations.add(gameId)) a.subscribeTimes++;
                } else if (viewer.reservations.remove(gameId)) {
                    appsById.get(gameId).subscribeTimes--;
                }
                return ok(JsonNull.INSTANCE);
            }
            case "/cas/subscribe/v1.1/delete": {
                if (body.has("gameId")) viewer.reservations.remove(intOf(body, "gameId", 0));
                else viewer.reservations.removeIf(id -> released(appsById.get(id)));
                return ok(JsonNull.INSTANCE);
            }
            case "/cas/user/v1.1/subscribe/notify": {
                List<App> online = reserved(viewer, true).stream()
                        .filter(a -> !viewer.notified.contains(a.id)).collect(Collectors.toList());
                for (App a : online) viewer.notified.add(a.id);
                return ok(obj("list", items(online, viewer, base)));
            }
            case "/cas/collect/v1.1/list": {
                List<App> list = viewer.collects.stream().map(appsById::get).collect(Collectors.toList());
                Collections.reverse(list);
                return ok(obj("list", items(list, viewer, base)));
            }
            case "/cas/collect/v1.1/update": {
                int gameId = intOf(body, "gameId", 0);
                if (intOf(body, "status", 0) == 1) {
                    if (!appsById.containsKey(gameId)) return error(NOT_FOUND, "游戏不存在");
                    viewer.collects.remove(gameId);
                    viewer.collects.add(gameId);
                } else {
                    viewer.collects.remove(gameId);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "/cas/user/v1.1/info": return ok(account(viewer));
            case "/cas/user/v1.1/update": {
                if (body.has("avatar")) viewer.avatar = str(body, "avatar");
                if (body.has("userName")) viewer.userName = str(body, "userName");
                if (body.has("sign")) viewer.sign = str(body, "sign");
                if (body.has("phone")) viewer.phone = str(body, "phone");
                return ok(account(viewer));
            }
            default: return null;
        }
    }

    /** Multipart upload (/cas/file/v1.1/upload): keeps the file and answers its public URL. */
    synchronized JsonObject upload(Auth auth, String fileName, byte[] data, String base) {
        if (auth.state != 0) {
            return auth.state == 1 ? error(NOT_LOGGED_IN, "请先登录") : error(TOKEN_INVALID, "登录已过期，请重新登录");
        }
        if (data == null) return error(NO_FILE, "没有收到文件");
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? ".png" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = auth.user.uid.replaceAll("[^A-Za-z0-9_-]", "") + "-" + (uploads.size() + 1) + ext;
        uploads.put(name, data);
        return ok(obj("url", base + "/files/upload/" + name));
    }

    synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** Counts a download that starts at byte 0 of an app's APK. */
    synchronized void countDownload(String apkFile) {
        for (App a : root.apps) {
            if (apkFile.equals(a.apk)) {
                a.downloadTimes++;
                a.weekDownloads++;
            }
        }
    }

    /** Text pages the server hosts: the agreement and the pages of link banners. */
    synchronized String textPage(String path, String query) {
        if (path.equals("/static/agreement.html")) {
            return html(root.agreement.title, root.agreement.paragraphs);
        }
        if (path.equals("/static/activity.html") && query != null && query.startsWith("id=")) {
            List<Banner> all = new ArrayList<>(root.banners);
            all.addAll(root.activities);
            for (Banner b : all) {
                if (query.equals("id=" + b.id) && b.text != null) return html(b.bannerTitle, List.of(b.text));
            }
        }
        return null;
    }

    // ---- computed lists ----

    long now() { return System.currentTimeMillis(); }

    static long dateMillis(String date) {
        return date == null || date.isEmpty() ? 0 : LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    long releaseTime(App a) {
        return a.releaseDelaySeconds > 0 ? startMillis + a.releaseDelaySeconds * 1000 : dateMillis(a.released);
    }

    boolean released(App a) { return !a.delisted && releaseTime(a) <= now(); }

    int gameSubscribe(App a, User viewer) {
        if (a.delisted) return -1;
        if (released(a)) return 0;
        return viewer != null && viewer.reservations.contains(a.id) ? 2 : 1;
    }

    List<App> sorted(Predicate<App> filter, Comparator<App> order) {
        return root.apps.stream().filter(filter).sorted(order.thenComparingInt(a -> a.id)).collect(Collectors.toList());
    }

    static Comparator<App> byDownloads() { return Comparator.comparingInt(a -> -a.downloadTimes); }
    static Comparator<App> byId() { return Comparator.comparingInt(a -> a.id); }
    static Comparator<App> byGrowth() {
        return Comparator.comparingDouble(a -> -(double) a.weekDownloads / Math.max(1, a.downloadTimes - a.weekDownloads));
    }

    List<App> best() { return sorted(a -> released(a) && a.best > 0, Comparator.comparingInt(a -> a.best)); }
    List<App> fresh() { return sorted(a -> !a.delisted, Comparator.comparingLong(a -> -releaseTime(a))); }
    List<App> highScore() { return sorted(a -> released(a) && "game".equals(a.kind), Comparator.comparingDouble(a -> -a.score)); }
    List<App> evaluate() { return sorted(a -> released(a) && "game".equals(a.kind), Comparator.comparingInt(a -> -a.reviews)); }
    List<App> video() { return sorted(a -> released(a) && !a.video.isEmpty(), byDownloads()); }
    List<App> upper() { return sorted(a -> released(a) && "game".equals(a.kind), byGrowth()); }
    List<App> amway() { return sorted(a -> released(a) && !a.recommendInfo.isEmpty(), byDownloads()); }

    App dailyChoice() {
        List<App> pool = sorted(a -> released(a) && "game".equals(a.kind) && a.score >= 4.5f, byId());
        return pool.isEmpty() ? null : pool.get((int) ((now() / DAY) % pool.size()));
    }

    List<App> ranking(Rank r) {
        switch (r.sort) {
            case "downloads": return sorted(this::released, byDownloads());
            case "release": return sorted(this::released, Comparator.comparingLong(a -> -releaseTime(a)));
            case "score": return sorted(this::released, Comparator.comparingDouble(a -> -a.score));
            case "growth": return sorted(this::released, byGrowth());
            default: return sorted(a -> !a.delisted && !released(a), Comparator.comparingInt(a -> -a.subscribeTimes));
        }
    }

    List<App> topicApps(Topic t) {
        return t.apps.stream().map(appsById::get).filter(a -> a != null && !a.delisted).collect(Collectors.toList());
    }

    List<App> reserved(User u, boolean isReleased) {
        List<App> list = new ArrayList<>();
        for (Integer id : u.reservations) {
            App a = appsById.get(id);
            if (a != null && released(a) == isReleased) list.add(a);
        }
        return list;
    }

    static <T> List<T> page(List<T> all, JsonObject body, String sizeKey) {
        int size = intOf(body, sizeKey, 0), num = intOf(body, "pageNum", 0);
        if (size <= 0) return all;
        long from = (long) Math.max(num, 0) * size;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    static <T> List<T> top(List<T> all, int n) { return all.subList(0, Math.min(n, all.size())); }

    // ---- answers ----

    JsonObject homePage(JsonObject body, User viewer, String base) {
        JsonObject data = new JsonObject();
        if (!body.has("titleKey") || !body.get("titleKey").isJsonArray()) return data;
        for (JsonElement e : body.getAsJsonArray("titleKey")) {
            String key = e.getAsString();
            Section s = root.sections.get(key);
            if (s == null) continue;
            JsonObject section;
            switch (key) {
                case "Banner": section = titled(s, banners(top(root.banners, s.size), viewer, base)); break;
                case "Activity": section = titled(s, banners(top(root.activities, s.size), viewer, base)); break;
                case "Topic": {
                    JsonArray list = new JsonArray();
                    for (Topic t : top(root.topics, s.size)) list.add(topic(t, topicApps(t), viewer, base));
                    section = titled(s, list);
                    break;
                }
                case "DailyChoice": {
                    App a = dailyChoice();
                    section = titled(s, items(a == null ? List.of() : List.of(a), viewer, base));
                    break;
                }
                default: section = section(key, top(listFor(key), s.size), viewer, base);
            }
            data.add(key, section);
        }
        return data;
    }

    List<App> listFor(String key) {
        switch (key) {
            case "GoodGame": return best();
            case "NewGame": return fresh();
            case "HighScore": return highScore();
            case "HighEvaluate": return evaluate();
            case "Video": return video();
            case "FastUp": return upper();
            default: return amway();
        }
    }

    JsonObject section(String key, List<App> apps, User viewer, String base) {
        return titled(root.sections.get(key), items(apps, viewer, base));
    }

    static JsonObject titled(Section s, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("title", s.title);
        o.addProperty("subTitle", s.subTitle);
        o.add("list", list);
        return o;
    }

    String img(String base, String name) { return base + "/files/img/" + name + ".png"; }

    /** The one app item every list bean reads a subset of. */
    JsonObject item(App a, User viewer, String base) {
        boolean rel = released(a);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("packageName", rel || a.delisted ? a.packageName : "");
        o.addProperty("icon", img(base, "icon_" + a.colour));
        o.addProperty("bgImage", img(base, "wide_" + a.colour));
        o.addProperty("videoUrl", a.video.isEmpty() ? "" : base + "/files/video/" + a.video);
        o.addProperty("videoCoverImage", a.video.isEmpty() ? "" : img(base, "wide_" + a.colour));
        o.addProperty("singleDescribe", a.singleDescribe);
        o.addProperty("recommendInfo", a.recommendInfo);
        o.addProperty("score", a.score);
        o.addProperty("downloadUrl", rel && !a.apk.isEmpty() ? base + "/files/apk/" + a.apk : "");
        o.addProperty("downloadTimes", a.downloadTimes);
        o.addProperty("appSize", a.appSize);
        o.addProperty("versionCode", a.versionCode);
        o.addProperty("gameSubscribe", gameSubscribe(a, viewer));
        o.addProperty("source", 0);
        o.addProperty("channelType", a.channelType);
        o.addProperty("product", "game".equals(a.kind) ? 1 : 2);
        o.addProperty("releaseStatus", rel ? 1 : 0);
        return o;
    }

    JsonArray items(List<App> apps, User viewer, String base) {
        JsonArray list = new JsonArray();
        for (App a : apps) list.add(item(a, viewer, base));
        return list;
    }

    JsonObject topic(Topic t, List<App> apps, User viewer, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("subtitle", t.subtitle);
        o.addProperty("introduction", t.introduction);
        o.addProperty("bgColor", t.bgColor);
        o.addProperty("bgLargeImg", img(base, "wide_" + t.colour));
        o.addProperty("bgSmallImg", img(base, "wide_" + t.colour));
        o.add("appList", items(apps, viewer, base));
        return o;
    }

    JsonArray banners(List<Banner> list, User viewer, String base) {
        JsonArray out = new JsonArray();
        for (Banner b : list) {
            App a = appsById.get(b.gameId);
            JsonObject o = a != null ? item(a, viewer, base) : new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("gameId", b.gameId);
            o.addProperty("bannerTitle", b.bannerTitle);
            o.addProperty("bannerType", b.bannerType);
            o.addProperty("openType", b.openType);
            o.addProperty("coverImage", img(base, "wide_" + b.colour));
            String url = b.text != null ? base + "/static/activity.html?id=" + b.id : "";
            o.addProperty("clickUrl", url);
            o.addProperty("contentUrl", url);
            if (a == null) {
                o.addProperty("icon", img(base, "icon_" + b.colour));
                o.addProperty("packageName", "");
                o.addProperty("singleDescribe", "");
                o.addProperty("downloadUrl", "");
                o.addProperty("gameSubscribe", 0);
            }
            out.add(o);
        }
        return out;
    }

    static JsonArray idTitles(java.util.stream.Stream<Object[]> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) r[0]);
            o.addProperty("title", (String) r[1]);
            list.add(o);
        });
        return list;
    }

    JsonArray discover(User viewer, String base) {
        JsonArray out = new JsonArray();
        for (Block b : root.discover) {
            List<App> apps = b.upcoming
                    ? sorted(a -> !a.delisted && !released(a), Comparator.comparingLong(this::releaseTime))
                    : sorted(a -> released(a) && a.tags.contains(b.tag), byDownloads());
            if (apps.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("title", b.title);
            o.add("appList", items(top(apps, b.size), viewer, base));
            out.add(o);
        }
        return out;
    }

    JsonObject appDetail(JsonObject body, User viewer, String base) {
        App a;
        if (body.has("packageName")) {
            String pkg = str(body, "packageName");
            a = root.apps.stream().filter(x -> (released(x) || x.delisted) && x.packageName.equals(pkg)).findFirst().orElse(null);
        } else {
            a = appsById.get(intOf(body, "id", 0));
        }
        if (a == null) return error(NOT_FOUND, "应用不存在");
        JsonObject info = item(a, viewer, base);
        boolean rel = released(a);
        Tag first = a.tags.isEmpty() ? null : tag(a.tags.get(0));
        int rank = 0;
        if (rel && first != null) {
            rank = sorted(x -> released(x) && x.tags.contains(first.id), byDownloads()).indexOf(a) + 1;
        }
        info.addProperty("payment", a.payment);
        info.addProperty("category", first == null ? "" : first.title);
        info.addProperty("subscribeTimes", a.subscribeTimes);
        info.addProperty("rankOrderNum", rank);
        info.addProperty("rankTitle", first == null ? "" : first.title);
        info.addProperty("versionName", a.versionName);
        info.addProperty("channelName", a.channelName);
        info.addProperty("language", a.language);
        info.addProperty("isCollect", viewer != null && viewer.collects.contains(a.id) ? 1 : 0);
        info.addProperty("gameIntroduction", a.gameIntroduction);
        info.addProperty("updateInstructions", a.updateInstructions);
        info.addProperty("updateTime", rel ? dateMillis(a.updated) : 0);
        JsonArray tags = new JsonArray();
        for (Integer id : a.tags) tags.add(tag(id).title);
        info.add("tagList", tags);
        JsonArray images = new JsonArray();
        for (String s : a.shots) images.add(img(base, s));
        info.add("imageList", images);
        JsonArray videos = new JsonArray();
        if (!a.video.isEmpty()) {
            JsonObject v = new JsonObject();
            v.addProperty("videoCoverImage", info.get("videoCoverImage").getAsString());
            v.addProperty("videoUrl", info.get("videoUrl").getAsString());
            videos.add(v);
        }
        info.add("videoList", videos);
        JsonArray gifts = new JsonArray();
        root.gifts.stream().filter(g -> g.gameId == a.id)
                .sorted(Comparator.comparing((Gift g) -> endTime(g) <= now()).thenComparingInt(g -> g.id))
                .forEach(g -> gifts.add(giftRow(g, viewer, base)));
        JsonObject data = new JsonObject();
        data.add("gameInfo", info);
        data.add("giftList", gifts);
        return ok(data);
    }

    Tag tag(int id) { return root.tags.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    Gift gift(int id) { return root.gifts.stream().filter(g -> g.id == id).findFirst().orElse(null); }

    long startTime(Gift g) { return startMillis + g.startDays * DAY; }

    long endTime(Gift g) { return startMillis + g.endDays * DAY; }

    /** isReceive: 1 claimed by the viewer, 2 not claimable (not started, expired, sold out), 0 claimable. */
    JsonObject giftRow(Gift g, User viewer, String base) {
        boolean claimed = viewer != null && viewer.giftCodes.containsKey(g.id);
        boolean closed = startTime(g) > now() || endTime(g) <= now() || g.usedCount >= g.totalCount;
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("gameId", g.gameId);
        o.addProperty("title", g.title);
        o.addProperty("icon", img(base, "icon_" + appsById.get(g.gameId).colour));
        o.addProperty("description", g.description);
        o.addProperty("startTime", startTime(g));
        o.addProperty("endTime", endTime(g));
        o.addProperty("totalCount", g.totalCount);
        o.addProperty("usedCount", g.usedCount);
        o.addProperty("isReceive", claimed ? 1 : closed ? 2 : 0);
        return o;
    }

    JsonObject giftDetail(Gift g, User viewer, String base) {
        JsonObject o = giftRow(g, viewer, base);
        o.addProperty("instruction", g.instruction);
        o.addProperty("invitationCode", viewer == null ? "" : viewer.giftCodes.getOrDefault(g.id, ""));
        o.add("gameInfo", item(appsById.get(g.gameId), viewer, base));
        return o;
    }

    JsonObject acceptGift(User viewer, int id) {
        Gift g = gift(id);
        if (g == null) return error(NOT_FOUND, "礼包不存在");
        if (viewer.giftCodes.containsKey(id)) return error(GIFT_ALREADY_CLAIMED, "您已领取过该礼包");
        if (startTime(g) > now()) return error(GIFT_NOT_STARTED, "礼包尚未开始领取");
        if (endTime(g) <= now()) return error(GIFT_EXPIRED, "礼包已过期");
        if (g.usedCount >= g.totalCount) return error(GIFT_SOLD_OUT, "礼包已领完");
        g.usedCount++;
        String code = String.format("%s-%04d-%04X", g.codePrefix, g.usedCount, (g.id * 7919 + g.usedCount * 104729) & 0xFFFF);
        viewer.giftCodes.put(id, code);
        return ok(obj("invitationCode", code));
    }

    JsonObject search(String keyWords, User viewer, String base) {
        String k = keyWords.trim().toLowerCase();
        List<App> hits = new ArrayList<>();
        if (!k.isEmpty()) {
            hits = sorted(a -> released(a) && matchRank(a, k) < 4,
                    Comparator.comparingInt((App a) -> matchRank(a, k)).thenComparingInt(a -> a.channelType).thenComparing(byDownloads()));
        }
        JsonObject official = new JsonObject(), other = new JsonObject();
        official.addProperty("title", root.searchTitles.get("official"));
        official.add("appList", items(top(hits, 1), viewer, base));
        other.addProperty("title", root.searchTitles.get("other"));
        other.add("appList", items(hits.size() > 1 ? hits.subList(1, hits.size()) : List.of(), viewer, base));
        JsonObject data = new JsonObject();
        data.add("official", official);
        data.add("other", other);
        return data;
    }

    /** 0 exact name, 1 name starts with, 2 name contains, 3 package or tag contains, 4 no match. */
    int matchRank(App a, String k) {
        String name = a.name.toLowerCase();
        if (name.equals(k)) return 0;
        if (name.startsWith(k)) return 1;
        if (name.contains(k)) return 2;
        if (a.packageName.toLowerCase().contains(k)) return 3;
        for (Integer id : a.tags) if (tag(id).title.toLowerCase().contains(k)) return 3;
        return 4;
    }

    JsonObject versionCheck(JsonObject body, String base) {
        JsonObject q = body.has("queries") && body.get("queries").isJsonObject() ? body.getAsJsonObject("queries") : body;
        Store s = root.store;
        int current = intOf(q, "fullUpdateVersionCode", 0);
        if (!s.packageName.equals(str(q, "packageName")) || s.versionCode <= current) return ok(JsonNull.INSTANCE);
        JsonObject data = new JsonObject();
        data.addProperty("title", s.title);
        data.addProperty("content", s.content);
        data.addProperty("size", storeSize);
        data.addProperty("md5", storeMd5);
        data.addProperty("versionCode", s.versionCode);
        data.addProperty("versionName", s.versionName);
        data.addProperty("downloadUrl", base + "/files/apk/" + s.apk);
        data.addProperty("isForceUpdate", current < s.minVersionCode ? 1 : 0);
        data.addProperty("updateType", s.updateType);
        return ok(data);
    }

    static JsonObject account(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("userName", u.userName);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sign", u.sign);
        o.addProperty("phone", u.phone);
        return o;
    }

    static String html(String title, List<String> paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<!-- Page served by the stand-in app-store backend (stubs/backend). -->\n")
                .append("<html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body><h1>")
                .append(title).append("</h1>");
        for (String p : paragraphs) sb.append("<p>").append(p).append("</p>");
        return sb.append("</body></html>\n").toString();
    }

    // ---- envelope and JSON helpers ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Ints may come as JSON numbers or strings ("id":"12" for tags and rankings). */
    static int intOf(JsonObject o, String key, int def) {
        try {
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
