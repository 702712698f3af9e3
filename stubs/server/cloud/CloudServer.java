/*
 * Stand-in for the chain's cloud API server (API_DOWNLOAD_ForAndroid.asp), which can't be had
 * here. It answers the app's four calls from the stores in stores.txt:
 *   apitype=storeinformation&scode=...        sid||scode||sidx||companyname||storename||appColorType, or nothing
 *   apitype=storeinformationbystcode&stcode=... the same, found by station code
 *   apitype=apppermission&phone=...           phone||Y when a store has that owner phone, else phone||N
 *   apitype=appinstanceidupload&sidx=..&stcode=..&appinstanceid=..   success (the id is recorded), nostore or nostation
 * Run: java stubs/server/cloud/CloudServer.java PORT [stores file]
 */
package cloud;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudServer {
    public static final String PATH = "/API/API_DOWNLOAD_ForAndroid.asp";

    private final List<String[]> stores = new ArrayList<>();
    /** Uploaded app instance ids by sidx. */
    public final Map<String, List<String>> instanceIds = new HashMap<>();

    public CloudServer(String storesFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(storesFile), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                stores.add(line.split("\\|\\|", -1));
            }
        }
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    synchronized String answer(Map<String, String> params) {
        String apiType = String.valueOf(params.get("apitype"));
        switch (apiType) {
            case "storeinformation":
                return storeReply(find(1, params.get("scode")));
            case "storeinformationbystcode":
                return storeReply(find(3, params.get("stcode")));
            case "apppermission":
                String phone = params.getOrDefault("phone", "");
                return phone + "||" + (find(7, phone) != null ? "Y" : "N");
            case "appinstanceidupload":
                String[] store = find(2, params.get("sidx"));
                String stcode = params.getOrDefault("stcode", "");
                if (store == null) {
                    return "nostore";
                }
                if (!stcode.isEmpty() && !stcode.equals(store[3])) {
                    return "nostation";
                }
                instanceIds.computeIfAbsent(store[2], k -> new ArrayList<>()).add(params.get("appinstanceid"));
                System.out.println("appinstanceid for sidx " + store[2] + " : " + params.get("appinstanceid"));
                return "success";
            default:
                return "";
        }
    }

    private String[] find(int field, String value) {
        for (String[] store : stores) {
            if (value != null && !value.isEmpty() && value.equals(store[field])) {
                return store;
            }
        }
        return null;
    }

    private static String storeReply(String[] s) {
        return s == null ? "" : String.join("||", s[0], s[1], s[2], s[4], s[5], s[6]);
    }

    public static void main(String[] args) throws IOException {
        CloudServer cloud = new CloudServer(args.length > 1 ? args[1] : "stubs/server/cloud/stores.txt");
        HttpServer server = cloud.start(Integer.parseInt(args[0]));
        System.out.println("cloud server on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
