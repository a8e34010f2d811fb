// Stand-in for the media CDN that serves the assistant's guide videos (the app's "mediaUrlDomain"), which can't be had here.
package stub.backend;

import java.io.IOException;
import java.io.InputStream;

/**
 * The promotion videos under the media domain, one name per language. Both serve the same small clip: one
 * second of a 64x48 H.264 test pattern at 10 fps (made with ffmpeg's testsrc; test resource stub/media/guide.mp4).
 */
final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register(BackendServer backend) {
        for (String language : new String[]{"Chinese", "English"}) {
            backend.route("GET", "/media/assets/Assistant_Promotion_Video_" + language + ".mp4",
                    call -> new BackendServer.Reply(200, "video/mp4", clip()));
        }
    }

    private static byte[] clip() throws IOException {
        try (InputStream in = MediaRoutes.class.getResourceAsStream("/stub/media/guide.mp4")) {
            return in.readAllBytes();
        }
    }
}
