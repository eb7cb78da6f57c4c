/*
 * Pairs an int type tag with a byte array payload in two final fields.
 */
package ads.core;

public final class Packet {
   public final int type;
   public final byte[] data;

   public Packet(int type, byte[] data) {
      this.type = type;
      this.data = data;
   }
}
