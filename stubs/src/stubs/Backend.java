// Replacement for the app's server (stubs/), not the real one: see README.md.
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Replacement for the app's server (not the real one): the REST answers under /api/, each computed
 * from the in-memory state (seeded from stubs/data.json) and the request, with the statuses the
 * app's API wrappers handle. The SMS gateway here writes the code it "sends" to the log.
 */
public class Backend {

    static class User {
        final String id, phone;
        String fullname = "", email = "", fbToken;
        final Set<String> joined = new HashSet<>();

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private final JSONObject data;
    private String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>(), usersByToken = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Integer> extraAttendees = new HashMap<>();
    private final Map<String, JSONArray> suggestions = new HashMap<>(), chats = new HashMap<>();
    private final Map<String, Integer> answers = new HashMap<>();
    private final Set<String> adViews = new HashSet<>();
    private final List<JSONObject> reserves = new ArrayList<>(), deliveryRequests = new ArrayList<>(), delays = new ArrayList<>();

    Backend(String dataFile) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    synchronized void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException, JSONException {
        String path = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
        // Absolute links (streams, ad videos, payment) point back at the address the app used.
        base = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort();
        JSONObject answer;
        try {
            if (path.equals("users/send-code")) answer = sendCode(req.getParameter("phone"));
            else if (path.equals("users/check-code")) answer = checkCode(body(req));
            else {
                User user = usersByToken.get(String.valueOf(req.getHeader("authorization")));
                if (user == null) {
                    resp.sendError(401, "unknown token");
                    return;
                }
                answer = route(path, req, user);
                if (answer == null) {
                    resp.sendError(404, path);
                    return;
                }
            }
        } catch (JSONException e) {
            answer = status("badRequest");
        }
        resp.setContentType("application/json; charset=utf-8");
        resp.getOutputStream().write(answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject route(String path, HttpServletRequest req, User user) throws IOException, JSONException {
        JSONObject event = event(req.getParameter("sympoid"));
        switch (path) {
            case "users/fetch":
                return ok(new JSONObject().put("fullname", user.fullname).put("email", user.email));
            case "users/edit": {
                JSONObject body = body(req);
                user.fullname = body.optString("fullname", user.fullname);
                user.email = body.optString("email", user.email);
                return status("successful");
            }
            case "users/stats":
                return ok(new JSONObject().put("sympos", user.joined.size())
                        .put("questions", count(chats, user.id + "/", "0"))
                        .put("suggestions", count(suggestions, user.id + "/", "0"))
                        .put("reserves", reservesOf(user, null).size()));
            case "sympos/fetch":
            case "users/sympos/fetch": {
                boolean own = path.startsWith("users/");
                JSONArray list = new JSONArray();
                for (JSONObject e : events())
                    if (own ? user.joined.contains(e.getString("sympoid")) : e.getBoolean("active") && !user.joined.contains(e.getString("sympoid")))
                        list.put(pick(e, "sympoid", "date", "title", "capacity", "cityname", "catname", "imgurl"));
                return ok(list);
            }
            case "users/sympos/join":
                return join(user, req.getParameter("symCode"));
            case "sympos/details":
                return event == null ? status("notFound") : ok(pick(event, "sympoid", "title", "imgurl", "description", "date",
                        "ispublic", "capacity", "catname", "cityname", "phone", "email", "telegram", "instagram", "secretaddress",
                        "code", "address", "haid"));
            case "sympos/halls/fetch":
                for (JSONObject hall : objects(data.getJSONArray("halls")))
                    if (hall.getString("haid").equals(req.getParameter("haid"))) return ok(hall);
                return status("notFound");
            case "sympos/orators/details":
            case "sympos/questions/chats": {
                JSONArray list = new JSONArray();
                for (JSONObject orator : objects(part(event, "orators"))) {
                    JSONObject shown = new JSONObject(orator.toString());
                    shown.remove("token");
                    list.put(shown);
                }
                return ok(list);
            }
            case "sympos/schedules/fetch": {
                // Grouped by hall, as the app draws one hall header per run of rows.
                List<JSONObject> list = objects(part(event, "schedules"));
                list.sort((a, b) -> a.optString("haid").compareTo(b.optString("haid")));
                JSONArray shown = new JSONArray();
                for (JSONObject schedule : list)
                    shown.put(new JSONObject(schedule.toString()).put("hallname", hallName(schedule.getString("haid"))));
                return ok(shown);
            }
            case "sympos/organs/fetch":
                return ok(part(event, "organs"));
            case "sympos/gallery/fetch":
                return ok(part(event, "gallery"));
            case "sympos/summary/fetch":
                return ok(part(event, "summaries"));
            case "sympos/messages/fetch":
                return ok(part(event, "messages"));
            case "sympos/files/fetch":
                return ok(part(event, "files"));
            case "sympos/lives/fetch": {
                JSONArray list = new JSONArray();
                for (JSONObject live : objects(part(event, "lives")))
                    if (live.getString("ltype").equals(req.getParameter("ltype")))
                        list.put(new JSONObject().put("title", live.getString("title")).put("url", base + "/api/storage" + live.getString("url")));
                return ok(list);
            }
            case "sympos/advertise/fetch": {
                JSONArray list = new JSONArray();
                for (JSONObject ad : objects(part(event, "ads")))
                    list.put(new JSONObject(ad.toString()).put("video_url", base + "/api/storage" + ad.getString("video_url")));
                return ok(list);
            }
            case "sympos/advertise/views/submit": {
                JSONObject body = body(req);
                body.getInt("duration"); // seconds watched: refused unless a number
                return status(adViews.add(user.id + "/" + body.getString("ad_id")) ? "successful" : "duplicate");
            }
            case "sympos/suggestions/fetch":
                return ok(thread(suggestions, user.id + "/" + req.getParameter("sympoid")));
            case "sympos/suggestions/add":
                return addSuggestion(user, body(req));
            case "sympos/survey/fetch":
                return questions(user, event, Integer.parseInt(req.getParameter("type")));
            case "sympos/evaluate/answers/add": {
                JSONObject body = body(req);
                return answer(user, ids(body.get("surIDs")), ids(body.get("answIDs")));
            }
            case "sympos/survey/answers/add": {
                JSONObject body = body(req);
                return answer(user, new JSONArray().put(body.getInt("surid")), new JSONArray().put(body.getInt("answid")));
            }
            case "sympos/questions/fetch":
                return ok(thread(chats, user.id + "/" + req.getParameter("sympoid") + "/" + req.getParameter("oratorId")));
            case "sympos/reserves/fetch":
                return ok(part(event, "menu"));
            case "sympos/reserves/delivery/fetch":
                return ok(deliveries(user, req.getParameter("sympoid")));
            case "sympos/reserves/invoice/create":
                return reserve(user, body(req));
            case "sympos/reserves/delivery/request": {
                JSONObject body = body(req);
                JSONObject target = event(body.getString("sympoid"));
                if (target == null || !target.optBoolean("deliveryOpen")) return status("notOpened");
                // The request is for the user's latest reservation of the event, whose id comes back.
                List<JSONObject> own = reservesOf(user, target.getString("sympoid"));
                if (own.isEmpty()) return status("notFound");
                String reserveId = own.get(own.size() - 1).getString("reserveId");
                deliveryRequests.add(body.put("usrid", user.id).put("reserveId", reserveId));
                return ok(new JSONObject().put("reserveId", reserveId));
            }
            case "sympos/reserves/delivery/delay": {
                JSONObject body = body(req);
                for (JSONObject reserve : reservesOf(user, null))
                    if (reserve.getString("reserveId").equals(body.getString("reserveId"))) {
                        delays.add(body.put("usrid", user.id));
                        return status("successful");
                    }
                return status("notFound");
            }
            default:
                return null;
        }
    }

    // ----- sign-in

    private JSONObject sendCode(String phone) throws JSONException {
        if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) return status("wrongPhone");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[]{code, Long.toString(System.currentTimeMillis())});
        System.out.println("[stub SMS gateway] code for " + phone + ": " + code);
        return status("successful");
    }

