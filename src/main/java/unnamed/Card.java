package unnamed;

public class Card {
    public int id;

    public int redirectId;
}
