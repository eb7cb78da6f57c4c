/*
 * A mutable holder of two public values whose equals and hashCode both depend on both fields, so a
 * pair used as a hash key must not have its fields changed while it is stored.
 */
package app.common;

public class Pair<F, S>
{
  public F first;
  public S second;

  public boolean equals(Object obj)
  {
    boolean flag = false;
    if (!(obj instanceof Pair))
      return false;
    obj = (Pair)obj;
    if ((ObjectUtils.equals(((Pair)obj).first, first)) && (ObjectUtils.equals(((Pair)obj).second, second)))
      flag = true;
    return flag;
  }

  public int hashCode()
  {
    Object value = first;
    int i = 0;
    int j;
    if (value == null)
      j = 0;
    else
      j = value.hashCode();
    value = second;
    if (value != null)
      i = value.hashCode();
    // Null fields hash as 0; e.g. first hashing to 6 with second null gives 6 ^ 0 = 6.
    return j ^ i;
  }

  public String toString()
  {
    StringBuilder builder = android.support.v4.media.e_2.a("Pair{");
    builder.append(first);
    builder.append(" ");
    builder.append(second);
    builder.append("}");
    return builder.toString();
  }
}
