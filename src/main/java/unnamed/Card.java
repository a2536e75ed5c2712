package unnamed;

/**
 * A look record streamed by the server (packet -97), kept in Icons.cards under its id. A positive
 * redirectId points at the card to use instead.
 */
public class Card {
    public int id;

    public int redirectId;
}
