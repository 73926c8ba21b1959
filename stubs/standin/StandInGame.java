// Stand-in of the app's rewards-game server, for runs and tests on this machine: its in-memory state and answers.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static standin.StandInServer.m;

/**
 * Keeps every account, login token, SMS code, reward and uploaded file in memory, and answers each
 * request path with a map of code, message and data; answer and file are synchronized on the
 * instance. answer passes the path to route and wraps the result with code 0; a Fail thrown on the
 * way becomes its own code and message, and an Activity/AddSignIn failure that carries no data
 * gets a commonGoldParam with resultId 0. user maps the token to its account, or to one shared
 * guest for reads, and roll clears the per-day counters whenever the local date changes; the date
 * includes StandInServer.clockOffsetMillis. Gold is kept as a ledger of rows, where type 1 adds
 * and any other type subtracts, and give both writes a row and records a Reward under nextId so
 * goldDouble can find it later. The same nextId counter also numbers cash records, sport records,
 * uploads, feedback and ad shows, and the constructor seeds three accounts with steps and gold.
 */
final class StandInGame {
    static final int INVITE_GOLD = 1000;
    private static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};
    // {onlyCode, name, needCount, gold}
    private static final String[][] NEW_TASKS = {{"weixin", "绑定微信", "1", "500"}, {"shoujihao", "绑定手机号", "1", "500"},
            {"tixian", "新人提现0.3元", "1", "300"}, {"shoucitixianyiyuan", "首次提现1元", "1", "500"}};
    private static final String[][] DAILY_TASKS = {{"qiandao", "每日签到", "1", "50"}, {"buxing", "步行3000步", "3000", "100"},
            {"gaoe3ci", "领取3次高额金币", "3", "100"}, {"gaoe6ci", "领取6次高额金币", "6", "200"}, {"yundong", "完成1次运动", "1", "100"},
            {"yaoqinghaoyou", "邀请1位好友", "1", "500"}, {"10cijili", "看10次视频领金币", "10", "300"}};
    private static final String[][] ACTIVITIES = {{"bushu", "步数大礼包"}, {"yundong", "运动赚金币"}, {"nongchang", "欢乐农场"},
            {"yaoqianshu", "招财树"}, {"kanshipin", "看视频领金币"}, {"chifan", "吃饭打卡"}, {"heshui", "喝水打卡"}};
    private static final String[][] TILES = {{"qiandao", "签到"}, {"daka", "打卡"}, {"zhuanqian", "赚钱攻略"}, {"paihang", "排行榜"},
            {"yundong", "运动"}, {"nongchang", "农场"}, {"zhaocaishu", "招财树"}, {"dalibao", "步数大礼包"}, {"chifan", "吃饭打卡"},
            {"heshui", "喝水打卡"}};
    // {name, describe, gold, calorie}
    private static final String[][] SPORTS = {{"散步", "慢走放松身心", "30", "40"}, {"跑步", "燃烧卡路里", "50", "100"},
            {"跳绳", "全身有氧运动", "40", "80"}, {"骑行", "户外骑行", "60", "120"}};
    // {name, start, end, gold}
    private static final String[][] MEALS = {{"早餐", "05:00", "09:00", "30"}, {"午餐", "11:00", "14:00", "50"},
            {"晚餐", "17:00", "20:00", "50"}, {"夜宵", "21:00", "24:00", "30"}};
    private static final String[][] WATER = {{"一杯", "07:00", "09:00", "20"}, {"两杯", "09:00", "11:00", "20"},
            {"三杯", "11:00", "13:00", "20"}, {"四杯", "14:00", "16:00", "20"}, {"五杯", "16:00", "18:00", "20"},
            {"六杯", "19:00", "22:00", "20"}};
    // {onlyCode, name, describe}; task k gives GAME_EXP[k]
    private static final String[][] TREE = {{"yaoqian", "摇钱", "摇一摇招财树"}, {"rishai", "日晒", "给招财树晒太阳"},
            {"songtu", "松土", "给招财树松松土"}, {"chuchong", "除虫", "赶走害虫"}, {"jiaoshui", "浇水", "给招财树浇水"},
            {"zhongshu", "种树", "再种一棵小树"}};
    private static final String[][] FARM = {{"sanbu", "散步", "带小动物去散步"}, {"weishi", "喂食", "给小动物喂食"},
            {"xizao", "洗澡", "给小动物洗澡"}, {"peiwan", "陪玩", "陪小动物玩耍"}, {"weishui", "喂水", "给小动物喂水"},
            {"gongzuo", "工作", "带小动物去工作"}};
    private static final int[] GAME_EXP = {20, 20, 15, 15, 15, 15};
    private static final int FULL_EXP = 100;
    private static final int[] GIFT_STEPS = {3000, 6000, 10000};
    private static final int[] GIFT_GOLD = {50, 100, 200};
    private static final double[] CASH_MONEY = {0.3, 1, 5, 20, 50};
    private static final String[] CASH_TEXT = {"新人专享", "连续签到3天可提", "", "", ""};
    private static final int[] CASH_TYPE = {1, 2, 0, 0, 0};

    static final class Part {
        final String name, fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }
    private static final class Row { String name, day; int gold, type; long time; }
    private static final class Reward { int id, gold; User user; String name, kind; boolean doubleable, doubled; }
    private static final class Sign { String day; int cycleDay, resultId; }
    private static final class Cash { int id, surplusGold; double money; long time; }

    private static final class User {
        int id;
        long mobile, invitedAt;
        String nickName, inviteCode, weChatId, headImg = "";
        boolean weChat;
        User inviter;
        final List<Row> ledger = new ArrayList<>();
        final List<Sign> signs = new ArrayList<>();
        final List<Cash> cash = new ArrayList<>();
        final Set<String> punchDays = new HashSet<>(), once = new HashSet<>();
        // the day's state, cleared by roll() when the day changes
        String day = "";
        int steps, stepsConverted, videos, sportId, sportRecordId;
        long videoNext, taskNext, sportEnd;
        boolean sportClaimed;
        final int[] bubbles = new int[6];
        final Set<String> done = new HashSet<>();
    }
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Integer> smsCodes = new HashMap<>();
    private final Map<Integer, Reward> rewards = new LinkedHashMap<>();
    private final Set<Integer> adShows = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private final User guest = new User();
    private int nextId = 100;

    StandInGame() {
        guest.nickName = "游客";
        guest.inviteCode = "";
        String[] names = {"晨跑达人", "快乐小步", "走路赚钱"};
        int[] steps = {12800, 8600, 4300};
        for (int k = 0; k < names.length; k++) {
            User u = addUser(13900000001L + k, names[k]);
            roll(u);
            u.steps = u.stepsConverted = steps[k];
            give(u, "步数兑换金币", steps[k] / 20, "walk", false);
        }
    }
    synchronized byte[] file(String name) { return files.get(name); }

    synchronized Object answer(String path, Map<String, String> f, List<Part> parts) {
        try {
            return m("code", 0, "message", "ok", "data", route(path, f, parts));
        } catch (Fail e) {
            Object data = e.data == null && "Activity/AddSignIn".equals(path) ? m("commonGoldParam", m("resultId", 0)) : e.data;
            return m("code", e.code, "message", e.getMessage(), "data", data);
        }
    }

    // Reads answer for a guest when the token is unknown; writes need a signed-in user.
    private Object route(String path, Map<String, String> f, List<Part> parts) {
        switch (path) {
            case "Login/Sign": return m("timestamp", now());
            case "Login/SendMobileCode": return sendCode(s(f, "mobile"));
            case "Login/LoginByMobile": return loginByMobile(s(f, "mobile"), i(f, "code"));
            case "Login/LoginByWeChat": return loginByWeChat(s(f, "code"));
            case "Login/JudgeNewVersion": return judgeVersion(s(f, "version"));
            case "User/GetUserByID": return userInfo(user(f, false));
            case "User/BindInformation": return bind(user(f, true), i(f, "type"), s(f, "content"), i(f, "code"));
            case "User/AddUserFeedbackRecord": return feedback(user(f, true), s(f, "describe"), s(f, "img"));
            case "Upload/UploadImage": return upload(user(f, true), parts);
            case "User/GetInviteInformation": return inviteInfo(user(f, false));
            case "User/GetShareContent": return shareContent(user(f, false), i(f, "sharePosition"), i(f, "shareChannel"));
            case "User/GetInviteCodeInformation": return inviteCodeInfo(user(f, false), s(f, "inviteCode"), i(f, "type"));
            case "User/AddInviteRecord": return addInvite(user(f, true), s(f, "inviteCode"));
            case "User/GetCashAmount": return cashAmounts();
            case "User/CashMoney": return cashMoney(user(f, true), i(f, "cashId"), i(f, "type"));
            case "User/GetCashRecord": return cashRecords(user(f, false), i(f, "pageIndex"));
            case "User/GetUserAccount": return account(user(f, false), i(f, "pageIndex"));
            case "Walk/AddStep": return addStep(user(f, false), i(f, "step"));
            case "Walk/GetIndexTabMasterList": return tiles(user(f, false));
            case "Walk/GetBannerMasterList": return banners();
            case "Walk/GetUserRank": return rank(i(f, "type"));
            case "Walk/RewardIndexGold": return rewardIndexGold(user(f, true), i(f, "goldPosition"));
            case "Walk/JudgeIndexGold": return judgeIndexGold(user(f, true), i(f, "goldPosition"));
            case "Walk/WalkStepToGold": return stepToGold(user(f, true), i(f, "step"));
            case "Walk/GetSportInformation": return sportInfo(user(f, false));
            case "Walk/ReceiveSport": return startSport(user(f, true), i(f, "sportId"));
            case "Walk/ReceiveSportGold": return sportGold(user(f, true), i(f, "sportRecordId"));
            case "Activity/GetActivityList": return activities(user(f, false));
            case "Activity/GetSign": return signInfo(user(f, false));
            case "Activity/AddSignIn": return addSign(user(f, true));
            case "Activity/GetTaskMasterList": return tasks(user(f, false));
            case "Activity/RewardTask": return rewardTask(user(f, true), s(f, "onlyCode"));
            case "Activity/GoldDouble": return goldDouble(user(f, true), i(f, "resultId"), i(f, "type"));
            case "Activity/GetPunch": return punchInfo(user(f, false));
            case "Activity/AddPunch": return addPunch(user(f, true), i(f, "nowPushStatus"));
            case "Play/GetEatInformation": return eatInfo(user(f, false), i(f, "activityId"));
            case "Play/ReceiveEatGold": return eatGold(user(f, true), i(f, "activityId"));
            case "Play/GetFortuneTreeTaskInformation": return gameInfo(user(f, false), "tree");
            case "Play/GetFarmTaskInformation": return gameInfo(user(f, false), "farm");
            case "Play/FinishFortuneTreeTask": return finishGameTask(user(f, true), "tree", s(f, "onlyCode"), i(f, "fId"));
            case "Play/FinishFarmTask": return finishGameTask(user(f, true), "farm", s(f, "onlyCode"), i(f, "fId"));
            case "Play/ReceiveFortuneTreeGold": return gameGold(user(f, true), "tree");
            case "Play/ReceiveFarmGold": return gameGold(user(f, true), "farm");
            case "Play/GetStepGiftInformation": return giftInfo(user(f, false));
            case "Play/ReceiveStepGift": return giftGold(user(f, true));
            case "Advert/AdvertShow":
                adShows.add(++nextId);
                return m("commonGoldParam", m("resultId", nextId));
            default: throw new Fail(404, "接口不存在：" + path, null);
        }
    }

    // ---- helpers ----

    private static Fail fail(String message) { return new Fail(1, message, null); }
    private static long now() { return System.currentTimeMillis() + StandInServer.clockOffsetMillis; }
    private static LocalDateTime time() { return LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault()); }
    private static String today() { return dayOf(now()); }
    private static String dayOf(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toLocalDate().toString();
    }
    private static int secondsUntil(long millis) { return (int) Math.max(0, (millis - now() + 999) / 1000); }
    private static long waitMillis() { return StandInServer.waitSeconds * 1000L; }

    private static String s(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }
    private static int i(Map<String, String> f, String key) {
        return s(f, key).matches("-?\\d{1,9}") ? Integer.parseInt(s(f, key)) : 0;
    }
    private static String url(String rel) { return StandInServer.baseUrl() + rel; }
    private static String img(String name) { return url("files/" + name + ".png"); }

    private User user(Map<String, String> f, boolean needLogin) {
        User u = tokens.get(s(f, "token"));
        if (u == null && needLogin) throw new Fail(401, "请先登录", null);
        u = u == null ? guest : u;
        roll(u);
        return u;
    }
    private void roll(User u) {
        if (today().equals(u.day)) return;
        u.day = today();
        u.steps = u.stepsConverted = u.videos = u.sportId = u.sportRecordId = 0;
        u.videoNext = u.taskNext = 0;
        u.sportClaimed = false;
        Arrays.fill(u.bubbles, 0);
        u.done.clear();
    }
    private User addUser(long mobile, String nickName) {
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.nickName = nickName;
        u.inviteCode = String.valueOf(1000 + u.id * 37 % 9000);
        users.add(u);
        return u;
    }
    private void addRow(User u, String name, int gold, int type) {
        Row r = new Row();
        r.name = name;
        r.gold = gold;
        r.type = type;
        r.time = now();
        r.day = dayOf(r.time);
        u.ledger.add(r);
    }
    private Reward give(User u, String name, int gold, String kind, boolean doubleable) {
        addRow(u, name, gold, 1);
        Reward w = new Reward();
        w.id = ++nextId;
        w.user = u;
        w.name = name;
        w.kind = kind;
        w.gold = gold;
        w.doubleable = doubleable;
        rewards.put(w.id, w);
        return w;
    }
    private static Map<String, Object> goldData(Reward w) {
        return m("commonGoldParam", m("gold", w.gold, "resultId", w.id, "isGoldDouble", w.doubleable && !w.doubled ? 1 : 0, "isShowVideo", 0));
    }
    private static int balance(User u) {
        int sum = 0;
        for (Row r : u.ledger) sum += r.type == 1 ? r.gold : -r.gold;
        return sum;
    }
    private static int todayGold(User u) {
        int sum = 0;
        for (Row r : u.ledger) sum += r.type == 1 && today().equals(r.day) ? r.gold : 0;
        return sum;
    }
    private User find(String by, String value) {
        for (User u : users) {
            String v = "mobile".equals(by) ? String.valueOf(u.mobile) : "weChat".equals(by) ? u.weChatId : u.inviteCode;
            if (value.equals(v)) return u;
        }
        return null;
    }
    private static Map<String, Object> page(List<Map<String, Object>> all, int pageIndex) {
        int size = 10, index = Math.max(pageIndex, 1), from = Math.min(all.size(), (index - 1) * size);
        return m("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "paging", m("pageIndex", index, "pageSize", size, "total", all.size()));
    }

    // ---- sign-in, user, invitations, cash ----

    private Object sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        int code = 1000 + random.nextInt(9000);
        smsCodes.put(mobile, code);
        StandInServer.log("SendMobileCode mobile=" + mobile + " code=" + code);
        return m();
    }
    private void checkCode(String mobile, int code) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        Integer sent = smsCodes.get(mobile);
        if (sent == null || sent != code) throw fail("验证码错误");
        smsCodes.remove(mobile);
    }
    private Object loginByMobile(String mobile, int code) {
        checkCode(mobile, code);
        User u = find("mobile", mobile);
        return session(u != null ? u : addUser(Long.parseLong(mobile), "用户" + mobile.substring(7)));
    }
    private Object loginByWeChat(String code) {
        if (code.isEmpty()) throw fail("微信授权失败");
        User u = find("weChat", code);
        if (u == null) {
            u = addUser(0, "微信用户");
            u.nickName = "微信用户" + u.id;
            u.weChat = true;
            u.weChatId = code;
            u.headImg = img("head" + u.id);
        }
        return session(u);
    }
    private Object session(User u) {
        String token = Long.toHexString(random.nextLong() | Long.MIN_VALUE) + u.id;
        tokens.put(token, u);
        StandInServer.log("login user=" + u.id + " token=" + token);
        return m("token", token, "id", u.id, "nickName", u.nickName, "mobile", u.mobile, "headImg", u.headImg, "inviteCode", u.inviteCode);
    }
    private Object judgeVersion(String version) {
        String offered = StandInServer.newVersion;
        boolean newer = offered != null && compareVersions(offered, version) > 0;
        Map<String, Object> d = m("nowAppVersionAudit", StandInServer.audit ? 1 : 0, "judgeVersion", newer ? 1 : 0,
                "version", newer ? offered : version);
        if (newer) {
            d.put("tips", StandInServer.updateTips);
            d.put("downUrl", url("files/update-" + offered + ".apk"));
            d.put("isForceUpdate", StandInServer.forceUpdate ? 1 : 0);
        }
        return d;
    }
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0 : 0;
            int q = k < y.length ? y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0 : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    private Object userInfo(User u) {
        int gold = balance(u);
        return m("id", u.id, "nickName", u.nickName, "mobile", u.mobile, "inviteCode", u.inviteCode, "headImg", u.headImg,
                "gold", gold, "todayGold", todayGold(u), "rmb", Math.floor(gold / 100.0) / 100.0, "isWeChat", u.weChat ? 1 : 0);
    }
    private Object bind(User u, int type, String content, int code) {
        if (type == 0) {
            checkCode(content, code);
            User o = find("mobile", content);
            if (o != null && o != u) throw fail("该手机号已被绑定");
            u.mobile = Long.parseLong(content);
        } else if (type == 1) {
            if (content.isEmpty()) throw fail("微信授权失败");
            User o = find("weChat", content);
            if (o != null && o != u) throw fail("该微信已绑定其他账号");
            u.weChat = true;
            u.weChatId = content;
        } else {
            throw fail("绑定类型错误");
        }
        return m("mobile", u.mobile, "isWeChat", u.weChat ? 1 : 0);
    }
    private Object feedback(User u, String describe, String img) {
        if (describe.isEmpty()) throw fail("请填写反馈内容");
        Map<String, Object> record = m("id", ++nextId, "describe", describe, "img", img, "cTime", now());
        StandInServer.log("feedback user=" + u.id + " " + record);
        return m("id", nextId);
    }
    private Object upload(User u, List<Part> parts) {
        for (Part p : parts) {
            if (!"files".equals(p.name) || p.data.length == 0) continue;
            int dot = p.fileName.lastIndexOf('.');
            String name = "up" + (++nextId) + (dot >= 0 ? p.fileName.substring(dot).toLowerCase() : ".jpg");
            files.put(name, p.data);
            StandInServer.log("upload user=" + u.id + " " + name + " " + p.data.length + " bytes");
            return m("imgUrl", url("files/" + name));
        }
        throw fail("未收到图片");
    }
    private int invitedToday(User u) {
        int n = 0;
        for (User v : users) n += v.inviter == u && today().equals(dayOf(v.invitedAt)) ? 1 : 0;
        return n;
    }
    private Object inviteInfo(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        int todayCount = invitedToday(u);
        for (User v : users) {
            if (v.inviter != u) continue;
            String mobile = String.valueOf(v.mobile);
            list.add(m("nickName", v.nickName, "mobile", v.mobile == 0 ? "" : mobile.substring(0, 3) + "****" + mobile.substring(7),
                    "gold", INVITE_GOLD, "cTime", v.invitedAt));
        }
        return m("inviteCode", u.inviteCode, "inviteImg", img("invite"), "todayPeopleCount", todayCount,
                "todayGold", todayCount * INVITE_GOLD, "totalGold", list.size() * INVITE_GOLD, "list", list);
    }
    private Object shareContent(User u, int position, int channel) {
        return m("shareChannel", channel, "sharePosition", position, "title", "一起走路赚金币",
                "describe", "填我的邀请码" + u.inviteCode + "，走路就能领金币", "linkUrl", url("share.html?inviteCode=" + u.inviteCode),
                "inviteCode", u.inviteCode, "img", img("share"));
    }
    private Object inviteCodeInfo(User u, String code, int type) {
        if (u.inviter != null) return m("isInvite", 1, "inviteCode", u.inviter.inviteCode, "nickName", u.inviter.nickName);
        if (type == 0) return m("isInvite", 0, "nickName", "");
        User o = find("invite", code);
        if (o == null || o == u) throw fail("邀请码不存在");
        return m("isInvite", 0, "inviteCode", o.inviteCode, "nickName", o.nickName);
    }
    private Object addInvite(User u, String code) {
        if (u.inviter != null) throw fail("已填写过邀请码");
        User o = find("invite", code);
        if (o == null) throw fail("邀请码不存在");
        if (o == u) throw fail("不能填写自己的邀请码");
        u.inviter = o;
        u.invitedAt = now();
        give(o, "邀请好友" + u.nickName, INVITE_GOLD, "invite", false);
        return m("nickName", o.nickName);
    }
    private Object cashAmounts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < CASH_MONEY.length; k++) {
            int gold = (int) Math.round(CASH_MONEY[k] * 10000);
            list.add(m("id", k + 1, "money", CASH_MONEY[k], "describe", CASH_TEXT[k].isEmpty() ? gold + "金币" : CASH_TEXT[k],
                    "type", CASH_TYPE[k], "gold", gold));
        }
        return list;
    }
    private Object cashMoney(User u, int cashId, int payType) {
        if (cashId < 1 || cashId > CASH_MONEY.length) throw fail("提现金额不存在");
        int k = cashId - 1, cost = (int) Math.round(CASH_MONEY[k] * 10000), gold = balance(u);
        if (CASH_TYPE[k] == 1 && u.once.contains("cash:new")) throw fail("新人专享仅可提现一次");
        if (CASH_TYPE[k] == 2 && cycle(u).size() < 3) throw fail("需连续签到3天");
        if (gold < cost) throw fail("金币不足");
        addRow(u, "提现" + CASH_MONEY[k] + "元", cost, 2);
        if (CASH_TYPE[k] == 1) u.once.add("cash:new");
        Cash c = new Cash();
        c.id = ++nextId;
        c.money = CASH_MONEY[k];
        c.time = now();
        c.surplusGold = gold - cost;
        u.cash.add(c);
        StandInServer.log("CashMoney user=" + u.id + " money=" + c.money + " type=" + payType);
        return m("id", c.id, "money", c.money, "surplusGold", c.surplusGold, "status", 0);
    }
    private static boolean hasCash(User u, double money) {
        for (Cash c : u.cash) if (c.money == money) return true;
        return false;
    }
    private Object cashRecords(User u, int pageIndex) {
        List<Map<String, Object>> all = new ArrayList<>();
        double examine = 0;
        for (Cash c : u.cash) {
            all.add(0, m("id", c.id, "describe", "提现" + c.money + "元", "money", c.money, "cTime", c.time,
                    "surplusGold", c.surplusGold, "status", 0));
            examine += c.money;
        }
        Map<String, Object> d = page(all, pageIndex);
        d.put("head", m("examineMoney", Math.round(examine * 100) / 100.0, "successMoney", 0.0));
        return d;
    }
    private Object account(User u, int pageIndex) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Row r : u.ledger) all.add(0, m("name", r.name, "gold", r.gold, "type", r.type, "cTime", r.time));
        Map<String, Object> d = page(all, pageIndex);
        d.put("gold", balance(u));
        d.put("todayGold", todayGold(u));
        return d;
    }

    // ---- walk tab ----

    private static int bubble(User u, int position) {
        if (position >= 1 && position <= 3) return u.bubbles[position] == 0 && u.steps >= (position - 1) * 2000 ? 1 : 0;
        if (position == 4) return u.steps >= 1000 && u.bubbles[4] < 5 ? 1 : 0;
        return position == 5 && u.bubbles[5] < 6 ? 1 : 0;
    }
    private static int convertible(User u) { return Math.min(u.steps, 20000) - u.stepsConverted; }

    private Object addStep(User u, int step) {
        u.steps = Math.max(0, step);
        int conv = convertible(u);
        return m("step", u.steps, "title", conv >= 100 ? "可兑换" + conv / 20 + "金币" : "多走几步再来领金币吧",
                "puTong1Status", bubble(u, 1), "puTong2Status", bubble(u, 2), "puTong3Status", bubble(u, 3),
                "suiJiStatus", bubble(u, 4), "gaoEStatus", bubble(u, 5), "isReward", conv >= 100 ? 1 : 0);
    }
    private Object rewardIndexGold(User u, int position) {
        if (bubble(u, position) == 0) throw fail("暂无可领取的金币");
        int gold = position <= 3 ? 10 + 10 * position : position == 4 ? 10 + (u.steps / 100 + u.bubbles[4] * 17) % 41 : 60 + 10 * u.bubbles[5];
        int video = indexVideo(u);
        u.bubbles[position]++;
        Map<String, Object> data = goldData(give(u, position <= 3 ? "普通金币" : position == 4 ? "随机金币" : "高额金币", gold, "walk", false));
        ((Map<String, Object>) data.get("commonGoldParam")).put("isShowVideo", video);
        return data;
    }
    private Object judgeIndexGold(User u, int position) {
        if (bubble(u, position) == 0) throw fail("暂无可领取的金币");
        return m("commonGoldParam", m("gold", 0, "isShowVideo", indexVideo(u)));
    }
    private static int indexVideo(User u) { return u.bubbles[4] % 2; }
    private Object stepToGold(User u, int step) {
        u.steps = Math.max(u.steps, step);
        int gold = convertible(u) / 20;
        if (gold < 5) throw fail("步数不足，暂不能兑换");
        u.stepsConverted += gold * 20;
        return goldData(give(u, "步数兑换金币", gold, "walk", false));
    }
    private Object tiles(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        Sign s = todaySign(u);
        for (String[] t : TILES) {
            int suspension = "qiandao".equals(t[0]) && s != null ? rewards.get(s.resultId).doubled ? 2 : 1 : 0;
            list.add(m("onlyCode", t[0], "name", t[1], "img", img("tile_" + t[0]), "isSuspension", suspension));
        }
        return list;
    }
    private Object banners() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 1; k <= 3; k++) list.add(m("id", k, "img", img("banner" + k), "linkUrl", url("gonglue.html")));
        return list;
    }
    private Object rank(int type) {
        List<User> list = new ArrayList<>(users);
        final Map<User, Integer> score = new HashMap<>();
        for (User u : list) {
            roll(u);
            score.put(u, type == 2 ? todayGold(u) : u.steps);
        }
        list.sort((a, b) -> score.get(a).equals(score.get(b)) ? a.id - b.id : score.get(b) - score.get(a));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = 0; k < list.size() && k < 50; k++) {
            User u = list.get(k);
            rows.add(m("row", k + 1, "id", u.id, "headImg", u.headImg, "nickName", u.nickName, "num", score.get(u)));
        }
        return rows;
    }

    // ---- sport ----

    private Object sportInfo(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        int burned = 0, total = 0;
        boolean active = u.sportRecordId != 0 && !u.sportClaimed;
        for (int k = 0; k < SPORTS.length; k++) {
            int id = k + 1, cal = Integer.parseInt(SPORTS[k][3]);
            int status = u.done.contains("sport:" + id) ? 2 : active && u.sportId == id ? 1 : 0;
            total += cal;
            burned += status == 2 ? cal : 0;
            list.add(m("id", id, "name", SPORTS[k][0], "describe", SPORTS[k][1], "img", img("sport" + id),
                    "gold", Integer.parseInt(SPORTS[k][2]), "calorie", cal, "isShowVideo", k % 2, "status", status));
        }
        return m("head", m("nowId", u.sportId, "leftCalorie", burned, "rightCalorie", total, "nowCalorie", burned,
                "sportRecordID", u.sportRecordId, "isReceive", active ? 1 : 0,
                "gold", active ? Integer.parseInt(SPORTS[u.sportId - 1][2]) : 0, "second", active ? secondsUntil(u.sportEnd) : 0),
                "list", list);
    }
    private Object startSport(User u, int sportId) {
        if (sportId < 1 || sportId > SPORTS.length) throw fail("运动不存在");
        if (u.sportRecordId != 0 && !u.sportClaimed) throw fail("请先领取当前运动的金币");
        if (u.done.contains("sport:" + sportId)) throw fail("今日已完成该运动");
        u.sportId = sportId;
        u.sportRecordId = ++nextId;
        u.sportEnd = now() + waitMillis();
        u.sportClaimed = false;
        return m("sportRecordID", u.sportRecordId, "second", secondsUntil(u.sportEnd));
    }
    private Object sportGold(User u, int recordId) {
        if (u.sportRecordId == 0 || u.sportRecordId != recordId || u.sportClaimed) throw fail("运动记录不存在");
        if (secondsUntil(u.sportEnd) > 0) throw fail("运动尚未完成，请稍后领取");
        u.sportClaimed = true;
        u.done.add("sport:" + u.sportId);
        String[] sport = SPORTS[u.sportId - 1];
        return goldData(give(u, "运动奖励-" + sport[0], Integer.parseInt(sport[2]), "sport", false));
    }

    // ---- activity and task tabs ----

    private Object activities(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < ACTIVITIES.length; k++) {
            Map<String, Object> item = m("id", k + 1, "onlyCode", ACTIVITIES[k][0], "name", ACTIVITIES[k][1], "img", img("act_" + ACTIVITIES[k][0]));
            if ("kanshipin".equals(ACTIVITIES[k][0])) item.put("ext", m("diffSecond", secondsUntil(u.videoNext), "count", u.videos));
            list.add(item);
        }
        return list;
    }
    private Sign todaySign(User u) {
        Sign last = u.signs.isEmpty() ? null : u.signs.get(u.signs.size() - 1);
        return last != null && last.day.equals(today()) ? last : null;
    }

    // The signs of the running 7-day cycle: it goes on while each day follows a signed day.
    private List<Sign> cycle(User u) {
        if (u.signs.isEmpty()) return Collections.emptyList();
        Sign last = u.signs.get(u.signs.size() - 1);
        String yesterday = time().toLocalDate().minusDays(1).toString();
        if (!last.day.equals(today()) && !(last.day.equals(yesterday) && last.cycleDay < 7)) return Collections.emptyList();
        return u.signs.subList(u.signs.size() - last.cycleDay, u.signs.size());
    }
    private Object signInfo(User u) {
        List<Sign> cycle = cycle(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            Sign s = d <= cycle.size() ? cycle.get(d - 1) : null;
            list.add(m("day", d, "gold", SIGN_GOLD[d - 1], "isTodaySign", s != null ? 1 : 0,
                    "isDouble", s != null && rewards.get(s.resultId).doubled ? 1 : 0));
        }
        return m("signIn", m("signInList", list, "consecutiveDay", cycle.size(), "needConsecutiveDay", 7 - cycle.size(),
                "needConsecutiveGold", SIGN_GOLD[6], "leftTitle", "连签7天大奖", "isSign", todaySign(u) != null ? 1 : 0),
                "inviteImg", img("invite"));
    }
    private Object addSign(User u) {
        Sign s = todaySign(u);
        if (s != null) throw new Fail(1, "今日已签到", goldData(rewards.get(s.resultId)));
        s = new Sign();
        s.day = today();
        s.cycleDay = cycle(u).size() % 7 + 1;
        Reward w = give(u, "签到第" + s.cycleDay + "天", SIGN_GOLD[s.cycleDay - 1], "sign", true);
        s.resultId = w.id;
        u.signs.add(s);
        return goldData(w);
    }
    private int progress(User u, String code) {
        int n = 0;
        switch (code) {
            case "weixin": return u.weChat ? 1 : 0;
            case "shoujihao": return u.mobile != 0 ? 1 : 0;
            case "tixian": return hasCash(u, 0.3) ? 1 : 0;
            case "shoucitixianyiyuan": return hasCash(u, 1) ? 1 : 0;
            case "qiandao": return todaySign(u) != null ? 1 : 0;
            case "buxing": return u.steps;
            case "gaoe3ci":
            case "gaoe6ci": return u.bubbles[5];
            case "10cijili": return u.videos;
            case "yundong": for (int id = 1; id <= SPORTS.length; id++) n += u.done.contains("sport:" + id) ? 1 : 0;
                return n;
            case "yaoqinghaoyou": return invitedToday(u);
            default: return 0;
        }
    }
    private Map<String, Object> taskRow(User u, String[] t, boolean taken) {
        int need = Integer.parseInt(t[2]), done = progress(u, t[0]);
        return m("onlyCode", t[0], "name", t[1], "img", img("task_" + t[0]), "gold", Integer.parseInt(t[3]),
                "finishCount", Math.min(done, need), "needCount", need, "isFinish", done >= need ? 1 : 0, "isReward", taken ? 1 : 0);
    }
    private Object tasks(User u) {
        List<Map<String, Object>> newList = new ArrayList<>(), dailyList = new ArrayList<>();
        for (String[] t : NEW_TASKS) newList.add(taskRow(u, t, u.once.contains("task:" + t[0])));
        for (String[] t : DAILY_TASKS) dailyList.add(taskRow(u, t, u.done.contains("task:" + t[0])));
        return m("diffSecond", secondsUntil(u.taskNext), "newList", newList, "dailyList", dailyList,
                "title", m("newX", "新手任务", "daily", "日常任务"));
    }
    private Object rewardTask(User u, String code) {
        if ("kanshipin".equals(code)) {
            if (now() < u.videoNext) throw fail("视频冷却中，请稍后再来");
            u.videos++;
            u.videoNext = now() + waitMillis();
            return goldData(give(u, "看视频领金币", 50, "video", true));
        }
        String[] task = null;
        boolean daily = false;
        for (String[] t : NEW_TASKS) task = t[0].equals(code) ? t : task;
        for (String[] t : DAILY_TASKS) {
            if (t[0].equals(code)) {
                task = t;
                daily = true;
            }
        }
        if (task == null) throw fail("任务不存在");
        if (progress(u, code) < Integer.parseInt(task[2])) throw fail("任务未完成");
        Set<String> taken = daily ? u.done : u.once;
        if (taken.contains("task:" + code)) throw fail("奖励已领取");
        if (daily && now() < u.taskNext) throw fail("请时间到达后重试");
        taken.add("task:" + code);
        if (daily) u.taskNext = now() + waitMillis();
        return goldData(give(u, task[1], Integer.parseInt(task[3]), "task", false));
    }
    private Object goldDouble(User u, int resultId, int type) {
        Reward w = rewards.get(resultId);
        if (w == null && adShows.contains(resultId)) {
            // An ad's id stands for the user's last undoubled reward of the kind the type names.
            String kind = type == 1 ? "sign" : type == 8 ? "farm" : type == 9 ? "tree" : type == 10 ? "gift" : "video";
            for (Reward r : rewards.values()) w = r.user == u && r.kind.equals(kind) && r.doubleable && !r.doubled ? r : w;
        }
        if (w == null || w.user != u) throw fail("奖励不存在");
        if (!w.doubleable) throw fail("该奖励不能翻倍");
        if (w.doubled) throw fail("已翻倍");
        w.doubled = true;
        addRow(u, w.name + "翻倍", w.gold, 1);
        return m("commonGoldParam", m("gold", w.gold, "isGoldDouble", 0));
    }
    private int punchStreak(User u) {
        LocalDate d = time().toLocalDate();
        d = u.punchDays.contains(d.toString()) ? d : d.minusDays(1);
        int n = 0;
        for (; u.punchDays.contains(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }
    private int punchedToday() {
        int n = 0;
        for (User o : users) n += o.punchDays.contains(today()) ? 1 : 0;
        return n;
    }
    private Object punchInfo(User u) {
        int status = time().getHour() < 12 ? 1 : 2;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int t = 1; t <= 2; t++) {
            list.add(m("id", t, "type", t, "name", t == 1 ? "早起打卡" : "早睡打卡", "img", img("punch" + t), "gold", 50,
                    "isPunch", u.done.contains("punch:" + t) ? 1 : 0));
        }
        return m("nowPushStatus", status, "isPunch", u.done.contains("punch:" + status) ? 1 : 0,
                "consecutiveDay", punchStreak(u), "joinPeopleCount", punchedToday(), "list", list);
    }
    private Object addPunch(User u, int type) {
        if (type != 1 && type != 2) throw fail("打卡类型错误");
        String name = type == 1 ? "早起打卡" : "早睡打卡";
        LocalDateTime t = time();
        if (type != (t.getHour() < 12 ? 1 : 2)) throw fail("现在不是" + name + "时间");
        if (!u.done.add("punch:" + type)) throw fail("今日已打卡");
        u.punchDays.add(today());
        Reward w = give(u, name, 50, "punch", false);
        int streak = punchStreak(u);
        Map<String, Object> d = m("type", type, "consecutiveDay", streak, "time", String.format("%02d:%02d", t.getHour(), t.getMinute()),
                "joinPeopleCount", punchedToday(), "bigTitle", type == 1 ? "早起的人运气不会太差" : "早睡早起身体好",
                "smallTitle", "已连续打卡" + streak + "天", "linkUrl", url("share.html?inviteCode=" + u.inviteCode));
        d.putAll(goldData(w));
        return d;
    }

    // ---- games ----

    private static String[][] periods(int activityId) {
        if (activityId != 6 && activityId != 7) throw fail("活动不存在");
        return activityId == 7 ? MEALS : WATER;
    }
    private static int seconds(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 3600 + Integer.parseInt(hhmm.substring(3)) * 60;
    }
    private static int startOf(String[] period) { return seconds(period[1]); }
    private static int openPeriod(String[][] p, int second) {
        for (int k = 0; k < p.length; k++) {
            if (second >= startOf(p[k]) && second < seconds(p[k][2])) return k;
        }
        return -1;
    }
    private Object eatInfo(User u, int activityId) {
        String[][] p = periods(activityId);
        int second = time().toLocalTime().toSecondOfDay(), open = openPeriod(p, second), next = -1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = p.length - 1; k >= 0; k--) {
            list.add(0, m("id", k + 1, "name", p[k][0], "img", img("eat" + activityId + "_" + (k + 1)), "startTime", p[k][1],
                    "endTime", p[k][2], "gold", Integer.parseInt(p[k][3]), "status", u.done.contains("eat" + activityId + ":" + (k + 1)) ? 1 : 0));
            next = startOf(p[k]) > second ? k : next;
        }
        // nowId is the open period while it is unclaimed, otherwise the next one, which opens in diffSecond seconds.
        if (open >= 0 && !u.done.contains("eat" + activityId + ":" + (open + 1))) return m("list", list, "nowId", open + 1, "diffSecond", 0);
        int diff = next >= 0 ? startOf(p[next]) - second : 86400 - second + startOf(p[0]);
        return m("list", list, "nowId", next >= 0 ? next + 1 : 1, "diffSecond", diff);
    }
    private Object eatGold(User u, int activityId) {
        String[][] p = periods(activityId);
        int open = openPeriod(p, time().toLocalTime().toSecondOfDay());
        if (open < 0) throw fail("当前不在打卡时间");
        if (!u.done.add("eat" + activityId + ":" + (open + 1))) throw fail("本时段已领取");
        return goldData(give(u, (activityId == 7 ? "吃饭打卡-" : "喝水打卡-") + p[open][0], Integer.parseInt(p[open][3]), "eat", false));
    }
    private static String[][] tasks(String game) { return "tree".equals(game) ? TREE : FARM; }
    private static int gameExp(User u, String game) {
        String[][] tasks = tasks(game);
        int exp = 0;
        for (int k = 0; k < tasks.length; k++) exp += u.done.contains(game + ":" + tasks[k][0]) ? GAME_EXP[k] : 0;
        return exp;
    }
    private Object gameInfo(User u, String game) {
        String[][] tasks = tasks(game);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < tasks.length; k++) {
            list.add(m("id", k + 1, "onlyCode", tasks[k][0], "name", tasks[k][1], "describe", tasks[k][2] + "，经验+" + GAME_EXP[k],
                    "img", img(game + "_" + tasks[k][0]), "exp", GAME_EXP[k], "status", u.done.contains(game + ":" + tasks[k][0]) ? 1 : 0));
        }
        return m("head", m("nowExp", gameExp(u, game), "rightExp", FULL_EXP, "isReceiveGold", u.done.contains(game + ":gold") ? 1 : 0), "list", list);
    }
    private Object finishGameTask(User u, String game, String code, int fId) {
        String[][] tasks = tasks(game);
        int k = code.isEmpty() && fId >= 1 && fId <= tasks.length ? fId - 1 : -1;
        for (int j = 0; j < tasks.length; j++) k = tasks[j][0].equals(code) ? j : k;
        if (k < 0) throw fail("任务不存在");
        if (!u.done.add(game + ":" + tasks[k][0])) throw fail("任务已完成");
        return m("exp", GAME_EXP[k], "nowExp", gameExp(u, game));
    }
    private Object gameGold(User u, String game) {
        if (gameExp(u, game) < FULL_EXP) throw fail("经验值未满，完成任务后再来领取");
        if (!u.done.add(game + ":gold")) throw fail("今日已领取");
        return goldData(give(u, "tree".equals(game) ? "招财树金币" : "农场金币", 200, game, true));
    }
    private Object giftInfo(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < GIFT_STEPS.length; k++) {
            list.add(m("id", k + 1, "num", GIFT_STEPS[k], "name", GIFT_STEPS[k], "img", img("gift" + (k + 1)),
                    "gold", GIFT_GOLD[k], "status", u.done.contains("gift:" + GIFT_STEPS[k]) ? 1 : 0));
        }
        return m("nowStep", u.steps, "list", list);
    }
    private Object giftGold(User u) {
        for (int k = 0; k < GIFT_STEPS.length; k++) {
            if (u.steps >= GIFT_STEPS[k] && u.done.add("gift:" + GIFT_STEPS[k])) {
                return goldData(give(u, GIFT_STEPS[k] + "步大礼包", GIFT_GOLD[k], "gift", true));
            }
        }
        throw fail("步数未达标，继续努力");
    }
}
