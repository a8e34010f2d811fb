// Stand-in for the speech-recognition socket and the translation service, AI services that can't be had here.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the speech-recognition websocket (GApp asrHost, FunASR-style as app/asr/AbstractAsrSocket speaks it)
 * and the translation endpoints of the backend (languages, speakers, aiTranslate).
 * - Recognition: a JSON start message, then 16 kHz 16-bit mono PCM, then {"is_speaking": false}. Having no speech
 *   model it hears each voiced stretch of the audio as one word: the stretch's pitch (from its zero crossings) picks
 *   the nearest word of its {@link #hear vocabulary} (within 10 %); each word goes out as a "2pass-offline" result,
 *   and the end of speech as an empty final one.
 * - Translation: word by word through its {@link #glossary} for the language pair; a word it has no entry for is kept.
 * - Languages: a few languages with one region each; speakers: two voices per language, each with a sample of its voice
 *   at each of the app's four speeds (a tone at the voice's pitch, longer as it is slower) and an icon (a disc in the
 *   voice's colour).
 */
public final class TranslateRoutes extends WebSocketServer {

    static final int SAMPLE_RATE = 16000;
    /** 20 ms windows; a window is voiced when its RMS level reaches VOICE_RMS. */
    static final int WINDOW = 320;
    static final double VOICE_RMS = 500;

    /** {id, isoCode, chinese name, own name, region} (the first two ids are the ones the app's defaults name). */
    static final String[][] LANGUAGES = {
            {"1831871039744778253", "ZH", "中文", "中文", "中国"},
            {"1831871039744778255", "EN", "英语", "English", "United States"},
            {"1831871039744778261", "FR", "法语", "Français", "France"},
            {"1831871039744778263", "DE", "德语", "Deutsch", "Deutschland"},
    };

    /** The speeds the app offers, as the voices' samples are named. */
    static final String[] SPEEDS = {"1.1", "1.0", "0.9", "0.8"};

    /** Pitch in Hz -> the word a voiced stretch at that pitch is heard as. */
    private final Map<Integer, String> vocabulary = new ConcurrentHashMap<>();
    /** "FROM>TO word" -> the word in the target language. */
    private final Map<String, String> glossary = new ConcurrentHashMap<>();
    /** Every text the speech synthesis was asked to speak, in order. */
    public final List<String> spoken = Collections.synchronizedList(new ArrayList<>());
    /** Every speech synthesis request (text, speaker_id, length_scale, ...), in order. */
    public final List<JsonObject> synthesis = Collections.synchronizedList(new ArrayList<>());
    /** Every text message the socket received, in order. */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch started = new CountDownLatch(1);

    private TranslateRoutes() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Teaches the recogniser a word: a voiced stretch at this pitch is heard as it. */
    public void hear(int hertz, String word) {
        vocabulary.put(hertz, word);
    }

    /** Teaches the translator a word for a language pair (ISO codes as the app sends them). */
    public void glossary(String from, String to, String word, String translation) {
        glossary.put(from.toUpperCase() + ">" + to.toUpperCase() + " " + word.toLowerCase(), translation);
    }

    static TranslateRoutes register(BackendServer backend) {
        TranslateRoutes routes = new TranslateRoutes();
        routes.start();
        try {
            if (!routes.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("asr socket did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        backend.route("GET", "/studio/ai-api/sysMultiLanguage/list", call -> {
            JsonArray all = new JsonArray();
            JsonArray often = new JsonArray();
            for (int i = 0; i < LANGUAGES.length; i++) {
                JsonObject language = language(LANGUAGES[i], i, call.params.getOrDefault("version", ""));
                all.add(language);
                if (i < 2) often.add(language);
            }
            JsonObject lists = new JsonObject();
            lists.add("oftenUseList", often);
            lists.add("allList", all);
            return backend.ok(lists);
        });
        backend.route("GET", "/studio/ai-api/speechModel/list", call -> {
            String iso = call.params.getOrDefault("isoCode", "");
            JsonArray speakers = new JsonArray();
            for (String[] language : LANGUAGES) {
                if (!language[1].equalsIgnoreCase(iso)) continue;
                for (int n = 1; n <= 2; n++) {
                    JsonObject speaker = new JsonObject();
                    speaker.addProperty("id", language[1] + "-" + n);
                    speaker.addProperty("name", language[3] + " " + (n == 1 ? "A" : "B"));
                    speaker.addProperty("sex", n);
                    speaker.addProperty("iconUrl", "/icon/" + language[1] + "-" + n + ".png");
                    JsonArray samples = new JsonArray();
                    for (String speed : SPEEDS) samples.add("/audioFile/" + language[1] + "-" + n + "_" + speed + ".mp3");
                    speaker.add("audioUrl", samples);
                    speaker.addProperty("version", "1");
                    speaker.addProperty("sort", n);
                    speakers.add(speaker);
                }
            }
            return backend.ok(speakers);
        });
        backend.route("GET", "/studio/ai-api/speechModel/getModelAudio", call -> {
            Matcher sample = Pattern.compile("/audioFile/([A-Z]{2})-([12])_([0-9.]+)\\.mp3").matcher(call.params.getOrDefault("audioFileUrl", ""));
            if (!sample.matches() || !voiced(sample.group(1)) || !List.of(SPEEDS).contains(sample.group(3))) return backend.fail(404, "No such sample");
            // the voice's pitch; the slower the speed, the longer the sample
            int hertz = 150 * Integer.parseInt(sample.group(2)) + 50;
            return new BackendServer.Reply(200, "audio/wav", CommandRoutes.wav(hertz, Math.round(2 / Float.parseFloat(sample.group(3)))));
        });
        backend.route("GET", "/studio/ai-api/admin/imgTransfer/getImg", call -> {
            Matcher icon = Pattern.compile("/icon/([A-Z]{2})-([12])\\.png").matcher(call.params.getOrDefault("imgUrl", ""));
            if (!icon.matches() || !voiced(icon.group(1))) return backend.fail(404, "No such image");
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
            Graphics2D pen = image.createGraphics();
            pen.setColor(icon.group(2).equals("1") ? Color.ORANGE : Color.CYAN);
            pen.fillOval(0, 0, 48, 48);
            pen.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new BackendServer.Reply(200, "image/png", png.toByteArray());
        });
        backend.route("POST", "/studio/ai-api/chat_message/aiTranslate", call -> {
            JsonObject body = call.json();
            String text = body.has("originalText") ? body.get("originalText").getAsString().trim() : "";
            if (text.isEmpty()) return backend.fail(400, "Nothing to translate");
            String pair = body.get("originalCode").getAsString().toUpperCase() + ">" + body.get("targetCode").getAsString().toUpperCase();
            StringBuilder target = new StringBuilder();
            for (String word : text.split("\\s+")) {
                if (target.length() > 0) target.append(' ');
                target.append(routes.glossary.getOrDefault(pair + " " + word.toLowerCase(), word));
            }
            JsonObject result = new JsonObject();
            result.addProperty("originalText", text);
            result.addProperty("targetText", target.toString());
            return backend.ok(result);
        });
        backend.route("POST", "/client/tts/synthesize", call -> {
            String text = call.json().has("text") ? call.json().get("text").getAsString() : "";
            if (text.isEmpty()) return backend.fail(400, "Nothing to speak");
            routes.synthesis.add(call.json());
            routes.spoken.add(text);
            // no voice model: a tone, a second for each ten characters begun
            return new BackendServer.Reply(200, "audio/wav", CommandRoutes.wav(440, 1 + text.length() / 10));
        });
        return routes;
    }

    /** Whether the ISO code is one of the languages with voices. */
    private static boolean voiced(String iso) {
        for (String[] language : LANGUAGES) if (language[1].equals(iso)) return true;
        return false;
    }

    private static JsonObject language(String[] row, int sort, String version) {
        JsonObject country = new JsonObject();
        country.addProperty("country", row[4]);
        country.addProperty("id", row[0] + "1");
        country.addProperty("languageId", row[0]);
        country.addProperty("oftenUse", sort < 2 ? 1 : 0);
        JsonArray countries = new JsonArray();
        countries.add(country);
        JsonObject language = new JsonObject();
        language.addProperty("id", row[0]);
        language.addProperty("isoCode", row[1]);
        language.addProperty("chinese", row[2]);
        language.addProperty("sourceLanguage", row[3]);
        language.addProperty("english", row[3]);
        language.addProperty("description", row[3]);
        language.add("countryList", countries);
        language.addProperty("prompt", "");
        language.addProperty("sort", sort);
        language.addProperty("version", version);
        return language;
    }

    public String asrUrl() {
        return "ws://127.0.0.1:" + getPort() + "/asr";
    }

    void shutdown() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One recognition: the samples of the voiced stretch under way. */
    private static final class Session {
        final List<Short> stretch = new ArrayList<>();
        /** Samples not yet judged: a window is judged whole, whatever the sizes of the messages that bring it. */
        final List<Short> window = new ArrayList<>();
        byte carry = -1;
        boolean hasCarry;
        int words;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/asr")) {
            conn.close(1008, "No such endpoint");
            return;
        }
        conn.setAttachment(new Session());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        received.add(json);
        Session session = conn.getAttachment();
        if (session == null || !json.has("is_speaking") || json.get("is_speaking").getAsBoolean()) return;
        synchronized (session) {
            endStretch(conn, session);
        }
        JsonObject end = new JsonObject();
        end.addProperty("mode", "2pass-offline");
        end.addProperty("text", "");
        end.addProperty("is_final", true);
        conn.send(end.toString());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Session session = conn.getAttachment();
        if (session == null) return;
        synchronized (session) {
            // PCM 16-bit little-endian; a frame may end on half a sample
            ByteBuffer in = bytes.order(ByteOrder.LITTLE_ENDIAN);
            List<Short> window = session.window;
            while (in.hasRemaining()) {
                byte b = in.get();
                if (!session.hasCarry) {
                    session.carry = b;
                    session.hasCarry = true;
                    continue;
                }
                session.hasCarry = false;
                window.add((short) ((session.carry & 0xFF) | (b << 8)));
            }
            while (window.size() >= WINDOW) {
                List<Short> part = window.subList(0, WINDOW);
                double sum = 0;
                for (short s : part) sum += (double) s * s;
                if (Math.sqrt(sum / part.size()) >= VOICE_RMS) session.stretch.addAll(part);
                else endStretch(conn, session);
                part.clear();
            }
        }
    }

    /** A voiced stretch has ended: the word at its pitch, if the vocabulary has one near it, is sent. */
    private void endStretch(WebSocket conn, Session session) {
        List<Short> stretch = session.stretch;
        if (stretch.size() < WINDOW) {
            stretch.clear();
            return;
        }
        int crossings = 0;
        for (int i = 1; i < stretch.size(); i++) {
            if ((stretch.get(i - 1) < 0) != (stretch.get(i) < 0)) crossings++;
        }
        double hertz = crossings / 2.0 / (stretch.size() / (double) SAMPLE_RATE);
        stretch.clear();
        String word = null;
        double best = 0.1;
        for (Map.Entry<Integer, String> entry : vocabulary.entrySet()) {
            double off = Math.abs(hertz - entry.getKey()) / entry.getKey();
            if (off <= best) {
                best = off;
                word = entry.getValue();
            }
        }
        if (word == null) return;
        JsonObject result = new JsonObject();
        result.addProperty("mode", "2pass-offline");
        result.addProperty("text", (session.words++ > 0 ? " " : "") + word);
        result.addProperty("is_final", false);
        conn.send(result.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
