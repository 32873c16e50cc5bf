/*
 * Immutable holder of two non-null fields, returned through the e() and h() accessors inherited
 * from f_2, with toString labelling it SchedulerConfig. equals accepts any f_2 and compares it
 * through those accessors rather than by class. hashCode mixes in both fields.
 */
package qf;

import java.util.Map;

final class b_2 extends f_2 {

  private final tf.a_2 clock;
  private final Map<hf.f_2, f_2.b_2> values;

  b_2(tf.a_2 clock, Map<hf.f_2, f_2.b_2> values) {
    // Nulls are rejected here, so equals and hashCode can call methods on both fields without
    // checks.
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  tf.a_2 e() {
    return clock;
  }

  @Override
  Map<hf.f_2, f_2.b_2> h() {
    return values;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof f_2) {
      f_2 that = (f_2) o;
      return (this.clock.equals(that.e()))
           && (this.values.equals(that.h()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1; for each field in order (clock, then values) the hash is multiplied by 1000003
    // and XORed with that field's hash, so swapping the order would change the result.
    int hash = 1;
    hash *= 1000003;
    hash ^= clock.hashCode();
    hash *= 1000003;
    hash ^= values.hashCode();
    return hash;
  }

}
