// Stands in for the weather web service the app calls (GET weather?lat=&lon=&appid=&units=).
// Answers from the places in places.csv beside this file: the nearest place to lat/lon, in the units asked.
// Run: java stubs/weather/WeatherServer.java [port]   (default 8089; serves http://127.0.0.1:<port>/)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    record Place(String name, double lat, double lon, double elevation, double temp, double feels, double min, double max,
                 long pressure, long humidity, double speed, long deg, long clouds) {}

    static List<Place> places;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path csv = Path.of(WeatherServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolveSibling("places.csv");
        places = Files.readAllLines(csv).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).map(l -> {
            String[] f = l.split(",");
            return new Place(f[0], d(f[1]), d(f[2]), d(f[3]), d(f[4]), d(f[5]), d(f[6]), d(f[7]),
                    Long.parseLong(f[8]), Long.parseLong(f[9]), d(f[10]), Long.parseLong(f[11]), Long.parseLong(f[12]));
        }).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static double d(String s) { return Double.parseDouble(s.trim()); }

    static void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestMethod().equals("GET") || !ex.getRequestURI().getPath().equals("/weather")) {
                send(ex, 404, error("404", "not found"));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // "The appid is never read; the real service answers a missing or wrong key with 401."
            if (q.get("lat") == null || q.get("lon") == null) {
                send(ex, 400, error("400", "lat and lon are required"));
                return;
            }
            double lat, lon;
            try {
                lat = d(q.get("lat"));
                lon = d(q.get("lon"));
            } catch (NumberFormatException e) {
                lat = lon = Double.NaN;
            }
            if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
                send(ex, 400, error("400", "lat and lon must be numbers within -90..90 and -180..180"));
                return;
            }
            String units = q.getOrDefault("units", "standard");
            Place p = places.get(0);
            for (Place c : places) if (distance(lat, lon, c.lat, c.lon) < distance(lat, lon, p.lat, p.lon)) p = c;
            long grnd = Math.round(p.pressure * Math.exp(-p.elevation / 8434.0));
            double speed = units.equals("imperial") ? p.speed * 2.236936 : p.speed;
            // "The real service's answer also holds a weather array of conditions and icons, and
            // visibility, dt, sys, timezone and id, which this body lacks."
            send(ex, 200, String.format(Locale.ROOT,
                    "{\"coord\":{\"lon\":%s,\"lat\":%s},\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,"
                            + "\"pressure\":%d,\"humidity\":%d,\"sea_level\":%d,\"grnd_level\":%d},\"wind\":{\"speed\":%.2f,\"deg\":%d},"
                            + "\"clouds\":{\"all\":%d},\"name\":\"%s\",\"cod\":200}",
                    num(lon), num(lat), temp(p.temp, units), temp(p.feels, units), temp(p.min, units), temp(p.max, units),
                    p.pressure, p.humidity, p.pressure, grnd, speed, p.deg, p.clouds, p.name.replace("\"", "\\\"")));
        } catch (RuntimeException e) {
            send(ex, 500, error("500", "internal error"));
        }
    }

    static String num(double v) { return String.format(Locale.ROOT, "%.4f", v); }

    static double temp(double celsius, String units) {
        return switch (units) {
            case "metric" -> celsius;
            case "imperial" -> celsius * 9 / 5 + 32;
            default -> celsius + 273.15;
        };
    }

    // Great-circle distance in km (haversine).
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String error(String cod, String message) {
        return "{\"cod\":\"" + cod + "\",\"message\":\"" + message + "\"}";
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }
}
