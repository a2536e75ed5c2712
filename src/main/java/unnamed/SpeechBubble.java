package unnamed;

public class SpeechBubble {
    public SpeechBubble(int a0, String a1, byte a2) {
    }
}
