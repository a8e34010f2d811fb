package voicecall;

/**
 * One caption line of a voice call: type 1 is what the user said, type 2 the AI's reply, whose
 * text grows sentence by sentence.
 */
public class CaptionItem {

    private String text;
    private final int type;

    public CaptionItem(int type) {
        this.type = type;
    }

    public CaptionItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }
}
