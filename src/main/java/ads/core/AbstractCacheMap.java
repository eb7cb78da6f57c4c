/*
 * Abstract cache map that adds no members of its own to CacheMapBase.
 */
package ads.core;

public abstract class AbstractCacheMap<K, V> extends CacheMapBase<K, V> {}
