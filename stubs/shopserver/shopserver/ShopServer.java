/*
 * Every API request, from the plain server or the TLS one, goes through the synchronized handle,
 * so this instance serves requests one at a time. handle merges query, form and multipart fields
 * into one map. answer then looks up the user, product and order those fields name, and it fails
 * early for endpoints listed in PER_USER, PER_PRODUCT or PER_ORDER before the switch runs. A
 * RuntimeException inside answer, such as a non-numeric item count, becomes a failed JSON answer
 * with status 200. New ids are the list size plus one. Sections, products, ads, countries and
 * cities are filled only in the constructor, although submitOrder raises a product's sold count.
 */
package shopserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's HTTP API server, which can't be had here: a small in-memory shop that
 * the tests and the run command start in-process. start() binds 127.0.0.1 on free ports and points
 * the JVM's http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort at it, so the app's
 * own URLs (shop.example, api.store.example, store.example) reach it as proxy requests; stop()
 * clears them again. An https request comes as a proxy's CONNECT, which is piped to a TLS server
 * whose certificate (made once a JVM with keytool, for those three hosts) the JVM's trust store
 * property points at.
 * Each endpoint is answered by the last segment of the path, whatever the host and prefix, GET or
 * POST, form-urlencoded or multipart (file parts kept as bytes with their file name). Every answer
 * is JSON with "status" and "message" and, where the app reads it, "data", with the keys of the
 * app's models. /images/NAME answers an uploaded file of that name or a small generated PNG.
 * The activation code of a new user is printed to stdout as the SMS it replaces.
 */
public class ShopServer {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final String IMG = "http://shop.example/images/", VAT = "15";
    private static final String NO_USER = "المستخدم غير موجود", NO_PRODUCT = "المنتج غير موجود", NO_ORDER = "الطلب غير موجود";
    private static final String[] PRODUCT = {"id", "product_cat_id", "product_name", "product_nameen", "product_long_desc",
            "product_long_descen", "product_netPrice", "product_endSaleDate", "image", "currency",
            "category_arabic_name", "category_english_name"};
    private static final Set<String> PER_USER = Set.of("insertfavorites", "deletefavorites", "getfavorites",
            "user_addressappadd", "getuser_addressappadd", "getuserwallet", "submitFeedback", "submitOrder",
            "getallorderuser", "addticketorder", "submitcomment");
    private static final Set<String> PER_PRODUCT = Set.of("getitemdetails", "getitemimageall", "insertfavorites",
            "deletefavorites", "submitcomment", "getallcommentsforproduct");
    private static final Set<String> PER_ORDER = Set.of("setreceived", "cancelorder", "addticketorder", "getallticketorderapp");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** What the shop holds (rows by their JSON keys; users also hold password, code, active, wallet). */
    public final List<Map<String, Object>> users = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>(),
            addresses = new CopyOnWriteArrayList<>(), feedback = new CopyOnWriteArrayList<>(),
            comments = new CopyOnWriteArrayList<>(), messages = new CopyOnWriteArrayList<>();
    /** user id -> (product id -> currency), in the order added. */
    public final Map<String, Map<String, String>> favourites = new ConcurrentHashMap<>();
    /** Uploaded files by the name they are served under (http://shop.example/images/NAME). */
    public final Map<String, Upload> files = new ConcurrentHashMap<>();
    /** The API requests that came over plain http (images aside), in the order they came. */
    public final List<String> cleartext = new CopyOnWriteArrayList<>();

    private final List<Map<String, Object>> sections = new ArrayList<>(), products = new ArrayList<>(),
            ads = new ArrayList<>(), countries = new ArrayList<>(), cities = new ArrayList<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;

