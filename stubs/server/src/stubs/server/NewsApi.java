package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Stand-in server endpoints: news channels and stories, from data/news.json. */
class NewsApi {

    /** All stories, newest (highest id) first. */
    static List<JsonObject> news(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MatchApi.store(s, "news").getAsJsonArray("news")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("id").getAsInt()).reversed());
        return list;
    }

    /** BN_News; the list rows leave the article's html out. */
    static JsonObject newsBean(JsonObject n, boolean html) {
        JsonObject b = new JsonObject();
        b.addProperty("id", n.get("id").getAsInt());
        b.addProperty("title", n.get("title").getAsString());
        b.addProperty("origin", n.get("origin").getAsString());
        b.addProperty("release", MatchApi.time(n).format(MatchApi.FULL));
        b.addProperty("cover", n.get("cover").getAsString());
        b.add("images", n.get("images"));
        b.addProperty("mediaType", n.get("mediaType").getAsString());
        if (html) {
            b.addProperty("html", n.get("html").getAsString());
        }
        return b;
    }

    /** BN_NewsArray: the page of NEWS after story last_id, page_size long. */
    static JsonObject newsPage(StubServer.Call c, List<JsonObject> news) {
        JsonArray all = new JsonArray();
        news.forEach(all::add);
        JsonArray value = new JsonArray();
        for (JsonElement n : StubServer.page(all, "id", c.qInt("last_id", 0), c.qInt("page_size", 10))) {
            value.add(newsBean(n.getAsJsonObject(), false));
        }
        JsonObject out = new JsonObject();
        out.add("value", value);
        return out;
    }

    /** A plain picture for an image URL of the seed data, coloured after its path. */
    private static StubServer.Raw picture(String path) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new StubServer.Raw("image/png", out.toByteArray());
    }

    static void register(StubServer s) {
        s.route("GET", "/news/channel", c -> {
            JsonObject out = new JsonObject();
            out.add("list", MatchApi.store(s, "news").get("channels"));
            return out;
        });
        s.route("GET", "/news/byChannel", c -> {
            boolean known = false;
            for (JsonElement ch : MatchApi.store(s, "news").getAsJsonArray("channels")) {
                known |= ch.getAsJsonObject().get("channel").getAsString().equals(c.q("channel"));
            }
            if (!known) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "频道不存在: " + c.q("channel"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : news(s)) {
                if (n.get("channel").getAsString().equals(c.q("channel"))) {
                    list.add(n);
                }
            }
            return newsPage(c, list);
        });
        s.route("GET", "/news/byMatch", c -> {
            String issueno = MatchApi.match(s, c.q("issueno")).get("issueno").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : news(s)) {
                if (n.has("issueno") && n.get("issueno").getAsString().equals(issueno)) {
                    list.add(n);
                }
            }
            return newsPage(c, list);
        });
        s.route("GET", "/news/detail", c -> {
            for (JsonObject n : news(s)) {
                if (n.get("id").getAsInt() == c.qInt("id", 0)) {
                    TaskApi.advance(s, c, "news");
                    return newsBean(n, true);
                }
            }
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "资讯不存在: " + c.q("id"));
        });
        // the pictures the news and banners name
        List<String> urls = new ArrayList<>();
        for (JsonElement n : s.data("news").getAsJsonArray("news")) {
            n.getAsJsonObject().getAsJsonArray("images").forEach(u -> urls.add(u.getAsString()));
        }
        for (JsonElement b : s.data("home").getAsJsonArray("banners")) {
            urls.add(b.getAsJsonObject().get("cover").getAsString());
        }
        for (String url : urls) {
            if (url.startsWith("http://127.0.0.1")) {
                String path = URI.create(url).getPath();
                s.route("GET", path, c -> picture(path));
            }
        }
    }
}
