// Stand-in for the game's config and update server, which can't be had here. It listens where the
// app's config_BS.properties points (EntryPoint1: this machine) and makes each answer at run time
// from the readable files under files/ (or the folder the setting gameserver.root names):
// - <name>.bin: <name>.json, its "url" in Base64 as the game's server sends it, XOR-ed with the key
//   passed in (LaunchActivity's configXorKey);
// - <folder>.zip: that folder zipped, with the current base.version (base) or resource.version (the
//   others) beside its files;
// - size.json: the byte size of base.zip, all.zip and of each patch that upgrade.json names;
// - ip: the caller's address; any other file as it is; 404 for anything else.
// ${server} in a text file stands for this server's address. Every answer has a Date header, from
// this server's clock, which runs clockLag ms behind this machine's.
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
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
    /** How many ms this server's clock runs behind this machine's; a caller may change it. */
    public volatile long clockLag;
    private final Path root = Paths.get(System.getProperty("gameserver.root", "stubs/gameserver/files"));
    private final byte[] key;
    private final ServerSocket socket;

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
        socket = new ServerSocket(uri.getPort(), 50, InetAddress.getByName(uri.getHost()));
    }

    /** Answers each connection on a thread of its own until stop. */
    public void start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> handle(client)).start();
                } catch (IOException e) {
                    // stop closed the socket
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String name(Path path) {
        return root.relativize(path).toString().replace('\\', '/');
    }

    /** Reads a GET request, skips its headers and sends the answer, then closes the connection. */
    private void handle(Socket client) {
        try (client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String path = URI.create(in.readLine().split(" ")[1]).getPath();
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // a header of the request
            }
            byte[] body = answer(path.substring(1), client.getInetAddress());
            String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().minusMillis(clockLag).atOffset(ZoneOffset.UTC));
            OutputStream out = client.getOutputStream();
            out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nDate: " + date
                    + "\r\nContent-Length: " + (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            if (body != null) {
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            // the caller went away
        }
    }

    private byte[] answer(String path, InetAddress caller) throws IOException {
        if (path.equals("ip")) {
            return caller.getHostAddress().getBytes(StandardCharsets.UTF_8);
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