    private ShopServer() throws IOException {
        section("1", "العطور", "Perfumes");
        section("2", "الإلكترونيات", "Electronics");
        section("3", "الملابس", "Clothes");
        product("1", "1", "عطر العود", "Oud Perfume", "عطر شرقي فاخر بخلاصة العود", "A rich oriental oud perfume",
                "150", "2030-12-31", 40, 1, "أسود", "Black");
        product("2", "1", "عطر الورد", "Rose Perfume", "عطر خفيف بماء الورد", "A light rose water perfume",
                "90", "0000-00-00", 0, 4, "وردي", "Pink");
        product("3", "2", "سماعات لاسلكية", "Wireless Headphones", "سماعات بلوتوث مع عزل للضوضاء",
                "Bluetooth headphones with noise cancelling", "220", "2030-06-30", 25, 2, "أبيض", "White");
        product("4", "2", "شاحن سريع", "Fast Charger", "شاحن سريع بقوة 20 واط", "A 20 W fast charger",
                "45", "0000-00-00", 60, 6, "أسود", "Black");
        product("5", "3", "قميص قطني", "Cotton Shirt", "قميص من القطن الخالص", "A pure cotton shirt",
                "75", "2030-09-15", 0, 5, "أزرق", "Blue");
        product("6", "3", "حذاء رياضي", "Running Shoes", "حذاء خفيف للجري", "Light running shoes",
                "180", "0000-00-00", 12, 3, "رمادي", "Grey");
        ads.add(row("adver", IMG + "ad1.png", "name", "عروض العطور", "link", "http://shop.example/offers/1", "lang", "ar"));
        ads.add(row("adver", IMG + "ad2.png", "name", "خصومات الإلكترونيات", "link", "http://shop.example/offers/2", "lang", "ar"));
        ads.add(row("adver", IMG + "ad3.png", "name", "Perfume offers", "link", "http://shop.example/offers/1", "lang", "en"));
        ads.add(row("adver", IMG + "ad4.png", "name", "Electronics deals", "link", "http://shop.example/offers/2", "lang", "en"));
        countries.add(row("id", "1", "name", "السعودية", "nameen", "Saudi Arabia", "currency", "ريال"));
        countries.add(row("id", "2", "name", "الكويت", "nameen", "Kuwait", "currency", "دينار"));
        cities.add(row("id", "1", "country_id", "1", "name", "الرياض", "nameen", "Riyadh", "fee", "20"));
        cities.add(row("id", "2", "country_id", "1", "name", "جدة", "nameen", "Jeddah", "fee", "30"));
        cities.add(row("id", "3", "country_id", "2", "name", "مدينة الكويت", "nameen", "Kuwait City", "fee", "40"));
        cities.add(row("id", "4", "country_id", "2", "name", "الجهراء", "nameen", "Al Jahra", "fee", "45"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().contains("/images/")) cleartext.add(ex.getRequestURI().toString());
            handle(ex);
        });
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer();
            server.http.start();
            server.https.start();
            Thread tunnel = new Thread(server::tunnel, "shop stand-in tunnel");
            tunnel.setDaemon(true);
            tunnel.start();
            String port = String.valueOf(server.http.getAddress().getPort());
            String tlsPort = String.valueOf(server.tunnel.getLocalPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", tlsPort);
            System.out.println("shop stand-in on 127.0.0.1:" + port + " (https: " + tlsPort + ")");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The TLS context of the shop's hosts; the JVM trusts its certificate from then on. */
    private static SSLContext tls() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] password = "shopstandin".toCharArray();
        try {
            if (store == null || !store.endsWith("shopstandin.p12")) {
                File file = new File(Files.createTempDirectory("shop").toFile(), "shopstandin.p12");
                file.deleteOnExit();
                file.getParentFile().deleteOnExit();
                store = file.getPath();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "shop", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=shop.example",
                        "-ext", "SAN=dns:shop.example,dns:api.store.example,dns:store.example",
                        "-keystore", store, "-storetype", "PKCS12", "-storepass", new String(password))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                System.setProperty("javax.net.ssl.trustStore", store);
                System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Takes the proxy connections of https requests. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> connect(client), "shop stand-in CONNECT").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a proxy's CONNECT, then pipes the bytes both ways between the client and the TLS server. */
    private void connect(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int ends = 0, c; ends < 4 && (c = in.read()) >= 0; ) ends = c == '\r' || c == '\n' ? ends + 1 : 0;
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
            new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                }
            }, "shop stand-in CONNECT").start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** The activation code last sent by SMS to this mobile, or null. */
    public String activationCode(String mobile) {
        Map<String, Object> user = find(users, "mobile", mobile);
        return user == null ? null : (String) user.get("code");
    }

    /** The first row whose key holds the value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows) {
            if (value != null && value.equals(r.get(key))) return r;
        }
        return null;
    }

    private Map<String, Object> answer(String name, Map<String, String> q, Map<String, Upload> up) {
        String userId = q.containsKey("user_id") ? q.get("user_id") : q.get("id_user");
        Map<String, Object> user = find(users, "iduser", userId);
        Map<String, Object> product = find(products, "id", first(q, "prod_id", "id_prod", "product_id"));
        Map<String, Object> order = find(orders, "id", q.get("order_id"));
        if (user == null && PER_USER.contains(name)) return fail(NO_USER);
        if (product == null && PER_PRODUCT.contains(name)) return fail(NO_PRODUCT);
        if (order == null && PER_ORDER.contains(name)) return fail(NO_ORDER);
        switch (name) {
            // the catalogue
            case "getSections":
                return ok("", sections);
            case "getfristadver":
            case "getfristadveren":
                return ok("", pickAll(where(ads, "lang", name.endsWith("en") ? "en" : "ar"), "adver", "name", "link"));
            case "getItemsbymostoffer":
                return ok("", list(p -> !p.get("product_endSaleDate").equals("0000-00-00"), "arrival"));
            case "getItemsbymostbuy":
                return ok("", list(p -> (int) p.get("sold") > 0, "sold"));
            case "getItemsbymostrecentlyarrived":
                return ok("", list(p -> true, "arrival"));
            case "getItemsbycategory":
                return ok("", where(products, "product_cat_id", q.get("cat_id")).stream().map(p -> row("id", p.get("id"),
                        "name", p.get("product_name"), "nameen", p.get("product_nameen"), "description", p.get("product_long_desc"),
                        "product_net_price", p.get("product_netPrice"), "image", p.get("image"))).collect(toList()));
            case "getitemimageall":
                return ok("", ((List<?>) product.get("images")).stream()
                        .map(i -> row("adver", i, "name", product.get("product_name"), "link", "")).collect(toList()));
            case "getitemdetails": {
                Map<String, Object> a = ok("", List.of(pick(product, PRODUCT)));
                a.putAll(pick(product, "product_colorname", "product_colornameen"));
                a.put("product_image", product.get("image"));
                return a;
            }
            case "getallcountrycityapps":
                return ok("", countries);
            case "getallcityofcountrycityapps":
                return ok("", pickAll(where(cities, "country_id", q.get("id")), "id", "name", "nameen"));
            case "shippement_city": {
                Map<String, Object> city = find(cities, "id", q.get("city_id"));
                return city == null ? fail("المدينة غير موجودة") : ok("", city.get("fee"));
            }
            case "getvatapps":
                return ok("", VAT);
            case "getbankaccounts":
                return ok("", row("name", "حساب المتجر - البنك الأهلي",
                        "text", "رقم الحساب: 1234567890<br>الآيبان: SA00 1000 0000 1234 5678 9000"));

            // users
            case "registeruserapps": {
                if (find(users, "mobile", q.get("mobile")) != null) return fail("رقم الجوال مسجل من قبل");
                if ("2".equals(q.get("clienttype")) && !(up.containsKey("commercialregister") && up.containsKey("license")))
                    return fail("أرفق صورة السجل التجاري وصورة الرخصة");
                String id = next(users), code = String.format("%04d", random.nextInt(10000));
                Map<String, Object> u = row("iduser", id, "nameuser", q.get("name"), "mobile", q.get("mobile"),
                        "email", q.get("email"), "password", q.get("password"), "country", q.get("country"),
                        "city", q.get("city"), "clienttype", q.get("clienttype"), "active", false, "code", code, "wallet", 100.0);
                up.forEach((part, file) -> u.put(part, keep("user" + id + "-" + part, file)));
                users.add(u);
                System.out.println("SMS to " + q.get("mobile") + ": كود التفعيل " + code);
                return ok("تم تسجيل الحساب، أدخل كود التفعيل المرسل إلى جوالك", null);
            }
            case "activeaccount": {
                Map<String, Object> u = find(users, "mobile", q.get("mobile"));
                if (u == null) return fail("رقم الجوال غير مسجل");
                if (!Objects.equals(u.get("code"), q.get("code"))) return fail("كود التفعيل غير صحيح");
                u.put("active", true);
                return ok("تم تفعيل الحساب", null);
            }
            case "loginuserapps": {
                Map<String, Object> u = find(users, "mobile", q.get("mobile"));
                if (u == null || !Objects.equals(u.get("password"), q.get("password")))
                    return fail("رقم الجوال أو كلمة المرور غير صحيحة");
                if (!(boolean) u.get("active")) return fail("الحساب غير مفعل، أدخل كود التفعيل أولاً");
                return ok("تم تسجيل الدخول", pick(u, "iduser", "nameuser", "mobile"));
            }
            case "update_userapp": {
                Map<String, Object> u = find(users, "iduser", q.get("id"));
                if (u == null) return fail(NO_USER);
                for (String key : List.of("name", "email", "mobile", "password", "country", "city")) {
                    if (!q.getOrDefault(key, "").isEmpty()) u.put(key.equals("name") ? "nameuser" : key, q.get(key));
                }
                return ok("تم حفظ البيانات", pick(u, "iduser", "nameuser", "mobile"));
            }

            // per user
            case "insertfavorites": {
                Map<String, String> fav = favourites.computeIfAbsent(userId, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
                if (fav.containsKey(product.get("id"))) return fail("المنتج موجود في المفضلة");
                fav.put((String) product.get("id"), q.getOrDefault("currency", (String) product.get("currency")));
                return ok("تمت الإضافة إلى المفضلة", null);
            }
            case "deletefavorites":
                return favourites.getOrDefault(userId, new HashMap<>()).remove(product.get("id")) == null
                        ? fail("المنتج غير موجود في المفضلة") : ok("تم الحذف من المفضلة", null);
            case "getfavorites": {
                List<Object> list = new ArrayList<>();
                favourites.getOrDefault(userId, new HashMap<>()).forEach((id, currency) -> {
                    Map<String, Object> f = pick(find(products, "id", id), PRODUCT);
                    f.put("currency", currency);
                    list.add(f);
                });
                return ok("", list);
            }
            case "user_addressappadd":
                addresses.add(row("id", next(addresses), "user_id", userId, "address", q.get("address")));
                return ok("تمت إضافة العنوان", null);
            case "getuser_addressappadd":
                return ok("", pickAll(where(addresses, "user_id", userId), "id", "address"));
            case "getuserwallet":
                return ok("", String.valueOf(user.get("wallet")));
            case "submitFeedback":
                feedback.add(row("id", next(feedback), "user_id", userId, "message", q.get("message"), "date", now()));
                return ok("تم إرسال رسالتك، شكراً لتواصلك معنا", null);

            // orders and their messages
            case "submitOrder": {
                Map<String, Object> city = find(cities, "id", q.get("city_id"));
                if (city == null) return fail("المدينة غير موجودة");
                List<Map<String, Object>> items = new ArrayList<>();
                double sum = 0;
                int count = 0;
                for (int i = 0; q.containsKey("items[" + i + "]"); i++) {
                    String[] item = q.get("items[" + i + "]").split(",");
                    Map<String, Object> p = find(products, "id", item[0]);
                    if (p == null) return fail(NO_PRODUCT);
                    int n = Integer.parseInt(item[1].trim());
                    items.add(row("product_id", item[0], "count", n, "price", p.get("product_netPrice")));
                    sum += n * Double.parseDouble((String) p.get("product_netPrice"));
                    count += n;
                }
                if (items.isEmpty()) return fail("السلة فارغة");
                double shipping = Double.parseDouble((String) city.get("fee")), vat = sum * Double.parseDouble(VAT) / 100;
                double total = sum + shipping + vat, wallet = (double) user.get("wallet");
                double fromWallet = "1".equals(q.get("paymentwaywallet")) ? Math.min(wallet, total) : 0;
                user.put("wallet", round(wallet - fromWallet));
                items.forEach(item -> find(products, "id", item.get("product_id")).merge("sold", item.get("count"), (a, b) -> (int) a + (int) b));
                String id = next(orders);
                Map<String, Object> o = row("id", id, "user_id", userId, "status", "1", "status_name", "جديد", "status_nameen", "New",
                        "date", now(), "totalitem", String.valueOf(count), "oldtotlitemsprise", num(sum), "shipping", num(shipping),
                        "vat", num(vat), "totalprise", num(total), "oldwallet", num(fromWallet), "paymentway", q.get("paymentway"),
                        "paymentwaywallet", q.get("paymentwaywallet"), "code", q.get("code"), "currency", q.get("currency"),
                        "address_id", q.get("address_id"), "city_id", q.get("city_id"), "shippingway", q.get("shippingway"),
                        "note", q.get("note"), "items", items);
                up.values().stream().findFirst().ifPresent(file -> o.put("file", keep("order" + id, file)));
                orders.add(o);
                messages.add(row("id", next(messages), "order_id", id, "sender", "3",
                        "details", "تم استلام طلبك رقم " + id + " وسيتم تجهيزه", "date", now()));
                return ok("تم إرسال طلبك بنجاح، رقم الطلب " + id, null);
            }
            case "getallorderuser": {
                List<Map<String, Object>> list = where(orders, "user_id", userId);
                Collections.reverse(list);
                return ok("", list);
            }
            case "setreceived":
            case "cancelorder": {
                if (List.of("3", "4", "5").contains(order.get("status"))) return fail("لا يمكن تغيير حالة هذا الطلب");
                boolean cancel = name.equals("cancelorder");
                order.putAll(cancel ? row("status", "4", "status_name", "ملغي", "status_nameen", "Cancelled")
                        : row("status", "3", "status_name", "تم الاستلام", "status_nameen", "Received"));
                if (cancel) {
                    Map<String, Object> owner = find(users, "iduser", order.get("user_id"));
                    owner.put("wallet", round((double) owner.get("wallet") + Double.parseDouble((String) order.get("oldwallet"))));
                }
                return ok(cancel ? "تم إلغاء الطلب" : "تم تأكيد استلام الطلب", null);
            }
            case "addticketorder":
                messages.add(row("id", next(messages), "order_id", order.get("id"), "user_id", userId, "sender", "1",
                        "details", q.get("details"), "date", now()));
                return ok("تم إرسال الرسالة", null);
            case "getallticketorderapp":
                return ok("", pickAll(where(messages, "order_id", order.get("id")), "id", "sender", "details", "date"));

            // comments
            case "submitcomment":
                comments.add(row("id", next(comments), "product_id", product.get("id"), "user_id", userId,
                        "name", user.get("nameuser"), "comment", q.get("comment"), "date", now()));
                return ok("تمت إضافة تعليقك", null);
            case "getallcommentsforproduct":
                return ok("", pickAll(where(comments, "product_id", product.get("id")), "id", "name", "comment", "date"));
            default:
                return fail("الخدمة غير موجودة");
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        if (path.contains("/images/")) {
            Upload file = files.get(name);
            body = file != null ? file.bytes : png(name);
            String type = file != null ? URLConnection.guessContentTypeFromName(file.fileName) : "image/png";
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        } else {
            Map<String, String> q = new HashMap<>();
            Map<String, Upload> up = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(in, type.substring(type.indexOf("boundary=") + 9).split(";")[0], q, up);
            else form(new String(in, UTF_8), q);
            Map<String, Object> answer;
            try {
                answer = answer(name, q, up);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("طلب غير صحيح");
            }
            body = gson.toJson(answer).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(byte[] in, String boundary, Map<String, String> q, Map<String, Upload> up) {
        for (String part : new String(in, ISO_8859_1).split(Pattern.quote("--" + boundary.replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            if (f.find()) up.put(n.group(1), new Upload(f.group(1), data));
            else q.put(n.group(1), new String(data, UTF_8));
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 96 * 96; i++) image.setRGB(i % 96, i / 96, name.hashCode() | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void section(String id, String name, String nameen) {
        sections.add(row("id", id, "name", name, "nameen", nameen, "image", IMG + "section" + id + ".png"));
    }

    private void product(String id, String cat, String name, String nameen, String desc, String descen, String price,
                         String endSale, int sold, int arrival, String color, String coloren) {
        Map<String, Object> section = find(sections, "id", cat);
        products.add(row("id", id, "product_cat_id", cat, "product_name", name, "product_nameen", nameen,
                "product_long_desc", desc, "product_long_descen", descen, "product_netPrice", price,
                "product_endSaleDate", endSale, "image", IMG + "product" + id + "a.png", "currency", "ريال",
                "category_arabic_name", section.get("name"), "category_english_name", section.get("nameen"),
                "product_colorname", color, "product_colornameen", coloren, "sold", sold, "arrival", arrival,
                "images", List.of(IMG + "product" + id + "a.png", IMG + "product" + id + "b.png")));
    }

    /** The products that pass, largest first by the int key, with the keys of the product models. */
    private List<Map<String, Object>> list(Predicate<Map<String, Object>> filter, String key) {
        return products.stream().filter(filter).sorted(Comparator.comparingInt((Map<String, Object> p) -> -(int) p.get(key)))
                .map(p -> pick(p, PRODUCT)).collect(toList());
    }

    private String keep(String name, Upload file) {
        String kept = name + (file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "");
        files.put(kept, file);
        return IMG + kept;
    }

    private static String first(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.containsKey(k)) return q.get(k);
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        return rows.stream().filter(r -> Objects.equals(r.get(key), value)).collect(toList());
    }

    private static List<Map<String, Object>> pickAll(List<Map<String, Object>> rows, String... keys) {
        return rows.stream().map(r -> pick(r, keys)).collect(toList());
    }

    private static Map<String, Object> pick(Map<String, Object> r, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, r.get(k));
        return out;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> a = row("status", true, "message", message);
        if (data != null) a.put("data", data);
        return a;
    }

    private static Map<String, Object> fail(String message) {
        return row("status", false, "message", message);
    }

    private static String next(List<?> rows) {
        return String.valueOf(rows.size() + 1);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String num(double d) {
        return String.valueOf(round(d));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