    private JSONObject checkCode(JSONObject body) throws JSONException {
        String phone = body.optString("phone");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(body.optString("vcode"))) return status("wrongCode");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > data.getLong("codeTtlSeconds") * 1000) return status("expired");
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        String type = user == null ? "Register" : "Login";
        if (user == null) {
            user = new User(Integer.toString(1000 + usersByPhone.size()), phone);
            usersByPhone.put(phone, user);
        }
        if (body.has("fbToken")) user.fbToken = body.getString("fbToken");
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return status("successful").put("accessToken", token).put("uTYP", type);
    }

    // ----- events

    private JSONObject join(User user, String code) throws JSONException {
        for (JSONObject e : events()) {
            if (!e.getString("code").equals(code)) continue;
            String id = e.getString("sympoid");
            if (user.joined.contains(id)) return status("duplicate");
            if (!e.getBoolean("active")) return status("inActive");
            if (LocalDate.parse(e.getString("deadline")).isBefore(LocalDate.now())) return status("expired");
            if (e.getInt("attendees") + extraAttendees.getOrDefault(id, 0) >= Integer.parseInt(e.getString("capacity")))
                return status("full-capacity");
            user.joined.add(id);
            extraAttendees.merge(id, 1, Integer::sum);
            return ok(id);
        }
        return status("wrongCode");
    }

    /**
     * The ticket of this user for this event, or null when the user has not joined it.
     */
    synchronized String ticket(String token, String sympoid) throws JSONException {
        User user = usersByToken.get(token);
        if (user == null || !user.joined.contains(sympoid)) return null;
        return "HAMAYESHYAR-TICKET|sympo=" + sympoid + "|user=" + user.id + "|phone=" + user.phone;
    }

    // ----- reactions

    private JSONObject addSuggestion(User user, JSONObject body) throws JSONException {
        JSONObject event = event(body.getString("sympoid"));
        String message = body.getString("message").trim();
        if (event == null || message.isEmpty()) return status("badRequest");
        JSONArray thread = thread(suggestions, user.id + "/" + event.getString("sympoid"));
        thread.put(line(thread, "sugid", user.id, "0", message));
        if (event.has("suggestionReply"))
            thread.put(line(thread, "sugid", user.id, "1", event.getString("suggestionReply")));
        return status("successful");
    }

    private JSONObject questions(User user, JSONObject event, int type) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject question : objects(part(event, "questions")))
            if (question.getInt("type") == type && !answers.containsKey(user.id + "/" + question.getInt("surid")))
                list.put(question);
        return ok(list);
    }

    /**
     * Stores each chosen option, once every question id is known and every option belongs to its
     * question.
     */
    private JSONObject answer(User user, JSONArray questionIds, JSONArray optionIds) throws JSONException {
        if (questionIds.length() == 0 || questionIds.length() != optionIds.length()) return status("badRequest");
        Map<String, Integer> chosen = new LinkedHashMap<>();
        for (int i = 0; i < questionIds.length(); i++) {
            JSONObject question = question(questionIds.getInt(i));
            boolean valid = false;
            for (JSONObject option : objects(question == null ? new JSONArray() : question.getJSONArray("queops")))
                valid |= option.getInt("id") == optionIds.getInt(i);
            if (!valid) return status("badRequest");
            chosen.put(user.id + "/" + questionIds.getInt(i), optionIds.getInt(i));
        }
        answers.putAll(chosen);
        return status("successful");
    }

    /**
     * Q&A: a question of a user to a speaker, or a speaker's answer to a user, stored in their
     * thread. Returns the line stored.
     */
    synchronized JSONObject chat(String usrid, String sympoid, String orid, String from, String message) throws JSONException {
        JSONArray thread = thread(chats, usrid + "/" + sympoid + "/" + orid);
        JSONObject line = line(thread, "queid", usrid, from, message);
        thread.put(line);
        return line;
    }

    synchronized String userOf(String token) throws JSONException {
        User user = usersByToken.get(token);
        return user == null ? null : user.id;
    }

    /**
     * The speaker whose socket token this is: {orid, sympoid}, or null.
     */
    synchronized String[] oratorOf(String token) throws JSONException {
        for (JSONObject e : events())
            for (JSONObject orator : objects(part(e, "orators")))
                if (orator.getString("token").equals(token)) return new String[]{orator.getString("orid"), e.getString("sympoid")};
        return null;
    }

    // ----- food

    private JSONObject reserve(User user, JSONObject body) throws JSONException {
        JSONObject event = event(body.getString("sympoid"));
        if (event == null) return status("notFound");
        long total = 0;
        JSONArray reserved = body.getJSONArray("reserves");
        if (reserved.length() == 0) return status("badRequest");
        for (JSONObject line : objects(reserved)) {
            JSONObject item = menuItem(event, line.getString("id"));
            if (item == null) return status("badRequest");
            if (line.has("foods")) {
                for (JSONObject food : objects(line.getJSONArray("foods"))) {
                    JSONObject foodItem = null;
                    for (JSONObject candidate : objects(item.getJSONArray("foodmenuitems")))
                        if (Integer.toString(candidate.getInt("id")).equals(food.getString("id"))) foodItem = candidate;
                    if (foodItem == null) return status("badRequest");
                    total += (long) foodItem.getInt("price") * food.getInt("count");
                }
            } else
                total += (long) item.optInt("price") * line.getInt("count");
        }
        String reserveId = Integer.toString(9000 + reserves.size());
        reserves.add(new JSONObject().put("reserveId", reserveId).put("usrid", user.id)
                .put("sympoid", event.getString("sympoid")).put("reserves", reserved).put("total", total));
        JSONObject invoice = new JSONObject().put("type", total > 0 ? "pay" : "free").put("reserveId", reserveId);
        if (total > 0) invoice.put("url", base + "/pay?invoice=" + reserveId + "&amount=" + total);
        return ok(invoice);
    }

    /**
     * The user's reserved menus for the event in the menu's day shape, with only the foods chosen.
     */
    private JSONArray deliveries(User user, String sympoid) throws JSONException {
        Map<String, JSONArray> days = new LinkedHashMap<>();
        JSONObject event = event(sympoid);
        for (JSONObject reserve : reservesOf(user, sympoid))
            for (JSONObject line : objects(reserve.getJSONArray("reserves"))) {
                JSONObject item = new JSONObject(menuItem(event, line.getString("id")).toString());
                if (line.has("foods")) {
                    JSONArray chosen = new JSONArray();
                    for (JSONObject food : objects(item.getJSONArray("foodmenuitems")))
                        for (JSONObject wanted : objects(line.getJSONArray("foods")))
                            if (Integer.toString(food.getInt("id")).equals(wanted.getString("id"))) chosen.put(food);
                    item.put("foodmenuitems", chosen);
                }
                days.computeIfAbsent(item.getString("targetdate"), d -> new JSONArray()).put(item);
            }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet())
            list.put(new JSONObject().put("date", day.getKey()).put("items", day.getValue()));
        return list;
    }

    private List<JSONObject> reservesOf(User user, String sympoid) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject reserve : reserves)
            if (reserve.getString("usrid").equals(user.id) && (sympoid == null || reserve.getString("sympoid").equals(sympoid)))
                list.add(reserve);
        return list;
    }

    private JSONObject menuItem(JSONObject event, String id) throws JSONException {
        for (JSONObject day : objects(part(event, "menu")))
            for (JSONObject item : objects(day.getJSONArray("items")))
                if (Integer.toString(item.getInt("id")).equals(id)) return item;
        return null;
    }

    // ----- helpers

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return status("successful").put("data", data);
    }

    private static JSONObject body(HttpServletRequest req) throws IOException, JSONException {
        return new JSONObject(new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Android's org.json writes a java.util.List as its toString, so ids come as "[12, 13]" or as an
     * array.
     */
    private static JSONArray ids(Object value) throws JSONException {
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
    }

    private static JSONObject pick(JSONObject source, String... keys) throws JSONException {
        JSONObject picked = new JSONObject();
        for (String key : keys) picked.put(key, source.opt(key));
        return picked;
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static JSONArray part(JSONObject event, String name) throws JSONException {
        return event == null || !event.has(name) ? new JSONArray() : event.getJSONArray(name);
    }

    private static JSONArray thread(Map<String, JSONArray> threads, String key) {
        return threads.computeIfAbsent(key, k -> new JSONArray());
    }

    private static JSONObject line(JSONArray thread, String idKey, String usrid, String from, String message) throws JSONException {
        return new JSONObject().put(idKey, Integer.toString(thread.length() + 1)).put("usrid", usrid).put("mfrom", from)
                .put("message", message).put("createdat", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
    }

    private static int count(Map<String, JSONArray> threads, String prefix, String from) throws JSONException {
        int count = 0;
        for (Map.Entry<String, JSONArray> thread : threads.entrySet())
            if (thread.getKey().startsWith(prefix))
                for (JSONObject line : objects(thread.getValue())) if (line.getString("mfrom").equals(from)) count++;
        return count;
    }

    private List<JSONObject> events() throws JSONException {
        return objects(data.getJSONArray("events"));
    }

    private JSONObject event(String id) throws JSONException {
        for (JSONObject e : events()) if (e.getString("sympoid").equals(id)) return e;
        return null;
    }

    private JSONObject question(int surid) throws JSONException {
        for (JSONObject e : events())
            for (JSONObject question : objects(part(e, "questions"))) if (question.getInt("surid") == surid) return question;
        return null;
    }

    private String hallName(String haid) throws JSONException {
        for (JSONObject hall : objects(data.getJSONArray("halls")))
            if (hall.getString("haid").equals(haid)) return hall.getString("title");
        return "";
    }
}
