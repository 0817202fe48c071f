/*
 * Stand-in for the numbers server (not the real service, which can't be had here). It answers
 * the two calls the app makes, over HTTPS on 127.0.0.1:443:
 *   POST /wp-json/api-numerology/login   signs in an account from stubs/accounts.json;
 *   /wp-json/api-numerologer/form/       (a POST's query and form fields) computes a numerology
 *                                         report from the submitted fields.
 * Its certificate is the one the build makes (javax.net.ssl.keyStore); the app's host names reach
 * it through the hosts file stubs/hosts (jdk.net.hosts.file). See README.md.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumbersServer {

    /** Cells of the Lo Shu square, row by row. */
    static final int[] LO_SHU = {4, 9, 2, 3, 5, 7, 8, 1, 6};
    /** Its 8 lines (3 rows, 3 columns, 2 diagonals) as cell indexes. */
    static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    static final String[] PLANETS = {"", "Sun", "Moon", "Jupiter", "Rahu", "Mercury", "Venus", "Ketu", "Saturn", "Mars"};
    /** Letter values A to Z, as the app's name calculator counts them. */
    static final String LETTER_VALUES = "12345835112345781234666517";

    private final HttpsServer server;
    private final JSONArray accounts;

    NumbersServer(int port) throws Exception {
        accounts = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs", "accounts.json")), StandardCharsets.UTF_8));
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SSLContext context = SSLContext.getInstance("Default", "SunJSSE");
        // Sets up the JDK's TLS classes now, before Robolectric makes Conscrypt the first provider.
        context.createSSLEngine();
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/wp-json/api-numerology/login", exchange -> answer(exchange, this::login));
        server.createContext("/wp-json/api-numerologer/form/", exchange -> answer(exchange, this::form));
        server.start();
    }

    public static NumbersServer start() throws Exception {
        return new NumbersServer(443);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Numbers server stand-in listening on https://127.0.0.1:443");
    }

    /** An answer computed from a request's fields; one with a "code" is an error. */
    interface Call {
        JSONObject answer(Map<String, String> fields) throws JSONException;
    }

    private static void answer(HttpExchange exchange, Call call) throws IOException {
        JSONObject answer;
        try {
            answer = call.answer(fields(exchange));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer.has("code") ? 403 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject login(Map<String, String> fields) throws JSONException {
        JSONObject account = account(fields);
        if (account == null) {
            return new JSONObject().put("code", "invalid_login").put("message", "Unknown username or incorrect password.");
        }
        JSONObject data = new JSONObject().put("ok", "1");
        for (String key : new String[]{"ID", "user_login", "user_nicename", "user_email", "user_registered", "display_name"}) {
            data.put(key, account.getString(key));
        }
        return new JSONObject().put("ID", Integer.parseInt(account.getString("ID")))
                .put("data", data).put("roles", account.has("role") ? new JSONArray().put(account.getString("role")) : null);
    }

    private JSONObject form(Map<String, String> fields) throws JSONException {
        if (account(fields) == null) {
            return new JSONObject().put("code", "rest_forbidden").put("message", "Unknown username or incorrect password.");
        }
        try {
            return report(fields);
        } catch (NumberFormatException | DateTimeException e) {
            return new JSONObject().put("code", "invalid_date").put("message", "Please give a valid day, month and year.");
        }
    }

    /** The query's and the form body's fields. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The account whose user_login and password match; the app sends the password in Base64. */
    private JSONObject account(Map<String, String> fields) {
        String username = fields.getOrDefault("username", "");
        String password;
        try {
            password = new String(Base64.getMimeDecoder().decode(fields.getOrDefault("password", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            if (account.optString("user_login").equals(username) && account.optString("password").equals(password)) {
                return account;
            }
        }
        return null;
    }

    /** Sums digits until one is left. */
    static int reduce(int number) {
        while (number > 9) {
            int sum = 0;
            for (; number > 0; number /= 10) {
                sum += number % 10;
            }
            number = sum;
        }
        return number;
    }

    /** The sum of a name's letter and digit values. */
    static int name_total(String name) {
        int total = 0;
        for (char c : name.toUpperCase(Locale.ROOT).toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                total += LETTER_VALUES.charAt(c - 'A') - '0';
            } else if (c >= '0' && c <= '9') {
                total += c - '0';
            }
        }
        return total;
    }

    private static JSONObject section(String title, String description) throws JSONException {
        return new JSONObject().put("title", title).put("description", description);
    }

    /** Name or nickname analysis: major planet of the reduced number, contributing planet of the compound's first digit. */
    private static JSONObject name_analysis(String title, String key, String name) throws JSONException {
        if (name.trim().isEmpty()) {
            return section("", "").put(key, "").put("major_ruling_planet", "").put("contributing_ruling_planet", "");
        }
        int total = name_total(name);
        int number = reduce(total);
        String first_digit = String.valueOf(total).substring(0, 1);
        return section(title, name + " adds up to " + total + ", which reduces to " + number + ", ruled by " + PLANETS[number] + ".")
                .put(key, name)
                .put("major_ruling_planet", PLANETS[number])
                .put("contributing_ruling_planet", PLANETS[reduce(Integer.parseInt(first_digit))]);
    }

    static JSONObject report(Map<String, String> fields) throws JSONException {
        int day = Integer.parseInt(fields.getOrDefault("birthday", ""));
        int month = Integer.parseInt(fields.getOrDefault("birthmonth", ""));
        int year = Integer.parseInt(fields.getOrDefault("birthyear", ""));
        LocalDate date = LocalDate.of(year, month, day);
        String full_name = fields.getOrDefault("fullname", "");
        String nickname = fields.getOrDefault("nickname", "");
        String business_name = fields.getOrDefault("businessname", "");

        int[] count = new int[10];
        int digit_sum = 0;
        for (char c : ("" + day + month + year).toCharArray()) {
            count[c - '0']++;
            digit_sum += c - '0';
        }
        int driver = reduce(day);
        int conductor = reduce(digit_sum);

        JSONObject birth_data = new JSONObject()
                .put("birth_name", full_name)
                .put("nick_name", nickname)
                .put("date_of_birth", String.format(Locale.ROOT, "%02d-%02d-%04d", day, month, year))
                .put("gender", fields.getOrDefault("gender", ""))
                .put("driver_number", String.valueOf(driver))
                .put("conductor_number", String.valueOf(conductor))
                .put("ruling_planet", PLANETS[driver])
                .put("contributing_planet", PLANETS[conductor]);
        for (String key : new String[]{"influencing_number", "favourable_dates", "dates_to_avoid", "favourable_colours",
                "colours_to_avoid", "wonder_letters", "gemstone", "kua"}) {
            birth_data.put(key, "");
        }

        String first_letter = full_name.trim().isEmpty() ? "" : full_name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
        int letter_number = reduce(name_total(first_letter));
        String weekday = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        String month_name = date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        JSONObject birth_analysis = new JSONObject()
                .put("name_analysis", name_analysis("Name analysis", "fullname", full_name))
                .put("nickname_analysis", name_analysis("Nickname analysis", "nickname", nickname))
                .put("firstchar_analysis", section("First letter " + first_letter,
                        "<p>The first letter " + first_letter + " counts " + letter_number + ", ruled by " + PLANETS[letter_number] + ".</p>"))
                .put("numerological_personality", section("Numerological personality",
                        "Driver number " + driver + " (" + PLANETS[driver] + ") shapes your nature &amp; habits."))
                .put("role_profession", section("Role and profession",
                        "Conductor number " + conductor + " (" + PLANETS[conductor] + ") guides your work."))
                .put("relationship", section("Relationship",
                        "Driver " + driver + " and conductor " + conductor + " shape your bonds."))
                .put("birth_day_analysis", section("Born on a " + weekday, "A " + weekday + " birth under driver number " + driver + "."))
                .put("birth_month_analysis", section("Born in " + month_name, "A birth in " + month_name + " under conductor number " + conductor + "."))
                .put("driver_number_analysis", section("Driver number " + driver, "Day " + day + " reduces to " + driver + ", ruled by " + PLANETS[driver] + "."));

        JSONObject business = section("", "");
        if (!business_name.trim().isEmpty()) {
            int number = reduce(name_total(business_name));
            business = section("Business name " + business_name, business_name + " reduces to " + number + ", ruled by " + PLANETS[number] + ".");
        }

        JSONArray grid = new JSONArray();
        JSONArray repeat = new JSONArray();
        JSONArray missing_result = new JSONArray();
        for (int cell = 0; cell < 9; cell++) {
            int number = LO_SHU[cell];
            grid.put(String.valueOf(number).repeat(count[number]));
        }
        for (int number = 1; number <= 9; number++) {
            if (count[number] > 1) {
                repeat.put(section(number + " repeats " + count[number] + " times",
                        "The date holds " + number + " (" + PLANETS[number] + ") " + count[number] + " times."));
            }
            if (count[number] == 0) {
                JSONArray yantra = yantra(LO_SHU);
                yantra.put(4, String.valueOf(number));
                missing_result.put(new JSONObject()
                        .put("challenging_key", "Missing " + number)
                        .put("challenging_value", "<b>" + number + "</b> (" + PLANETS[number] + ") is absent from the date of birth.")
                        .put("remedies", "<p>Strengthen " + PLANETS[number] + " with its yantra.</p>")
                        .put("mantra", "Om " + PLANETS[number] + " namah")
                        .put("yantra", yantra));
            }
        }

        JSONObject yoags = new JSONObject().put("postive_yogs", new JSONArray()).put("small_yogs", new JSONArray())
                .put("negative_yogs", new JSONArray());
        for (int[] line : LINES) {
            int present = 0;
            int[] cells = new int[9];
            for (int cell : line) {
                present += count[LO_SHU[cell]] > 0 ? 1 : 0;
                cells[cell] = LO_SHU[cell];
            }
            String title = LO_SHU[line[0]] + "-" + LO_SHU[line[1]] + "-" + LO_SHU[line[2]];
            String kind = present == 3 ? "postive_yogs" : present == 2 ? "small_yogs" : present == 0 ? "negative_yogs" : null;
            if (kind != null) {
                yoags.getJSONArray(kind).put(new JSONObject().put("title", title)
                        .put("value", "The line " + title + " holds " + present + " of its 3 numbers in the date.")
                        .put("yantra", yantra(cells)));
            }
        }

        return new JSONObject()
                .put("introduction", "Numerology report for " + full_name + ".")
                .put("birth_data", birth_data)
                .put("birth_analysis", birth_analysis)
                .put("business", business)
                .put("lpg", section("Life pattern grid", "The digits of " + birth_data.getString("date_of_birth") + " in the Lo Shu square.")
                        .put("grid", grid).put("repeat", repeat))
                .put("missing_result", missing_result)
                .put("yoags", yoags)
                .put("future_trends", section("Future trends", "Conductor number " + conductor + " sets the tone of the years ahead."));
    }

    /** Nine cells as strings, a 0 left empty. */
    private static JSONArray yantra(int[] cells) {
        JSONArray yantra = new JSONArray();
        for (int number : cells) {
            yantra.put(number == 0 ? "" : String.valueOf(number));
        }
        return yantra;
    }
}
