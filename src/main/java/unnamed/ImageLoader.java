package unnamed;

public class ImageLoader {
    public static ImageLoader instance;

    public void clear() {
    }

    public void loadData(byte[] a0, byte a1) {
    }

    public void requestData(String a0, byte a1) {
    }
}
