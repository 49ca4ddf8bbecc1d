// Stand-in for the news API the app reads through com.gardenor.puresoclesdk.api.classic.Api: a small
// local HTTP server answering every endpoint Api declares from the JSON data set in
// stubs/newsapi/data (system property newsapi.data), plus the oEmbed endpoint of the social posts
// (R.string.oembed_endpoint) and solid-colour PNG placeholders for the images the data lists. Used
// by tests (start/stop) and by hand (main).
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Reads every JSON file of the data directory once, in the constructor, into id-keyed maps and
 * lists; items that carry an age get date_published and date_updated counted back from the moment
 * the instance was built, and are sorted newest first. One shared instance sits in a static field
 * behind synchronized start and stop, and calling start while an instance runs ignores the new
 * port and returns the running one. In handle, PNG image paths are answered before the method
 * check, any other method than GET gets 405, and route turns path and query into JSON or null,
 * which becomes 404. An IllegalArgumentException, which includes number parsing failures, becomes
 * 400 and any other runtime error 500. Each answer is deep-copied before its image paths are made
 * absolute against the request's Host header, so that rewrite leaves the loaded data as it was.
 */
public class NewsApiServer {

    public static final int DEFAULT_PORT = 8790;
    public static final String DATA_PROPERTY = "newsapi.data";
    public static final String DEFAULT_DATA_DIR = "stubs/newsapi/data";

    private static NewsApiServer running;

