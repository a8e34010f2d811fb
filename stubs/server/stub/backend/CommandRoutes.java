// Stand-in for the assistant's voice-command side (its intent mapping list and its function calls), part of BackendServer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The assistant server's command side: the intent mapping list it serves (GET instructMapping/list, one row per
 * intent code: action "1" open an app, "2" close the assistant, "3" instruct, "4" H5 page, "5" native action,
 * "7" phone), the function call it sends for a question that asks for one of them ({@link #functionCall}), and its
 * music catalogue: each song a tone served as a WAV file at /music/&lt;id&gt;.wav.
 * It has no language model: a command is told from the question's words by the rules below.
 */
public final class CommandRoutes {

    /** code, action, and the success prompt where the action waits for it to be spoken. */
    static final String[][] MAPPINGS = {
            {"sound_settings_increase", "3"}, {"sound_settings_decrease", "3"}, {"sound_settings_max", "3"},
            {"sound_settings_min", "3"}, {"sound_settings_set_value", "3"},
            {"open_headset_mode", "3"}, {"close_headset_mode", "3"}, {"open_transparent_mode", "3"}, {"close_transparent_mode", "3"},
            {"play_music", "3", "Here is your music."}, {"next_music", "3"}, {"previous_music", "3"}, {"pause_music", "3"}, {"continue_music", "3"}, {"stop_music", "3"},
            {"close_assistant", "2"}, {"find_earphones", "5"}, {"set_eq_sound", "5"}, {"open_app_device_management", "5"},
            {"open_app_camera", "5"}, {"take_picture_camera", "5"}, {"record_camera", "5"}, {"front_camera", "5"},
            {"rear_camera", "5"}, {"flip_camera", "5"}, {"close_camera", "5"},
            {"chat_role_peter", "5"}, {"chat_role_tina", "5"}, {"chat_role_a_zhe", "5"}, {"chat_role_lao_cai", "5"},
            {"chat_role_xiao_qi", "5"}, {"chat_role_min_er", "5"},
            {"open_phone", "7"},
    };

    /** The music catalogue: id, song name, singer, tone (Hz). */
    static final String[][] SONGS = {
            {"1", "Morning Light", "The Larks", "440"},
            {"2", "River Song", "Mila Stone", "523"},
            {"3", "Night Train", "The Larks", "330"},
    };

    private CommandRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "/studio/meta-human-api/instructMapping/list", call -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < MAPPINGS.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(i + 1));
                row.addProperty("code", MAPPINGS[i][0]);
                row.addProperty("name", MAPPINGS[i][0].replace('_', ' '));
                row.addProperty("action", MAPPINGS[i][1]);
                for (String empty : new String[]{"actionText", "createTime", "exceptionPrompt", "packageName", "platformText", "restrain", "type", "typeText", "updateTime", "url"}) {
                    row.addProperty(empty, "");
                }
                row.addProperty("successPrompt", MAPPINGS[i].length > 2 ? MAPPINGS[i][2] : "");
                row.addProperty("platform", call.params.getOrDefault("platform", ""));
                row.addProperty("state", "1");
                row.addProperty("version", call.params.getOrDefault("version", ""));
                list.add(row);
            }
            return backend.ok(list);
        });
        // a playlist's song by its id (the assistant's next / previous song), as the socket's play_music answers it
        backend.route("GET", "/client/instruct/play_music",
                call -> backend.ok(playMusic(call.params.getOrDefault("music_id", ""), backend.baseUrl())));
        for (String[] song : SONGS) {
            backend.route("GET", "/music/" + song[0] + ".wav",
                    call -> new BackendServer.Reply(200, "audio/wav", wav(Integer.parseInt(song[3]), 3)));
        }
    }

    private static final Pattern VOLUME_VALUE = Pattern.compile("volume (?:to )?(\\d+)");
    private static final Pattern CALL = Pattern.compile("^(?:please )?call (.+)$");
    private static final Pattern PLAY = Pattern.compile("^play (.+)$");

    /** The function_call message a question asks for, or null when it asks for none (then it is answered). */
    static JsonObject functionCall(String question, String musicBase) {
        String text = question.trim().toLowerCase(Locale.ROOT).replaceAll("[?.!]+$", "");
        JsonObject params = new JsonObject();
        Matcher matcher;
        String id;
        Integer value = null;
        if ((matcher = VOLUME_VALUE.matcher(text)).find()) {
            id = "sound_settings_set_value";
            value = Integer.parseInt(matcher.group(1));
        } else if (text.contains("volume") || text.contains("louder") || text.contains("quieter")) {
            id = text.contains("max") ? "sound_settings_max" : text.contains("min") ? "sound_settings_min"
                    : text.contains("up") || text.contains("louder") ? "sound_settings_increase"
                    : text.contains("down") || text.contains("quieter") ? "sound_settings_decrease" : null;
        } else if (text.contains("noise cancel")) {
            id = text.endsWith("off") ? "close_headset_mode" : "open_headset_mode";
        } else if (text.contains("transparen")) {
            id = text.endsWith("off") ? "close_transparent_mode" : "open_transparent_mode";
        } else if (text.contains("find") && text.contains("earphone")) {
            id = "find_earphones";
        } else if (text.contains("equalizer")) {
            id = "set_eq_sound";
        } else if (text.contains("camera") || text.contains("picture") || text.contains("video")) {
            id = text.contains("close") ? "close_camera" : text.contains("flip") ? "flip_camera"
                    : text.contains("picture") ? (text.contains("front") ? "take_picture_front_camera" : "take_picture_camera")
                    : text.contains("front") ? "front_camera" : text.contains("rear") ? "rear_camera"
                    : text.contains("video") ? "record_camera" : "open_app_camera";
        } else if (text.contains("close the assistant") || text.equals("goodbye")) {
            id = "close_assistant";
        } else if (text.startsWith("talk to ") || text.startsWith("call role ")) {
            String role = text.replaceFirst("^(talk to|call role) ", "").replace(' ', '_').replace("-", "_");
            id = "chat_role_" + role;
            params.addProperty("role_key", role);
        } else if ((matcher = CALL.matcher(text)).find()) {
            id = "open_phone";
            params.addProperty("name_or_phone", question.trim().replaceAll("[?.!]+$", "").substring(matcher.start(1)));
        } else if (text.equals("next song")) {
            id = "next_music";
        } else if (text.equals("previous song")) {
            id = "previous_music";
        } else if (text.equals("pause the music")) {
            id = "pause_music";
        } else if (text.equals("resume the music")) {
            id = "continue_music";
        } else if (text.equals("stop the music")) {
            id = "stop_music";
        } else if ((matcher = PLAY.matcher(text)).find()) {
            String[] song = findSong(matcher.group(1));
            if (song == null) return null;
            id = "play_music";
            song(params, song, musicBase);
            // the playlist: the catalogue from the asked song on (the app takes the song played as its head)
            JsonArray list = new JsonArray();
            int first = java.util.Arrays.asList(SONGS).indexOf(song);
            for (int i = 0; i < SONGS.length; i++) {
                String[] each = SONGS[(first + i) % SONGS.length];
                JsonObject item = new JsonObject();
                item.addProperty("id", each[0]);
                item.addProperty("image_url", "");
                item.addProperty("singer", each[2]);
                item.addProperty("song_name", each[1]);
                list.add(item);
            }
            params.add("music_list", list);
        } else {
            id = null;
        }
        if (id == null) return null;
        JsonObject message = new JsonObject();
        message.addProperty("type", "function_call");
        message.addProperty("id", id);
        message.add("params", params);
        if (value != null) {
            // the value both where the classic screen reads it (params) and where the new one does (top level)
            params.addProperty("value", value);
            message.addProperty("value", value);
        }
        return message;
    }

    /** A song asked for by its name, by its singer, or any song ("music", "a song"). */
    static String[] findSong(String asked) {
        for (String[] song : SONGS) {
            String name = song[1].toLowerCase(Locale.ROOT);
            if (asked.contains(name) || asked.contains(song[2].toLowerCase(Locale.ROOT))) return song;
        }
        return asked.equals("music") || asked.equals("a song") || asked.equals("some music") ? SONGS[0] : null;
    }

    /** A play_music message for the song with this id (the next/previous song asked by music_id), or null. */
    static JsonObject playMusic(String musicId, String musicBase) {
        for (String[] song : SONGS) {
            if (!song[0].equals(musicId)) continue;
            JsonObject message = new JsonObject();
            message.addProperty("type", "play_music");
            song(message, song, musicBase);
            return message;
        }
        return null;
    }

    private static void song(JsonObject target, String[] song, String musicBase) {
        target.addProperty("play_music_url", musicBase + "/music/" + song[0] + ".wav");
        target.addProperty("song_name", song[1]);
        target.addProperty("singer", song[2]);
        target.addProperty("image_url", "");
    }

    /** A tone as a 16 kHz mono PCM16 WAV file. */
    static byte[] wav(int hertz, int seconds) {
        int samples = 16000 * seconds;
        ByteBuffer data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) data.putShort((short) (6000 * Math.sin(2 * Math.PI * hertz * i / 16000.0)));
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(data.array());
        return out.toByteArray();
    }
}
