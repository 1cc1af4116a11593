/*
 * Part of the stand-in for the dealer's backend (see StubServer): the data file and the rules every service shares
 * (sessions, dates, text filters, sorting and paging).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Data {

    public final JSONObject root;
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    public Data(JSONObject root) {
        this.root = root;
    }

    /** The rows of one table of the data file. */
    public List<JSONObject> rows(String table) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = root.optJSONArray(table);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    /** The first row of a table whose key equals the value (case-insensitive), or null. */
    public JSONObject find(String table, String key, String value) {
        for (JSONObject row : rows(table)) {
            if (row.optString(key).equalsIgnoreCase(value == null ? "" : value.trim())) {
                return row;
            }
        }
        return null;
    }

    /** Opens a session for a user and gives its access token. */
    public String openSession(JSONObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The user of the request's access token; an unknown token is answered with HTTP 401. */
    public JSONObject user(JSONObject request) {
        JSONObject user = sessions.get(request.optString("accesstoken"));
        if (user == null) {
            throw new StubServer.HttpError(401);
        }
        return user;
    }

    /** The company the request works for: the first of its companylist. */
    public static String company(JSONObject request) {
        JSONArray list = request.optJSONArray("companylist");
        return list == null || list.length() == 0 ? "" : list.optString(0);
    }

    // Dates: the data file writes "yyyy-MM-dd" or "today", "today+N", "today-N" (days from the server's today).

    public static LocalDate day(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (value.startsWith("today")) {
            String offset = value.substring(5).replace("+", "");
            return LocalDate.now().plusDays(offset.isEmpty() ? 0 : Integer.parseInt(offset));
        }
        return LocalDate.parse(value);
    }

    /** A data-file date as the service sends it: "/Date(ms)/" at 12:00 UTC of that day. */
    public static String date(String value) {
        LocalDate day = day(value);
        return day == null ? "" : "/Date(" + day.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() + ")/";
    }

    private static final DateTimeFormatter[] REQUEST_DATES = {
            DateTimeFormatter.ofPattern("MM/dd/yyyy"), DateTimeFormatter.ofPattern("M/d/yyyy"),
            DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)};

    /** A date the app sends (MM/dd/yyyy, or one typed into a filter), or null when it is none of the known forms. */
    public static LocalDate requestDay(String text) {
        for (DateTimeFormatter format : REQUEST_DATES) {
            try {
                return LocalDate.parse(text.trim(), format);
            } catch (Exception e) {
                // try the next form
            }
        }
        return null;
    }

    /** A text filter: "" matches all, else a case-insensitive contains. */
    public static boolean matches(String value, String filter) {
        return filter == null || filter.trim().isEmpty()
                || (value != null && value.toLowerCase().contains(filter.trim().toLowerCase()));
    }

    /** A date filter typed by the user: "" matches all, a date matches that day, other text a part of MM/dd/yyyy. */
    public static boolean matchesDay(String dataDate, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        LocalDate day = day(dataDate);
        LocalDate wanted = requestDay(filter);
        if (day == null) {
            return false;
        }
        return wanted != null ? wanted.equals(day) : matches(day.format(REQUEST_DATES[0]), filter);
    }

    /** A status filter: a comma list of labels, "" matches all. */
    public static boolean statusIn(String status, String commaList) {
        if (commaList == null || commaList.trim().isEmpty()) {
            return true;
        }
        for (String label : commaList.split(",")) {
            if (label.trim().equalsIgnoreCase(status)) {
                return true;
            }
        }
        return false;
    }

    /** Sorts rows by a data key: dates by day, numbers by value, text ignoring case; "DESC" reverses. */
    public static void sort(List<JSONObject> rows, String key, String direction) {
        Comparator<JSONObject> order = (a, b) -> compare(a.opt(key), b.opt(key));
        rows.sort("DESC".equalsIgnoreCase(direction == null ? "" : direction.trim()) ? order.reversed() : order);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        String x = a.toString(), y = b.toString();
        if (x.matches("\\d{4}-\\d\\d-\\d\\d|today.*") && y.matches("\\d{4}-\\d\\d-\\d\\d|today.*")) {
            return day(x).compareTo(day(y));
        }
        return x.compareToIgnoreCase(y);
    }

    /**
     * One page of rows: pagestart is the 1-based page (0 counts as 1), rowcount its size (absent or 0: all rows).
     * Each row of the page carries TotalRecords, the count over all pages.
     */
    public static JSONArray page(List<JSONObject> rows, long pageStart, long rowCount) {
        JSONArray page = new JSONArray();
        long first = rowCount <= 0 ? 0 : (Math.max(pageStart, 1) - 1) * rowCount;
        long end = rowCount <= 0 ? rows.size() : Math.min(rows.size(), first + rowCount);
        for (long i = first; i < end; i++) {
            JSONObject row = rows.get((int) i);
            try {
                page.put(new JSONObject(row.toString()).put("TotalRecords", rows.size()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return page;
    }

    public static JSONArray page(List<JSONObject> rows, JSONObject request) {
        return page(rows, request.optLong("pagestart", 1), request.optLong("rowcount", 0));
    }

    /** The strings of a request array (absent: empty). */
    public static List<String> strings(JSONObject request, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = request.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i).trim());
        }
        return list;
    }

    /** An answer object with one wrapper key. */
    public static JSONObject wrap(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