    // Region : start / stop ----------------------------------------------------------------------

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("News API stand-in on http://127.0.0.1:" + running.getPort() + "/ (data: "
                + running.dataDir.getAbsolutePath() + ")");
    }

    /**
     * Starts the shared server on 127.0.0.1:port (0 picks a free port) and returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        if (running == null) {
            NewsApiServer server = new NewsApiServer(new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_DIR)));
            server.listen(port);
            running = server;
        }
        return running.getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.getPort() + "/";
    }

    /**
     * Seconds of the "duration" (mm:ss) of the video with this Dailymotion id, in the video list or in the medias of
     * the articles' body blocks; 0 when none has it.
     */
    public static synchronized double videoDuration(String dailymotionId) {
        List<JsonObject> all = new ArrayList<>();
        if (running != null) {
            all.addAll(running.videos);
            for (JsonObject a : running.articles.values()) {
                if (!a.has("body")) continue;
                for (JsonElement b : a.getAsJsonArray("body")) {
                    JsonObject block = b.getAsJsonObject();
                    if (!block.has("medias")) continue;
                    for (JsonElement m : block.getAsJsonArray("medias")) all.add(m.getAsJsonObject());
                }
            }
        }
        for (JsonObject v : all) {
            if (!dailymotionId.equals(str(v, "dailymotion_id"))) continue;
            double seconds = 0;
            for (String part : str(v, "duration").split(":")) seconds = seconds * 60 + Integer.parseInt(part);
            return seconds;
        }
        return 0;
    }

    // Region : data ------------------------------------------------------------------------------

    private final File dataDir;
    private final long now = System.currentTimeMillis() / 1000L;
    private HttpServer http;

    private final Map<Long, JsonObject> tags = new LinkedHashMap<>();
    private final Map<Long, JsonObject> entities = new LinkedHashMap<>();
    private final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Long, JsonObject> audiences = new LinkedHashMap<>();
    private final List<JsonObject> photos = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> movies = new ArrayList<>();
    private final List<JsonObject> social = new ArrayList<>();
    private final List<JsonObject> stories = new ArrayList<>();
    private final List<JsonObject> toasters = new ArrayList<>();
    private JsonObject home;
    private JsonObject config;
    private JsonObject images;

    public NewsApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonObject o : list("tags.json")) tags.put(id(o), o);
        for (JsonObject o : list("people.json")) entities.put(id(o), o);
        for (JsonObject o : dated(list("articles.json"))) articles.put(id(o), o);
        for (JsonObject o : dated(list("audiences.json"))) audiences.put(id(o), o);
        photos.addAll(dated(list("photos.json")));
        videos.addAll(dated(list("videos.json")));
        movies.addAll(dated(list("movies.json")));
        social.addAll(dated(list("social.json")));
        stories.addAll(dated(list("stories.json")));
        toasters.addAll(list("toasters.json"));
        home = read("home.json").getAsJsonObject();
        config = read("config.json").getAsJsonObject();
        images = read("images.json").getAsJsonObject();
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private List<JsonObject> list(String name) throws IOException {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : read(name).getAsJsonArray()) result.add(e.getAsJsonObject());
        return result;
    }

    /**
     * Items carry their age in hours ("age_hours"); their dates (Unix seconds) are counted back
     * from the server's start, newest first.
     */
    private List<JsonObject> dated(List<JsonObject> items) {
        for (JsonObject o : items) {
            long date = now - (long) (num(o, "age_hours") * 3600);
            o.addProperty("date_published", date);
            o.addProperty("date_updated", date);
        }
        items.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "date_published")).reversed());
        return items;
    }

    // Region : http ------------------------------------------------------------------------------

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "newsapi");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1, path.length() - 4)));
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("method not allowed"));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            JsonElement answer = route(decode(path), query);
            if (answer == null) {
                sendJson(exchange, 404, error("not found: " + path));
            } else {
                sendJson(exchange, 200, absoluteImages(answer.deepCopy(), base));
            }
        } catch (IllegalArgumentException e) {
            sendJson(exchange, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static final Pattern ENTITY = Pattern.compile("/entity/([^/]+)/(\\d+)(/(articles|photos|videos|movies))?");
    private static final Pattern ARTICLE = Pattern.compile("/article/(\\d+)(/related)?");
    private static final Pattern EDITO = Pattern.compile("/edito/(\\d+)");
    private static final Pattern SOCIAL_TAG = Pattern.compile("/social/tag/(\\d+)");
    private static final Pattern CONFIG = Pattern.compile("/config/([^/]+)");

    /**
     * Answers one request, or null for an unknown path or id.
     */
    JsonElement route(String path, Map<String, String> q) {
        Matcher m;
        switch (path) {
            case "/home":
                return home(q);
            case "/flashinfo":
                return feed("list", newsList(page(filter(articles.values(), a -> bool(a, "flash")), q)));
            case "/lastyear":
                return feed("list", newsList(page(filter(articles.values(), this::isLastYear), q)));
            case "/notifications":
                return feed("list", newsList(page(notifications(q.get("personal"), q.get("general")), q)));
            case "/audiences":
                return feed("list", audienceList(page(new ArrayList<>(audiences.values()), q)));
            case "/photos":
                return feed("list", mediaList(page(photos, q)));
            case "/videos":
                return feed("list", mediaList(page(videos, q)));
            case "/entities/popular":
                return feed("list", entityList(sorted(entities.values(), Comparator.comparingDouble((JsonObject e) -> num(e, "popularity")).reversed())));
            case "/birthdays":
                return feed("list", entityList(page(birthdays(), q)));
            case "/social/top":
                return feed("list", socialList(page(filter(social, s -> bool(s, "top") && network(s, q)), q)));
            case "/social/entities": {
                Set<Long> ids = idSet(q.get("personal"));
                return feed("list", socialList(page(filter(social, s -> ids.contains(id(s, "peopleid")) && network(s, q)), q)));
            }
            case "/stories":
                return feed("list", storyList(stories));
            case "/movies":
                return feed("list", movieList(page(filter(movies, mv -> num(mv, "age_hours") <= 24 * 60), q)));
            case "/search": {
                String category = q.get("category");
                return category == null || category.isEmpty()
                        ? search(q.get("query"), null, 1, 10)
                        : search(q.get("query"), category, integer(q.get("page"), 1), integer(q.get("nbMax"), 10));
            }
            case "/toaster":
                return toaster(integer(q.get("session"), 0));
            case "/oembed":
                return oEmbed(q.get("url"));
        }
        if ((m = ARTICLE.matcher(path)).matches()) {
            // an audience is an article of the API
            long id = Long.parseLong(m.group(1));
            JsonObject article = articles.containsKey(id) ? articles.get(id) : audiences.get(id);
            if (article == null) return null;
            if (m.group(2) == null) return fullArticle(article);
            JsonObject related = newsBase(article);
            related.add("people_related_articles", newsList(page(relatedByEntity(article), q)));
            return related;
        }
        if ((m = EDITO.matcher(path)).matches()) {
            long tagId = Long.parseLong(m.group(1));
            return feed("list", newsList(page(filter(articles.values(), a -> ids(a, "tags").contains(tagId)), q)));
        }
        if ((m = SOCIAL_TAG.matcher(path)).matches()) {
            long tagId = Long.parseLong(m.group(1));
            return feed("list", socialList(page(filter(social, s -> ids(s, "tags").contains(tagId) && network(s, q)), q)));
        }
        if ((m = ENTITY.matcher(path)).matches()) {
            JsonObject entity = entities.get(Long.parseLong(m.group(2)));
            if (entity == null || !m.group(1).equals(str(entity, "type"))) return null;
            long id = id(entity);
            String part = m.group(4);
            if (part == null) return people(entity);
            switch (part) {
                case "articles":
                    return feed("articles", newsList(page(linkedTo(articles.values(), id), q)));
                case "photos":
                    return feed("list", mediaList(page(linkedTo(photos, id), q)));
                case "videos":
                    return feed("list", mediaList(page(linkedTo(videos, id), q)));
                default:
                    return feed("list", movieList(page(filter(movies, mv -> ids(mv, "people").contains(id)), q)));
            }
        }
        if ((m = CONFIG.matcher(path)).matches()) {
            return config(m.group(1));
        }
        return null;
    }

    // Region : endpoints -------------------------------------------------------------------------

    /**
     * The home feed: the header (news of the capping period given by lastSeen), one page of the
     * news list, and the blocks of home.json (teasers, sponsored, toaster) with the latest
     * audience, top social posts and coming birthdays.
     */
    private JsonObject home(Map<String, String> q) {
        JsonObject result = new JsonObject();
        List<JsonObject> sponsored = filter(articles.values(), a -> bool(a, "isSponsor"));
        List<JsonObject> all = filter(articles.values(), a -> !bool(a, "isSponsor") && !isLastYear(a));

        int headerSize = (int) num(home, "header_size");
        List<JsonObject> headerNews = filter(all, a -> num(a, "date_published") >= now - lastSeenWindow(q.get("lastSeen")));
        if (headerNews.isEmpty()) headerNews = all;
        JsonObject header = new JsonObject();
        header.addProperty("title", str(home, "header_title"));
        header.add("data", newsList(headerNews.subList(0, Math.min(headerSize, headerNews.size()))));
        result.add("header", header);

        result.add("list", newsList(page(all, q)));

        JsonArray teasers = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("teasers")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject article = articles.get(id(t, "article"));
            if (article == null) continue;
            JsonObject teaser = newsBase(article);
            teaser.addProperty("label", str(t, "label"));
            teasers.add(teaser);
        }
        result.add("teasers", teasers);

        JsonObject sponsoData = home.getAsJsonObject("sponso");
        if (sponsoData != null && !sponsored.isEmpty()) {
            JsonObject sponso = new JsonObject();
            sponso.addProperty("text", str(sponsoData, "text"));
            sponso.addProperty("logo", str(sponsoData, "logo"));
            sponso.add("articles", newsList(byIds(articles, ids(sponsoData, "articles"))));
            result.add("sponso", sponso);
        }

        JsonObject toasterData = home.getAsJsonObject("newstoaster");
        if (toasterData != null) {
            JsonObject toaster = new JsonObject();
            toaster.addProperty("title", str(toasterData, "title"));
            toaster.add("data", newsList(byIds(articles, ids(toasterData, "articles"))));
            result.add("newstoaster", toaster);
        }

        List<JsonObject> top = filter(social, s -> bool(s, "top"));
        result.add("topsocialnews", socialList(top.subList(0, Math.min((int) num(home, "social_size"), top.size()))));
        List<JsonObject> birthdays = birthdays();
        result.add("birthdays", entityList(birthdays.subList(0, Math.min((int) num(home, "birthdays_size"), birthdays.size()))));
        if (!audiences.isEmpty()) result.add("audience", audience(audiences.values().iterator().next()));
        return result;
    }

    /**
     * Seconds covered by the header for a lastSeen value of HeaderCappingManager.
     */
    private static long lastSeenWindow(String lastSeen) {
        if (lastSeen == null) return Long.MAX_VALUE / 2;
        switch (lastSeen) {
            case "yesterday":
                return 24 * 3600L;
            case "threedays":
                return 3 * 24 * 3600L;
            case "oneweek":
                return 7 * 24 * 3600L;
            default:
                return Long.MAX_VALUE / 2;
        }
    }

    private JsonObject fullArticle(JsonObject article) {
        JsonObject news = newsBase(article);
        JsonArray body = article.has("body") ? article.getAsJsonArray("body").deepCopy() : new JsonArray();
        for (JsonElement block : body) {
            // a folder block lists its articles by id
            JsonObject b = block.getAsJsonObject();
            if (b.has("folder")) b.add("folder", newsList(byIds(articles, ids(b, "folder"))));
        }
        news.add("body", body);
        List<Long> linked = ids(article, "entity_linked");
        if (!linked.isEmpty() && entities.containsKey(linked.get(0))) {
            news.add("entity", entity(entities.get(linked.get(0))));
        }
        List<JsonObject> mostViewed = sorted(filter(articles.values(), a -> a != article && !isLastYear(a)),
                Comparator.comparingDouble((JsonObject a) -> num(a, "views")).reversed());
        news.add("most_viewed_articles", newsList(mostViewed.subList(0, Math.min(5, mostViewed.size()))));
        List<JsonObject> related = relatedByEntity(article);
        news.add("people_related_articles", newsList(related.subList(0, Math.min(10, related.size()))));
        news.add("topsocialnews", socialList(filter(social, s -> linked.contains(id(s, "peopleid")))));
        if (article.has("audience") && audiences.containsKey(id(article, "audience"))) {
            news.add("audience", audience(audiences.get(id(article, "audience"))));
        }
        return news;
    }

    private List<JsonObject> relatedByEntity(JsonObject article) {
        List<Long> linked = ids(article, "entity_linked");
        return filter(articles.values(), a -> a != article && intersects(ids(a, "entity_linked"), linked));
    }

    private JsonObject people(JsonObject entity) {
        long id = id(entity);
        JsonObject people = entity(entity);
        List<JsonObject> entityPhotos = linkedTo(photos, id);
        List<JsonObject> entityVideos = linkedTo(videos, id);
        List<JsonObject> entityArticles = linkedTo(articles.values(), id);
        JsonObject stats = new JsonObject();
        stats.addProperty("nb_images", entityPhotos.size());
        stats.addProperty("nb_videos", entityVideos.size());
        stats.addProperty("nb_articles", entityArticles.size());
        people.add("stats", stats);
        people.add("entity_linked", entityList(byIds(entities, ids(entity, "entity_linked"))));
        JsonObject medias = new JsonObject();
        medias.add("images", mediaList(entityPhotos));
        medias.add("videos", mediaList(entityVideos));
        people.add("medias", medias);
        if (entity.has("allocine")) people.add("allocine", entity.get("allocine"));
        people.add("articles", newsList(entityArticles.subList(0, Math.min(5, entityArticles.size()))));
        return people;
    }

    /**
     * Entities with a birthday, the next one to come first (today's first).
     */
    private List<JsonObject> birthdays() {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        List<JsonObject> result = filter(entities.values(), e -> str(e, "birthday") != null);
        result.sort(Comparator.comparingLong(e -> daysUntil(today, str(e, "birthday"))));
        return result;
    }

    private static long daysUntil(LocalDate today, String birthday) {
        MonthDay day = MonthDay.from(LocalDate.parse(birthday));
        LocalDate next = day.isValidYear(today.getYear()) ? day.atYear(today.getYear()) : today.withDayOfYear(1).plusYears(1);
        if (next.isBefore(today)) next = day.atYear(today.getYear() + 1);
        return ChronoUnit.DAYS.between(today, next);
    }

    private boolean isLastYear(JsonObject article) {
        double days = (now - num(article, "date_published")) / 86400.0;
        return days >= 358 && days <= 372;
    }

    /**
     * general (any value but "", "0" or "false") asks for the editorial alerts; personal lists
     * followed entity ids, whose articles are added.
     */
    private List<JsonObject> notifications(String personal, String general) {
        boolean withGeneral = general != null && !general.isEmpty() && !"0".equals(general) && !"false".equalsIgnoreCase(general);
        Set<Long> followed = idSet(personal);
        return filter(articles.values(), a -> (withGeneral && bool(a, "alert")) || intersects(ids(a, "entity_linked"), followed));
    }

    /**
     * The oEmbed answer (rich) for the URL of a social post, its html built from the post; null
     * for an unknown URL.
     */
    private JsonObject oEmbed(String url) {
        for (JsonObject post : social) {
            if (postUrl(post).equals(url)) {
                JsonObject result = new JsonObject();
                result.addProperty("type", "rich");
                result.addProperty("version", "1.0");
                result.addProperty("provider_name", str(post, "socialnetwork"));
                result.addProperty("author_name", str(post, "fullname"));
                result.addProperty("html", "<blockquote><p>" + str(post, "description") + "</p>&mdash; " + str(post, "fullname")
                        + " (@" + str(post, "username") + ") <a href=\"" + url + "\">" + str(post, "title") + "</a></blockquote>");
                return result;
            }
        }
        return null;
    }

    private JsonObject toaster(int session) {
        JsonObject result = new JsonObject();
        for (JsonObject t : toasters) {
            if ((int) num(t, "session") == session) {
                JsonObject toaster = t.deepCopy();
                toaster.remove("session");
                result.add("toaster", toaster);
            }
        }
        return result;
    }

    private JsonObject config(String device) {
        JsonObject deviceConfig = config.getAsJsonObject("devices").getAsJsonObject(device);
        if (deviceConfig == null) return null;
        JsonObject result = new JsonObject();
        JsonObject ad = new JsonObject();
        ad.add("skin", deviceConfig.get("skin"));
        result.add("ad", ad);
        JsonObject conf = new JsonObject();
        JsonArray tagList = new JsonArray();
        for (JsonObject tag : tags.values()) {
            JsonObject t = tag.deepCopy();
            t.addProperty("toIndex", true);
            tagList.add(t);
        }
        conf.add("tags", tagList);
        result.add("conf", conf);
        return result;
    }

    /**
     * Search over the articles (title, surtitle, tag names), photos and videos (legend, entity
     * names) and entities (name). Without a category, the first nbMax of each; with one, a page of
     * that one. stats.founds is the total count.
     */
    private JsonObject search(String query, String category, int page, int nbMax) {
        if (query == null || query.trim().isEmpty()) throw new IllegalArgumentException("query is required");
        String needle = fold(query.trim());
        List<JsonObject> foundArticles = filter(articles.values(), a -> matches(needle, str(a, "title"), str(a, "surtitle"), tagNames(a)));
        List<JsonObject> foundPhotos = filter(photos, p -> matches(needle, str(p, "legend"), entityNames(p)));
        List<JsonObject> foundVideos = filter(videos, v -> matches(needle, str(v, "legend"), entityNames(v)));
        List<JsonObject> foundPeople = filter(entities.values(), e -> "people".equals(str(e, "type")) && matches(needle, str(e, "name")));
        List<JsonObject> foundEntities = filter(entities.values(), e -> matches(needle, str(e, "name")));
        Map<String, List<JsonObject>> all = new LinkedHashMap<>();
        all.put("articles", foundArticles);
        all.put("photos", foundPhotos);
        all.put("videos", foundVideos);
        all.put("people", foundPeople);
        all.put("entity", foundEntities);
        if (category != null && !all.containsKey(category)) return null;
        JsonObject result = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> entry : all.entrySet()) {
            if (category != null && !category.equals(entry.getKey())) continue;
            List<JsonObject> items = category == null
                    ? entry.getValue().subList(0, Math.min(nbMax, entry.getValue().size()))
                    : page(entry.getValue(), page, nbMax);
            JsonArray results;
            switch (entry.getKey()) {
                case "articles":
                    results = newsList(items);
                    break;
                case "photos":
                case "videos":
                    results = mediaList(items);
                    break;
                default:
                    results = entityList(items);
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("founds", entry.getValue().size());
            JsonObject cat = new JsonObject();
            cat.add("stats", stats);
            cat.add("results", results);
            result.add(entry.getKey(), cat);
        }
        return result;
    }

    // Region : JSON shapes the models read ----------------------------------------------------------

    private JsonObject newsBase(JsonObject article) {
        JsonObject n = new JsonObject();
        for (String key : new String[]{"id", "title", "surtitle", "date_published", "date_updated", "isSponsor", "entity_linked"}) {
            if (article.has(key)) n.add(key, article.get(key));
        }
        n.addProperty("url", "https://www.example.com/article/" + id(article));
        n.add("tags", tagList(ids(article, "tags")));
        JsonArray medias = article.has("medias") ? article.getAsJsonArray("medias") : new JsonArray();
        n.add("medias", medias);
        n.addProperty("nb_images", medias.size());
        n.addProperty("nb_videos", 0);
        return n;
    }

    private JsonArray newsList(Collection<JsonObject> items) {
        return each(items, this::newsBase);
    }

    /**
     * Tags as the app reads them; the first tag of an item is the one that names its rubric.
     */
    private JsonArray tagList(List<Long> ids) {
        JsonArray result = new JsonArray();
        boolean first = true;
        for (Long id : ids) {
            JsonObject tag = tags.get(id);
            if (tag == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("name", str(tag, "name"));
            t.addProperty("toIndex", first);
            if (tag.has("theme")) t.add("theme", tag.get("theme"));
            result.add(t);
            first = false;
        }
        return result;
    }

    private JsonObject entity(JsonObject e) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "name", "type", "image", "url", "birthday", "biography"}) {
            if (e.has(key)) result.add(key, e.get(key));
        }
        return result;
    }

    private JsonArray entityList(Collection<JsonObject> items) {
        return each(items, this::entity);
    }

    private JsonObject media(JsonObject m) {
        JsonObject result = m.deepCopy();
        result.remove("age_hours");
        result.add("tags", tagList(ids(m, "tags")));
        result.add("entity_linked", entityList(byIds(entities, ids(m, "entity_linked"))));
        return result;
    }

    private JsonArray mediaList(Collection<JsonObject> items) {
        return each(items, this::media);
    }

    private JsonObject audience(JsonObject a) {
        JsonObject result = newsBase(a);
        result.add("channels", a.get("channels"));
        return result;
    }

    private JsonArray audienceList(Collection<JsonObject> items) {
        return each(items, this::audience);
    }

    private JsonArray socialList(Collection<JsonObject> items) {
        JsonArray result = new JsonArray();
        for (JsonObject s : items) {
            JsonObject n = s.deepCopy();
            n.remove("age_hours");
            n.remove("top");
            n.add("tags", tagList(ids(s, "tags")));
            n.addProperty("url", postUrl(s));
            result.add(n);
        }
        return result;
    }

    private static String postUrl(JsonObject post) {
        return "https://www.example.com/" + str(post, "socialnetwork") + "/" + str(post, "username") + "/" + id(post);
    }

    private JsonArray storyList(Collection<JsonObject> items) {
        JsonArray result = new JsonArray();
        for (JsonObject s : items) {
            JsonObject n = s.deepCopy();
            n.remove("age_hours");
            JsonObject entity = entities.get(id(s, "entity"));
            n.remove("entity");
            if (entity != null) n.add("entity", entity(entity));
            result.add(n);
        }
        return result;
    }

    private JsonArray movieList(Collection<JsonObject> items) {
        JsonArray result = new JsonArray();
        for (JsonObject mv : items) {
            JsonObject n = new JsonObject();
            for (String key : new String[]{"id", "title", "director", "image"}) n.add(key, mv.get(key));
            n.addProperty("release_date", LocalDate.now(ZoneId.systemDefault()).minusDays((long) num(mv, "age_hours") / 24).toString());
            result.add(n);
        }
        return result;
    }

    /**
     * The items in the JSON shape the app reads, in their order.
     */
    private static JsonArray each(Collection<JsonObject> items, Function<JsonObject, JsonElement> shape) {
        JsonArray result = new JsonArray();
        for (JsonObject o : items) result.add(shape.apply(o));
        return result;
    }

    private static JsonObject feed(String key, JsonArray items) {
        JsonObject result = new JsonObject();
        result.add(key, items);
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", message);
        return result;
    }

    /**
     * Image paths of the data ("/images/...") become absolute URLs on this server.
     */
    private static JsonElement absoluteImages(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                e.setValue(absoluteImages(e.getValue(), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absoluteImages(array.get(i), base));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String s = element.getAsString();
            if (s.startsWith("/images/") || s.startsWith("/videos/")) return new JsonPrimitive(base + s);
        }
        return element;
    }

    // Region : paging, filters, helpers ------------------------------------------------------------

    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        return page(items, integer(q.get("page"), 1), integer(q.get("nbMax"), 10));
    }

    /**
     * page counts from 1 (0 or less reads as 1); nbMax of 0 or less reads as 10.
     */
    private static List<JsonObject> page(List<JsonObject> items, int page, int nbMax) {
        if (page < 1) page = 1;
        if (nbMax < 1) nbMax = 10;
        long from = (long) (page - 1) * nbMax;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + nbMax)));
    }

    private static List<JsonObject> filter(Collection<JsonObject> items, Predicate<JsonObject> predicate) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : items) if (predicate.test(o)) result.add(o);
        return result;
    }

    private static List<JsonObject> sorted(Collection<JsonObject> items, Comparator<JsonObject> comparator) {
        List<JsonObject> result = new ArrayList<>(items);
        result.sort(comparator);
        return result;
    }

    private static List<JsonObject> linkedTo(Collection<JsonObject> items, long entityId) {
        return filter(items, o -> ids(o, "entity_linked").contains(entityId));
    }

    private static List<JsonObject> byIds(Map<Long, JsonObject> map, List<Long> ids) {
        List<JsonObject> result = new ArrayList<>();
        for (Long id : ids) if (map.containsKey(id)) result.add(map.get(id));
        return result;
    }

    private static boolean network(JsonObject post, Map<String, String> q) {
        String network = q.get("network");
        return network == null || network.isEmpty() || network.equalsIgnoreCase(str(post, "socialnetwork"));
    }

    private static boolean intersects(Collection<Long> a, Collection<Long> b) {
        for (Long x : a) if (b.contains(x)) return true;
        return false;
    }

    private String tagNames(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        for (Long id : ids(item, "tags")) if (tags.containsKey(id)) sb.append(str(tags.get(id), "name")).append(' ');
        return sb.toString();
    }

    private String entityNames(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        for (Long id : ids(item, "entity_linked")) if (entities.containsKey(id)) sb.append(str(entities.get(id), "name")).append(' ');
        return sb.toString();
    }

    private static boolean matches(String needle, String... haystacks) {
        for (String h : haystacks) if (h != null && fold(h).contains(needle)) return true;
        return false;
    }

    /**
     * Lower case without accents, so "elise" finds "Élise".
     */
    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static long id(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    private static List<Long> ids(JsonObject o, String key) {
        List<Long> result = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) result.add(x.getAsLong());
        return result;
    }

    private static Set<Long> idSet(String commaList) {
        Set<Long> result = new HashSet<>();
        if (commaList == null) return result;
        for (String part : commaList.split(",")) {
            part = part.trim();
            if (part.isEmpty()) continue;
            try {
                result.add(Long.parseLong(part));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not an id list: " + commaList);
            }
        }
        return result;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int integer(String value, int defaultValue) {
        if (value == null || value.isEmpty()) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.put(key, value);
        }
        return result;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Region : placeholder images --------------------------------------------------------------------

    /**
     * A solid PNG for an image name: its colour from images.json, or one derived from the name.
     */
    byte[] png(String name) {
        JsonObject colors = images.getAsJsonObject("colors");
        int rgb;
        if (colors != null && colors.has(name)) {
            rgb = Integer.parseInt(colors.get(name).getAsString().substring(1), 16);
        } else {
            int h = name.hashCode();
            rgb = (((h & 0x7f) + 0x60) << 16) | ((((h >> 8) & 0x7f) + 0x60) << 8) | (((h >> 16) & 0x7f) + 0x60);
        }
        JsonArray size = images.getAsJsonArray("default_size");
        return solidPng(size.get(0).getAsInt(), size.get(1).getAsInt(), rgb);
    }

    static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, truecolour, deflate, no filter, no interlace
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write((value >>> 24) & 0xff);
        out.write((value >>> 16) & 0xff);
        out.write((value >>> 8) & 0xff);
        out.write(value & 0xff);
    }
}
