/*
 * A Handler by another name that declares nothing beyond what Handler declares.
 */
package unnamed;

public interface PacketListener extends Handler {

}
