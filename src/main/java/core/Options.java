/*
 * A Glide Key that holds option values in an ArrayMap. put and remove change this instance and
 * return it for chaining, and get falls back to the option's default. Equality, hashing and the
 * disk cache digest are all derived from the map's entries.
 */
package core;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A typesafe map from keys to values.
 */
public final class Options implements Key {
  private final androidx.collection.ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  private static <T> void updateEntryDigest(
      Option<T> entry, Object value, MessageDigest digest) {
    // The unchecked cast holds only because put accepts a value typed to its own Option; each
    // option writes its value into the digest.
    entry.update((T) value, digest);
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      updateEntryDigest(values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }

  public <T> T get(Option<T> option) {
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  public void putAll(Options other) {
    // The cast selects the SimpleArrayMap overload of putAll; entries from other replace entries
    // here that have equal keys.
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  public Options remove(Option<?> option) {
    values.remove(option);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  public <T> Options put(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
         "values=" + values +
         '}';
  }
}
