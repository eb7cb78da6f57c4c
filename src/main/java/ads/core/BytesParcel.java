/*
 * Holds a message as raw bytes or as a decoded ProtoMessage, and writes it to an Android Parcel
 * between beginHeader and finishHeader: field 1 is the version int and field 2 is the bytes.
 */
package ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class BytesParcel extends ParcelableBase {
   public static final Parcelable.Creator<BytesParcel> CREATOR = new BytesParcelCreator();
   public final int version;
   public ProtoMessage decoded;
   public byte[] rawBytes;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // finishHeader needs the value that beginHeader returned, so all field writes must stay
      // between the two calls.
      int header = ParcelWriter.beginHeader(parcel, 20293);
      int version = this.version;
      // header of field 1: id 1, four bytes
      parcel.writeInt(262145);
      parcel.writeInt(version);
      byte[] rawBytes = this.rawBytes;
      byte[] bytes = rawBytes;
      // Raw bytes are written as they are; the decoded message is serialized only when they are
      // absent.
      if (rawBytes == null) {
         bytes = this.decoded.toBytes();
      }

      ParcelWriter.writeByteArray(parcel, 2, bytes, false);
      ParcelWriter.finishHeader(parcel, header);
   }

   public BytesParcel(int version, byte[] rawBytes) {
      this.version = version;
      this.decoded = null;
      this.rawBytes = rawBytes;
      // A null rawBytes leaves both forms empty, so construction throws the empty-representation
      // IllegalStateException.
      this.validateState();
   }

   // Exactly one of the decoded and the raw form must be set.
   public final void validateState() {
      if (this.decoded == null && this.rawBytes != null) {
         return;
      }

      if (this.decoded != null && this.rawBytes == null) {
         return;
      }

      if (this.decoded != null && this.rawBytes != null) {
         throw new IllegalStateException("Invalid internal representation - full");
      } else if (this.decoded == null && this.rawBytes == null) {
         throw new IllegalStateException("Invalid internal representation - empty");
      } else {
         throw new IllegalStateException("Impossible");
      }
   }
}
