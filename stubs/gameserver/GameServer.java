// Stand-in for the game's config and update server, which can't be had here. It listens where the
// app's config_BS.properties points (EntryPoint1: this machine) and makes each answer at run time
// from the readable files under files/ (or the folder the setting gameserver.root names):
// - <name>.bin: <name>.json, its "url" in Base64 as the game's server sends it, XOR-ed with the key
//   passed in (LaunchActivity's configText);
// - <folder>.zip: that folder zipped, with the current base.version (base) or resource.version (the
//   others) beside its files;
// - size.json: the byte size of base.zip, all.zip and of each patch that upgrade.json names;
// - ip: the caller's address; any other file as it is; 404 for anything else.
// ${server} in a text file stands for this server's address. Every answer has a Date header.
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GameServer {
    /** The text files (.json, .version) by their path under the root; a caller may change them. */
    public final Map<String, String> files = new TreeMap<>();
    /** This server's address, as the app's config names it. */
    public final String address;
    private final Path root = Paths.get(System.getProperty("gameserver.root", "stubs/gameserver/files"));
    private final byte[] key;
    private final HttpServer http;

    public GameServer(String key) throws IOException {
        this.key = key.getBytes(StandardCharsets.UTF_8);
        Properties config = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/config_BS.properties"))) {
            config.load(in);
        }
        address = new String(Base64.getMimeDecoder().decode(config.getProperty("EntryPoint1")), StandardCharsets.UTF_8);
        URI uri = URI.create(address);
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path path : walk.filter(p -> p.toString().matches(".*\\.(json|version)")).collect(Collectors.toList())) {
                files.put(name(path), Files.readString(path).replace("${server}", address));
            }
        }
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private String name(Path path) {
        return root.relativize(path).toString().replace('\\', '/');
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = answer(exchange.getRequestURI().getPath().substring(1), exchange);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private byte[] answer(String path, HttpExchange exchange) throws IOException {
        if (path.equals("ip")) {
            return exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
        }
        String json = path.replaceAll("\\.bin$", ".json");
        if (path.endsWith(".bin") && files.containsKey(json)) {
            JSONObject config = JSON.parseObject(files.get(json));
            if (config.containsKey("url")) {
                config.put("url", Base64.getEncoder().encodeToString(config.getString("url").getBytes(StandardCharsets.UTF_8)));
            }
            byte[] bytes = config.toJSONString().getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
            return bytes;
        }
        String folder = path.replaceAll("/?[^/]*$", "");
        if (path.endsWith("size.json") && files.containsKey(folder + "/upgrade.json")) {
            JSONObject sizes = new JSONObject();
            sizes.put("base", zip(folder + "/base").length);
            sizes.put("all", zip(folder + "/all").length);
            JSONObject upgrade = JSON.parseObject(files.get(folder + "/upgrade.json"));
            for (String from : upgrade.keySet()) {
                sizes.put(from, zip(folder + "/" + upgrade.getString(from).replace(".zip", "")).length);
            }
            return sizes.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".zip") && Files.isDirectory(root.resolve(path.replace(".zip", "")))) {
            return zip(path.replace(".zip", ""));
        }
        String text = files.get(path);
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] zip(String folder) throws IOException {
        Path dir = root.resolve(folder);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out); Stream<Path> walk = Files.walk(dir)) {
            List<Path> paths = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path path : paths) {
                zip.putNextEntry(new ZipEntry(dir.relativize(path).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(path));
            }
            String version = folder.endsWith("/base") ? "base.version" : "resource.version";
            String text = files.get(folder.replaceAll("[^/]*$", "") + version);
            if (text != null) {
                zip.putNextEntry(new ZipEntry(version));
                zip.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }
}
