/*
 * Reads and writes values in a Parcel, grouping them into fields that each begin with an int
 * length and an int field id. When writing, setOutputField calls closeField for the previous
 * field, then opens the next one with a placeholder length that closeField later patches with the
 * real byte count. When reading, readField hops from header to header using those lengths until it
 * reaches the wanted id. Sub-serializers share the method and class caches and add two spaces to
 * the tag.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import collection.CacheMap;
import text.StringAppender;

public class ParcelSerializer extends SerializerBase
{
  public final int endPosition;
  public int nextKey;
  public final Parcel parcel;
  public final SparseIntArray offsets;
  public int currentKey;
  public final String tag;
  public final int startPosition;
  public int readPosition;

  public ParcelSerializer(Parcel parcel)
  {
    // Covers the parcel from its current position to its data size, with fresh caches and an empty
    // tag.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<String, Method>(), new CacheMap<String, Method>(), new CacheMap<String, Class>());
  }

  public ParcelSerializer(Parcel parcel, int startPosition, int endPosition, String tag, CacheMap<String, Method> readMethodCache, CacheMap<String, Method> writeMethodCache, CacheMap<String, Class> classCache)
  {
    super(readMethodCache, writeMethodCache, classCache);
    this.offsets = new SparseIntArray();
    this.currentKey = -1;
    this.readPosition = 0;
    this.nextKey = -1;
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.readPosition = startPosition;
    this.tag = tag;
  }

  // Writes the length of the field just finished into its header slot
  @Override
  public void closeField()
  {
    // A currentKey of -1 means no field is open yet, so there is nothing to patch.
    int i = this.currentKey;
    if (i < 0)
      return;
    i = this.offsets.get(i);
    int j = this.parcel.dataPosition();
    this.parcel.setDataPosition(i);
    // The length counts from the start of the header; e.g. a header at 40 followed by one int
    // leaves the position at 52, so 12 is stored, then the position is put back to 52 so writing
    // continues after the field.
    this.parcel.writeInt(j - i);
    this.parcel.setDataPosition(j);
  }

  @Override
  public SerializerBase createSubParcel()
  {
    Parcel source = this.parcel;
    int i = source.dataPosition();
    int j = this.readPosition;
    int k = this.startPosition;
    int m;
    // The child starts at the current position; it ends at the parent's end while the parent has
    // not yet stepped past any header, otherwise at the parent's next-field position, which limits
    // the child to the current field.
    if (j == k)
      m = this.endPosition;
    else
      m = this.readPosition;
    return new ParcelSerializer(source, i, m, StringAppender.concat(new StringBuilder(), this.tag, "  "), this.readMethodCache, this.writeMethodCache, this.classCache);
  }

  @Override
  public boolean readBoolean()
  {
    // Any nonzero int reads as true, matching the 1 or 0 that writeBoolean stores.
    return this.parcel.readInt() != 0;
  }

  @Override
  public byte[] readByteArray()
  {
    int i = this.parcel.readInt();
    // A negative length, as writeByteArray stores for null, gives null.
    if (i < 0)
      return null;
    byte[] bytes = new byte[i];
    this.parcel.readByteArray(bytes);
    return bytes;
  }

  @Override
  public CharSequence readCharSequence()
  {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
  }

  // Skips forward field by field until the field with the given id is reached
  @Override
  public boolean readField(int fieldId)
  {
    while (true)
    {
      // At the end of the range it gives false unless the last header read already matches.
      if ((this.readPosition >= this.endPosition) && (this.nextKey != fieldId))
        return false;
      if (this.nextKey == fieldId)
        return true;
      // Ids are compared as decimal strings, so scanning stops once the current id sorts after the
      // wanted one; e.g. with current id 12 and wanted 3, "12" sorts before "3" and scanning goes
      // on, while current id 4 stops it.
      if (String.valueOf(this.nextKey).compareTo(String.valueOf(fieldId)) > 0)
        return false;
      // Jumps to the next header, reads its length and id, and moves readPosition past the whole
      // field; the parcel is left just after the header, so the field's values are read next.
      this.parcel.setDataPosition(this.readPosition);
      int i = this.parcel.readInt();
      this.nextKey = this.parcel.readInt();
      this.readPosition += i;
    }
  }

  @Override
  public int readInt()
  {
    return this.parcel.readInt();
  }

  @Override
  public <T extends Parcelable> T readParcelable()
  {
    // Loads the parcelable's class through this class's loader.
    return this.parcel.readParcelable(ParcelSerializer.class.getClassLoader());
  }

  @Override
  public String readString()
  {
    return this.parcel.readString();
  }

  @Override
  public void setOutputField(int fieldId)
  {
    closeField();
    this.currentKey = fieldId;
    // Records where the header starts so closeField can come back to it, then writes a 0
    // placeholder length followed by the id.
    this.offsets.put(fieldId, this.parcel.dataPosition());
    this.parcel.writeInt(0);
    this.parcel.writeInt(fieldId);
  }

  @Override
  public void writeBoolean(boolean value)
  {
    Parcel out = this.parcel;
    int i;
    if (value)
      i = 1;
    else
      i = 0;
    out.writeInt(i);
  }

  @Override
  public void writeByteArray(byte[] bytes)
  {
    if (bytes != null)
    {
      this.parcel.writeInt(bytes.length);
      this.parcel.writeByteArray(bytes);
    }
    else
    {
      // -1 marks a null array, which readByteArray turns back into null.
      this.parcel.writeInt(-1);
    }
  }

  @Override
  public void writeCharSequence(CharSequence value)
  {
    TextUtils.writeToParcel(value, this.parcel, 0);
  }

  @Override
  public void writeInt(int value)
  {
    this.parcel.writeInt(value);
  }

  @Override
  public void writeParcelable(Parcelable value)
  {
    this.parcel.writeParcelable(value, 0);
  }

  @Override
  public void writeString(String value)
  {
    this.parcel.writeString(value);
  }
}
