package app.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM (16-bit, stereo, at the given sample rate) into a WAV file: a 44-byte RIFF header
 * followed by the samples, copied in chunks of the recording buffer size. The listener runs on the
 * converting thread once the file is written.
 */
public class WavConverter {

    public interface ConvertCompleteListener {
        void onConvertComplete();
    }

    private static final int CHANNELS = 2;
    private static final int BITS_PER_SAMPLE = 16;

    private final int sampleRate;
    private final int bufferSize;
    private ConvertCompleteListener convertCompleteListener;

    public WavConverter(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
    }

    public void setConvertCompleteListener(ConvertCompleteListener listener) {
        this.convertCompleteListener = listener;
    }

    /**
     * Writes wavPath from pcmPath; with deletePcm the PCM file is removed afterwards.
     */
    public void pcmToWav(String pcmPath, String wavPath, boolean deletePcm) {
        byte[] data = new byte[Math.max(bufferSize, 1024)];
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            long audioLength = in.getChannel().size();
            out.write(header(audioLength));
            int read;
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(wavPath).delete();
            return;
        }
        if (deletePcm) {
            new File(pcmPath).delete();
        }
        if (convertCompleteListener != null) {
            convertCompleteListener.onConvertComplete();
        }
    }

    private byte[] header(long audioLength) {
        long dataLength = audioLength + 36;
        long byteRate = (long) sampleRate * CHANNELS * BITS_PER_SAMPLE / 8;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, dataLength);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = (byte) CHANNELS;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (CHANNELS * BITS_PER_SAMPLE / 8);
        h[34] = (byte) BITS_PER_SAMPLE;
        put(h, 36, "data");
        putInt(h, 40, audioLength);
        return h;
    }

    private static void put(byte[] h, int at, String tag) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) tag.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, long value) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
