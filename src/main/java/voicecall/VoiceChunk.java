package voicecall;

/**
 * A piece of 16-bit PCM from the device kept while it waits to be sent: when it came, the samples
 * and how many of them are valid.
 */
public class VoiceChunk {

    private final long voiceTime;
    private final short[] voiceData;
    private final int len;

    public VoiceChunk(long voiceTime, short[] voiceData, int len) {
        this.voiceTime = voiceTime;
        this.voiceData = voiceData;
        this.len = len;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public short[] getVoiceData() {
        return voiceData;
    }

    public int getLen() {
        return len;
    }
}
