// Stand-in for the assistant ("xiaozhi") websocket server, an AI service that can't be had here.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the assistant websocket (GApp xzWsUrl, path /xiaozhi/v1), which can't be had here: it speaks the
 * protocol as the app's AssistantController / ProtocolMessages define it. hello -> hello with a session id;
 * "listen start" -> it takes the mic's Opus frames (16 kHz mono, 60 ms), and when the voice has stopped for
 * {@link #END_OF_SPEECH_MS} (or on "listen stop") it reports what it heard (stt, stt-offline, stt-final) and
 * answers, and after a silence goes on listening for the next question; "listen detect" answers the text; "play_text" speaks the text (llm first); "abort" cuts the answer short;
 * "change_extend_params" changes the voice (speaker -> pitch, length_scale -> pace). An answer is llm, tts start,
 * per sentence sentence_start{text} + Opus frames + sentence_end, then tts stop.
 * It has no speech model: it "hears" the audio as its length and pitch, answers by a few rules computed from the
 * question (sums, counts, an echo), and its speech is tones it makes from the words.
 */
public final class AssistantRoutes extends WebSocketServer {

    static final int SAMPLE_RATE = 16000;
    static final int FRAME = 960;
    static final long END_OF_SPEECH_MS = 700;
    /** A mic frame counts as voice when its RMS level reaches this. */
    static final double VOICE_RMS = 500;
    /** Pause between two sent frames: faster than real time, slow enough for an abort to land mid-answer. */
    static final long FRAME_PACE_MS = 15;

    /** Every text message received, in order, for a test to read as a log. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /** Each sentence the stand-in has begun to speak. */
    public final List<String> spoken = new CopyOnWriteArrayList<>();

    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService turnWatch = Executors.newSingleThreadScheduledExecutor();
    /** Where the backend serves the music catalogue's files (CommandRoutes). */
    private String musicBase;

    private AssistantRoutes() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts the assistant socket next to the backend; the backend's URL list points xzWsUrl at it. */
    static AssistantRoutes register(BackendServer backend) {
        AssistantRoutes assistant = new AssistantRoutes();
        assistant.musicBase = backend.baseUrl();
        assistant.start();
        try {
            if (!assistant.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("assistant socket did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assistant.turnWatch.scheduleWithFixedDelay(assistant::endSilentTurns, 100, 100, TimeUnit.MILLISECONDS);
        return assistant;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + getPort() + "/xiaozhi/v1";
    }

    void shutdown() {
        turnWatch.shutdownNow();
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One client connection: its voice, the audio heard in the current turn, the answer under way. */
    private static final class Session {
        final WebSocket socket;
        final String id = UUID.randomUUID().toString();
        final ExecutorService speaker = Executors.newSingleThreadExecutor();
        OpusDecoder decoder;
        OpusEncoder encoder;
        String speakerId = "18";
        double lengthScale = 1.0;
        boolean listening;
        /** Voiced samples of the current turn, and when the last voiced frame came. */
        final List<short[]> voiced = new ArrayList<>();
        long lastVoiceAt;
        /** Raised by abort and by a new question: a sentence loop that sees another number stops. */
        volatile int answer;

        Session(WebSocket socket) {
            this.socket = socket;
            try {
                decoder = new OpusDecoder(SAMPLE_RATE, 1);
                encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP);
                encoder.setBitrate(32000);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        void voice(JsonObject params) {
            if (params == null) return;
            if (params.has("speaker_id")) speakerId = params.get("speaker_id").getAsString();
            if (params.has("length_scale")) lengthScale = Double.parseDouble(params.get("length_scale").getAsString());
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/xiaozhi/v1")) {
            conn.close(1008, "No such endpoint");
            return;
        }
        conn.setAttachment(new Session(conn));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        received.add(json);
        String type = json.has("type") ? json.get("type").getAsString() : "";
        String state = json.has("state") ? json.get("state").getAsString() : "";
        switch (type) {
            case "hello":
                session.voice(json.getAsJsonObject("extend_params"));
                JsonObject hello = new JsonObject();
                hello.addProperty("type", "hello");
                hello.addProperty("transport", "websocket");
                hello.addProperty("session_id", session.id);
                send(session, hello);
                // a role call's hello carries the role's prologue: it is spoken first
                JsonObject extend = json.getAsJsonObject("extend_params");
                if (extend != null && extend.has("say_hello") && !extend.get("say_hello").isJsonNull()) {
                    int prologue = ++session.answer;
                    session.speaker.execute(() -> {
                        send(session, message("llm", "text", ""));
                        speak(session, prologue, sentences(extend.get("say_hello").getAsString()));
                    });
                }
                break;
            case "start":
                // a role call's session: the mic is heard from now on, as after "listen start"
                synchronized (session) {
                    session.listening = true;
                }
                break;
            case "listen":
                if ("start".equals(state)) {
                    synchronized (session) {
                        session.listening = true;
                    }
                } else if ("stop".equals(state)) {
                    endTurn(session, false);
                } else if ("detect".equals(state)) {
                    String text = json.has("text") ? json.get("text").getAsString() : "";
                    answer(session, text);
                }
                break;
            case "play_text":
                session.voice(json);
                String text = json.has("text") ? json.get("text").getAsString() : "";
                int number = ++session.answer;
                session.speaker.execute(() -> {
                    send(session, message("llm", "text", ""));
                    speak(session, number, sentences(text));
                });
                break;
            case "change_extend_params":
                session.voice(json);
                break;
            case "abort":
                session.answer++;
                break;
            case "play_music":
                JsonObject song = CommandRoutes.playMusic(json.has("music_id") ? json.get("music_id").getAsString() : "", musicBase);
                if (song != null) send(session, song);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Session session = conn.getAttachment();
        byte[] packet = new byte[bytes.remaining()];
        bytes.get(packet);
        short[] pcm = new short[FRAME];
        int samples;
        try {
            samples = session.decoder.decode(packet, 0, packet.length, pcm, 0, FRAME, false);
        } catch (Exception e) {
            return;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) sum += (double) pcm[i] * pcm[i];
        if (samples <= 0 || Math.sqrt(sum / samples) < VOICE_RMS) return;
        synchronized (session) {
            if (!session.listening) return;
            session.voiced.add(java.util.Arrays.copyOf(pcm, samples));
            session.lastVoiceAt = System.currentTimeMillis();
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        if (session != null) session.speaker.shutdownNow();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    private void endSilentTurns() {
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session == null) continue;
            boolean silent;
            synchronized (session) {
                silent = !session.voiced.isEmpty() && System.currentTimeMillis() - session.lastVoiceAt >= END_OF_SPEECH_MS;
            }
            if (silent) endTurn(session, true);
        }
    }

    /**
     * The user has stopped speaking: report what was heard, then answer it. A turn that ended on the user's silence
     * leaves the stand-in listening (the app's continuous chat resumes its mic after the answer without a new listen
     * start); a listen stop ends the listening until the next listen start.
     */
    private void endTurn(Session session, boolean goOnListening) {
        List<short[]> heard;
        synchronized (session) {
            heard = new ArrayList<>(session.voiced);
            session.voiced.clear();
            session.listening = goOnListening;
        }
        String text = transcribe(heard);
        if (text.isEmpty()) {
            // nothing was heard: the "no sound" signal
            send(session, message("asr", null, null));
            return;
        }
        send(session, message("stt", "text", text));
        send(session, message("stt-offline", "text", text));
        send(session, message("stt-final", null, null));
        answer(session, text);
    }

    /** With no speech model, the heard audio is told by its length and its pitch (zero crossings). */
    static String transcribe(List<short[]> frames) {
        long samples = 0;
        long crossings = 0;
        short previous = 0;
        for (short[] frame : frames) {
            for (short sample : frame) {
                if ((previous < 0) != (sample < 0)) crossings++;
                previous = sample;
            }
            samples += frame.length;
        }
        if (samples == 0) return "";
        double seconds = (double) samples / SAMPLE_RATE;
        long hertz = Math.round(crossings / 2.0 / seconds / 10.0) * 10;
        return String.format(Locale.ROOT, "a %d hertz sound of %.1f seconds", hertz, seconds);
    }

    /** Answers a question: llm, then the spoken sentences. */
    private void answer(Session session, String question) {
        // a question that asks for a command is answered with its function call (CommandRoutes)
        JsonObject command = CommandRoutes.functionCall(question, musicBase);
        if (command != null) {
            send(session, command);
            return;
        }
        int number = ++session.answer;
        session.speaker.execute(() -> {
            if (number != session.answer) return;
            JsonObject llm = message("llm", "text", "\uD83D\uDE42");
            llm.addProperty("emotion", "happy");
            send(session, llm);
            speak(session, number, reply(question));
        });
    }

    private static final Pattern SUM = Pattern.compile("(-?\\d+)\\s*(plus|minus|times|\\+|-|\\*|x)\\s*(-?\\d+)");

    /** The stand-in's rules: a sum is worked out; anything else is echoed and counted. */
    static List<String> reply(String question) {
        String text = question.trim();
        List<String> sentences = new ArrayList<>();
        Matcher sum = SUM.matcher(text.toLowerCase(Locale.ROOT));
        if (sum.find()) {
            long a = Long.parseLong(sum.group(1));
            long b = Long.parseLong(sum.group(3));
            String op = sum.group(2);
            long result = op.equals("plus") || op.equals("+") ? a + b : op.equals("minus") || op.equals("-") ? a - b : a * b;
            sentences.add(a + " " + op + " " + b + " is " + result + ".");
        } else {
            sentences.add("You said: " + text.replaceAll("[?.!]+$", "") + ".");
        }
        int words = text.isEmpty() ? 0 : text.split("\\s+").length;
        sentences.add("Your question has " + words + (words == 1 ? " word." : " words."));
        return sentences;
    }

    static List<String> sentences(String text) {
        List<String> list = new ArrayList<>();
        for (String sentence : text.split("(?<=[.!?。！？])\\s*")) {
            if (!sentence.isBlank()) list.add(sentence.trim());
        }
        return list;
    }

    /** tts start, each sentence with its audio, tts stop; stops early once the answer number moves on. */
    private void speak(Session session, int number, List<String> sentences) {
        send(session, message("tts", "state", "start"));
        for (String sentence : sentences) {
            if (number != session.answer) return;
            spoken.add(sentence);
            JsonObject start = message("tts", "state", "sentence_start");
            start.addProperty("text", sentence);
            send(session, start);
            for (byte[] packet : synthesize(session, sentence)) {
                if (number != session.answer) return;
                if (!session.socket.isOpen()) return;
                session.socket.send(packet);
                try {
                    Thread.sleep(FRAME_PACE_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            send(session, message("tts", "state", "sentence_end"));
        }
        send(session, message("tts", "state", "stop"));
    }

    /**
     * The stand-in's voice: each word a tone whose pitch comes from its letters and the speaker, each letter
     * 50 ms times length_scale, words parted by 60 ms of quiet; cut into 60 ms Opus frames.
     */
    static List<byte[]> synthesize(Session session, String sentence) {
        int speaker;
        try {
            speaker = Integer.parseInt(session.speakerId);
        } catch (NumberFormatException e) {
            speaker = session.speakerId.hashCode();
        }
        double base = 120 + Math.floorMod(speaker, 20) * 10;
        List<Short> samples = new ArrayList<>();
        for (String word : sentence.split("\\s+")) {
            if (word.isEmpty()) continue;
            double hertz = base + Math.floorMod(word.toLowerCase(Locale.ROOT).hashCode(), 12) * 25;
            int length = (int) (word.length() * 0.05 * session.lengthScale * SAMPLE_RATE);
            int fade = SAMPLE_RATE / 200;
            for (int i = 0; i < length; i++) {
                double envelope = Math.min(1, Math.min(i, length - i) / (double) fade);
                samples.add((short) (8000 * envelope * Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE)));
            }
            for (int i = 0; i < SAMPLE_RATE * 60 / 1000; i++) samples.add((short) 0);
        }
        List<byte[]> packets = new ArrayList<>();
        short[] frame = new short[FRAME];
        byte[] out = new byte[1275];
        for (int start = 0; start < samples.size(); start += FRAME) {
            java.util.Arrays.fill(frame, (short) 0);
            for (int i = 0; i < FRAME && start + i < samples.size(); i++) frame[i] = samples.get(start + i);
            try {
                int size = session.encoder.encode(frame, 0, FRAME, out, 0, out.length);
                packets.add(java.util.Arrays.copyOf(out, size));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return packets;
    }

    private static JsonObject message(String type, String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        if (key != null) json.addProperty(key, value);
        return json;
    }

    private static void send(Session session, JsonObject json) {
        if (session.socket.isOpen()) session.socket.send(json.toString());
    }
}
